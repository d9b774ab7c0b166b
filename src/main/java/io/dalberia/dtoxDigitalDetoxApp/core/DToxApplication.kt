package io.dalberia.dtoxDigitalDetoxApp.core

import app.auth.AuthManager
import app.prefs.AppContextHolder
import config.AppConfig
import notification.NotificationChannels
import G3.L_2
import G3.f_2
import H6.i_2
import M6.d_2
import M6.m_2
import X2.A_2
import X2.k_2
import android.app.Application
import android.content.Context
import android.os.Build
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import h.g_2
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import u6.e_2

class DToxApplication : Application() {

    object AppContextProvider {
        fun getAppContext(): Context {
            // Throws NullPointerException if called before the init block has set instance.
            return instance!!.applicationContext
        }
    }

    init {
        // Runs at construction, before onCreate, so getAppContext already works there.
        instance = this
    }

    /**
     * Enable foreground tracking.
     */
    fun initForegroundTracking() {
        val foregroundTracker = Z2.a_2.a()
        synchronized(foregroundTracker) {
            foregroundTracker.e(this)
        }
        // C is set once the callback is registered, so repeated calls never register a second one.
        if (!foregroundTracker.C && foregroundTracker.a("enableForegroundTracking()")) {
            val lifecycleCallback = Z2.b_2()
            lifecycleCallback.a = foregroundTracker
            foregroundTracker.C = true
            this.registerActivityLifecycleCallbacks(lifecycleCallback)
        }
    }

    override fun onCreate() {
        synchronized(f_2::class.java) {
            f_2.a(
                this,
            )
        }
        super.onCreate()
        notifyListenersDestroyed()
        // Bit 2 of applicationInfo.flags is ApplicationInfo.FLAG_DEBUGGABLE, so this is true only
        // for debuggable builds.
        val isDebuggable = (this.applicationInfo.flags and 2) != 0
        k_2.b = A_2(isDebuggable)
        // Keeps k_2.a when it is already an X2.g_2; any other value, including null, is replaced
        // by a new one.
        k_2.a = k_2.a as? X2.g_2 ?: X2.g_2()

        // The database is built only while INSTANCE is null, so an existing instance is reused.
        if (DtoxDatabase.INSTANCE == null) {
            val builder = h2.k_2.a(
                AppContextProvider.getAppContext(), DtoxDatabase::class.java,
                "restaurant_database"
            )
            builder.j = true
            builder.a(DtoxDatabase.MIGRATION)
            DtoxDatabase.INSTANCE = builder.b()
        }
        // Fails fast if the database could not be built.
        DtoxDatabase.INSTANCE!!
        val applicationContext = applicationContext
        AppContextHolder.appContext = applicationContext.applicationContext
        AppConfig.initialize()

        syncCrashlyticsUser()
        initForegroundTracking()

        com.clevertap.android.sdk.a_2.i(AppContextProvider.getAppContext())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val channelId = NotificationChannels.CHANNEL_ID
            val channelDescription = NotificationChannels.CHANNEL_DESCRIPTION
            var cleverTap = com.clevertap.android.sdk.a_2.i(this)
            if (cleverTap == null) {
                // Fall back to the first registered instance.
                val instances = com.clevertap.android.sdk.a_2.e
                if (instances != null && instances.isNotEmpty()) {
                    // Takes the first non-null instance in the map's iteration order.
                    for (accountId in com.clevertap.android.sdk.a_2.e.keys) {
                        cleverTap = com.clevertap.android.sdk.a_2.e[accountId]
                        if (cleverTap != null) break
                    }
                }
            }
            if (cleverTap == null) {
                com.clevertap.android.sdk.b_2.i("No CleverTap Instance found in CleverTapAPI#createNotificatonChannel")
            } else {
                try {
                    // On API 24 and 25 the outer check passes but no channel is created, since
                    // channels exist only from API 26.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Y3.a_2.a(cleverTap.b.a).b().c(
                            "createNotificationChannel",
                            L_2(this, channelId, channelId, channelDescription, cleverTap)
                        )
                    }
                } catch (e: Throwable) {
                    cleverTap.h()
                    com.clevertap.android.sdk.b_2.p(cleverTap.f(), "Failure creating Notification Channel", e)
                }
            }
        }

        Purchases.configure(PurchasesConfiguration.Builder(AppContextProvider.getAppContext(), "goog_REVENUECAT_API_KEY").build())
        Purchases.sharedInstance.collectDeviceIdentifiers()

        // The attribute is set only when every step of the chain is non-null.
        com.clevertap.android.sdk.a_2.i(AppContextProvider.getAppContext())?.b?.c?.g()?.let {
            Purchases.sharedInstance.setAttributes(mapOf("\$cleverTapId" to it))
        }
    }

    companion object {
        var instance: DToxApplication? = null

        // Applies mode 2 once and lets every still-referenced g_2 instance react to it.
        fun notifyListenersDestroyed() {
            if (g_2.b != 2) {
                g_2.b = 2
                synchronized(g_2.u) {
                    g_2.t.forEach {
                        it.get()?.d()
                    }
                }
            }
        }

        fun syncCrashlyticsUser() {
            e_2.d()
            val user = AuthManager.getCurrentUser()
            if (user != null) {
                user.e1()?.let { uid ->
                    val crashlytics = e_2.d().b(i_2::class.java)
                        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                    val userMetadata = crashlytics.a.g.d
                    val sanitizedId = d_2.b(1024, uid)
                    // The id is only stored and persisted when it changed.
                    val changed = synchronized(userMetadata.g) {
                        if (sanitizedId == userMetadata.g.reference) {
                            false
                        } else {
                            userMetadata.g.set(sanitizedId, true)
                            true
                        }
                    }
                    if (changed) {
                        userMetadata.b.a(m_2(userMetadata, 0))
                    }
                }
            }
            // Looked up again because the block above runs only for a signed-in user with a uid; a
            // missing component throws here and aborts onCreate.
            val crashlytics = e_2.d().b(i_2::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            crashlytics.a()
        }
    }
}
