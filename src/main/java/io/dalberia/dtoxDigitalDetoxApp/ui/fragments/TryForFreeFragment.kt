/*
 * Presents the premium trial offer: four feature rows, a button that starts a billing purchase,
 * two links that open a premium dialog, and a skip link. n0 binds every view by id, registers the
 * click handlers and hides the bottom navigation bar. Starting a trial swaps the button for a
 * progress bar and hands a TrialPurchaseListener to billingManager. O later passes the result to
 * BillingManager.billingProcessor and, if that call returns true, restores the button on cancel,
 * or records premium status and navigates on success. Skipping clears the free-trial flag, calls
 * the premium-status sync and navigates to the same destination with isTryForFree false.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomnavigation.BottomNavigationView

import h0.h.a.e

import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs

import dtox.app.core.billing.BillingManager
import dtox.app.core.databinding.FragmentTryForFreeBinding
import dtox.app.core.databinding.IncludeLayoutBinding
import dtox.app.core.ui.fragments.BaseLayoutFragment
import dtox.app.core.ui.fragments.PremiumDialogFragment
import dtox.app.core.ui.fragments.PremiumDialogListener
import dtox.app.core.ui.fragments.TrialPurchaseListener
import dtox.app.core.util.AnalyticsLogger

import s0.a.b

class TryForFreeFragment : BaseLayoutFragment(R.layout.fragment_try_for_free) {

    lateinit var navController: NavController
    lateinit var binding: FragmentTryForFreeBinding
    /**
     * Each fragment instance holds its own BillingManager to launch purchases, while O reads
     * results through the class-level BillingManager.billingProcessor.
     */
    var billingManager = BillingManager()


    override fun Y() {
        super.Y()

    }

    /**
     * Binding needs every listed view; the included layout's root must be a CardView and the
     * fragment root a RelativeLayout, or the casts throw.
     */
    override fun n0(view: View, savedInstanceState: Bundle?) {
        super.n0(view, savedInstanceState)

        // Binds the layout, failing on the first missing required view
        fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val alreadyPaid = view.findViewById<TextView>(R.id.alreadyPaid) ?: throw missingView(view, R.id.alreadyPaid)
        val llIncludeLayout = view.findViewById<View>(R.id.llIncludeLayout) ?: throw missingView(view, R.id.llIncludeLayout)
        // tvMoreInfo and the four feature rows are looked up only under llIncludeLayout, not the
        // whole view.
        val tvMoreInfo = llIncludeLayout.findViewById<TextView>(R.id.tvMoreInfo) ?: throw missingView(llIncludeLayout, R.id.tvMoreInfo)
        val txt1Feature = llIncludeLayout.findViewById<TextView>(R.id.txt1Feature) ?: throw missingView(llIncludeLayout, R.id.txt1Feature)
        val txt2Feature = llIncludeLayout.findViewById<TextView>(R.id.txt2Feature) ?: throw missingView(llIncludeLayout, R.id.txt2Feature)
        val txt3Feature = llIncludeLayout.findViewById<TextView>(R.id.txt3Feature) ?: throw missingView(llIncludeLayout, R.id.txt3Feature)
        val txt4Feature = llIncludeLayout.findViewById<TextView>(R.id.txt4Feature) ?: throw missingView(llIncludeLayout, R.id.txt4Feature)
        val includeLayout = IncludeLayoutBinding(llIncludeLayout as CardView, tvMoreInfo, txt1Feature, txt2Feature, txt3Feature, txt4Feature)
        val llTryItFreeContainer = view.findViewById<LinearLayout>(R.id.llTryItFreeContainer) ?: throw missingView(view, R.id.llTryItFreeContainer)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar) ?: throw missingView(view, R.id.progressBar)
        val tryForFree = view.findViewById<TextView>(R.id.tryForFree) ?: throw missingView(view, R.id.tryForFree)
        val tvMoreInfo2 = view.findViewById<TextView>(R.id.tvMoreInfo2) ?: throw missingView(view, R.id.tvMoreInfo2)
        val tvSkip = view.findViewById<TextView>(R.id.tvSkip) ?: throw missingView(view, R.id.tvSkip)
        binding = FragmentTryForFreeBinding(view as RelativeLayout, alreadyPaid, includeLayout, llTryItFreeContainer,
            progressBar, tryForFree, tvMoreInfo2, tvSkip)

        navController=NavHostFragment.K0( this)

        AnalyticsLogger.logEvent("TryForFreeFragment","TryForFreeFragment_fragment_open")

        // Both "more info" links, this one and the one inside the feature card, open the same
        // premium dialog.
        binding.tvMoreInfo2.setOnClickListener {
            showPremiumDialog(this@TryForFreeFragment)
        }



        binding.llIncludeLayout.tvMoreInfo.setOnClickListener {
            showPremiumDialog(this@TryForFreeFragment)
        }

        binding.tvSkip.setOnClickListener {
            AnalyticsLogger.logEvent("TryForFreeFragment","TryForFreeFragment_skip")
            // The flag is written before the sync call and navigation; passing isTryForFree=false
            // marks a skip, whereas the success path in O navigates with no arguments.
            DToxSharedPrefs.IS_FREE_TRAIL=false
            SubscribeButtonsIntroFragment.getApiStatusForlocalPremiumExpiryAndSync(false)
            navController.f(R.id.action_tryForFreeFragment_to_introScreenTwo3,
                bundleOf("isTryForFree" to false), null)
        }
        binding.tryForFree.setOnClickListener {
            startFreeTrial(this@TryForFreeFragment)
        }
        // Feature rows one to four each take a matching title and description string resource
        // pair.
        e.j(binding.llIncludeLayout.txt1Feature, H(R.string.dtox_premium_feature_one_title),
            H(R.string.dtox_premium_feature_one_title_desc))
        e.j(binding.llIncludeLayout.txt2Feature, H(R.string.dtox_premium_feature_two_title),
            H(R.string.dtox_premium_feature_two_title_desc)
        )
        e.j(binding.llIncludeLayout.txt3Feature, H(R.string.dtox_premium_feature_three_title),
            H(R.string.dtox_premium_feature_three_title_desc)
        )
        e.j(binding.llIncludeLayout.txt4Feature, H(R.string.dtox_premium_feature_four_title),
            H(R.string.dtox_premium_feature_four_title_desc)
        )

        (k() as g0.b.c.k).t()?.f()
        // Looks for the bar in the host activity's view tree; if it is absent, the safe call skips
        // the hide.
        w0().findViewById<BottomNavigationView?>(R.id.bottom_nav)?.visibility=View.GONE

    }

    companion object{
        @JvmStatic
        fun startFreeTrial(tryForFreeFragment: TryForFreeFragment) {
            b.a("free trail button click")
            tryForFreeFragment.binding.progressBar.visibility=View.VISIBLE
            tryForFreeFragment.binding.tryForFree.visibility=View.GONE
            tryForFreeFragment.billingManager.startPurchase(TrialPurchaseListener(tryForFreeFragment))

        }

        @JvmStatic
        fun showPremiumDialog(tryForFreeFragment: TryForFreeFragment) {
            val dialog=PremiumDialogFragment()
            dialog.callback=PremiumDialogListener(tryForFreeFragment)
            dialog.N0(tryForFreeFragment.w0().o(),dialog.D)
        }
    }

    /**
     * Everything runs only when billingProcessor.h returns true; then cancel and OK are handled
     * and super.O is called, other result codes reach only super.O, and a false return skips even
     * that.
     */
    override fun O(requestCode: Int, resultCode: Int, data: Intent?) {
        if (BillingManager.billingProcessor?.h(requestCode, resultCode, data)!!) {
            if (resultCode == Activity.RESULT_CANCELED) {
                AnalyticsLogger.logEvent("TryForFreeFragment","TryForFreeFragment_premium_purchase_cancel")
                binding.progressBar.visibility=View.GONE
                binding.tryForFree.visibility=View.VISIBLE
            } else if (resultCode == Activity.RESULT_OK) {
                AnalyticsLogger.logEvent("TryForFreeFragment","TryForFreeFragment_premium_purchase_success")
                e.G(fragmentContext?:e.Q(), R.string.success, Toast.LENGTH_SHORT).show()
                // Premium status is stored locally as true before navigating on to the next intro
                // screen.
                DToxSharedPrefs.PREMIUM_SUB_STATUS = true
                navController.f(R.id.action_tryForFreeFragment_to_introScreenTwo3, null, null)
            }
            super.O(requestCode, resultCode, data)
        }

    }


}
