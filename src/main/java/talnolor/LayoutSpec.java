/*
 * Holds the margins and width of a layout element. The four margin fields are read by Gson from
 * snake_case JSON keys. Subclasses supply the type string, which toString reports.
 */
package talnolor;

import com.google.gson.annotations.SerializedName;

public abstract class LayoutSpec {

    @SerializedName("margin_bottom")
    private int marginBottom;

    @SerializedName("margin_left")
    private int marginLeft;

    @SerializedName("margin_right")
    private int marginRight;

    @SerializedName("margin_top")
    private int marginTop;
    /**
     * Starts at 100 through this initializer. No method here writes it, and the same holds for the
     * margins.
     */
    private int width = 100;

    public abstract String getType();

    public final int getMarginBottom() {
        return this.marginBottom;
    }

    public final int getMarginLeft() {
        return this.marginLeft;
    }

    public final int getMarginRight() {
        return this.marginRight;
    }

    public final int getMarginTop() {
        return this.marginTop;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public String toString() {
        return "type: " + getType();
    }
}
