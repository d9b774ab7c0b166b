/*
 * Holds a media link and an integer play state, defaulting to empty and zero.
 */
package io.dalberia.dtoxDigitalDetoxApp.utils.composeUtils.videoplayer.data

import androidx.annotation.Keep

@Keep
data class PlayerStateActionForOutsideCompose(val mediaLink: String = "", val playState: Int = 0)
