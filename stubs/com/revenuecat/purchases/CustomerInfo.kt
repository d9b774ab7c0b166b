// Stand-in for RevenueCat's customer info and errors (billing: not rebuilt here): who the app user
// is and which products the stand-in has sold them.
package com.revenuecat.purchases

class CustomerInfo(val originalAppUserId: String, val allPurchasedProductIds: Set<String>)

/**
 * Holds only three of RevenueCat's error codes.
 */
enum class PurchasesErrorCode(val description: String) {
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store."),
    InvalidAppUserIdError("The app user id is not valid."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
