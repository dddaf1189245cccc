/*
 * A value source identified by its rom, offset and converter, which it passes on to a
 * SheetCacheSource when transformed.
 */
package talnolor

public class SheetCache<T>(
    public val rom: Int = 300,
    public val offset: Int = 0,
    public val converter: FloatConverter = DEFAULT_CONVERTER
) : ValueSource<T> {
    public override fun equals(other: Any?): Boolean {
        if (other !is SheetCache<*>) return false
        if (other.rom != rom || other.converter != converter) return false
        return if (other.offset != offset) false else true
    }

    /**
     * For example, rom 300 and offset 0 give (9300 + converter hash) * 31, so equal instances hash
     * alike.
     */
    public override fun hashCode(): Int = (rom * 31 + converter.hashCode()) * 31 + offset

    /**
     * The typeConverter argument is ignored.
     */
    public override fun transform(typeConverter: BidirectionalConverter): DurationProvider = SheetCacheSource(rom, offset, converter)
}
