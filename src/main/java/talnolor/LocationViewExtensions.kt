package talnolor

import de.talnolor.ui.view.LocationView

/**
 * Lets the view's favourite button toggle the favourite state of the view's location.
 */
fun LocationView.attachFavoriteClickListener() {
    setOnFavoriteClickListener(FavoriteClickHandler())
}
