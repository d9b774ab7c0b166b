/*
 * Shows the medal cards the user has earned and wires a share button for each card. The
 * earned-medal list is read from DToxSharedPrefs, and each entry switches on the card that matches
 * it. When nothing has been earned, a placeholder text is shown instead. The back-press handling
 * is handed to AchievementBackCallback.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.shared.core.ui.screens.AchievementBackCallback
import app.shared.core.util.AnalyticsLogger
import com.google.android.material.card.MaterialCardView
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import unnamed.ShareClickListener

class AchievementFragment : Fragment(R.layout.fragment_achievement) {

    private lateinit var navController: NavController
    /**
     * Read once, when the fragment object is constructed, so a recreated view reuses this value
     * rather than re-reading prefs.
     */
    private val medalEarned = DToxSharedPrefs.USER_MEDAL_EARNED


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // init nav controller
        navController = findNavController()

        AnalyticsLogger.logEvent("AchievementFragment", "AchievementFragment_fragment_open")

        // show the card of every earned medal
        for (medal in medalEarned) {
            // Only "1", "4" and "8" map to cards; any other entry is ignored, and cards without a
            // match keep their layout visibility.
            when (medal) {
                "1" -> view.findViewById<MaterialCardView>(R.id.reward1Hour).visibility = View.VISIBLE
                "4" -> view.findViewById<MaterialCardView>(R.id.reward4Hour).visibility = View.VISIBLE
                "8" -> view.findViewById<MaterialCardView>(R.id.reward8Hour).visibility = View.VISIBLE
            }
        }

        // The share indices do not follow card order: the 4-hour card gets 0, the 8-hour card gets
        // 1 and the 1-hour card gets 2.
        view.findViewById<ImageView>(R.id.iv4Share).setOnClickListener(ShareClickListener(0, this))

        view.findViewById<ImageView>(R.id.iv8Share).setOnClickListener(ShareClickListener(1, this))

        view.findViewById<ImageView>(R.id.iv1Share).setOnClickListener(ShareClickListener(2, this))

        if (medalEarned.isEmpty())
            view.findViewById<TextView>(R.id.tvEmptyChallenges).visibility = View.VISIBLE

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not registered twice when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            AchievementBackCallback(this, true)
        )
    }
}
