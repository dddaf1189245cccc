/*
 * Request check that passes when the field's input or current value is absent or parses as an
 * integer of at least minValue, and fails otherwise.
 */
package talnolor;

public final class MinValueValidator extends AbstractRequest {
    public final int minValue;

    public MinValueValidator(FieldView fieldView, String string, int i) {
        super(fieldView, string);
        this.minValue = i;
    }

    @Override
    public final boolean process(FieldView fieldView, boolean z) {
        String inputOrCurrent = fieldView.getInputOrCurrent(z);
        if (inputOrCurrent != null) {
            try {
                // With minValue 3, "3" and "5" pass and "2" fails; "abc" or an empty string fail
                // through the NumberFormatException branch.
                if (Integer.parseInt(inputOrCurrent) < this.minValue) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }
}
