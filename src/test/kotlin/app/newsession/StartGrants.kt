/*
 * Two helpers shared by the tests of this package: one prepares the device and account so that a
 * session start passes its checks, and one completes a premium purchase. grantStartChecksAndSignIn
 * must run before a page opens, since it also installs the test WorkManager that later tests query
 * for alarms. buyPremium takes the caller's wait loop, so it steps whatever looper and clock that
 * test controls.
 */
package app.newsession

import app.signInStandInAccount
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.provider.Settings
import androidx.work.testing.WorkManagerTestInitHelper
import com.revenuecat.purchases.Purchases
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.PremiumPurchaseProcessActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import premiumpage.PremiumPageRepository
import purchase.PurchaseData

/** What a session's start asks of the device, all given, with a signed-in Google account. */
fun grantStartChecksAndSignIn(context: Application) {
    // The test WorkManager keeps delayed work ENQUEUED until the test driver releases it, so
    // scheduled alarms can be inspected and none fires by itself.
    WorkManagerTestInitHelper.initializeTestWorkManager(context)
    // Grants the runtime notification permission so posting notifications is allowed.
    shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    // Accessibility is switched on and the app's service is listed in the enabled services, so any
    // check that reads these settings finds the service active.
    Settings.Secure.putInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        "io.dalberia.dtoxDigitalDetoxApp/.features.accessiblityService.MyAccessibilityService")
    // Notification policy access is what lets the app change the interruption filter when a
    // pomodoro starts.
    shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
    signInStandInAccount(context)
}

/** Buys premium as the premium pages do; the test's own call sets the billing stand-in to pay. */
fun buyPremium(waitUntil: (() -> Boolean) -> Unit) {
    // Must come before the purchase activity is built, so the purchase it runs is paid.
    Purchases.payNextPurchase()
    // The first plan's packages become the selection, which the purchase activity reads;
    // getPremiumPlanList is suspending, hence runBlocking.
    PurchaseData.selectedPackage = runBlocking { PremiumPageRepository().getPremiumPlanList() }.first().packages
    val purchase = Robolectric.buildActivity(PremiumPurchaseProcessActivity::class.java).setup()
    // The purchase activity finishes itself when the purchase is done; that is the signal waited
    // for.
    waitUntil { purchase.get().isFinishing }
    // The activity is taken through pause, stop and destroy so it does not stay alive into the
    // rest of the test.
    purchase.pause().stop().destroy()
}
