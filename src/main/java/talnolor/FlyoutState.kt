package talnolor

/**
 * How far a map flyout sheet is open, from hidden to fully expanded; the order is that of the
 * sheet's offsets (see calculateSheetOffset).
 */
enum class FlyoutState {
    HIDDEN,
    COLLAPSED,
    HALF_EXPANDED,
    EXPANDED,
}
