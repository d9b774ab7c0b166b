/*
 * Decides which package names are exempt from blocking by combining fixed name checks, a lazily
 * filled list of power-manager and settings packages, and cached sets of enabled input methods and
 * of handlers of SMS, contact-picking and dial intents. It also checks through secure settings
 * whether the app's accessibility service is on, and supplies label strings and space-stripped
 * name arrays chosen by the default locale. The caches live in this singleton, fill on first use
 * and are never cleared, so isExemptFromRestriction does not see keyboards or handlers installed
 * later. Handlers passed through collectIntentHandlers count toward exemption only after that call
 * has been made.
 */
package app.battery

import logging.AppLogger

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager

import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.features.accessiblityService.MyAccessibilityService

import java.util.Locale

/**
 * Helper: detects system, OEM, input method and communication packages that should not be treated
 * as blockable, and provides localized labels of system entries the app looks for.
 */
object BackgroundRestrictionHelper {

    /** Known OEM power-manager and system packages that are exempt from restrictions. */
    private val whitelistedPackages = ArrayList<String>()

    /** localized labels (spaces removed) of ultra power saving entries and the owner user. */
    private val ULTRA_POWER_SAVING_NAMES =
        arrayOf(
            "Ultra battery saver".replace(" ", ""),
            "초절전모드".replace(" ", ""),
            "סוללה חסכ'".replace(" ", ""),
            "ウルトラ 省電力".replace(" ", ""),
            "Ultrabatería".replace(" ", ""),
            "Ultra-Akku".replace(" ", ""),
            "Akkuopti".replace(" ", ""),
            "Energiesparmodus".replace(" ", ""),
            "Gestion d'alim. Ultra".replace(" ", ""),
            "Режим Ультра".replace(" ", ""),
            "ultra power saving".replace(" ", ""),
            "초절전".replace(" ", ""),
            "ウルトラ省電力の".replace(" ", ""),
            "חיסכון גבוה במיוחד".replace(" ", ""),
            "ahorro de energía ultra".replace(" ", ""),
            "ahorro de energía ultra".replace(" ", ""),
            "Ultra-Stromsparen".replace(" ", ""),
            "gestion d'alimentation Ultra".replace(" ", ""),
            "Режим Ультра".replace(" ", ""),
            "you (owner)".replace(" ", ""),
        )

    /**
     * Spaces are stripped when the array is built, so the entries read "Adduser" and "Addguest"; a
     * comparison only matches text whose spaces were removed the same way.
     */
    private val ADDUSER_NAMES = arrayOf("Add user".replace(" ", ""), "Add guest".replace(" ", ""))

    /**
     * Both array getters hand out the private arrays themselves, not copies, so a caller that
     * writes into one changes what every later caller reads.
     */
    val addUserNames: Array<String>
        get() {
            return ADDUSER_NAMES
        }

    val ultraPowerSavingNames: Array<String>
        get() {
            return ULTRA_POWER_SAVING_NAMES
        }

    /**
     * Fills the shared list on the first read and returns it on every read. The isEmpty check is
     * the only guard, so the fill runs once unless a caller empties the list. One package name is
     * added twice, which does not affect the membership test in isExemptFromRestriction.
     */
    val oemBatteryPackages: ArrayList<String>
        get() {
            if (whitelistedPackages.isEmpty()) {
                whitelistedPackages.add("net.oneplus.launcher") // OnePlus
                whitelistedPackages.add("com.miui.home") // MIUI Xiaomi
                whitelistedPackages.add("com.android.settings")
                whitelistedPackages.add("com.android.systemui")
                whitelistedPackages.add("com.android.settingsaccessibility")
                whitelistedPackages.add("com.google.android.packageinstaller")
                whitelistedPackages.add("com.sec.android.app.controlpanel") // samsung
                whitelistedPackages.add("com.sec.android.app.taskmanager") // samsung
                whitelistedPackages.add("com.samsung.android.sm") // samsung
                whitelistedPackages.add("com.samsung.android.lool") // samsung
                whitelistedPackages.add("com.miui.securitycenter") // MIUI
                whitelistedPackages.add("com.miui.powerkeeper") // MIUI
                whitelistedPackages.add("com.miui.cleanmaster")
                whitelistedPackages.add("com.huawei.systemmanager")
                whitelistedPackages.add("com.lenovo.powerguard")
                whitelistedPackages.add("com.lenovo.powersetting")
                whitelistedPackages.add("com.lenovo.security")
                whitelistedPackages.add("com.mediatek.security")
                whitelistedPackages.add("com.meizu.safe")
                whitelistedPackages.add("com.meizu.battery")
                whitelistedPackages.add("com.samsung.android.sm_cn")
                whitelistedPackages.add("com.coloros.safecenter") // ColorOS
                whitelistedPackages.add("com.color.safecenter") // ColorOS
                whitelistedPackages.add("com.oppo.safe")
                whitelistedPackages.add("com.vivo.abe") // VIVO
                whitelistedPackages.add("com.iqoo.secure")
                whitelistedPackages.add("com.vivo.permissionmanager")
                whitelistedPackages.add("com.yulong.android.security")
                whitelistedPackages.add("com.gionee.softmanager")
                whitelistedPackages.add("com.letv.android.letvsafe")
                whitelistedPackages.add("com.zte.heartyservice")
                whitelistedPackages.add("com.zte.powersavemode")
                whitelistedPackages.add("com.asus.mobilemanager")
                whitelistedPackages.add("com.oneplus.security")
                whitelistedPackages.add("com.asus.powersaver")
                whitelistedPackages.add("com.tencent.qqpimsecure")
                whitelistedPackages.add("com.dragon.android.pandaspace")
                whitelistedPackages.add("com.baidu.appsearch")
                whitelistedPackages.add("com.lbe.security")
                whitelistedPackages.add("com.kingroot.master")
                whitelistedPackages.add("com.ijinshan.kbatterydoctor")
                whitelistedPackages.add("com.cleanmaster.mguard_cn")
                whitelistedPackages.add("cn.com.opda.android.clearmaster")
                whitelistedPackages.add("com.qihoo.cleandroid_cn")
                whitelistedPackages.add("cn.opda.a.phonoalbumshoushou")
                whitelistedPackages.add("com.qihoo360.mobilesafe")
                whitelistedPackages.add("com.zhuoyi.security.lite")
                whitelistedPackages.add("com.android.purebackground")
                whitelistedPackages.add("com.aliyun.SecurityCenter")
                whitelistedPackages.add("com.zui.safecenter")
                whitelistedPackages.add("com.lenovo.safecenter")
                whitelistedPackages.add("com.samsung.memorymanager")
                whitelistedPackages.add("com.samsung.android.sm")
                whitelistedPackages.add("com.samsung.android.uds")
                whitelistedPackages.add("com.samsung.accessibility")
                whitelistedPackages.add("com.smartisanos.security")
                whitelistedPackages.add("com.tinno.customwhitelistapp")
                whitelistedPackages.add("com.miui.securitycore")
                whitelistedPackages.add("com.sonymobile.superstamina")
                whitelistedPackages.add("com.lenovo.apprestriction")
                whitelistedPackages.add("com.coloros.oppoguardelf")
                whitelistedPackages.add("com.htc.htcpowermanager")
                whitelistedPackages.add("com.motorola.motodisplay")
                whitelistedPackages.add("com.lenovo.security.permissioncontrol")
            }

            // The backing list itself is returned, so isExemptFromRestriction and any other caller
            // share one instance.
            return whitelistedPackages
        }

    // packages of enabled input methods
    private val inputMethodPackages = HashSet<String>()
    // handlers of sms, contact picking and dial intents
    private val smsDialerPackages = HashSet<String>()

    // non-browser handlers of intents passed to collectIntentHandlers
    val intentHandlerPackages = HashSet<String>()

    /** Finds if a package name is one of a system critical which should not be treated as a block */
    fun isSystemCritical(pkgName: String): Boolean {
        // Resolves the activity that would handle a home intent with MATCH_DEFAULT_ONLY and takes
        // its package as the current launcher; the ?. chain leaves it null when nothing resolves.
        val packageManager = DToxApplication.AppContextProvider.getAppContext().packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // package of the default launcher, if one resolves
        val launcherPackage =
            packageManager
                ?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                ?.activityInfo
                ?.packageName
        // The clauses run left to right and stop at the first true one, so the input-method query
        // below runs only when every name check fails. The substring test catches any package with
        // "launcher" in its name, e.g. "com.example.launcher3", whether or not it is the default
        // launcher.
        return (pkgName == (launcherPackage ?: "")) ||
            pkgName.contains("launcher") ||
            pkgName == "com.miui.home" ||
            pkgName == "net.oneplus.launcher" ||
            pkgName == "com.mint.keyboard" ||
            pkgName == "com.android.systemui" ||
            pkgName == "com.google.android.settings.intelligence" ||

            // this returns true if the pkgName is an enabled keyboard
            (
                buildList {
                        // Any failure, including a null service failing the cast, is logged and
                        // leaves the list as built so far, so this clause yields false instead of
                        // throwing.
                        try {
                            val imService =
                                DToxApplication.AppContextProvider.getAppContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE
                                )
                            // Every enabled keyboard counts, not only the one in use, and the list
                            // is fetched anew on each call rather than cached as in
                            // isExemptFromRestriction.
                            val imeList =
                                (imService as InputMethodManager).enabledInputMethodList
                            imeList.forEach {
                                // google quick search is not counted as a keyboard
                                if (
                                    it.packageName != "com.google.android.googlequicksearchbox"
                                ) {
                                    add(it.packageName)
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.log(e)
                        }
                    }
                    .contains(pkgName)
            )
    }

    /**
     * Returns true only when accessibility is reported on and one entry of the enabled-services
     * setting names this app's service. Each colon-separated entry goes through ComponentName
     * unflatten and flatten, which expands a short entry such as "com.x/.Svc" to "com.x/com.x.Svc"
     * before the case-insensitive comparison.
     */
    fun isAccessibilityServiceEnabled(): Boolean {
            val prefString =
                try {
                    // This is the package name, a slash, and the canonical class name. A stored
                    // entry (whole or short, as the system writes it) read whole must equal it,
                    // ignoring case.
                    DToxApplication.AppContextProvider.getAppContext().packageName +
                        "/" +
                        MyAccessibilityService::class.java.canonicalName
                } catch (e: Exception) {
                    AppLogger.log(e)
                    ""
                }

            // Settings.Secure.getInt throws when the setting is absent, so the catch keeps this
            // default and the service list is still read.
            var accessibilityEnabled = 1 // so if setting fails we assume on
            try {
                accessibilityEnabled =
                    Settings.Secure.getInt(
                        DToxApplication.AppContextProvider.getAppContext().contentResolver,
                        Settings.Secure.ACCESSIBILITY_ENABLED,
                    )
            } catch (e: Exception) {
                AppLogger.log(e)
            }

            // Entries of ENABLED_ACCESSIBILITY_SERVICES are separated by colons; the splitter
            // walks them one at a time so the loop can return on the first match.
            val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

            if (accessibilityEnabled == 1) {

                try {
                    val settingValue =
                        Settings.Secure.getString(
                            DToxApplication.AppContextProvider.getAppContext().contentResolver,
                            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                        )
                    if (settingValue != null) {
                        mStringColonSplitter.setString(settingValue)
                        while (mStringColonSplitter.hasNext()) {
                            val accessibilityService = mStringColonSplitter.next()

                            // An entry with no slash makes unflattenFromString return null, and
                            // equals on a null string against a non-null one is false, so
                            // malformed entries are passed over rather than failing.
                            if (ComponentName.unflattenFromString(accessibilityService)?.flattenToString().equals(prefString, ignoreCase = true)) {
                                return true
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.log(e)
                }
            }

            // Reached when accessibility is off, the setting is null, no entry matches, or reading
            // the setting threw.
            return false
        }

    /**
     * updates the local state of handlers of important intents. Browsers are left out.
     *
     * @param intent the intent to query for available handlers
     */
    fun collectIntentHandlers(intent: Intent) {
        // Adds to a shared set that is never cleared, so handlers from successive calls with
        // different intents accumulate, and a handler found once stays exempt.
        val intentHandlers =
            DToxApplication.AppContextProvider.getAppContext().packageManager.queryIntentActivities(intent, 0)
        for (availableHandler in intentHandlers) {
            // The browser test looks only at the package name, ignoring case:
            // "com.example.Browser" is skipped, while a browser whose package name lacks the word
            // is added.
            if (
                !availableHandler.activityInfo.packageName.contains("browser", ignoreCase = true)
            ) {
                intentHandlerPackages.add(availableHandler.activityInfo.packageName)
            }
        }
    }

    /**
     * checks if a specific packagename is exempted from restrictions due to being a part of system.
     *
     * @param context the context to use for system services
     * @param pkgName the package name to check
     * @return true if the app is exempted from restrictions
     */
    fun isExemptFromRestriction(context: Context, pkgName: String): Boolean {
        // The input-method set is filled on the first call only; if no method is enabled it stays
        // empty and the query repeats on each call. Unlike isSystemCritical, a failure here is not
        // caught and reaches the caller.
        if (inputMethodPackages.isEmpty()) {
            val imService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            val imeList = (imService as InputMethodManager).enabledInputMethodList
            imeList.forEach {
                inputMethodPackages.add(it.packageName)
            }
        }

        // An input-method match settles the result early and skips the intent queries below; the
        // final exclusions can still overturn it.
        var exempt = pkgName in inputMethodPackages
        if (!exempt) {
            // The three queries fill one set on first use: handlers for viewing an sms: URI, for
            // picking a contact, and for dialing a tel: URI. Unlike collectIntentHandlers, no
            // browser filter is applied.
            if (smsDialerPackages.isEmpty()) {
                val smsHandlers =
                    context.packageManager.queryIntentActivities(
                        Intent(Intent.ACTION_VIEW, Uri.parse("sms:")),
                        0,
                    )
                for (availableHandler in smsHandlers) {
                    smsDialerPackages.add(availableHandler.activityInfo.packageName)
                }

                val contactPickers =
                    context.packageManager.queryIntentActivities(
                        Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                        0,
                    )
                for (availableHandler in contactPickers) {
                    smsDialerPackages.add(availableHandler.activityInfo.packageName)
                }

                val dialers =
                    context.packageManager.queryIntentActivities(
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:")),
                        0,
                    )
                for (availableHandler in dialers) {
                    smsDialerPackages.add(availableHandler.activityInfo.packageName)
                }
            }

            // Because && binds tighter than ||, the substring test and its "email" exclusion form
            // one clause: a name holding both fails that clause but can still pass another. The
            // "com.android.settings" test is a substring match too, so
            // "com.android.settings.intelligence" qualifies. isSystemCritical comes near the end,
            // so its launcher and input-method lookups run only when the cheaper tests all fail.
            exempt =
                pkgName in smsDialerPackages ||
                    pkgName in intentHandlerPackages ||
                    pkgName in oemBatteryPackages ||
                    pkgName == "com.android.systemui" ||
                    pkgName == "com.android.incallui" ||
                    pkgName == "android" ||
                    pkgName == "com.android.dialer" ||
                    pkgName == "com.android.contacts" ||
                    pkgName == "com.google.android.gms" ||
                    pkgName == "com.android.messaging" ||
                    pkgName == "com.google.android.packageinstaller" ||
                    pkgName == "com.sec.android.easyonehand" ||
                    pkgName == "com.android.vending" ||
                    "samsung" in pkgName &&
                        "email" !in pkgName ||
                    "com.android.settings" in pkgName ||
                    isSystemCritical(pkgName) ||
                    pkgName == context.packageName
        }

        // these packages are never exempt
        return exempt &&
            pkgName != "com.samsung.android.app.spage" &&
            pkgName != "com.google.android.googlequicksearchbox" &&
            pkgName != "com.whatsapp"
    }

    /**
     * Only Polish gets its own text; every other language, English included, falls back to the
     * English label.
     */
    val closeCurrentAppLabel: String
        get() {
            return when (Locale.getDefault().language) {
                "en" -> "Close current app"
                "pl" -> "Zamknij aplikację"
                else -> {
                    "Close current app"
                }
            }
        }

    val addUserLabel: String
        get() {
            // Keys are the codes Locale.getLanguage reports, which for Indonesian and Hebrew are
            // the older "in" and "iw". A language not listed yields an empty label instead of the
            // English one, unlike closeCurrentAppLabel.
            return when (Locale.getDefault().language) {
                "en" -> "add user"

                "fr" -> "Ajouter un utilisateur"

                "in" -> "Tambahkan pengguna"
                "fa" -> "افزودن کاربر"
                "ko" -> "사용자 추가"
                "es" -> "Agregar usuario"
                "de" -> "Nutzer hinzufügen"
                "iw" -> "הוספת משתמש"
                "ja" -> "ユーザーを追加"
                "it" -> "Aggiungi utente"
                "pl" -> "Dodaj użytkownika"
                "ru" -> "Добавить пользователя"

                "vi" -> "Thêm người dùng"

                else -> {
                    ""
                }
            }
        }

    /**
     * Covers the same languages as addUserLabel and likewise returns an empty label for others;
     * German and Polish reuse the English word.
     */
    val autostartLabel: String
        get() {
            return when (Locale.getDefault().language) {
                "en" -> "autostart"

                "fr" -> "démarrage automatique"

                "in" -> "Mulai otomatis"
                "fa" -> "راه\u200cاندازی خودکار"
                "ko" -> "자동 시작"
                "es" -> "Inicio automático"
                "de" -> "autostart"
                "iw" -> "הפעלה אוטומטית"
                "ja" -> "自動起動"
                "it" -> "Avvio automatico"
                "pl" -> "autostart"
                "ru" -> "Автозапуск"

                "vi" -> "Tự khởi chạy"

                else -> {
                    ""
                }
            }
        }
}
