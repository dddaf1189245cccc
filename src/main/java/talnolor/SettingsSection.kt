package talnolor

/** The rows of one section of the settings screen, top to bottom. */
data class SettingsSection(val items: List<TitleSubtitleItem>)
