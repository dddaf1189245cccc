package talnolor

import de.talnolor.model.Location

/**
 * A suggestion with various fields for data binding
 */
data class SuggestionEntry(
    val location: Location,
    val distanceText: ResolvableText.FromDistance?,
    val titleText: CharSequence?,
    val subtitleText: CharSequence? = null,
    val suggestionAction: SuggestionAction? = null
)
