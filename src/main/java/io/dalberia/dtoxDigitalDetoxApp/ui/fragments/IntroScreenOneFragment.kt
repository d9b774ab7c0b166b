/*
 * Runs the first intro screen, which lets the user sign in with Google and then moves on once a
 * Firebase user exists. A button click starts the Google sign-in activity; onActivityResult takes
 * the Google account's ID token; signInWithIdToken exchanges it for a Firebase credential;
 * handleSignedInUser then navigates forward. Users not marked new who have accepted the terms go
 * straight to the permission screen. auth is set in onViewCreated and must exist before l0 or any
 * sign-in callback reads it. The progress bar and sign-in button are swapped on click and swapped
 * back on every failure path.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import h0.h.a.e
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.utils.AnalyticsLogger
import io.dalberia.dtoxDigitalDetoxApp.utils.GoogleSignInUtils
import io.dalberia.dtoxDigitalDetoxApp.viewmodel.intro.IntroViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import s0.a.b
import java.util.HashMap

/**
 * A simple [Fragment] subclass.
 */
class IntroScreenOneFragment : BaseFragment(R.layout.fragment_intro_screen_one) {

    /**
     * lateinit, so reading it before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var auth: FirebaseAuth
    var viewModel: IntroViewModel? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 1434 matches the request code the sign-in button passes to startActivityForResult;
            // any other code goes straight to super.
            1434 -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when Google sign-in did not succeed, which
                    // lands in the catch block below.
                    val account: GoogleSignInAccount =
                        task.getResult(ApiException::class.java)!!
                    b.a("==>>== firebaseAuthWithGoogle: " + account.g)
                    signInWithIdToken(account.idToken!!)
                } catch (e: ApiException) {
                    // Reverses the swap made by the click handler so the user can try again.
                    findCachedView(R.id.progressBar)?.visibility = View.GONE
                    findCachedView(R.id.signInButton)?.visibility = View.VISIBLE

                    b.a("==>>== Google sign in failed with " + e.message)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun Y() {
        super.Y()
        // Empties the view cache so findCachedView looks views up again from the current root
        // view.
        viewCache?.clear()
    }

    override fun l0() {
        super.l0()
        // A non-null value navigates forward through handleSignedInUser; null leaves the screen as
        // it is.
        val firebaseUser: FirebaseUser? = auth.f
        handleSignedInUser(firebaseUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        AnalyticsLogger.logEvent("IntroScreenOne", "IntroScreenOne_fragment_open")

        findCachedView(R.id.txtTerms)!!.setOnClickListener {
            io.dalberia.dtoxDigitalDetoxApp.ui.fragments.dialog.TermsWebDialog().show(parentFragmentManager, "TERMS")
        }


        findCachedView(R.id.txtPrivacy)!!.setOnClickListener {
            io.dalberia.dtoxDigitalDetoxApp.ui.fragments.dialog.PrivacyPolicyDialog().show(parentFragmentManager, "PRIVACY")
        }


        (activity as AppCompatActivity).t()?.f()


        // Both conditions must hold to skip sign-in, and the rest of onViewCreated still runs
        // after this navigation.
        if (DToxSharedPrefs.NEW_USER == false && DToxSharedPrefs.TERMS_AND_COND_ACCEPTED) {

            findNavController().navigate(R.id.permissionFragment, null, null)
        }


        findCachedView(R.id.signInButton)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                // Hides the button while the sign-in activity runs, so it cannot be clicked twice.
                findCachedView(R.id.progressBar)?.visibility = View.VISIBLE
                findCachedView(R.id.signInButton)?.visibility = View.GONE

                requireActivity(). startActivityForResult(GoogleSignInUtils.getGoogleSignInClient(requireActivity()).signInIntent, 1434)

            }
        })


        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance()

        b.a("=>= IntroScreenOne called")


        val navBar: BottomNavigationView? =
            requireActivity().findViewById(R.id.bottom_nav)
        // The safe call covers an activity layout that has no bottom_nav view.
        navBar?.visibility = View.GONE


    }



    fun signInWithIdToken(idToken: String) {

        // The access token is passed as null, so only the ID token identifies the user.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        // Sign in to Firebase with the Google ID token
        auth.signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->

                if (task.k()) {

                    // Sign in success, update UI with the signed-in user's information
                    b.a("==>>== signInWithCredential:success")
                    val user: FirebaseUser? = auth.f

                    handleSignedInUser(user)
                } else {
                    // If sign in fails, display a message to the user.
                    b.a("==>>==  signInWithCredential:failure with " + task.g())
                    e.G((mContext ?: e.Q()),
                        R.string.sign_in_failed, 0).show()

                    //  sign out if firebase sign in fails
                    try {
                        // Wrapped in try because requireContext throws IllegalStateException if
                        // the fragment is no longer attached when the callback runs.
                        GoogleSignInUtils.getGoogleSignInClient(requireContext()).signOut()

                    }catch (e : java.lang.Exception){
                        b.b(e)
                    }

                    // Make signIn visible && progressbar gone
                    findCachedView(R.id.progressBar)?.visibility = View.GONE
                    findCachedView(R.id.signInButton)?.visibility = View.VISIBLE


                    handleSignedInUser(null)
                }
            }
            .addOnFailureListener {
                findCachedView(R.id.progressBar)?.visibility = View.GONE
                findCachedView(R.id.signInButton)?.visibility = View.VISIBLE

                try {
                    GoogleSignInUtils.getGoogleSignInClient(requireContext()).signOut()

                }catch (e : java.lang.Exception){
                    b.b(e)
                }

                b.a("failed to signInWithCredential with " + it.message)
            }
    }

    /**
     * Does nothing for null. For a user, it starts a lookup for a pending dynamic link on the
     * activity's intent, whose result is only logged. It then navigates to the try-for-free screen
     * at once, without waiting for that lookup.
     */
    fun handleSignedInUser(user: FirebaseUser?) {
        if (user != null) {
            b.a("==>>== entered to update the user")

            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(requireActivity().intent)
                .addOnSuccessListener(requireActivity()) { pendingDynamicLinkData ->
                    val link: Uri? = pendingDynamicLinkData?.link
                    b.a("==>>== dynamic link: $link")
                }
                .addOnFailureListener(requireActivity()) { exception ->
                    b.a("==>>== dynamic link failed with " + exception.message)
                }
                .addOnCanceledListener {
                    b.a("==>>== dynamic link canceled")
                }


            findNavController().navigate(R.id.action_introScreenOne_to_tryForFreeFragment, null, null)

            GlobalScope.launch {
                b.a("==>>== signed in user handled")
            }

        }
    }


    var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(id: Int): View? {
        // Returns the cached view for id, or finds it under the root view and caches it. It
        // returns null before the view exists. A null lookup result is cached too, but the ?:
        // treats it as missing, so the next call searches again.
        return (viewCache ?: HashMap<Int, View?>().apply { viewCache = this })[id] ?: view?.let { root -> root.findViewById<View>(id).also { viewCache!![id] = it } }
    }
}
