package io.dalberia.dtoxDigitalDetoxApp.data

import android.content.SharedPreferences
import androidx.annotation.Keep
import app.prefs.AppContextHolder
import com.chibatching.kotpref.KotprefModel
import java.util.TreeSet

@Keep
object DToxSharedPrefs : KotprefModel(AppContextHolder) {
    /**
     * The second argument of each pref is its stored key; renaming a property keeps saved values,
     * but changing a key makes existing installs read the default.
     */
    var IS_REVENUECAT_PURCHASE_SYNC by booleanPref(false, "is_revenuecat_purchase_sync")
    var IS_USER_ELIGIBLE_FOR_BYPASS by booleanPref(false, "is_user_eligible_for_bypass")
    var EMERGENCY_START_TIMESTAMP by longPref(0L, "emergency_timeStamp")

    // used to check the user is new
    var NEW_USER by booleanPref(true, "new_user")

    // Used to save Token for firebase cloud messaging
    var FIREBASE_RECIPIENT_TOKEN by stringPref("", "firebase_recipient_token")

    // Used to save mobile company name as local data
    var MOBILE_COMPANY_NAME by stringPref("", "mobile_company_name")

    // Used to save Active premium plan data as local data
    var ACTIVE_PREMIUM_PLAN_DATA by stringPref("", "active_premium_plan_data")


    var PREMIUM_SUB_STATUS by booleanPref(false, "sub_status")

    var BLOCK_BY_SCHEDULE by booleanPref(false, "block_by_schedule")

    var BIND_ADMIN by booleanPref(false, "bind_admin")

    /*this will store the custom time selected by user for a dtox session, in minutes*/
    var DTOX_SESSION_CUSTOM_TIME_MINUTES by intPref(0, "dtox_session_custom_time_minutes")

    /*this will store the time when bypass for schedule will end*/
    var BYPASS_FOR_SCHEDULE_TIMESTAMP by longPref(0L, "time_end_time")

    // User given feedback
    var FEEDBACK_GIVEN by booleanPref(false, "feedback_given")


    /*if block notification area needed or not*/
    var BLOCK_NOTIFICATION_AREA_SW_STATUS by booleanPref(true, "block_notification_area_sw_status")


    /*this will keep track of user active dtox session*/
    var ACTIVE_DETOX_SESSION_DATA by stringPref("", "active_detox_session_data")

    var ACTIVE_SESSION_DATA by stringPref("", "active_session_data")

    var IS_NEED_TO_SHOW_ACCESSIBILITY_NOTIFICATION by booleanPref(
        true,
        "is_need_to_show_accessibility_notification"
    )


    var SHOW_DEFAULT_WHITE_LIST_DIALOG by booleanPref(
        true, "show_default_white_list_dialog"
    )
    /**
     * When nothing is stored under this key, the lambda supplies the default, an empty TreeSet.
     */
    val DEFAULT_WHITE_LIST_APPS by stringSetPref(
        "default_white_list_apps"
    ) { TreeSet<String>() }


    var POMODORO_SESSION_DATA by stringPref("", "pomodoro_session_data")

    fun registerOnSharedPreferenceChangeListener(
        listenerPrefValueChange: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        // SharedPreferences holds listeners only weakly, so the caller must keep its own reference
        // or callbacks can stop after garbage collection.
        preferences.registerOnSharedPreferenceChangeListener(listenerPrefValueChange)
    }

    fun unregisterOnSharedPreferenceChangeListener(
        listenerPrefValueChange: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        // A null listener is skipped here rather than passed on.
        listenerPrefValueChange?.let {
            preferences.unregisterOnSharedPreferenceChangeListener(it)
        }
    }


}
