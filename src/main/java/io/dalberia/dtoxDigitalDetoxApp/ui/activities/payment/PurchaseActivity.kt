/*
 * Shows the premium purchase screen as a full-width window whose height wraps its content, wires
 * the free-trial button to StartFreeTrialClickListener and shows the monthly price with its tag.
 * When the billing flow returns, BillingManager.billingProcessor sees the result first. Only
 * results it handles are logged as cancel or success, and a success marks premium in
 * DToxSharedPrefs and closes the screen.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.activities.payment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.core.module.billing.BillingManager
import app.core.module.ui.activities.payment.StartFreeTrialClickListener
import app.core.module.utils.AnalyticsLogger

import h0.h.a.e

import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs

import s0.a.b

class PurchaseActivity : AppCompatActivity() {



    private val purchaseHelper =
        BillingManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout, button listener and price text are set up only when a window exists, so
        // without one the activity shows no content.
        if (this.window != null) {
            this.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            this.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )


            setContentView(R.layout.activity_purchase)

            findViewById<TextView>(R.id.btnStartFreeTrial).setOnClickListener(
                StartFreeTrialClickListener(this)
            )

            // Html.fromHtml turns the markup into styled text: the price in bold, a line break,
            // then the price tag in small type.
            findViewById<TextView>(R.id.txtOneMonth).text =
                Html.fromHtml(
                    ("<b>" + getString(R.string.monthly_price) + "</b> "
                            + "<br><small>" + getString(R.string.monthly_price_tag) + "</small>")
                )

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        b.a("==>>1 requestCode $requestCode , resultcode $resultCode")

        // Nothing below runs, not even the super call, unless the billing processor reports that
        // it handled this result.
        if(BillingManager.billingProcessor?.handleActivityResult(requestCode,resultCode,data)!!) {

            // 0 and -1 are Activity.RESULT_CANCELED and RESULT_OK; any other code logs nothing.
            if (resultCode == 0) {
                AnalyticsLogger.logEvent("PurchaseActivity","PurchaseActivity_premium_purchase_cancel")
            }

            else if (resultCode == -1) {
                AnalyticsLogger.logEvent("PurchaseActivity","PurchaseActivity_premium_purchase_success")

                e.G(this, R.string.success, 0).show()

                // The flag is set before finish, so code that reads it after this screen closes
                // sees premium as true.
                DToxSharedPrefs.PREMIUM_SUB_STATUS = true
                finish()
            }

            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
