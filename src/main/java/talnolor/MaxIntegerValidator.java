/*
 * Passes a field whose current value is null or parses as an int no greater than maxValue. With
 * maxValue 5, "5" passes while "6" and "abc" fail.
 */
package talnolor;

public final class MaxIntegerValidator extends AbstractRequest {
    public final int maxValue;

    public MaxIntegerValidator(BaseFragment baseFragment, String str, int i) {
        super(baseFragment, str);
        this.maxValue = i;
    }

    @Override
    public final boolean process(BaseFragment baseFragment, boolean flag) {
        String value = baseFragment.currentValue(flag);
        if (value == null) {
            return true;
        }
        try {
            return Integer.parseInt(value) <= this.maxValue;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
