package talnolor

/**
 * Pairs each density converter with the threshold value its Pair is built with. Integer
 * dimensions use 1, float uses 0.01, rect, size and offset use 0.5, and the dp types use 0.1.
 */
object ScaleDefaults {
    @JvmField
    val defaults = MapBuilders.of(
        Pair(DensityConverters.intDimension, 1f),
        Pair(DensityConverters.intSizeDimension, 1f),
        Pair(DensityConverters.intOffsetDimension, 1f),
        Pair(DensityConverters.floatDimension, 0.01f),
        Pair(DensityConverters.rectDimension, 0.5f),
        Pair(DensityConverters.sizeDimension, 0.5f),
        Pair(DensityConverters.offsetDimension, 0.5f),
        Pair(DensityConverters.dpDimension, 0.1f),
        Pair(DensityConverters.dpOffsetDimension, 0.1f),
    )
}
