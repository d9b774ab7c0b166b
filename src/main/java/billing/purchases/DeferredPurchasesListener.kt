/*
 * Turns the billing library's purchase-query callback into a coroutine result by wrapping the
 * response and purchase list in a PurchasesResult and completing a deferred with it.
 */
package billing.purchases

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.CompletableDeferred

class DeferredPurchasesListener : PurchasesResponseListener {
	/**
	 * Must be assigned before the query's callback fires, otherwise reading it throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var deferred: CompletableDeferred<PurchasesResult>

	override fun onQueryPurchasesResponse(
		billingResult: BillingResult,
		purchasesList: MutableList<Purchase>
	) {
		deferred.complete(PurchasesResult(billingResult, purchasesList))
	}
}
