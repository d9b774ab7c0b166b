/*
 * Request model holding one user's uid, kept intact under code shrinking.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class CheckIfUserIsValidForChallenging(
    val uid : String
)
