/*
 * Shared size values: a size with both parts NaN, a converter pair between PackedSize and
 * SizeVector, and a packed default.
 */
package talnolor

internal val UNSPECIFIED_SIZE = SizeVector(Float.NaN, Float.NaN)

internal val SizeSaver = VectorConverter(PackedToSizeConverter, SizeToPackedConverter)

/**
 * Puts 0.01f into both 32-bit halves, the same layout SizeToPackedConverter uses for x and y.
 */
internal val PACKED_DEFAULT_SIZE: Long =
    (java.lang.Float.floatToRawIntBits(0.01f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(0.01f).toLong() and 0xffffffffL)

internal val DEFAULT_SIZE_SAVER_VALUE = SpringAnimationSpec<PackedSize>(3, PackedSize(PACKED_DEFAULT_SIZE))
