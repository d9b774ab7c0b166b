/*
 * Tests the accessibility service that blocks apps during a detox session. Each test saves a
 * session into DToxSharedPrefs, feeds the service a window event for a package name, and runs the
 * main looper until the event's job is done. The results are read from the global actions the
 * service performed and from the overlay views it added to the window manager. Looper time is then
 * moved on to see the overlay removed and the delayed back actions run.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.test.core.app.ApplicationProvider
import app.battery.BackgroundRestrictionHelper
import app.config.AppConfig
import entity.WhiteListAppEntity
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.data.MyAccessibilityEvent
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActiveSessionDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyAccessibilityServiceTest {
    /**
     * The service is created once per test, since JUnit builds a new class instance for every
     * test.
     */
    private val service = Robolectric.buildService(MyAccessibilityService::class.java).create().get()
    private val shadow = shadowOf(service)
    /**
     * The overlay views the service has added through its window manager, read fresh on each
     * access.
     */
    private val views get() = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java)).views

    // A detox session as the new-session page stores it: running until endTime.
    private fun saveSession(endTime: Long) {
        DToxSharedPrefs.ACTIVE_SESSION_DATA = AppConfig.toJson(ActiveSessionDataModel(startTime = 0, endTime = endTime))
    }

    /**
     * The work started for the event runs off the test thread and posts to the main looper. The
     * loop therefore idles the looper until the job completes, then idles once more for whatever
     * the job posted last.
     */
    private fun event(packageName: String) {
        val job = service.initReturnConditions(MyAccessibilityEvent(packageName = packageName), null)
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appOutsideTheWhitelistIsCoveredAndLeft() {
        saveSession(System.currentTimeMillis() + 3_600_000)
        // The whitelisted app is added to the database before any event arrives.
        DtoxDatabase.DatabaseProvider.instance.getWhiteListAppDao().insertAll(WhiteListAppEntity(null, "Maps", "com.example.maps"))

        event("com.example.maps")
        // The launcher package is left alone, just like a whitelisted app.
        event("com.android.launcher3")
        assertEquals(emptyList<Int>(), shadow.globalActionsPerformed)

        event("com.example.game")
        // A non-whitelisted app is left by going home, and one overlay covers it.
        assertEquals(listOf(GLOBAL_ACTION_HOME), shadow.globalActionsPerformed)
        assertEquals(1, views.size)
        // The overlay is removed one second later in looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, views.size)
    }

    @Test
    fun nothingIsBlockedAfterTheSessionsEnd() {
        // The session ended one millisecond ago, so no package is blocked.
        saveSession(System.currentTimeMillis() - 1)
        event("com.example.game")
        assertEquals(emptyList<Int>(), shadow.globalActionsPerformed)
        assertEquals(0, views.size)
    }

    @Test
    fun appInfoScreenOfThisAppIsCoveredThenLeftWithBack() {
        saveSession(System.currentTimeMillis() + 3_600_000)
        // A settings window whose tree contains a DTox text node represents this app's info
        // screen.
        val root = AccessibilityNodeInfo.obtain().apply { packageName = "com.android.settings" }
        shadowOf(root).addChild(AccessibilityNodeInfo.obtain().apply { text = "DTox" })
        shadow.setRootInActiveWindow(root)

        event("com.android.settings")
        assertEquals(1, views.size)
        // Four seconds of looper time run both back actions and the overlay's removal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(listOf(GLOBAL_ACTION_BACK, GLOBAL_ACTION_BACK), shadow.globalActionsPerformed)
        assertEquals(0, views.size)
    }

    @Test
    fun serviceReadsAsEnabledOnceTheSystemListsIt() {
        val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        // With no settings written yet, the service is not listed.
        assertFalse(BackgroundRestrictionHelper.isAccessibilityServiceEnabled())
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        // Entries are package/class pairs joined by colons, and the service is found even though
        // it is not first.
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "com.example.other/.Service:io.dalberia.dtoxDigitalDetoxApp/.features.accessiblityService.MyAccessibilityService")
        assertTrue(BackgroundRestrictionHelper.isAccessibilityServiceEnabled())
    }
}
