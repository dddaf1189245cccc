package talnolor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.tracking.TrackingConsent
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.flow.map

class SettingsViewModel : ViewModel() {

    /**
     * Null means no usage-statistics row is shown; TRACKING_AVAILABLE is read once at construction
     * and defaults to false, so a missing key hides the row.
     */
    val trackingAllowed: LiveData<TariffSettingItem?> =
        if (!MainConfig.instance.getBoolean(
                "TRACKING_AVAILABLE",
                false
            )
        ) {
            MutableLiveData(null)
        } else {
            val trackingSetting = TrackingConsent.instance
            // Each change of the tracking flag rebuilds the whole item so only the subtitle
            // switches between yes and no.
            trackingSetting.isEnabledFlow.map { trackingAllowed ->
                TariffSettingItem(
                    icon = R.drawable.nxt_statistics,
                    title = ResolvableText.FromResourceId(R.string.nxt_menu_settings_tab_button_usage_statistics),
                    subtitle = if (trackingAllowed) {
                        ResolvableText.FromResourceId(R.string.nxt_menu_settings_button_usage_statistics_yes)
                    } else {
                        ResolvableText.FromResourceId(R.string.nxt_menu_settings_button_usage_statistics_no)
                    },
                    setting = SettingsItemEnum.UsageStatisticsSetting
                )
            }.asLiveData()
        }

    /**
     * Null hides the movement-profile row when MotionSettings reports the feature unavailable;
     * availability is checked only once, when the view model is created.
     */
    val movementProfileLive: LiveData<TariffSettingItem?> =
        if (!MotionSettings.isAvailable) {
            MutableLiveData(null)
        } else {
            // The subtitle follows enabledFlow, switching between permit and don't-permit on
            // every emission.
            MotionSettings.enabledFlow.map { enabled ->
                TariffSettingItem(
                    icon = R.drawable.nxt_pin_smile,
                    title = ResolvableText.FromResourceId(R.string.nxt_menu_settings_tab_button_my_movement_profile),
                    subtitle = if (enabled) {
                        ResolvableText.FromResourceId(R.string.nxt_menu_settings_button_my_movement_profile_permit)
                    } else {
                        ResolvableText.FromResourceId(R.string.nxt_menu_settings_button_my_movement_profile_dont_permit)
                    },
                    setting = SettingsItemEnum.MovementProfileSetting
                )
            }.asLiveData()
        }

    val externalLinkItem = TitleSubtitleItem(
        icon = R.drawable.nxt_external_link,
        title = ResolvableText.FromResourceId(R.string.nxt_menu_settings_tab_button_edit_permissions),
        subtitle = ResolvableText.FromResourceId(R.string.nxt_menu_settings_text_open_in_system_settings)
    )

    /**
     * Every theme emission rebuilds the group with one option per Theme entry, and only the
     * option equal to the current theme is marked selected.
     */
    val screenColorFlow = ThemeState.get().themeChanges.map { selectedTheme ->
        SettingsOptionGroup(
            icon = R.drawable.nxt_darkmode,
            title = ResolvableText.FromResourceId(R.string.nxt_menu_settings_drop_down_screen_color),
            subtitle = themeLabel(selectedTheme),
            options = ThemeState.Theme.entries.map { theme ->
                SettingsOptionGroup.Option(
                    item = theme,
                    label = themeLabel(theme),
                    selected = selectedTheme == theme,
                )
            }
        )
    }.asLiveData()

    /**
     * Starts false so the permission dialog stays hidden until something sets it.
     */
    private val permissionDialogVisible = MutableLiveData(false)

    val permissionDialogVisibleLive: LiveData<Boolean> = permissionDialogVisible

    /**
     * Wrapping in Event lets observers consume a one-off action instead of replaying it after a
     * configuration change.
     */
    private val events = MutableLiveData<Event<SettingsEvent>>()

    val eventsLive: LiveData<Event<SettingsEvent>> = events

    /**
     * The main section: screen colour, usage statistics and movement profile, in that order; a
     * row whose value is null (hidden) is left out. It is rebuilt whenever one of the rows changes.
     */
    val mainSection: LiveData<SettingsSection?> = MediatorLiveData<SettingsSection?>().apply {
        val update = Observer<Any?> {
            value = SettingsSection(
                listOfNotNull(screenColorFlow.value, trackingAllowed.value, movementProfileLive.value)
            )
        }
        addSource(screenColorFlow, update)
        addSource(trackingAllowed, update)
        addSource(movementProfileLive, update)
    }

    /** The section under the main one, with the row that opens the app's system settings. */
    val extraSection: LiveData<SettingsSection?> = MutableLiveData(SettingsSection(listOf(externalLinkItem)))

    /** The header above the sections; null (no header) until something sets it. */
    private val header = MutableLiveData<SettingsHeader?>(null)

    val headerInfo: LiveData<SettingsHeader?> = header

    /** The text under the sections; null (no footer) until something sets it. */
    private val footer = MutableLiveData<ResolvableText?>(null)

    val footerInfo: LiveData<ResolvableText?> = footer

    /** Opens the screen where the quick-access locations (take me there) are edited. */
    fun openQuickAccess(context: Context) {
        val activity = ViewUtils.findActivity(context) ?: return
        NavigationActionProvider.getActionByTag("editTakeMe")?.execute(activity)
    }

    /** Opens the system settings page of this app, where its permissions are edited. */
    fun openInfoSystem(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        /**
         * The when has no else branch, so adding a Theme entry fails compilation until it gets
         * a label here.
         */
        private fun themeLabel(theme: ThemeState.Theme): ResolvableText {
            return when (theme) {
                ThemeState.Theme.SYSTEM -> ResolvableText.FromResourceId(R.string.nxt_menu_settings_radio_button_system)
                ThemeState.Theme.BRIGHT -> ResolvableText.FromResourceId(R.string.nxt_menu_settings_radio_button_bright)
                ThemeState.Theme.DARK -> ResolvableText.FromResourceId(R.string.nxt_menu_settings_radio_button_dark)
            }
        }
    }
}
