/*
 * Runs a countdown for a detox challenge and the challenge and referral dialogs around it, keeping
 * all timer state in DToxSharedPrefs fields rather than in the fragment. startCountdownTimer
 * stores an absolute end time and writes the remaining millis into prefs and a cached TextView
 * each second. l0 recomputes the remainder from that end time and either restarts the timer or
 * zeroes it. checkMedalEarned runs from j0 and from the timer's onFinish, and the referral
 * dialog's choices lead either into the warning-then-confirm dialogs or to a periodic background
 * check.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import dtox.app.core.data.repository.AppRepository
import dtox.app.core.databinding.FragmentMainBinding
import dtox.app.core.ui.base.BaseFragment
import dtox.app.core.ui.base.ChallengeFriendsClickListener
import dtox.app.core.ui.base.ConfirmStartClickCallback
import dtox.app.core.ui.base.MainBackPressedCallback
import dtox.app.core.ui.base.StartCounterClickListener
import dtox.app.core.utils.ConfirmClickListener
import dtox.app.core.utils.Utils
import dtox.app.core.utils.WarningClickListener
import io.dalberia.dtoxDigitalDetoxApp.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.service.ChallengeCheckWorker
import io.dalberia.dtoxDigitalDetoxApp.service.MyAccessibilityService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import s0.a.b
import unnamed.DialogButtonListener
import unnamed.DialogOkListener
import unnamed.DialogShowListener
import unnamed.ReferralDialogListener

class MainFragment :
    BaseFragment(R.layout.fragment_main) {

    /**
     * Assigned in n0 from the inflated view, so it must not be read before n0 has run.
     */
    private lateinit var binding: FragmentMainBinding
    private lateinit var navController: NavController
    /**
     * Null until startCountdownTimer runs; m0 cancels it, but the state in DToxSharedPrefs stays,
     * so l0 can resume from TIMER_END_TIME.
     */
    private var countDownTimer: CountDownTimer? = null
    private var referralChallengeAccepted: Boolean = false

    /**
     * Awards a medal only when a timer has been started, the release time has passed and the
     * selected challenge's string form is not yet in USER_MEDAL_EARNED. For example, with
     * challenge 24, the first passing call adds "24" and opens the completed dialog, and later
     * calls skip it.
     */
    fun checkMedalEarned() {
        if (
            DToxSharedPrefs.TIMER_START_TIMESTAMP > 0L &&
            System.currentTimeMillis() > DToxSharedPrefs.USER_BLOCK_RELEASE_TIME &&
            !DToxSharedPrefs.USER_MEDAL_EARNED.contains(DToxSharedPrefs.USER_SELECTED_CHALLENGE.toString())
        ) {

            // Recorded before navigating, so a repeated call cannot open the completed dialog
            // twice for the same challenge.
            DToxSharedPrefs.USER_MEDAL_EARNED.add(DToxSharedPrefs.USER_SELECTED_CHALLENGE.toString())
            navController.f(
                R.id.action_mainFragment_to_challengeCompletedDialog,
                Bundle().apply {
                    putInt("userSelectedChallenge", DToxSharedPrefs.USER_SELECTED_CHALLENGE)
                },
                null
            )

            //submit challenge completion to server when a challenge id is set
            if (DToxSharedPrefs.CHALLENGE_ID.isNotBlank()) {
                // Runs in lifecycleScope, so the server update is cancelled if the fragment's
                // lifecycle is destroyed first.
                lifecycleScope.launch {
                    repository.updateChallenge()
                }
            }
        }
    }

    /**
     * lateinit, so reaching the server update in checkMedalEarned before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: AppRepository

    /**
     * First of two dialogs before a challenge starts. The activity check keeps a dialog from being
     * built on an activity that is finishing or destroyed. Continue hands
     * WarningDialogClickCallback to WarningClickListener.
     */
    fun showWarningDialog(
        hoursSelected: Int
    ) {
        val activity = w0()
        val dialogClickListener = WarningDialogClickCallback()
        if (!activity.isFinishing && !activity.isDestroyed) {
            val builder = AlertDialog.Builder(activity)
            builder.a.d = builder.a.a.getText(R.string.warning)
            builder.a.f = builder.a.a.getText(R.string.first_screen_alert_message)
            builder.c(
                R.string.continue_one,
                WarningClickListener(R.string.warning, R.string.first_screen_alert_message, dialogClickListener)
            )
            builder.b(R.string.cancel, DialogButtonListener(0))
            val dialog = builder.a()
            dialog.setOnShowListener(DialogShowListener(2, dialog))
            dialog.show()
        }
    }

    /**
     * Second step after the warning: an "are you sure" dialog whose yes button goes to
     * ConfirmStartClickCallback. Here this is the callback instance, not the fragment.
     */
    inner class WarningDialogClickCallback : (DialogInterface) -> Unit {
        override fun invoke(dialogInterface: DialogInterface) {
            val activity = w0()
            val onPositiveClick = ConfirmStartClickCallback(this)
            if (!activity.isFinishing && !activity.isDestroyed) {
                val builder = AlertDialog.Builder(activity)
                builder.a.f = builder.a.a.getText(R.string.are_you_sure)
                builder.c(R.string.yes, ConfirmClickListener(R.string.are_you_sure, onPositiveClick))
                builder.b(R.string.no, DialogButtonListener(1))
                val dialog = builder.a()
                dialog.setOnShowListener(DialogShowListener(3, dialog))
                dialog.show()
            }
        }
    }

    /**
     * The end time is derived from the remainder so l0 can recompute it later. For example,
     * 7,200,000 ms left at time T gives an end of T+7,200,000, and a return 1,800,000 ms later
     * resumes with 5,400,000.
     */
    fun startCountdownTimer() {
        DToxSharedPrefs.TIMER_END_TIME = System.currentTimeMillis() + DToxSharedPrefs.TIMER_LEFT_IN_MILLIS
        countDownTimer = object : CountDownTimer(DToxSharedPrefs.TIMER_LEFT_IN_MILLIS, 1000) {
            // checkMedalEarned must come before the resets, because zeroing TIMER_START_TIMESTAMP
            // would make its first condition fail.
            override fun onFinish() {
                b.a("==>> timer is finished")

                //award the medal before the timer state is reset
                checkMedalEarned()

                DToxSharedPrefs.IS_TIMER_RUNNING = false
                DToxSharedPrefs.USER_BLOCK_RELEASE_TIME = 0L
                DToxSharedPrefs.TIMER_LEFT_IN_MILLIS = 0L
                DToxSharedPrefs.EMERGENCY_START_TIMESTAMP = 0L
                DToxSharedPrefs.TIMER_START_TIMESTAMP = 0L
                DToxSharedPrefs.TIMER_END_TIME = 0L
            }

            // Called about once per second. The remainder is stored each tick, and the view lookup
            // is null-safe, so no update happens when the view is gone.
            override fun onTick(milliSecUntilFinished: Long) {
                DToxSharedPrefs.TIMER_LEFT_IN_MILLIS = milliSecUntilFinished
                val time = Utils.formatTime(DToxSharedPrefs.TIMER_LEFT_IN_MILLIS)
                (findCachedView(R.id.tvRunningTime) as TextView?)?.text = time
            }
        }.start()

        DToxSharedPrefs.IS_TIMER_RUNNING = true
    }

    /**
     * Shown only while a referral is pending, no referral challenge is active and a referrer name
     * exists. The title and message are built from the referrer's name and challenge length. All
     * three buttons share one ReferralDialogClickCallback and differ only by their listener code.
     */
    fun showReferralDialog() {
        b.a("==>> referral ${Utils.referralPending} , ${DToxSharedPrefs.IS_REFERRAL_CHALLENGE_ACTIVE}")
        if (Utils.referralPending && (!DToxSharedPrefs.IS_REFERRAL_CHALLENGE_ACTIVE) && (DToxSharedPrefs.REFERRER_NAME.isNotEmpty())) {
            val context = x0()
            val clickCallBack = ReferralDialogClickCallback()
            val builder = AlertDialog.Builder(context)
            builder.a.d = DToxSharedPrefs.REFERRER_NAME + " " +
                context.getString(R.string.refer_challenge_title)
            builder.a.f = context.getString(R.string.refer_challenge_message_part_1) +
                " " + DToxSharedPrefs.REFERRER_CHALLENGE_LENGTH + " " +
                context.getString(R.string.refer_challenge_message_part_2)
            builder.c(R.string.accept, ReferralDialogListener(0, context, clickCallBack))
            builder.b(R.string.later, ReferralDialogListener(1, context, clickCallBack))
            val howItWorksListener = ReferralDialogListener(2, context, clickCallBack)
            // neutral "how it works" button
            builder.a.k = builder.a.a.getText(R.string.how_it_works)
            builder.a.l = howItWorksListener
            val dialog = builder.a()
            dialog.setOnShowListener(DialogShowListener(4, dialog))
            dialog.show()
        }
    }

    /**
     * Tri-state choice: true accepts and reuses the warning flow with the referrer's challenge
     * length, false postpones, and null shows the how-it-works dialog.
     */
    inner class ReferralDialogClickCallback : (Boolean?) -> Unit {
        override fun invoke(choice: Boolean?) {
            when {
                (choice == true) -> {
                    b.a("==>> referral flow true click")
                    showWarningDialog(
                        hoursSelected = DToxSharedPrefs.REFERRER_CHALLENGE_LENGTH
                    )
                    referralChallengeAccepted = true
                }
                (choice == false) -> {
                    b.a("==>> referral flow false click")
                    // Clearing this makes the first condition in showReferralDialog fail, so the
                    // dialog is not offered again.
                    Utils.referralPending = false
                    // remind about the challenge again in 48 hours
                    DToxSharedPrefs.CHALLENGE_LATER_TIMESTAMP = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2L)
                    // REPLACE under a fixed unique name means repeated "later" clicks swap the
                    // schedule instead of stacking several 8-hour checks.
                    val workRequest = PeriodicWorkRequestBuilder<ChallengeCheckWorker>(
                        repeatInterval = 8,
                        repeatIntervalTimeUnit = TimeUnit.HOURS
                    ).addTag("challengeLaterCheck").build()
                    WorkManager
                        .getInstance(DToxApplication.appContext())
                        .enqueueUniquePeriodicWork(
                            /* uniqueWorkName = */"referralPeriodicWork",
                            /* existingPeriodicWorkPolicy = */ExistingPeriodicWorkPolicy.REPLACE,
                            /* periodicWork = */workRequest
                        )
                }
                else -> {
                    val context = x0()
                    val builder = AlertDialog.Builder(context)
                    builder.a.d = H(R.string.how_it_works_dialog_title)
                    builder.a.f = H(R.string.how_it_works_dialog_desc)
                    builder.c(R.string.ok, DialogOkListener(3, this))
                    val dialog = builder.a()
                    dialog.setOnShowListener(DialogShowListener(0, dialog))
                    dialog.show()
                }
            }
        }
    }

    override fun Y() {
        super.Y()
        // Drops views found under an earlier root so that findCachedView looks them up again
        // instead of returning stale ones.
        viewCache.clear()
    }

    override fun j0() {
        super.j0()

        //check is timer finish after medal earn if app is open
        checkMedalEarned()

        showReferralDialog()

        // Statuses 1, 2 and 4 click the challenge-friends button, running its listener, and reset
        // to 0 so this happens once. Status 3 is not reset, so the status dialog opens again on
        // every call while it stays 3.
        when(DToxSharedPrefs.REFERRAL_STATUS) {
            1 -> {
                (findCachedView(R.id.btnChallengeFriends) as MaterialButton?)?.performClick()
                DToxSharedPrefs.REFERRAL_STATUS = 0
            }
            2 -> {
                (findCachedView(R.id.btnChallengeFriends) as MaterialButton?)?.performClick()
                DToxSharedPrefs.REFERRAL_STATUS = 0
            }
            3 -> {
                navController.f(R.id.action_mainFragment_to_referralChallengeStatusDialog, null, null)
            }
            4 -> {
                (findCachedView(R.id.btnChallengeFriends) as MaterialButton?)?.performClick()
                DToxSharedPrefs.REFERRAL_STATUS = 0
            }
        }
    }

    override fun l0() {
        super.l0()
        // Rebuilds the remainder from the stored end time, so time that passed while the timer was
        // cancelled is counted. For example, an end of T checked at T+5,000 gives -5,000, which is
        // clamped to 0.
        if (DToxSharedPrefs.IS_TIMER_RUNNING) {
            b.a("==>>timer is running from before")
            DToxSharedPrefs.TIMER_LEFT_IN_MILLIS =
                DToxSharedPrefs.TIMER_END_TIME - System.currentTimeMillis()
            if (DToxSharedPrefs.TIMER_LEFT_IN_MILLIS < 0) {
                // Unlike onFinish, this branch leaves TIMER_START_TIMESTAMP and
                // USER_BLOCK_RELEASE_TIME set, so a later checkMedalEarned call can still see
                // them.
                DToxSharedPrefs.TIMER_LEFT_IN_MILLIS = 0L

                //end the referral challenge once the timer has run out
                if (DToxSharedPrefs.IS_TIMER_RUNNING && DToxSharedPrefs.IS_REFERRAL_CHALLENGE_ACTIVE) {
                    DToxSharedPrefs.IS_REFERRAL_CHALLENGE_ACTIVE = false
                    Utils.referralPending = false
                }

                DToxSharedPrefs.IS_TIMER_RUNNING = false
                (findCachedView(R.id.tvRunningTime) as TextView?)?.text = Utils.formatTime(DToxSharedPrefs.TIMER_LEFT_IN_MILLIS)
            } else {
                // A remainder of exactly 0 also lands here, and a zero-length CountDownTimer goes
                // straight to onFinish.
                startCountdownTimer()
            }
        }
    }

    override fun m0() {
        super.m0()
        // Only stops the ticking. IS_TIMER_RUNNING and TIMER_END_TIME stay as they were for l0.
        countDownTimer?.cancel()
    }

    override fun n0(view: View, savedInstanceState: Bundle?) {

        (k() as AppCompatActivity).t()?.t()

        binding = FragmentMainBinding.bind(view)

        navController = NavHostFragment.K0(this)

        /**
         * Continue only when the accessibility service is enabled
         */
        if (!Utils.isAccessibilityServiceEnabled(x0(), MyAccessibilityService::class.java)) {
            // Returning here leaves both buttons without listeners, skips the open event and does
            // not register the back callback or show the bottom navigation.
            return
        }

        Utils.logEvent("MainFragment", "MainFragment_fragment_open")

        binding.btnStartCounter.setOnClickListener(StartCounterClickListener(this))

        (findCachedView(R.id.btnChallengeFriends) as MaterialButton?)
            ?.setOnClickListener(ChallengeFriendsClickListener(this))

        k()?.k?.a(w0(), MainBackPressedCallback(this, true))
        // The safe call skips this when the activity has no view with this id.
        w0().findViewById<BottomNavigationView>(R.id.bottom_nav)?.visibility =
            View.VISIBLE
    }

    /**
     * Maps a view id to the view found for it. Entries hold views of one hierarchy and are cleared
     * in Y.
     */
    private var viewCache = mutableMapOf<Int, View?>()
    /**
     * On a miss, searches under K and caches the result. If K is null, it returns null without
     * caching. A cached null counts as a miss, so a view not found once is looked up again on the
     * next call.
     */
    fun findCachedView(id: Int) : View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            val root = K ?: return null
            cachedView = root.findViewById(id)
            viewCache[id] = cachedView
        }
        return cachedView
    }
}
