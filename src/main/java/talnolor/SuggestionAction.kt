package talnolor

/**
 * The action that a suggestion ([SuggestionEntry]) offers beside its location.
 */
sealed interface SuggestionAction

/**
 * Marks the suggestion's location as a favourite or takes the mark away; [isFavorite] tells
 * whether the location is a favourite now.
 */
data class FavoriteAction(val isFavorite: Boolean) : SuggestionAction
