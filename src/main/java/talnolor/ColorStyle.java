/*
 * A layout spec that carries a color string and a type tag, which starts as "color". Equality and
 * hashing are value-based over both fields, and equality requires the other object's runtime class
 * to be exactly ColorStyle.
 */
package talnolor;

public final class ColorStyle extends LayoutSpec {

    private String color;

    private String type = "color";

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        // A null argument is never equal.
        if (obj == null) {
            z = false;
        } else {
            Class<?> cls = obj.getClass();
            z = ColorStyle.class == cls;
        }
        if (z) {
            ColorStyle colorStyle = (ColorStyle) obj;
            String str = this.color;
            // Color and type are each compared null-safely, so two null colors count as equal.
            if (str == null) {
                if (colorStyle.color != null) {
                    return false;
                }
            } else if (!str.equals(colorStyle.color)) {
                return false;
            }
            String str2 = this.type;
            if (str2 == null) {
                return colorStyle.type == null;
            } else {
                return str2.equals(colorStyle.type);
            }
        }
        return z;
    }

    public final String getColor() {
        return this.color;
    }

    @Override
    public final int hashCode() {
        // The hash is (31 + hash(color)) * 31 + hash(type), with null counting as 0, which keeps
        // it consistent with equals over the same two fields.
        int i = 31 * 1;
        String str = this.color;
        int hashCode = (i + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.type;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    /**
     * Replaces the color with a fixed hex literal and leaves type unchanged.
     */
    public final void resetColor() {
        this.color = "#80808080";
    }

    @Override
    public final String toString() {
        // Appends " color: " and the current color, possibly null, to the superclass's string
        // form.
        return ConcatUtil.concat(super.toString(), " color: ").append(this.color).toString();
    }
}
