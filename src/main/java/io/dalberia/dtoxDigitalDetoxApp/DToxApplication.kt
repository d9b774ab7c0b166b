/*
 * Sets up the process-wide application object: it stores itself as a static instance, gives React
 * Native its native packages and bundled JS entry, and in onCreate initialises native loading,
 * theming, storage, Firebase auth and Crashlytics, analytics and a notification channel. Firebase
 * objects are cached in AuthHolder so later code reuses them, and Bootstrap.current.start() runs
 * last, after all of this is in place.
 */
package io.dalberia.dtoxDigitalDetoxApp

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.m_2

import startup.Bootstrap

import com.airbnb.android.react.lottie.LottiePackage
import com.airbnb.mvrx.Mavericks
import com.amplitude.api.Amplitude
import com.chibatching.kotpref.Kotpref
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.soloader.SoLoader
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.horcrux.svg.SvgPackage

import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase

import java.io.IOException

import mainmodules.MainModulesPackage
import nativemodules.NativeModulesPackage
import extramodules.ExtraModulesPackage
import appmodules.AppModulesPackage

import auth.AuthHolder
import notification.ChannelHolder

class DToxApplication : Application(), ReactApplication {
    companion object {
        var instance: DToxApplication? = null
        /**
         * Uses instance with !!, so it throws if called before the constructor's init block has
         * assigned it.
         */
        fun getAppContext(): Context {
            return instance!!.applicationContext
        }
    }

    /**
     * Runs during construction, before onCreate, so getAppContext already works inside onCreate.
     */
    init {
        instance = this
    }

    private val reactNativeHost = object : ReactNativeHost(this) {
        // With developer support off, the JS is read from getJSBundleFile rather than a dev
        // server.
        override fun getUseDeveloperSupport(): Boolean = false

        override fun getPackages(): List<ReactPackage> {
            m_2.a(null)
            // A mutable list is built so AppModulesPackage can be appended after the fixed five,
            // giving six packages in this order.
            val packages = ArrayList<ReactPackage>(
                listOf(MainModulesPackage(), LottiePackage(), NativeModulesPackage(), SvgPackage(), ExtraModulesPackage())
            )
            packages.add(AppModulesPackage())
            return packages
        }

        // Loads the prebuilt bundle shipped inside the APK's assets.
        override fun getJSBundleFile(): String {
            return "assets://index.android.bundle"
        }

        override fun getJSMainModuleName(): String = "index"

    }


    override fun getReactNativeHost(): ReactNativeHost {
        return reactNativeHost
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // Native libraries must be loadable before React Native starts, and an IOException is
            // rethrown unchecked so startup stops at once.
            SoLoader.init(this, 0)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        // Forces dark theme for the whole app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        Mavericks.initialize(this)

        DtoxDatabase.initialize()
        Kotpref.init(this)
        FirebaseApp.getInstance()

        // Shared Firebase instances are created on first use
        if (AuthHolder.user == null) {
            if (AuthHolder.auth == null) {
                AuthHolder.auth = FirebaseAuth.getInstance()
            }
            // currentUser is null when nobody is signed in, and then no Crashlytics user id is set
            // below.
            AuthHolder.user = AuthHolder.auth!!.currentUser
        }
        AuthHolder.user?.uid?.let { uid ->
            if (AuthHolder.crashlytics == null) {
                AuthHolder.crashlytics = FirebaseCrashlytics.getInstance()
            }
            AuthHolder.crashlytics!!.setUserId(uid)
        }
        // Crashlytics is fetched here as well because the block above creates it only when a uid
        // exists.
        if (AuthHolder.crashlytics == null) {
            AuthHolder.crashlytics = FirebaseCrashlytics.getInstance()
        }
        AuthHolder.crashlytics!!.setCrashlyticsCollectionEnabled(true)

        Amplitude.getInstance()
            .initialize(this, "YOUR_AMPLITUDE_API_KEY")
            .enableForegroundTracking(this)

        CleverTapAPI.getDefaultInstance(getAppContext())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ChannelHolder.current.apply {
                // The channel name doubles as the channel id
                CleverTapAPI.createNotificationChannel(this@DToxApplication, channelName, channelName, channelDescription, NotificationManager.IMPORTANCE_MAX, true)
            }
        }

        // Runs last so it starts after the SDKs and AuthHolder state above are ready.
        Bootstrap.current.start()
    }
}
