/*
 * Field validator that accepts input of up to maxLength characters. Null input passes, and a
 * maxLength below 1 is logged and also passes.
 */
package talnolor;

public final class MaxLengthValidator extends FieldValidator {
    public final int maxLength;

    public MaxLengthValidator(FieldView view, String fieldId, int maxLength) {
        super(view, fieldId);
        this.maxLength = maxLength;
    }

    @Override
    public final boolean process(FieldView view, boolean isPreview) {
        if (maxLength < 1) {
            ChunkedLogger.log("MaxLengthValidator", "MaxLengthValidator has a invalid max length \"" + maxLength + "\". The value should be 1 or greater");
            return true;
        }
        String value = view.getInputText(isPreview);
        // With maxLength 3, "abc" passes and "abcd" fails.
        return value == null || value.length() <= maxLength;
    }
}
