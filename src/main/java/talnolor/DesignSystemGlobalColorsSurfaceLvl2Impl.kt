/*
 * Holds level-two surface tokens, defaulting sectionLvl3 to ColorPalette.sectionLvl3Default.
 */
package talnolor

data class DesignSystemGlobalColorsSurfaceLvl2Impl(val sectionLvl3: ShapeTokens = ShapeTokens(ColorPalette.sectionLvl3Default))
