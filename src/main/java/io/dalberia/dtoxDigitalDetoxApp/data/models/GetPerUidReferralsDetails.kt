/*
 * Bundles a list of PerUidReferralData with a message and an integer status.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class GetPerUidReferralsDetails(val data: List<PerUidReferralData>, val message: String, val status: Int)
