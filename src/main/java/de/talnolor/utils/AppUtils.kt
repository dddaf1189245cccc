package de.talnolor.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.Rect
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import talnolor.AppIdSupplier
import talnolor.ApplicationHolder
import talnolor.BuildVersionProvider
import java.io.File
import java.util.concurrent.FutureTask
import kotlin.math.roundToInt

/**
 * App-wide helpers for the UI thread, device state, keyboard, permissions and the app's own
 * version and build data. Helpers without a context parameter use the application context.
 */
object AppUtils {

    /** The application id from the build config, empty when it can't be read. */
    @JvmField
    val applicationId: Lazy<String> = lazy { AppIdSupplier().invoke() as String }

    /** The build's flavor, empty when the build config holds none. */
    private val flavor: Lazy<String> = lazy {
        tryGetClass("de.talnolor.android.BuildConfig")?.tryGetField("FLAVOR")?.tryGetValue(null) as? String ?: ""
    }

    private val versionLabel: Lazy<String> = lazy { BuildVersionProvider().invoke() as String }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val appContext: Context get() = ApplicationHolder.applicationContext

    private fun isUiThread() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Opens the system's language settings for this app (Android 13 and later), else the device's
     * language settings.
     */
    @JvmStatic
    fun openLanguageSettings(activity: Activity) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        } else {
            Intent(Settings.ACTION_LOCALE_SETTINGS)
        }
        activity.startActivity(intent)
    }

    /** Runs the runnable now when called on the UI thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (isUiThread()) runnable.run() else mainHandler.post(runnable)
    }

    /** Runs the runnable on the UI thread and returns once it has run. */
    @JvmStatic
    fun runOnUiThreadAndWait(runnable: Runnable) {
        if (isUiThread()) {
            runnable.run()
            return
        }
        val task = FutureTask(runnable, null)
        mainHandler.post(task)
        task.get()
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun pxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Creates a new empty JPEG file, named from [prefix], in the app's cache folder. */
    @JvmStatic
    fun createImageFile(context: Context, prefix: String): File =
        File.createTempFile(prefix, ".jpg", context.cacheDir)

    @JvmStatic
    fun isDebug(): Boolean = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** True where the app's code runs inside another app rather than as its own package. */
    @JvmStatic
    fun isLibrary(): Boolean = appContext.packageName != "de.talnolor.android"

    @JvmStatic
    fun isNextGen(context: Context): Boolean = context.resources.getBoolean(R.bool.haf_is_next_gen)

    @JvmStatic
    fun getApplicationId(): String = applicationId.value.ifEmpty { appContext.packageName }

    @JvmStatic
    fun getFlavor(): String = flavor.value

    /** The flavor names of the build, split from the combined flavor, e.g. "regionProd" gives [region, prod]. */
    @JvmStatic
    fun getFlavors(): List<String> =
        getFlavor().split(Regex("(?=[A-Z])")).filter { it.isNotEmpty() }.map { it.lowercase() }

    @JvmStatic
    fun getVersionLabel(): String = versionLabel.value.ifEmpty { getAppVersionName(false) ?: "" }

    /** The version name, with the version code added in brackets when [withCode] is set. */
    @JvmStatic
    fun getAppVersionName(withCode: Boolean): String? {
        val name = packageInfo(appContext)?.versionName ?: return null
        return if (withCode) "$name (${getVersionCode()})" else name
    }

    @JvmStatic
    fun getVersionCode(): Int = packageInfo(appContext)?.let {
        if (Build.VERSION.SDK_INT >= 28) it.longVersionCode.toInt() else @Suppress("DEPRECATION") it.versionCode
    } ?: 0

    /** The version name of the app that hosts this code. */
    @JvmStatic
    fun getCoatVersionName(context: Context): String? = packageInfo(context)?.versionName

    /** The installed Google Play services' version name and code, "missing" when they are not installed. */
    @JvmStatic
    fun getPlayServicesVersion(context: Context): String = try {
        val info = context.packageManager.getPackageInfo("com.google.android.gms", 0)
        info.versionName + " (Code: " + info.versionCode + ")"
    } catch (e: PackageManager.NameNotFoundException) {
        "missing"
    }

    /** True when the Play Store app is installed, so that the app's store page can be opened. */
    @JvmStatic
    fun isPlayStoreAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private fun packageInfo(context: Context) = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun getDefaultUserAgent(): String? = System.getProperty("http.agent")

    @JvmStatic
    fun isDeviceOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Runs the action when the device is online, else tells the user that it is offline. */
    @JvmStatic
    fun assertConnectivity(context: Context, action: () -> Any?) {
        if (isDeviceOnline(context)) {
            action()
        } else {
            Toast.makeText(context, R.string.haf_error_device_offline, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun isGPSEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @JvmStatic
    fun isRtl(context: Context): Boolean = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isPortrait(context: Context): Boolean = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    @JvmStatic
    fun isLandscape(context: Context): Boolean = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) {
        view ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Calls the listener with true when the soft keyboard opens and false when it closes, judged
     * by the share of the window that the content no longer covers.
     */
    @JvmStatic
    fun attachKeyBoardVisibilityListener(activity: Activity, listener: (Boolean) -> Unit) {
        val root = activity.window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var visible: Boolean? = null
            override fun onGlobalLayout() {
                val rect = Rect()
                root.getWindowVisibleDisplayFrame(rect)
                val height = root.rootView.height
                val nowVisible = height - rect.bottom > height * 0.15
                if (nowVisible != visible) {
                    visible = nowVisible
                    listener(nowVisible)
                }
            }
        })
    }

    /** The resource id that the theme attribute [attr] points at, 0 where it is unset. */
    @JvmStatic
    fun obtainResourceIdFromAttribute(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }

    /** Starts the activity when one handles the intent; tells whether one did. */
    @JvmStatic
    fun startActivityIfAvailable(context: Context, intent: Intent): Boolean = try {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    @JvmStatic
    @JvmOverloads
    fun viewUrl(context: Context, url: String?, flags: Int = 0): Boolean {
        if (url.isNullOrEmpty()) return false
        return startActivityIfAvailable(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(flags))
    }

    /** Starts the installed app with the id [appId]; without one, with [storeFallback], opens its Play Store page. Tells whether either opened. */
    @JvmStatic
    fun openAppById(context: Context, appId: String, storeFallback: Boolean): Boolean =
        context.packageManager.getLaunchIntentForPackage(appId)?.let { startActivityIfAvailable(context, it) }
            ?: (storeFallback && openPlayStoreForApp(context, appId))

    /** Opens the app's page in the Play Store app; with [browserFallback], the store's web page when no store app handles it. */
    @JvmStatic
    @JvmOverloads
    fun openPlayStoreForApp(context: Context, appId: String, browserFallback: Boolean = false): Boolean =
        viewUrl(context, "market://details?id=$appId") ||
            (browserFallback && viewUrl(context, "https://play.google.com/store/apps/details?id=$appId"))

    /** Offers the app's Play Store page through the system's share sheet. */
    @JvmStatic
    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${getApplicationId()}")
        startActivityIfAvailable(activity, Intent.createChooser(intent, null))
    }

    /** Copies the app's version name, with its version code, to the clipboard. */
    @JvmStatic
    fun copyAppToClipboard(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("version", getAppVersionName(true)))
    }

    @JvmStatic
    fun openSystemPermissionSettingsForApp(context: Context) {
        startActivityIfAvailable(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }

    @JvmStatic
    fun openLocationSettings(context: Context) {
        startActivityIfAvailable(context, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    @JvmStatic
    fun isSMSAvailable(context: Context): Boolean =
        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).resolveActivity(context.packageManager) != null

    /**
     * Opens the messaging app with [text] as a new message; false when no app can send one.
     */
    @JvmStatic
    fun sendSMS(context: Context, text: String?): Boolean =
        startActivityIfAvailable(context, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text))

    @JvmStatic
    fun getSpeechIntent(languageModel: String): Intent =
        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, languageModel)

    /** Removes the dynamic shortcuts that the filter accepts. */
    @JvmStatic
    fun removeShortcuts(shortcutManager: ShortcutManager, filter: (ShortcutInfo) -> Boolean) {
        val ids = shortcutManager.dynamicShortcuts.filter(filter).map { it.id }
        if (ids.isNotEmpty()) shortcutManager.removeDynamicShortcuts(ids)
    }
}
