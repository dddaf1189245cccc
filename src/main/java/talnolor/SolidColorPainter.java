/*
 * Brush that paints one packed long color. applyTo writes the alpha into the color itself and
 * resets the paint's own alpha to 1, so the two are not combined. equals compares colors through
 * Color3.areEqual, and hashCode hashes the raw long.
 */
package talnolor;

public final class SolidColorPainter extends Brush2 {
    public final long color;

    public SolidColorPainter(long color) {
        this.color = color;
    }

    @Override
    public final void applyTo(float alpha, long size, PaintWrapper p) {
        p.setAlpha(1.0F);
        long c;
        if (alpha == 1.0F) {
            c = this.color;
        } else {
            // Scales the color's own alpha, so a color at 0.8 alpha drawn with alpha 0.5 is
            // painted at 0.4.
            c = Color3.withAlpha(this.color, Color3.alpha(this.color) * alpha);
        }

        p.setColor(c);
        // Any shader left on the paint by a previous brush is removed so that the solid color is
        // what gets drawn.
        if (p.getShader() != null) {
            p.setShader(null);
        }

    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SolidColorPainter)) {
            return false;
        } else {
            long color = ((SolidColorPainter)other).color;
            if (!Color3.areEqual(this.color, color)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int stability = Color3.stability;
        return Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "SolidColor(value=" + Color3.describe(this.color) + ')';
    }


}
