package talnolor;

/**
 * Formats the float halves of the packed geometry values (offsets, sizes) for their toString
 * texts, rounded to one decimal place, e.g. 12.345f gives "12.3".
 */
public final class FloatFormatter {

    private FloatFormatter() {
    }

    public static String format(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        float shifted = value * 10f;
        float floor = (float) Math.floor(shifted);
        float rounded = shifted - floor >= 0.5f ? floor + 1f : floor;
        return String.valueOf(rounded / 10f);
    }
}
