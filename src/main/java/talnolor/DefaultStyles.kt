package talnolor

internal val defaultStyle: TextStyle2 = TextStyle2.Default.copy(
    platformStyle = PlatformSpec.Default,
    lineHeightStyle = LineHeightSpec(LineHeightSpec.Alignment.Center, 0)
)

internal val LocalFontFamily = CompositionLocalKey(DefaultStyleFactory.INSTANCE)

/**
 * Returns this style if it already has a font family, otherwise a copy that uses [fontFamily].
 */
internal fun TextStyle2.withLocaleIfAbsent(fontFamily: FontFamily2): TextStyle2 =
    if (span.fontFamily != null) this else copy(fontFamily = fontFamily)
