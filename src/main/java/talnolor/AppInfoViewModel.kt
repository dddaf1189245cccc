package talnolor

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import android.preference.PreferenceManager
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.debug.DebugInfoActivity
import de.talnolor.utils.AppInfoFormatter
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

/**
 * Helper ViewModel class that contains the information entries for the "app information".
 */
class AppInfoViewModel(application: Application) : AndroidViewModel(application) {

    @Suppress("PropertyName")
    @JvmField
    val mutableFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** Set when entering the log screen pass failed; the screen then shows its pass dialog. */
    val showEnvDialog: MutableStateFlow<Boolean> = mutableFlag
    @JvmField
    var maxLineCount = 3

    /** The app's build flavor, shown above the pass entry of [showEnvDialog]. */
    val environment: MutableStateFlow<String> = MutableStateFlow(AppUtils.getFlavor())

    /** True when the app is configured with an HCI server, whose privacy settings it then offers. */
    val isHciInstance: Boolean = !MainConfig.instance.getString("HCI_URL", "").isNullOrEmpty()

    /** Opens the system's settings of this app, where its permissions are granted or withdrawn. */
    fun showDspSettings() {
        val app = getApplication<Application>()
        app.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The online accessibility statement is offered only when the app has an address for it. */
    fun canShowOnlineAccessibility(): Boolean = TrackerManager.getAccessibilityUrl().isNotEmpty()

    /**
     * Built once when the view model is created, so the values show the state at that moment and
     * are not refreshed later.
     */
    val infoLines = arrayListOf<ListItemInteractConfig>().also { staticLines ->
        fun addInfoLine(title: String,
                        content: String?,
                        action: PassLogCheckAction? = null) {
            AppInfoViewModel.addInfoLine(staticLines, title, content, action)
        }

        // app version general
        application.getString(
                R.string.nxt_menu_app_information_text_app_version).also { title ->
            addInfoLine(title, AppUtils.getCoatVersionName(application)?.takeIf { AppUtils.isLibrary() }
                    ?: AppUtils.getAppVersionName(true))
        }

        // app version rwl
        MainConfig.instance.let { mainConfig ->
            mainConfig.getString("VERSION_RWL")?.takeIf { it.isNotEmpty() }?.also { value ->
                application.getString(
                        R.string.nxt_menu_app_information_rwl_version).also { title ->
                    addInfoLine(title, value)
                }
            }

            // Blank or missing version entries are skipped, so no row appears with an empty value.
            mainConfig.getString("VERSION_TALNOLOR_RELEASE")?.takeIf { it.isNotEmpty() }?.also { value ->
                application.getString(
                        R.string.nxt_menu_app_information_talnolor_release_version).also { title ->
                    addInfoLine(title, value)
                }
            }
        }

        // Library version
        if (AppUtils.isLibrary()) {
            // Only library builds get this row; the first row then shows the host app version if
            // there is one.
            application.getString(
                    R.string.nxt_menu_app_information_library_version).also { title ->
                addInfoLine(title, AppUtils.getAppVersionName(true))
            }
        }

        // Selected variant
        runBlocking {
            // The selected variant is read synchronously while the list is built; if it is absent
            // no row is added.
            PushTokenProvider.load<AppVariant>(application,
                    "de.talnolor.SELECTED_VARIANT")
        }.let { selectedVariant ->
            selectedVariant?.also {
                addInfoLine("Selected variant:", selectedVariant.displayName())
            }
        }

        // Special hint for overrides
        if (AppPrefs.getBoolean("hci_url_override_enable")) {
            // Empty title on purpose so the caution text stands alone under the rows above it.
            addInfoLine("", application.getString(
                    R.string.nxt_menu_app_information_override_caution))
        }

        // app environment
        application.getString(
                R.string.nxt_menu_app_information_text_model).also { title ->
            addInfoLine(title, AppInfoFormatter.getModelName())
        }

        // android version
        application.getString(
                R.string.nxt_menu_app_information_text_system_version).also { title ->
            addInfoLine(title, Build.VERSION.SDK_INT.toString())
        }

        // play services
        application.getString(
                R.string.nxt_menu_app_information_play_services).also { title ->
            addInfoLine(title, AppUtils.getPlayServicesVersion(application),
                    PassLogCheckAction(this, application))
        }

        // language
        application.getString(
                R.string.nxt_menu_app_information_text_language).also { title ->
            addInfoLine(title, application.getString(
                    R.string.nxt_menu_more_text_language))
        }

        // locale
        application.getString(
                R.string.nxt_menu_app_information_locale).also { title ->
            addInfoLine(title, AppInfoFormatter.getLocale(application))
        }

        // timezone
        application.getString(
                R.string.nxt_menu_app_information_text_timezone).also { title ->
            addInfoLine(title, AppInfoFormatter.getTimezone())
        }

        // copyright
        addInfoLine(application.getString(
                R.string.nxt_menu_app_information_text_copyright_year,
                DateTimeUtils.nowAsSystemDateTime().year),
                application.getString(R.string.nxt_menu_app_information_text_copyright_name))
    }

    companion object {

        /**
         * Use a little obfuscation for the log screen pass.
         * @param context current context
         * @param submitted String to be compared
         * @return true if entry was correct and log screen starts
         */
        @JvmStatic
        fun unlockDebugInfo(context: Context, submitted: String?): Boolean {
            // The stored value is twice the pass; with the fallback 3968 the accepted entry is
            // 1984.
            val passValue = MainConfig.instance.getInt("LOG_SCREEN_PASS", 3968)
            // Non-numeric or null input fails right away and is never saved to preferences.
            val submittedInt = submitted?.toIntOrNull() ?: return false
            // Save submitted password
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("log_screen_pass", submitted).apply()
            // Compare the submitted value to half of the configured value
            val success = passValue / 2 == submittedInt
            // NEW_TASK is set because the context may be the application context rather than an
            // activity.
            if (success) {
                // Show log screen
                context.startActivity(Intent(context, DebugInfoActivity::class.java).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            return success
        }

        /**
         * Every info line shares the default signet config; only the play services line passes an
         * action, which makes it the tap target for the log screen pass.
         */
        @JvmStatic
        @Suppress("SameParameterValue")
        fun addInfoLine(list: ArrayList<ListItemInteractConfig>,
                        title: String,
                        content: String?,
                        action: PassLogCheckAction?) {
            list.add(ListItemInteractConfig(title = title,
                    subtitle = content,
                    propertyConfig = ListItemInteractPropertyNone,
                    onClick = action?.let { { it.invoke() } }))
        }
    }
}
