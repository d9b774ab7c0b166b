/*
 * Blocks apps in response to accessibility events by running three checks in order on every event.
 * The first is a schedule block built from day rows in the database, and the second detects
 * screens from which the app's protection could be removed. The third is a user-set block that
 * lasts until a stored release time. Each check reads its switches from DToxSharedPrefs and, when
 * it matches, sends the user to the home screen and shows a block screen or an overlay window. The
 * companion instance is filled on the first event, not on connection. onServiceConnected widens
 * the event types and flags the service receives before any of this runs.
 */
package io.dalberia.dtoxDigitalDetoxApp.service

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView

import com.willy.ratingbar.ScaleRatingBar

import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.ui.activities.MainActivity

import app.core.common.service.BaseAccessibilityService
import app.core.common.service.ScheduleBlockType
import app.core.common.service.UserBlockType
import app.core.common.util.AnalyticsLogger
import app.core.common.util.BlockScreen
import app.core.common.util.BlockWindowHolder
import app.core.common.util.BlockWindowRatingListener
import app.core.common.util.BlockWindowRemover
import app.core.common.util.ScheduleBlockScreen

import java.util.Locale

import p0.a.a.a0.d
import p0.a.a.b0.z
import p0.a.a.c
import p0.a.a.g

import s0.a.b

import unnamed.BlockWindowClickListener

class MyAccessibilityService : BaseAccessibilityService() {

    /**
     * Lazy, so the database provider is first touched when the schedule check runs, not when the
     * service is constructed.
     */
    val database: DtoxDatabase by lazy { DtoxDatabase.DatabaseProvider.instance }

    companion object {
        /**
         * Assigned in onAccessibilityEvent, so it stays null from connection until the first event
         * arrives; nothing here resets it to null.
         */
        @JvmField
        var instance: MyAccessibilityService? = null
    }

    /**
     * Each event passes through the schedule check, the protection check and the user block check
     * in that order; only a null package name stops it early. A schedule block does not end
     * processing, so one event can trigger both the schedule screen and the protection overlay.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (instance == null) {
            instance = this
        }
        b.a("===>>> accessibility event ===>>> $event")

        var _packageName: String
        var base: String
        b.a("===>>> accessibility event <<<=== ${event.source}")
        if (event.packageName == null) {
            return
        }
        // A non-null but blank package name falls back to the package of rootInActiveWindow, kept
        // as is; otherwise the event's package is lowercased with Locale.ROOT. The later checks
        // still read event.packageName directly.
        if (event.packageName.isNullOrBlank()) {
            if (rootInActiveWindow == null) {
                return
            }
            if (rootInActiveWindow.packageName == null) {
                return
            }
            _packageName = rootInActiveWindow.packageName.toString()
            base = _packageName
        } else {
            base = event.packageName.toString().lowercase(Locale.ROOT)
        }

        b.a("==>>Block BYPASS_FOR_SCHEDULE_TIMESTAMP ${DToxSharedPrefs.BYPASS_FOR_SCHEDULE_TIMESTAMP}")
        var scheduleControlStart = false
        // Any positive BYPASS_FOR_SCHEDULE_TIMESTAMP skips both schedule lookups, leaving
        // scheduleControlStart false for this event.
        if (DToxSharedPrefs.BYPASS_FOR_SCHEDULE_TIMESTAMP <= 0) {
            var isExactlyInScheduleRange = false
            val crntTime = c()
            // A null row means no schedule is stored under this key, and isExactlyInScheduleRange
            // stays false.
            val daySchedule =
                database.blockByScheduleDao()
                    .getScheduleForDay(p0.a.a.b(crntTime, crntTime.g_2.f()).a())
            if (daySchedule != null) {
                try {
                    // A zero startTime or endTime marks the row as unset and skips the range test.
                    // Only the hour and minute fields of the stored values are used, so the row
                    // applies whatever date it was saved on.
                    if (daySchedule.startTime != 0L && daySchedule.endTime != 0L) {
                        // today's date combined with the schedule's start hour and minute
                        val startYear = c().o()
                        val startMonth = c().n()
                        val startDay = c().k()
                        val startHour = c(daySchedule.startTime).l()
                        val startMinute = c(daySchedule.startTime).m()
                        val startChronology = g.b(z.R).I()
                        val startMillis = startChronology.l(startYear, startMonth, startDay, startHour, startMinute, 0, 0)
                        val startZonedChronology = startChronology.J(g.d(null))
                        val scheduleStart = c(
                            startChronology.K().c(startMillis),
                            startChronology.y().c(startMillis),
                            startChronology.e().c(startMillis),
                            startChronology.p().c(startMillis),
                            startChronology.w().c(startMillis),
                            startChronology.B().c(startMillis),
                            startChronology.u().c(startMillis),
                            startZonedChronology
                        )
                        // today's date combined with the schedule's end hour and minute
                        val endYear = c().o()
                        val endMonth = c().n()
                        val endDay = c().k()
                        val endHour = c(daySchedule.endTime).l()
                        val endMinute = c(daySchedule.endTime).m()
                        val endChronology = g.b(z.R).I()
                        val endMillis = endChronology.l(endYear, endMonth, endDay, endHour, endMinute, 0, 0)
                        val endZonedChronology = endChronology.J(g.d(null))
                        val scheduleEnd: d = c(
                            endChronology.K().c(endMillis),
                            endChronology.y().c(endMillis),
                            endChronology.e().c(endMillis),
                            endChronology.p().c(endMillis),
                            endChronology.w().c(endMillis),
                            endChronology.B().c(endMillis),
                            endChronology.u().c(endMillis),
                            endZonedChronology
                        )
                        // The flag is set only when both nested tests pass; if either fails the
                        // second lookup below still gets its chance.
                        if (scheduleStart.f(g.a())) {
                            if (scheduleEnd.f > g.a()) {
                                isExactlyInScheduleRange = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while building the times is caught and leaves the flag false,
                    // so a malformed row cannot cause a block.
                    b.b(e)
                }
            }
            // A second row is consulted only when the first did not match, keyed at the first key
            // plus 10 (key 3 gives 13). The range is built the same way from its hour and minute.
            if (!isExactlyInScheduleRange) {
                val crntTime = c()
                val daySchedule =
                    database.blockByScheduleDao()
                        .getScheduleForDay(p0.a.a.b(crntTime, crntTime.g_2.f()).a() + 10)
                if (daySchedule != null) {
                    try {
                        if (daySchedule.startTime != 0L && daySchedule.endTime != 0L) {
                            val startYear = c().o()
                            val startMonth = c().n()
                            val startDay = c().k()
                            val startHour = c(daySchedule.startTime).l()
                            val startMinute = c(daySchedule.startTime).m()
                            val startChronology = g.b(z.R).I()
                            val startMillis = startChronology.l(startYear, startMonth, startDay, startHour, startMinute, 0, 0)
                            val startZonedChronology = startChronology.J(g.d(null))
                            val scheduleStart = c(
                                startChronology.K().c(startMillis),
                                startChronology.y().c(startMillis),
                                startChronology.e().c(startMillis),
                                startChronology.p().c(startMillis),
                                startChronology.w().c(startMillis),
                                startChronology.B().c(startMillis),
                                startChronology.u().c(startMillis),
                                startZonedChronology
                            )
                            val endYear = c().o()
                            val endMonth = c().n()
                            val endDay = c().k()
                            val endHour = c(daySchedule.endTime).l()
                            val endMinute = c(daySchedule.endTime).m()
                            val endChronology = g.b(z.R).I()
                            val endMillis = endChronology.l(endYear, endMonth, endDay, endHour, endMinute, 0, 0)
                            val endZonedChronology = endChronology.J(g.d(null))
                            val scheduleEnd: d = c(
                                endChronology.K().c(endMillis),
                                endChronology.y().c(endMillis),
                                endChronology.e().c(endMillis),
                                endChronology.p().c(endMillis),
                                endChronology.w().c(endMillis),
                                endChronology.B().c(endMillis),
                                endChronology.u().c(endMillis),
                                endZonedChronology
                            )
                            if (scheduleStart.f(g.a())) {
                                if (scheduleEnd.f > g.a()) {
                                    isExactlyInScheduleRange = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        b.b(e)
                    }
                }
            }

            // Blocking needs both an in-range schedule and BLOCK_BY_SCHEDULE. Apps that
            // AnalyticsLogger.isAllowedApp accepts, and events with an empty package name, give
            // false. Anything else goes home and shows the schedule block screen. An exception
            // here also yields false.
            scheduleControlStart = if (isExactlyInScheduleRange && DToxSharedPrefs.BLOCK_BY_SCHEDULE) {
                try {
                    if (event.packageName != null && event.packageName.toString().isNotEmpty()) {
                        if (AnalyticsLogger.isAllowedApp(this, event.packageName.toString())) {
                            false
                        } else {
                            performGlobalAction(GLOBAL_ACTION_HOME)
                            ScheduleBlockScreen.instance.show(this, ScheduleBlockType)
                            true
                        }
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        }

        // scheduleControlStart only affects this message; the protection check below runs
        // regardless.
        if (scheduleControlStart) {
            b.a("==>>Block==>> by schedule block screen apper time")
        }

        var isUnInstallRelatedApp = false
        // True whenever the event carries a source node; every node search in the last branch of
        // the chain below needs it.
        val isThisDeviceSettingApp = event.source != null
        val isMultipleTypeAppEvent =
            event.packageName.toString() == AnalyticsLogger.getMultipleTypeAppPackage()
        val isLongClickEvent = event.eventType == AccessibilityEvent.TYPE_VIEW_LONG_CLICKED
        val isClickEvent = event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED
        var checkEventClassHaskeywords = false
        if (event.className != null) {
            // Matches any class name containing "dialog" in any case, such as a framework
            // AlertDialog.
            if (event.className.toString().lowercase(Locale.ENGLISH).contains("dialog")) {
                checkEventClassHaskeywords = true
            }
        }
        var checkEventTextHasSettingKeywords = false
        if (event.text != null) {
            // event.text is a list, so its joined string form is searched for the app name,
            // ignoring case.
            if (event.text.toString().lowercase(Locale.ENGLISH).contains(getString(R.string.app_name).lowercase(Locale.ENGLISH))) {
                checkEventTextHasSettingKeywords = true
            }
        }
        val isPackageNameSettinApp = AnalyticsLogger.getSettingAppPackages().contains(event.packageName.toString())
        val isSamsungDevice = DToxSharedPrefs.MOBILE_COMPANY_NAME.equals("samsung", ignoreCase = true)
        DToxSharedPrefs.MOBILE_COMPANY_NAME.equals("huawei", ignoreCase = true)

        // detects screens from which the app's protection could be removed
        isUnInstallRelatedApp = if (isMultipleTypeAppEvent) {
            (checkEventClassHaskeywords && checkEventTextHasSettingKeywords) || (isLongClickEvent && checkEventTextHasSettingKeywords)
        } else if (!isPackageNameSettinApp) {
            // The branches are tried in order and the first match wins; a package that is neither
            // the multiple-type app nor a listed settings package is never flagged.
            false
        } else if (isClickEvent && checkEventTextHasSettingKeywords && event.packageName != "com.android.systemui") {
            // For example, a click in a listed settings package whose text contains the app name
            // is flagged here without any node search, unless the package is com.android.systemui.
            true
        } else if (checkEventClassHaskeywords && checkEventTextHasSettingKeywords) {
            true
        } else if ((isClickEvent || isLongClickEvent)
            && event.packageName.toString() == "com.android.settings"
            && event.text != null && event.text.toString().contains("google", ignoreCase = true)
        ) {
            // A click or long click in com.android.settings whose text mentions "google" in any
            // case is flagged as well.
            true
        } else if (!isThisDeviceSettingApp) {
            // Without a source node, none of the node searches below can run, so the event is not
            // flagged.
            false
        } else run {
            // These two view id lookups run only below Android N or on Samsung devices.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || isSamsungDevice) {
                val nameNodes = event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/name")
                // Any node with this id counts, whatever its text.
                if (nameNodes != null && nameNodes.size > 0) {
                    return@run true
                }
                val adminNodes = event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/admin_name")
                if (adminNodes != null && adminNodes.size > 0) {
                    // any device admin entry other than this app counts
                    for (node in adminNodes) {
                        // A null entry text is treated as another admin entry and counts.
                        if (node.text == null) {
                            return@run true
                        }
                        if (!node.text.toString().contains(getString(R.string.app_name))) {
                            return@run true
                        }
                    }
                }
            }

            // For each node whose text matches the app name, its view id is tested against the
            // listed fragments first. The force-stop and description searches do not depend on the
            // node, so they give the same answer on every pass. They only run at all when an
            // app-name node exists.
            val appNameNodes = event.source.findAccessibilityNodeInfosByText(getString(R.string.app_name))
            if (appNameNodes != null && appNameNodes.size > 0) {
                for (node in appNameNodes) {
                    // viewIdResourceName is filled only because onServiceConnected sets
                    // FLAG_REPORT_VIEW_IDS; without it this test would never match.
                    if (node.viewIdResourceName != null && (node.viewIdResourceName.contains("admin")
                                || node.viewIdResourceName.contains("extended_title")
                                || node.viewIdResourceName.contains("applabel_title")
                                || node.viewIdResourceName.contains("header_title")
                                || node.viewIdResourceName.contains("alertTitle")
                                || node.viewIdResourceName.contains("detail_title"))
                    ) {
                        return@run true
                    }
                    val forceStopNodes = event.source.findAccessibilityNodeInfosByText(getString(R.string.force_stop))
                    if (forceStopNodes != null && forceStopNodes.size > 0) {
                        return@run true
                    }
                    val descriptionNodes =
                        event.source.findAccessibilityNodeInfosByText(getString(R.string.accessibility_service_description))
                    if (descriptionNodes != null && descriptionNodes.size > 0) {
                        return@run true
                    }
                }
            }

            // Samsung-only checks: the brightness spinner in any event, a "Samsung Max" text in
            // com.android.systemui, and the mid or max tiles on clicks.
            if (isSamsungDevice) {
                val brightnessNodes =
                    event.source.findAccessibilityNodeInfosByViewId("com.samsung.android.lool:id/brightness_spinner")
                if (brightnessNodes != null && brightnessNodes.size > 0) {
                    return@run true
                }
                if (event.packageName.toString().equals("com.android.systemui", ignoreCase = true)) {
                    val samsungMaxNodes = event.source.findAccessibilityNodeInfosByText("Samsung Max")
                    if (samsungMaxNodes != null && samsungMaxNodes.size > 0) {
                        return@run true
                    }
                }
                if (isClickEvent) {
                    val tileMidNodes = event.source.findAccessibilityNodeInfosByViewId("com.samsung.android.lool:id/tile_mid")
                    val tileMaxNodes = event.source.findAccessibilityNodeInfosByViewId("com.samsung.android.lool:id/tile_max")
                    if ((tileMidNodes != null && tileMidNodes.size > 0) || (tileMaxNodes != null && tileMaxNodes.size > 0)) {
                        return@run true
                    }
                }
            }

            // The multi-user switch counts only when it was clicked or long-clicked.
            if (isClickEvent || isLongClickEvent) {
                val multiUserNodes =
                    event.source.findAccessibilityNodeInfosByViewId("com.android.systemui:id/multi_user_switch")
                if (multiUserNodes != null && multiUserNodes.size > 0) {
                    return@run true
                }
            }
            // The remaining ids are checked on any event type: the user manager, the three reset
            // buttons and the Play Store account entry. The last expression is the value of run.
            val manageUserNodes = event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/manage_user")
            if (manageUserNodes != null && manageUserNodes.size > 0) {
                return@run true
            }
            val resetSoftNodes = event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/reset_soft_button")
            val resetNetworkNodes =
                event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/initiate_reset_network")
            val resetSettingsNodes =
                event.source.findAccessibilityNodeInfosByViewId("com.android.settings:id/initiate_reset_settings")
            if ((resetSoftNodes != null && resetSoftNodes.size > 0)
                || (resetNetworkNodes != null && resetNetworkNodes.size > 0)
                || (resetSettingsNodes != null && resetSettingsNodes.size > 0)
            ) {
                return@run true
            }
            val accountNodes = event.source.findAccessibilityNodeInfosByViewId("com.android.vending:id/my_account")
            accountNodes != null && accountNodes.size > 0
        }

        // The overlay is shown only when BIND_ADMIN is set; otherwise a flagged screen is left
        // alone.
        if (isUnInstallRelatedApp) {
            if (DToxSharedPrefs.BIND_ADMIN) {
                b.a("==>>Block==>> Screeeen")

                performGlobalAction(GLOBAL_ACTION_HOME)

                val realityCheck_BlockMsg =
                    getString(R.string.prevent_uninstall_block_window_text)
                b.a("Block window with timer started")

                val mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager

                // TYPE_ACCESSIBILITY_OVERLAY lets an accessibility service draw over other apps
                // without the overlay permission. The window covers the whole screen, and
                // FLAG_NOT_FOCUSABLE keeps it from taking input focus.
                val layoutParams = WindowManager.LayoutParams().apply {
                    type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                    format = PixelFormat.TRANSLUCENT
                    flags =
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    windowAnimations = android.R.style.Animation_Toast
                }

                // The view lives in BlockWindowHolder and is inflated once, then reused by later
                // events, so its text and listeners are reset on each flagged event.
                if (BlockWindowHolder.view == null) {
                    val layoutInflater = LayoutInflater.from(this)
                    BlockWindowHolder.view = layoutInflater.inflate(R.layout.block_window_with_text, null)
                }

                BlockWindowHolder.view?.findViewById<TextView>(R.id.text_block_reason)?.apply {
                    text = realityCheck_BlockMsg
                }

                BlockWindowHolder.view?.findViewById<TextView>(R.id.btnClose)?.apply {
                    // The close listener is replaced on every flagged event and receives this
                    // event's WindowManager.
                    setOnClickListener(BlockWindowClickListener(2, this@MyAccessibilityService, mWindowManager))
                }

                // The view is added only when not already attached, so repeated flagged events do
                // not stack windows. A failing addView is caught and only logged.
                if (!BlockWindowHolder.view?.isAttachedToWindow!!) {
                    b.a("==>> Window manager is adding")
                    try {
                        mWindowManager.addView(BlockWindowHolder.view, layoutParams)
                    } catch (e: Exception) {
                        b.a("==>> error occurred ${e.message}")
                    }
                }

                // A new remover is created per flagged event and handed to the rating listener
                // below.
                val blockWindowRemover = BlockWindowRemover(mWindowManager)
                val ratingBar =
                    BlockWindowHolder.view?.findViewById<ScaleRatingBar>(R.id.ratingBar)

                // Once FEEDBACK_GIVEN is set, the rating bar and its label are hidden, though the
                // listener is still attached.
                if (DToxSharedPrefs.FEEDBACK_GIVEN) {
                    ratingBar?.visibility = View.GONE
                    BlockWindowHolder.view?.findViewById<TextView>(R.id.tvRateUs)?.visibility = View.GONE
                }

                ratingBar?.setOnRatingChangeListener(BlockWindowRatingListener(blockWindowRemover, this))
            }
        }

        // all prevent checking and block check
        var appointmentStartsTime = false

        // The user block is active while the current time is before USER_BLOCK_RELEASE_TIME; a
        // release time 1,000 ms ahead gives true.
        if (System.currentTimeMillis() < DToxSharedPrefs.USER_BLOCK_RELEASE_TIME) {
            appointmentStartsTime = true
            b.a("User must be in block mode")
        } else {
            b.a("User not in block mode")
        }

        var inAppointmentTime = false
        if (appointmentStartsTime) {
            // When c().f(EMERGENCY_START_TIMESTAMP) returns true, no user block is shown for this
            // event.
            inAppointmentTime = if (!c().f(DToxSharedPrefs.EMERGENCY_START_TIMESTAMP)) {
                try {
                    if (event.packageName != null && event.packageName.toString().isNotEmpty()
                        && !AnalyticsLogger.isAllowedApp(this, event.packageName.toString())
                    ) {
                        performGlobalAction(GLOBAL_ACTION_HOME)
                        // The shared BlockScreen is created on first use and reused afterwards.
                        if (BlockScreen.instance == null) {
                            BlockScreen.instance = BlockScreen()
                        }
                        BlockScreen.instance?.show(this, UserBlockType)
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        } else {
            // Outside the block time the flag is still true, so the method returns here as well;
            // only block-time events that are allowed, or that pass the emergency test, go on.
            inAppointmentTime = true
        }

        if (inAppointmentTime) {
            b.a("==>>Block==>> Event blocking")
            return
        }

        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && event.contentChangeTypes != AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED && event.contentChangeTypes != AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE) {
            event.contentChangeTypes
        }
    }

    /**
     * Replaces the flags, event types and timeout at runtime, overriding whatever the service's
     * static configuration declared.
     */
    override fun onServiceConnected() {
        b.a("onServiceConnected: ==>>")

        val config = serviceInfo
        // FLAG_REPORT_VIEW_IDS is what makes the findAccessibilityNodeInfosByViewId lookups and
        // viewIdResourceName work. FLAG_INCLUDE_NOT_IMPORTANT_VIEWS exposes nodes the system would
        // otherwise hide.
        config.flags =
            (AccessibilityServiceInfo.DEFAULT or AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS or AccessibilityServiceInfo.FLAG_REQUEST_TOUCH_EXPLORATION_MODE or AccessibilityServiceInfo.FLAG_REQUEST_ENHANCED_WEB_ACCESSIBILITY or AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS or AccessibilityServiceInfo.FLAG_REQUEST_FILTER_KEY_EVENTS or AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS)

        // These are the only event types delivered, so the click and long-click tests in
        // onAccessibilityEvent depend on this list.
        config.eventTypes = AccessibilityEvent.TYPE_VIEW_CLICKED or AccessibilityEvent.TYPE_VIEW_LONG_CLICKED or AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED or AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED or AccessibilityEvent.TYPE_VIEW_SCROLLED or AccessibilityEvent.TYPE_WINDOWS_CHANGED

        // Events of the same type are delivered at most once per 50 ms.
        config.notificationTimeout = 50
        this.serviceInfo = config

        // The flag is cleared before starting MainActivity, so the activity opens only once per
        // request. FLAG_ACTIVITY_NEW_TASK is needed because a service has no task of its own.
        if (AnalyticsLogger.openMainActivityOnConnect) {
            val startUp = Intent(this, MainActivity::class.java)
            startUp.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            AnalyticsLogger.openMainActivityOnConnect = false
            startActivity(startUp)
        }

        super.onServiceConnected()
    }

    override fun onInterrupt() {

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {

        // Returning true makes the system call onRebind when clients bind again.
        return true
    }

}
