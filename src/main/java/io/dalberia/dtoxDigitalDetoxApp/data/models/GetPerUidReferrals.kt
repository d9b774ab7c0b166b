/*
 * Wraps a single uid string as one immutable value.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class GetPerUidReferrals(val uid: String)
