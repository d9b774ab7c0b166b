/*
 * Sets up the app process: it builds the shared Room database once, publishes the application
 * object through a static instance, and starts Firebase, Crashlytics, Mavericks, Amplitude,
 * CleverTap and RevenueCat in onCreate. The order of the calls matters. The instance is set during
 * construction, so context lookups inside onCreate already work. Firebase starts before the
 * Crashlytics sync. The CleverTap default instance is created before the notification channel call
 * and before its ID is passed to RevenueCat.
 */
package io.dalberia.dtoxDigitalDetoxApp.core

import app.auth.AuthManager
import app.config.AppConfig
import app.notification.MiscNotificationChannel
import app.prefs.AppContextHolder
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.room.Room
import androidx.work.Configuration
import com.airbnb.mvrx.Mavericks
import com.amplitude.api.Amplitude
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase

class DToxApplication : Application(), Configuration.Provider {

    // WorkManager (AlarmScheduler's alarms) starts on its first use with this configuration.
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /**
     * Reads the static instance, so calling it before the application object exists throws a
     * NullPointerException.
     */
    object AppContextProvider {
        fun getAppContext(): Context {
            return instance!!.applicationContext
        }
    }

    /**
     * Runs at construction, before onCreate, so every getAppContext call made from onCreate finds
     * a non-null instance.
     */
    init {
        instance = this
    }

    /**
     * Enable foreground tracking.
     */
    fun initForegroundTracking() {
        // Amplitude registers its callback once, so repeated calls never register a second one.
        Amplitude.getInstance().enableForegroundTracking(this)
    }

    override fun onCreate() {
        // Registered ahead of super.onCreate, so it runs before the base class's own startup.
        ActivityLifecycleCallback.register(this)
        super.onCreate()
        // Must come before syncCrashlyticsUser, whose FirebaseApp.getInstance and Crashlytics
        // calls need the default app.
        FirebaseApp.initializeApp(this)
        applyNightMode()
        // True only for debuggable builds.
        val isDebuggable = (this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        Mavericks.initialize(debugMode = isDebuggable)

        // Builds the database only when none exists, so a second onCreate in the same process
        // keeps the existing instance.
        if (DtoxDatabase.INSTANCE == null) {
            val builder = Room.databaseBuilder(
                AppContextProvider.getAppContext(), DtoxDatabase::class.java,
                "restaurant_database"
            )
            // Lets DAO calls run on the main thread without Room's thread check throwing.
            builder.allowMainThreadQueries()
            // Lets a database stored at schema version 1 be upgraded to version 2 instead of
            // failing to open.
            builder.addMigrations(DtoxDatabase.MIGRATION_1_2)
            DtoxDatabase.INSTANCE = builder.build()
        }
        // Fails fast if the database could not be built.
        DtoxDatabase.INSTANCE!!
        AppContextHolder.context = applicationContext.applicationContext
        AppConfig.initialize()

        syncCrashlyticsUser()
        initForegroundTracking()

        // Creates the default CleverTap instance that the channel call and the ID lookup below
        // depend on.
        CleverTapAPI.getDefaultInstance(AppContextProvider.getAppContext())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val channelId = MiscNotificationChannel.channelName
            val channelDescription = MiscNotificationChannel.channelDescription
            // CleverTap creates the channel through its default (or first registered) instance;
            // without one it only logs. Channels exist only from API 26.
            CleverTapAPI.createNotificationChannel(
                this, channelId, channelId, channelDescription, NotificationManager.IMPORTANCE_MAX, true
            )
        }

        Purchases.configure(PurchasesConfiguration.Builder(AppContextProvider.getAppContext(), "goog_REVENUECAT_API_KEY").build())
        // Must follow configure, which creates the shared instance.
        Purchases.sharedInstance.collectDeviceIdentifiers()

        // A null CleverTap instance or ID skips the attribute, so nothing is set on RevenueCat.
        CleverTapAPI.getDefaultInstance(AppContextProvider.getAppContext())?.cleverTapID?.let {
            Purchases.sharedInstance.setAttributes(mapOf("\$cleverTapId" to it))
        }
    }

    companion object {
        /**
         * Set only by init, and stays null until the application object exists.
         */
        var instance: DToxApplication? = null

        // Applies night mode once and lets every still-referenced delegate react to it.
        fun applyNightMode() {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        /**
         * Tags Crashlytics reports with the signed-in user's uid and leaves it unset when no one
         * is signed in. Then it sends any reports still held from earlier runs.
         */
        fun syncCrashlyticsUser() {
            FirebaseApp.getInstance()
            val user = AuthManager.getCurrentUser()
            if (user != null) {
                user.uid.let { uid ->
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.setUserId(uid)
                }
            }
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.sendUnsentReports()
        }
    }
}
