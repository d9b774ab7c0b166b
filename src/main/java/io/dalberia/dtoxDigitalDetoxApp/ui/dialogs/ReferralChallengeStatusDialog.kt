/*
 * Reuses the challenge-completed layout to tell the user they lost the referral challenge. It
 * hides the share button, replaces the title and gives the show-me button its own listener. A
 * stored referral status of 3 also swaps the animation, and the status is reset to 0 every time
 * the dialog opens.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.core.module.ui.dialogs.ReferralShowMeClickListener
import app.core.module.utils.AnalyticsLogger

import com.airbnb.lottie.LottieAnimationView

import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs

class ReferralChallengeStatusDialog : DialogFragment() {
    // region Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is the same layout ChallengeCompletedDialog inflates, so the view ids used below
        // come from it.
        return inflater.inflate(
            R.layout.dialog_challenge_completed,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AnalyticsLogger.logEvent("ReferralChallengeStatusDialog","ReferralChallengeStatusDialog_dialog_open")

        requireView().findViewById<TextView>(R.id.tvShare)?.let {
            it.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_title)?.let {
            it.text = context?.getString(R.string.you_have_lost_the_challenge)
        }

        requireView().findViewById<TextView>(R.id.tvShowMe).setOnClickListener(ReferralShowMeClickListener(this))
        // Only status 3 swaps in the lost-challenge animation and caps its height at 300 pixels;
        // any other value keeps the layout's own animation.
        if (DToxSharedPrefs.REFERRAL_STATUS == 3) {
            requireView().findViewById<LottieAnimationView>(R.id.animation)?.let {
                it.setAnimation(R.raw.challenge_lost_morty)
            }
            requireView().findViewById<LottieAnimationView>(R.id.animation)?.let {
                it.maxHeight = 300
            }
        }
        // This runs on every open whatever the status was, so any later read of REFERRAL_STATUS
        // sees 0.
        DToxSharedPrefs.REFERRAL_STATUS = 0

    }
}
