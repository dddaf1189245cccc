/*
 * Color value for a gradient: a list of color strings and a direction that starts as "vertical",
 * with type fixed to "gradient_color". Equality and hashing both use colors, direction and type,
 * so equal objects hash alike.
 */
package talnolor;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

public final class GradientColor extends ColorBase
{
    private String type = "gradient_color";

    @NonNull
    @Override
    public String getType()
    {
        return type;
    }

    /**
     * Not set by any code here; it stays null unless filled from outside, and null is handled by
     * toString, equals and hashCode.
     */
    private List<String> colors;
    private String direction = "vertical";

    public List<String> getColors()
    {
        return colors;
    }

    public String getDirection()
    {
        return direction;
    }

    @NonNull
    @Override
    public String toString()
    {
        // For colors [#fff, #000] this appends "colors:[#fff, #000] direction: vertical" to the
        // base text, with no space before "colors".
        return super.toString() + "colors:" + colors + " direction: " + direction;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals a GradientColor.
        if (o == null || GradientColor.class != o.getClass()) return false;
        GradientColor that = (GradientColor) o;
        return Objects.equals(this.colors, that.colors) && Objects.equals(this.direction, that.direction) && Objects.equals(this.type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(colors, direction, type);
    }
}
