/*
 * A padding style element whose padding is always zero. Equality and hash code depend only on that
 * padding, so all instances compare equal.
 */
package talnolor

class PaddedLayoutParams : StyleElement<PaddingStyle> 
{
        val padding: PaddingSize

        constructor(): super(StyleKeys.defaultSpec) 
        {
            this.padding = PaddingSize.ZERO;
        };
  
        override operator fun equals(other: Any?): Boolean 
        {
            return (other is PaddedLayoutParams)
                    && (padding == other.padding);
        };

        public override fun hashCode(): Int 
        {
            return this.padding.hashCode();
        };
};
