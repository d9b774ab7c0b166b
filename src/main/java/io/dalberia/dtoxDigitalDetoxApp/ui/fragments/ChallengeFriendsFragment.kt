/*
 * Shows a screen where the user picks a detox duration, invites friends to a challenge, sees their
 * coin transaction history, and finishes a coin-pack purchase. onViewCreated checks connectivity
 * first. If the device is offline, it only shows a dialog. If it is online, it wires the
 * listeners, the list and the view model observers. The radio group writes the chosen label and
 * duration into the view model, and both the invite button and the challengeAccepted observer read
 * them from there. onActivityResult saves the coin-pack purchase token to shared prefs and hands
 * it to the view model on a background coroutine.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.billing.BillingManager
import io.dalberia.dtoxDigitalDetoxApp.billing.payment.PaymentHelper
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.databinding.FragmentChallengeFriendsBinding
import io.dalberia.dtoxDigitalDetoxApp.ui.adapter.TransactionAdapter
import io.dalberia.dtoxDigitalDetoxApp.ui.base.BaseChallengeFragment
import io.dalberia.dtoxDigitalDetoxApp.ui.viewmodels.ChallengeFriendsViewModel
import io.dalberia.dtoxDigitalDetoxApp.utils.AnalyticsLogger
import io.dalberia.dtoxDigitalDetoxApp.utils.network.NetworkMonitorUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import s0.a.b
import splitties.toast.toast

class ChallengeFriendsFragment: BaseChallengeFragment(R.layout.fragment_challenge_friends) {

    /**
     * Assigned at the start of onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentChallengeFriendsBinding
    private var requestCode: Int = 0
    private val viewModel: ChallengeFriendsViewModel by viewModels()
    /**
     * Nullable because it is created only on the online path of onViewCreated; the observer
     * reaches it through a safe call.
     */
    private var transactionAdapter : TransactionAdapter? = null
    private var hasLoaded = false
     var paymentHelper: PaymentHelper? = null
    var billingManager = BillingManager()

    companion object {
        // Passed as the string "0" as the second argument of inviteFriendsWithCode.
        const val ZERO_VALUE = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentChallengeFriendsBinding.bind(view)

        // When offline, no listeners, adapter or observers are attached, so the screen stays inert
        // until the view is created again.
        if (!NetworkMonitorUtil.isInternetAvailable()) {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.no_internet_title)
                .setMessage(R.string.no_internet_desc)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
            // The button colour is set in the show listener because the dialog's buttons are
            // reachable through getButton only once it is shown.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            }
            dialog.show()
        } else {
            AnalyticsLogger.logEvent("ChallengeFriendsFragment", "ChallengeFriendsFragment_fragment_open")


            // OR-ing in UNDERLINE_TEXT_FLAG adds the underline while keeping the paint flags the
            // view already had.
            binding.txtReferHowWork.paintFlags = binding.txtReferHowWork.paintFlags or Paint.UNDERLINE_TEXT_FLAG


            binding.txtReferHowWork.setOnClickListener {
            }

            binding.tvBuyCoins.paintFlags = binding.tvBuyCoins.paintFlags or Paint.UNDERLINE_TEXT_FLAG


            binding.tvBuyCoins.setOnClickListener {

                inviteFriends(requireActivity())
            }


            // Each choice stores a label and a duration in milliseconds, for example 4 h = 4 × 60
            // × 60 × 1000 = 14400000. Until a button is checked, the view model keeps its own
            // starting values.
            binding.rgTimeSet.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {

                    R.id.rb1hour -> {

                        viewModel.timeTaken = getString(R.string.time_taken_1hr)
                        viewModel.hoursMiliSecond = 3600000L

                    }
                    R.id.rb4hour -> {

                        viewModel.timeTaken = getString(R.string.time_taken_4hr)
                        viewModel.hoursMiliSecond = 14400000L

                    }
                    R.id.rb8hour  -> {

                        viewModel.timeTaken = getString(R.string.time_taken_8hr)
                        viewModel.hoursMiliSecond = 28800000L

                    }
                }
            }
            // The view model values are read at click time, so the most recent radio choice is the
            // one sent.
            binding.btnInvite.setOnClickListener {
                requireActivity().inviteFriendsWithCode(getString(R.string.invite_spender),
                    ZERO_VALUE.toString(),
                    viewModel.timeTaken, viewModel.hoursMiliSecond)
            }

            binding.rvTransactions.layoutManager = LinearLayoutManager(requireContext())
            transactionAdapter = TransactionAdapter(requireContext())
            binding.rvTransactions.adapter = transactionAdapter

            try {
                // The observers are bound to viewLifecycleOwner, so they stop before the binding
                // goes stale when the view is destroyed.
                viewModel.coinHistory.observe(viewLifecycleOwner, { data ->
                    binding.txtNoTransction.text = "${data.size}"

                    // The count view is made visible only for a non-empty list; with an empty
                    // list, its visibility stays as it was.
                    if (data.isNotEmpty()) {
                        binding.txtNoTransction.visible()
                    }
                    transactionAdapter?.setData(data)
                })

                viewModel.friendCount.observe(viewLifecycleOwner, { data ->
                    binding.txtFriendsChallenged.text = "${String.format(getString(R.string.friends_challenged),"$data")}"
                })

                // Only an explicit false triggers this. It first updates the budget from the
                // chosen duration and the stored reset time, then sends the same duration on
                // through actionSendUserDataWithCheckedBox.
                viewModel.challengeAccepted.observe(viewLifecycleOwner, {
                    if (it == false) {
                        viewModel.updateSpenderBudget(viewModel.hoursMiliSecond, DToxSharedPrefs.LocalPrefs.getResetBudgetTime())

                        requireActivity().actionSendUserDataWithCheckedBox(
                            viewModel.hoursMiliSecond,
                            binding,
                            viewLifecycleOwner,
                            true
                        )

                    }
                })

            } catch (e: Exception) {
                b.a( "==>> error occured as ${e.message}")
            }

        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (billingManager.billingClient?.h(requestCode, resultCode, data)!!) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                toast(R.string.success)

                // GlobalScope on Dispatchers.Default ties buyCoins to no fragment lifecycle, so
                // the call can still run after the fragment is gone.
                val onTokenReceived: (String) -> Unit = { token ->
                    GlobalScope.launch(Dispatchers.Default) {
                        viewModel.buyCoins(token)
                    }
                }
                // j() on the billing client runs only when isInitialized() reports true.
                if (billingManager.isInitialized()) {
                    billingManager.billingClient?.j()
                }
                // Store the purchase token of the coins pack and hand it on
                if (billingManager.billingClient?.let { it.g("1000_coins", it.e) } != null) {
                    b.a("OkHttp==>>getGooglePurchaseSubscriptionToken")
                    val billingClient = billingManager.billingClient!!
                    val transactionDetails = billingClient.g("1000_coins", billingClient.e)!!
                    val purchaseToken = transactionDetails.j!!.h!!.l!!
                    // The token and plan name go into shared prefs first, and the token is then
                    // read back from prefs to be passed on.
                    DToxSharedPrefs.GOOGLE_PURCHASED_SUBSCRIPTION_TOKEN = purchaseToken
                    DToxSharedPrefs.GOOGLE_PURCHASED_PLAN_NAME = "1000_coins"
                    onTokenReceived(DToxSharedPrefs.GOOGLE_PURCHASED_SUBSCRIPTION_TOKEN)
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


}
