/*
 * Hosts the React Native activity-list page and finishes it once JS reports a chosen activity.
 * `CustomModule.selectedActivity` sends the id on "localBroadcastForDetoxActivityList". The
 * receiver is registered in `onResume` and removed in `onPause`, so a selection only closes the
 * page while it is in the foreground. The chosen id is only logged here.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.reactNative

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.Logger
import reactbase.BaseReactActivity

class RNDetoxSessionActivityListActivity : BaseReactActivity() {
    override fun getMainComponentName(): String =ReactNativePage.DETOX_SESSION_ACTIVITY_LIST_PAGE.value
    var localBroadcastManager: LocalBroadcastManager? = null
    var selectedActivityReceiver: BroadcastReceiver =object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.log("==>>")
            // Besides the action filter, the `selectedActivity` extra must be present. Its value,
            // even if null, does not change the outcome.
            if (intent != null && intent!!.action != null && intent!!.action.equals("localBroadcastForDetoxActivityList") && intent!!.hasExtra("selectedActivity")){
                val selectedActivity = intent!!.getStringExtra("selectedActivity")
                Logger.log("selectedActivity==>>${selectedActivity?:""}")
                this@RNDetoxSessionActivityListActivity.finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.log("unregisterReceiver==>>")
        // `localBroadcastManager` stays null until the first `onResume`, so this call is skipped
        // before then.
        localBroadcastManager?.unregisterReceiver(selectedActivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        Logger.log("registerReceiver==>>")
        localBroadcastManager=LocalBroadcastManager.getInstance(this);
        localBroadcastManager?.registerReceiver(selectedActivityReceiver,IntentFilter("localBroadcastForDetoxActivityList"));
    }
}
