/*
 * Hosts the app's navigation graph and ties the toolbar, bottom navigation bar and drawer to one
 * NavController obtained in onCreate. onCreate also checks connectivity: with a network it builds
 * the view model in the background and flags a referrer challenge, and without one it shows a
 * no-internet dialog; it may then offer the rating dialog when the current destination is the main
 * screen. onStart sends the user to the intro or permission screen depending on the new-user flag
 * and the signed-in user, then to the premium screen if the launching intent carries a "purchase"
 * extra. navController and appBarConfiguration must be set in onCreate before onStart or
 * up-navigation reads them.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.detox.core.data.viewmodel.MainViewModel
import app.detox.core.ui.activity.BaseActivity
import app.detox.core.ui.dialog.DialogRating
import app.detox.core.util.AnalyticsLogger
import app.detox.core.util.NetworkUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s0.a.b
import unnamed.DialogOkListener
import unnamed.DialogShowListener

class MainActivity : BaseActivity() {
  /**
   * Shared by the action bar setup and onSupportNavigateUp so that both treat the same
   * destinations as top-level.
   */
  lateinit var appBarConfiguration: AppBarConfiguration
  /**
   * Nullable because it is assigned from a coroutine after onCreate returns, and it stays null
   * when no network is available.
   */
  var viewModel: MainViewModel? = null
  lateinit var navController: NavController

  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    b.a("==>>== $requestCode")
    b.a("==>>== $resultCode")
    b.a("==>>== $data")
    // The first fragment in the manager is taken to be the nav host; if it is not one, nothing is
    // forwarded to the child fragments and super is not called.
    val navHostFragment = supportFragmentManager.fragments.firstOrNull() as? NavHostFragment
    if (navHostFragment != null) {
      navHostFragment.childFragmentManager.fragments.forEach { fragment ->
        fragment.onActivityResult(requestCode, resultCode, data)
      }
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    navController = navHostFragment.navController
    val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
    val topLevelDestinations = setOf(
      R.id.mainFragment,
      R.id.blockByScheduleFragment,
      R.id.challengeFriendsFragment,
      R.id.premiumFragment
    )
    val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
    // The four top-level destinations show the drawer icon instead of an up arrow, and passing
    // drawerLayout lets that icon open the drawer.
    appBarConfiguration = AppBarConfiguration(topLevelDestinations, drawerLayout)
    // Set up toolbar

    val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
    // The toolbar has to become the support action bar before setupActionBarWithNavController,
    // which acts on the support action bar.
    setSupportActionBar(toolbar)

    // Set up action bar
    setupActionBarWithNavController(navController, appBarConfiguration)
    bottomNav.setupWithNavController(navController)


    val navView = findViewById<NavigationView>(R.id.nav_view)
    // Navigate on menu item select and follow destination changes
    navView.setupWithNavController(navController)

    if (NetworkUtils.isNetworkAvailable()) {
      lifecycleScope.launch(Dispatchers.IO) {
        viewModel = MainViewModel(application)
      }

      // A nonzero stored challenge length is the only signal used here to mark a referral
      // challenge.
      if (DToxSharedPrefs.REFERRER_CHALLENGE_LENGTH != 0) {
        AnalyticsLogger.hasReferrerChallenge = true
      }

    } else {
      val dialog = AlertDialog.Builder(this)
        .setTitle(R.string.no_internet_title)
        .setMessage(R.string.no_internet_desc)
        .setPositiveButton(R.string.yes, DialogOkListener(4, this))
        .create()
      dialog.setOnShowListener(DialogShowListener(5, dialog))
      dialog.show()
    }

    //handle rating here

    navHostFragment.childFragmentManager.primaryNavigationFragment?.also { destination ->
      b.a("==destination ${destination.B} 2131296619")

      val destinationclass = navController.currentDestination

      if (destinationclass?.id == R.id.mainFragment) {
        if (AnalyticsLogger.canShowRating) {
          b.a("==>>rating issue ${DToxSharedPrefs.FEEDBACK_GIVEN} , ${DToxSharedPrefs.NEW_USER}")
          // The rating dialog needs both conditions: no feedback recorded yet, and not a new user.
          if (!DToxSharedPrefs.FEEDBACK_GIVEN && !DToxSharedPrefs.NEW_USER) {
            DialogRating().show(supportFragmentManager, "rating")
          }


          // Cleared after the check, so a new user skips the dialog on this pass and can get it on
          // a later onCreate.
          DToxSharedPrefs.NEW_USER = false
        }
      }

      // Set whether or not the rating block ran, so only calls made while it is still false skip
      // the rating check.
      AnalyticsLogger.canShowRating = true

    }
  }

  override fun onStart() {
    super.onStart()

    // onCreate may already have cleared NEW_USER during this launch, which sends the flow to the
    // signed-in check.
    if (!DToxSharedPrefs.NEW_USER) {


      if (AnalyticsLogger.getCurrentUser() != null) {
        findNavController(R.id.nav_host_fragment).navigate(R.id.permissionFragment)
      } else {
        findNavController(R.id.nav_host_fragment).navigate(R.id.introScreenOne)
      }


    } else {

      findNavController(R.id.nav_host_fragment).navigate(R.id.introScreenOne)

    }
    //Navigation to premium fragment
    if (intent.hasExtra("purchase")) {
      // Runs after the intro or permission navigation, so the premium screen ends up on top of it.
      navController.navigate(R.id.premiumFragment)

    }
  }

  override fun onSupportNavigateUp(): Boolean {
    // navigateUp opens the drawer at top-level destinations or otherwise pops the back stack, and
    // super is used only when that returns false.
    return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
  }
}
