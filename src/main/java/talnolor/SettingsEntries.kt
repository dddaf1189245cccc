package talnolor

/** The titles of the settings menu's entries: privacy, info system, travel preferences and quick access. */
data class SettingsEntries(
    val privacyTitle: ResolvableText,
    val infoSystemTitle: ResolvableText,
    val editPreferenceTitle: ResolvableText,
    val quickAccessTitle: ResolvableText,
)
