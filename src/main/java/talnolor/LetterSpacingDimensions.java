/*
 * Value holder for four letter-spacing values (title, body, action and uppercase), compared and
 * printed through the kb4 helpers.
 */
package talnolor;

public final class LetterSpacingDimensions {
    public final float title;
    public final float body;
    public final float action;
    public final float uppercase;

    public LetterSpacingDimensions(float title, float body, float action, float uppercase) {
        this.title = title;
        this.body = body;
        this.action = action;
        this.uppercase = uppercase;
    }

    @Override
    public final boolean equals (Object o) {
        if (this != o) {
            if (!(o instanceof LetterSpacingDimensions)) {
                return false;
            }

            LetterSpacingDimensions others = (LetterSpacingDimensions) o;
            // All four fields must match under kb4.a; the first mismatch returns false.
            if (!(kb4.a(this.title, others.title) && kb4.a(this.body, others.body) && kb4.a(this.action, others.action) && kb4.a(this.uppercase, others.uppercase))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the title hash and folds in body and then action through
        // HashCodes.combine with multiplier 31. The uppercase hash is added last.
        return Float.hashCode(this.uppercase) + HashCodes.combine(HashCodes.combine(Float.hashCode(this.title) * 31, this.body, 31), this.action, 31);
    }

    @Override
    public final String toString() {
        String titleStr = kb4.b(this.title);
        String bodyStr = kb4.b(this.body);
        String actionStr = kb4.b(this.action);
        String uppercaseStr = kb4.b(this.uppercase);
        // The text uses the name DesignSystemGlobalDimensionsLetterSpacingImpl, and each value is
        // formatted with kb4.b.
        return "DesignSystemGlobalDimensionsLetterSpacingImpl(title=" + titleStr + ", body=" + bodyStr + ", action=" + actionStr + ", uppercase=" + uppercaseStr + ")";
    }
}
