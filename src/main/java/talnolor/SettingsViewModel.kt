package talnolor

import androidx.lifecycle.LiveData

import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.utils.livedata.Event

class SettingsViewModel : ViewModelCloseables() {

    /**
     * Null means no usage-statistics row is shown; TRACKING_AVAILABLE is read once at construction
     * and defaults to false, so a missing key hides the row.
     */
    val trackingAllowed: LiveData<TariffSettingItem?> =
        if (!TalnolorAppConfig.instance.getBoolean(
                "TRACKING_AVAILABLE",
                defaultValue = false
            )
        ) {
            MutableLiveData(null)
        } else {
            val trackingSetting = AppSettings.get().tracking
            // Each change of the tracking flag rebuilds the whole item so only the subtitle
            // switches between yes and no.
            FlowUtils.toLiveData(trackingSetting.isTrackingAllowedLive.map { trackingAllowed ->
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
            })
        }

    /**
     * Null hides the movement-profile row when MotionSettings reports the feature unavailable;
     * availability is checked only once, when the view model is created.
     */
    val movementProfileLive: LiveData<TariffSettingItem?> =
        if (!MotionSettings.isAvailable) {
            MutableLiveData(null)
        } else {
            // The subtitle follows isEnabledFlow, switching between permit and don't-permit on
            // every emission.
            FlowUtils.toLiveData(MotionSettings.isEnabledFlow.map { enabled ->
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
            })
        }

    val externalLinkItem = TitleSubtitleItem(
        icon = R.drawable.nxt_external_link,
        title = ResolvableText.FromResourceId(R.string.nxt_menu_settings_tab_button_edit_permissions),
        subtitle = ResolvableText.FromResourceId(R.string.nxt_menu_settings_text_open_in_system_settings)
    )

    /**
     * Every theme emission rebuilds the group with one option per ThemeType entry, and only the
     * option equal to the current theme is marked selected.
     */
    val screenColorFlow = FlowUtils.toLiveData(AppSettings.get().theme.theme.map { selectedTheme ->
        OptionGroup(
            icon = R.drawable.nxt_darkmode,
            title = ResolvableText.FromResourceId(R.string.nxt_menu_settings_drop_down_screen_color),
            subtitle = themeLabel(selectedTheme),
            options = AppSettings.ThemeType.entries.map { theme ->
                OptionGroup.Option(
                    item = theme,
                    label = themeLabel(theme),
                    selected = selectedTheme == theme,
                )
            }
        )
    })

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

    companion object {
        /**
         * The when has no else branch, so adding a ThemeType entry fails compilation until it gets
         * a label here.
         */
        private fun themeLabel(theme: AppSettings.ThemeType): ResolvableText {
            return when (theme) {
                AppSettings.ThemeType.SYSTEM -> ResolvableText.FromResourceId(R.string.nxt_menu_settings_radio_button_system)
                AppSettings.ThemeType.BRIGHT -> ResolvableText.FromResourceId(R.string.nxt_menu_settings_radio_button_bright)
                AppSettings.ThemeType.DARK -> ResolvableText.FromResourceId(R.string.nxt_menu_settings_radio_button_dark)
            }
        }
    }
}
