/*
 * Holds the active and selected color sets for a design-system form, with every slot defaulting to
 * Color3.DEFAULT.
 */
package talnolor

data class DesignSystemGlobalColorsFormImpl(
    val active: ActiveColors =
        ActiveColors(Color3.DEFAULT, Color3.DEFAULT, Color3.DEFAULT, Color3.DEFAULT),
    val selected: SelectedColors =
        SelectedColors(Color3.DEFAULT, Color3.DEFAULT, Color3.DEFAULT, Color3.DEFAULT),
)
