package talnolor

/** The live navigation's text as the app's texts are shown. */
fun UiText2.ui(): ResolvableText = when (this) {
    is UiText2.DynamicString -> ResolvableText.FromString(value, emptyList())
    is UiText2.StringResource -> ResolvableText.FromResourceId(ResourceId.IntResourceId(resourceId), args)
    is UiText2.PluralStringResource -> ResolvableText.FromPluralsResourceId(ResourceId.IntResourceId(resourceId), count, args)
    is UiText2.CombinedText -> ResolvableText.Concat(
        texts.flatMapIndexed { index, text ->
            if (index == 0) listOf(text.ui()) else listOf(ResolvableText.FromString(separator, emptyList()), text.ui())
        }
    )
}

/** The name of a trip's origin or destination as the navigation shows it. */
fun OriginDestination.formatName(): String = name
