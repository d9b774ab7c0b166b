/*
 * Holds a purchase query's BillingResult together with the purchases it returned.
 */
package billing.purchases

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

data class PurchasesResult(
	val billingResult: BillingResult,
	val purchasesList: List<Purchase>
)
