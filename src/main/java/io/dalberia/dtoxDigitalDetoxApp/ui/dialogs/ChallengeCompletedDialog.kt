/*
 * Shows the challenge-completed dialog and reads the challenge length from its navigation
 * arguments. Both buttons use ChallengeDialogClickListener, told apart by an index.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs

import app.core.module.ui.dialogs.ChallengeCompletedDialogArgs
import app.core.module.utils.AnalyticsLogger

import io.dalberia.dtoxDigitalDetoxApp.R

import ChallengeDialogClickListener

class ChallengeCompletedDialog : DialogFragment() {
    // region Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_challenge_completed,
            container, false
        )
    }

    /**
     * Stays -1 until the argument is read in onViewCreated, and -1 is the value that dismisses the
     * dialog.
     */
    var challengeLength = -1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navArgs reads the fragment's argument bundle lazily, so the bundle is first read on the
        // next line.
        val arg: ChallengeCompletedDialogArgs by navArgs()
        challengeLength = arg.challengeLength
        if (challengeLength == -1) dismiss()

        AnalyticsLogger.logEvent("ChallengeCompletedDialog","ChallengeCompletedDialog_dialog_open")

        // Index 0 marks the show-me button and 1 the share button; each listener also receives
        // this dialog.
        requireView().findViewById<TextView>(R.id.tvShowMe).setOnClickListener(ChallengeDialogClickListener(0,this))
        requireView().findViewById<TextView>(R.id.tvShare).setOnClickListener(ChallengeDialogClickListener(1, this))
    }

}
