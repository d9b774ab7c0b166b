/*
 * Wraps the inflated floating purchase-process layout, whose root is a FrameLayout, for code that
 * works with view bindings.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import io.dalberia.dtoxDigitalDetoxApp.R

/** The view binding of res/layout/activity_premium_purchase_process_floting.xml (written by hand: no binding generator here). */
class ActivityPremiumPurchaseProcessFlotingBinding private constructor(val root: FrameLayout) {
    companion object {
        /**
         * Inflates with no parent and attachToRoot false, so the caller has to attach root itself.
         * The cast throws if the layout's root is not a FrameLayout.
         */
        fun inflate(inflater: LayoutInflater) = ActivityPremiumPurchaseProcessFlotingBinding(
            inflater.inflate(R.layout.activity_premium_purchase_process_floting, null, false) as FrameLayout
        )
    }
}
