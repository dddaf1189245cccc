package talnolor

/**
 * A title and subtitle list item that also carries the setting it stands for.
 */
class TariffSettingItem (
    icon: Int,
    title: ResolvableText.FromResourceId,
    subtitle: ResolvableText.FromResourceId,
    val setting: SettingsItemEnum
) : TitleSubtitleItem(icon, title, subtitle)
