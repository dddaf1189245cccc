package talnolor

import de.talnolor.ui.view.LocationView

/**
 * The favourite click listener that [attachFavoriteClickListener] hands to a location view: a click
 * on the view's favourite button toggles its location's favourite state (FavoriteToggleClickListener).
 */
class FavoriteClickHandler : LocationView.OnFavoriteClickListener
