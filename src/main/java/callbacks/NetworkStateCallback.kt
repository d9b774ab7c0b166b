/*
 * Adapts an intent callback into a view-model action, linking connectivity events to the main
 * page's state.
 */
package callbacks

import android.content.Intent
import app.mainpage.state.UpdateNetworkStateAction
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

/** On a connectivity change, re-reads the network state into isDeviceInternetOn. */
class NetworkStateCallback(val viewModel: MainActivityPageViewModel) : Function1<Intent?, Unit> {
    /**
     * The intent is ignored, including when it is null, so every call triggers the same re-read.
     */
    override fun invoke(intent: Intent?) {
        // The same shared action instance is sent on every call.
        viewModel.onAction(UpdateNetworkStateAction.instance)
    }
}
