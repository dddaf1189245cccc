package talnolor

/** The settings that a row of the settings screen opens when it is clicked. */
enum class SettingsItemEnum {
    UsageStatisticsSetting,
    MovementProfileSetting,
}
