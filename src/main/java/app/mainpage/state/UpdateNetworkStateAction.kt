/*
 * A reducer that checks connectivity at the moment it runs and stores the result in
 * isDeviceInternetOn; its companion object holds one shared instance.
 */
package app.mainpage.state

import android.content.Context
import android.net.ConnectivityManager
import logging.AppLogger
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import kotlin.jvm.internal.Lambda

class UpdateNetworkStateAction : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        // Any exception thrown while getting the service or the network info is logged and treated
        // as offline, so the reducer itself never throws.
        val isNetworkAvailable = try {
            val connectivityManager =
                DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // When there is no active network, the result is false.
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        } catch (e: Exception) {
            AppLogger.e(e)
            false
        }
        return currentState.copy(isDeviceInternetOn = isNetworkAvailable)
    }

    companion object {
        val instance = UpdateNetworkStateAction()
    }
}
