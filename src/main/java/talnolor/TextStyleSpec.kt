package talnolor

/**
 * Defines which [StyleEntry] to use for each variant of this text style.
 *
 * @property default The [StyleEntry] entry used as the default text style.
 * @property defaultUnderline The [StyleEntry] entry used as default text style with underline decoration.
 * @property emphasis The [StyleEntry] entry used as emphasised text style.
 * @property emphasisUnderline The [StyleEntry] entry used as emphasised text style with underline decoration.
 */
class TextStyleSpec(
        val default: StyleEntry = StyleEntry.DEFAULT,
        val defaultUnderline: StyleEntry = StyleEntry.DEFAULT,
        val emphasis: StyleEntry = StyleEntry.DEFAULT,
        val emphasisUnderline: StyleEntry = StyleEntry.DEFAULT
)
{
    /**
     * Provides an easy representation for text style specification `TextStyleBaseTypeBodyBody5Impl`.
     */
    override fun toString():String
    {
        // The printed name differs from the class name, so log output shows
        // TextStyleBaseTypeBodyBody5Impl.
        return "TextStyleBaseTypeBodyBody5Impl(default=" +
               this.default +
               ", defaultUnderline=" +
               this.defaultUnderline +
               ", emphasis=" +
               this.emphasis +
               ", emphasisUnderline=" +
               this.emphasisUnderline +
               ")"
    }

    /**
     * Compares this object with [other] for equality. Two `TextStyleSpec` objects are considered to be equal if all of their
     * corresponding elements are equal.
     *
     * @param other The object to compare this object with.
     * @return `true` if [other] is the same instance as this object or equal to it, else `false`.
     */
    override fun equals(other:Any?):Boolean
    {
        if(this === other)
        {
            return true
        }
        // Any other type, subclasses not excluded, fails here; all four entries must then match.
        when(other)
        {
            !is TextStyleSpec -> return false
            else -> {
                val textStyleSpec:TextStyleSpec = other as TextStyleSpec
                if(this.default != textStyleSpec.default)
                {
                    return false
                }
                if(this.defaultUnderline != textStyleSpec.defaultUnderline)
                {
                    return false
                }
                if(this.emphasis != textStyleSpec.emphasis)
                {
                    return false
                }
                if(this.emphasisUnderline != textStyleSpec.emphasisUnderline)
                {
                    return false
                }
            }
        }
        return true
    }

    override fun hashCode():Int
    {
        // Must stay consistent with equals: all four fields feed the hash, each earlier term
        // multiplied by 31 again, so the order of fields matters.
        val defaultStyleHashCode = 31 * this.default.hashCode()
        val defaultUnderlineHashCode = 31 * (defaultStyleHashCode + this.defaultUnderline.hashCode())
        val emphasisHashCode = 31 * (defaultUnderlineHashCode + this.emphasis.hashCode())
        return emphasisHashCode + this.emphasisUnderline.hashCode()
    }
}
