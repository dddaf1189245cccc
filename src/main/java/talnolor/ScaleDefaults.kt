package talnolor

/**
 * Pairs each density converter with the threshold value its AnchorValue is built with. Integer
 * dimensions use 1, float uses 0.01, rect, size and offset use 0.5, and the dp types use 0.1.
 */
object ScaleDefaults {
    @JvmField
    val defaults = MapBuilders.of(
        AnchorValue(DensityConverters.intDimension, 1f),
        AnchorValue(DensityConverters.intSizeDimension, 1f),
        AnchorValue(DensityConverters.intOffsetDimension, 1f),
        AnchorValue(DensityConverters.floatDimension, 0.01f),
        AnchorValue(DensityConverters.rectDimension, 0.5f),
        AnchorValue(DensityConverters.sizeDimension, 0.5f),
        AnchorValue(DensityConverters.offsetDimension, 0.5f),
        AnchorValue(DensityConverters.dpDimension, 0.1f),
        AnchorValue(DensityConverters.dpOffsetDimension, 0.1f),
    )
}
