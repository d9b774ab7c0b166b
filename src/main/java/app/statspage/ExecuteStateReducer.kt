/*
 * Reducer that copies the async share-image Uri result into stats state.
 */
package app.statspage

import android.net.Uri

internal val ExecuteStateReducer: StatsPageState.(com.airbnb.mvrx.Async<Uri?>) -> StatsPageState = {
    copy(shareImageUri = it)
}
