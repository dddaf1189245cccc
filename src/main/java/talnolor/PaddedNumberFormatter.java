package talnolor;

/**
 * Pads an Integer into a fixed-width column.
 */
public final class PaddedNumberFormatter implements t36 {
    public final int width;

    public PaddedNumberFormatter(int width) {
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = String.valueOf(((Integer) obj).intValue());
        int width = this.width;
        // For width 4 the inner pad goes to 7 characters, then the outer pad to 9.
        return ceg.N(ceg.O(text, width / 2 + width + 1, ' '), width * 2 + 1, ' ');
    }
}
