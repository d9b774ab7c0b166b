/*
 * Shows the second intro screen. It logs an open event, hides the activity's bottom navigation bar
 * and sets the continue button to log a click and navigate to the permission screen. The button is
 * found through an id-to-view cache that Y empties.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.utils.AnalyticsLogger
import s0.a.b
import java.util.HashMap

/**
 * A simple [Fragment] subclass.
 */
class IntroScreenTwoFragment : Fragment(R.layout.fragment_intro_screen_two) {

    var viewCache: HashMap<Int, View?>? = null

    override fun Y() {
        super.Y()
        viewCache?.clear()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {



        (activity as AppCompatActivity).t()?.f()
        AnalyticsLogger.logEvent("IntroScreenTwo", "IntroScreenTwo_fragment_open")

        // Look up the continue button through the view cache
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // Uses the cached button if there is one; otherwise it searches the root view and stores
        // the result.
        var continueButton = cache[R.id.btnContinue]
        if (continueButton == null) {
            val root = this.view
            if (root != null) {
                continueButton = root.findViewById<View>(R.id.btnContinue)
                cache[R.id.btnContinue] = continueButton
            }
        }

        (continueButton as TextView).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                AnalyticsLogger.logEvent("IntroScreenTwo", "continue_button_click")

                // Goes to the same permission screen that returning users reach from the first
                // intro screen.
                findNavController().navigate(R.id.action_introScreenTwo3_to_permissionFragment, null, null)
            }
        })


        b.a("=>= IntroScreenTwo called")


        val navBar: BottomNavigationView? =
            requireActivity().findViewById(R.id.bottom_nav)
        navBar?.visibility = View.GONE



    }


}
