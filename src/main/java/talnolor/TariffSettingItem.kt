package talnolor

/**
 * A title and subtitle list item that also carries the tariff setting it stands for.
 */
class TariffSettingItem (
    id: Int,
    title: TextSource.FromResourceId,
    subtitle: TextSource.FromResourceId,
    val setting: TariffSetting
) : TitleSubtitleItem(id, title, subtitle)
