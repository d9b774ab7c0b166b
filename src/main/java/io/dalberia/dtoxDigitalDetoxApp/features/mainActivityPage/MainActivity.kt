/*
 * Hosts the bottom-bar Compose screen, keeps the window on and shown over the lock screen, and
 * asks for notification permission at creation. One NetworkReceiver is created in onCreate,
 * registered for connectivity broadcasts in onStart and unregistered in onStop, so it only
 * receives them while the activity is started. Permission results are handled by
 * PermissionResultCallback. The companion holds flags that every instance shares.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage

import android.Manifest
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import logging.AppLogger
import app.mainpage.state.MainPageSlots
import mainpage.ReceiverCompat
import network.NetworkReceiver
import permission.PermissionResultCallback

class MainActivity : ComponentActivity() {
    /**
     * Registered as a property so that registration happens before the activity reaches STARTED,
     * which the activity result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(this)
        )

    private var networkReceiver: NetworkReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each flag is a separate bit, so adding them gives the same mask as or-ing them.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON +
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON +
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED +
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        // onStart and onStop both use this receiver, so it must exist before onStart runs.
        if (networkReceiver == null) {
            networkReceiver = NetworkReceiver()
        }
        setContent { MainPageSlots.bottomBarSlot() }

        try {
            permissionLauncher.launch(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    Manifest.permission.POST_NOTIFICATIONS else ""
            )
        } catch (e: Exception) {
            // A failed launch is only logged, so onCreate still completes.
            AppLogger.log("==>>$e")
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration errors are swallowed, which leaves the receiver unregistered.
        runCatching {
            val filter = IntentFilter().apply {
                addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            }
            // From API 33 on, registration goes through ReceiverCompat; older versions use the
            // plain registerReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.registerReceiver(this, networkReceiver, filter)
            } else {
                registerReceiver(networkReceiver, filter)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // runCatching absorbs the IllegalArgumentException that unregisterReceiver throws when
        // onStart failed to register the receiver.
        runCatching {
            networkReceiver?.let { unregisterReceiver(it) }
        }
    }

    /**
     * These flags are static, so their values outlive any single activity instance.
     */
    companion object {
        var sNetworkReceiverRegistered = false
        /** Cleared when the new session pages send the user to the accessibility settings. */
        var isActive = true
        var showAppLock = true
    }
}
