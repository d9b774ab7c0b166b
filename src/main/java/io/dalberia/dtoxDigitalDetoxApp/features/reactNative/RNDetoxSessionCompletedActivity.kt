/*
 * Hosts the React Native session-completed page, which closes only when JS reports the share
 * screen was dismissed. `CustomModule.shareAchievementCloseClick` broadcasts
 * `isDetoxSessionCompleteClose` on "localBroadcastForDetoxSession", and this activity's receiver
 * then finishes it. The receiver is active only between `onResume` and `onPause`. Back presses are
 * swallowed, so that broadcast is the page's only shown way out.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.reactNative

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.Logger
import reactbase.BaseReactActivity

class RNDetoxSessionCompletedActivity : BaseReactActivity() {
    override fun getMainComponentName(): String =ReactNativePage.DETOX_SESSION_COMPLETED_PAGE.value
    var localBroadcastManager: LocalBroadcastManager? = null
    var sessionCompletedReceiver: BroadcastReceiver =object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // The boolean's value is only logged. Any broadcast carrying the extra, even with
            // false, finishes the page. A `selectedActivity` broadcast on the same action lacks
            // the extra and is ignored.
            if (intent != null && intent!!.action != null && intent!!.action.equals("localBroadcastForDetoxSession") && intent!!.hasExtra("isDetoxSessionCompleteClose")){
                val detoxSessionCompleteClose = intent!!.getBooleanExtra("isDetoxSessionCompleteClose",false)
                Logger.log("isDetoxSessionCompleteClose==>>$detoxSessionCompleteClose")
                this@RNDetoxSessionCompletedActivity.finish()
            }
        }
    }

    // Back navigation is blocked on this page
    override fun onBackPressed() {
        Logger.log("==>>onBackPressed")
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in `onResume`, so the receiver never fires while the page
        // is paused.
        localBroadcastManager?.unregisterReceiver(sessionCompletedReceiver)
    }

    override fun onResume() {
        super.onResume()
        localBroadcastManager=LocalBroadcastManager.getInstance(this);
        localBroadcastManager?.registerReceiver(sessionCompletedReceiver,IntentFilter("localBroadcastForDetoxSession"));
    }
}
