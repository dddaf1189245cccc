/*
 * Value object whose only state is a font weight adjustment. Two instances are equal exactly when
 * their adjustments match, and the hash is the hash of that int. For example, an adjustment of 100
 * prints as AndroidFontResolveInterceptor(fontWeightAdjustment=100).
 */
package talnolor;

public final class FontWeightInterceptor implements BeginMarker {
    public final int weightAdjustment;

    public FontWeightInterceptor(int weightAdjustment) {
        this.weightAdjustment = weightAdjustment;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FontWeightInterceptor)) {
            return false;
        }
        FontWeightInterceptor other = (FontWeightInterceptor) object;
        return this.weightAdjustment == other.weightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.weightAdjustment);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment=");
        return TextBuilderUtils.appendIntAndChar(stringBuilder, this.weightAdjustment, ')');
    }
}
