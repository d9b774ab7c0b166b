package app.statspage

import android.net.Uri

/**
 * Overwrites any earlier share image URI with this result, null included.
 */
internal val ExecuteStateReducer: StatsPageState.(X2.b_2<Uri?>) -> StatsPageState = {
    copy(shareImageUri = it)
}
