/*
 * Rejects a size or step that is zero or negative with IllegalArgumentException; when both are
 * positive, it returns without doing anything.
 */
package talnolor;

public final class SizeValidator {
    public static final void checkSizeAndStep(int size, int stepIgnoringGuard) {
        String formatLabel;
        if (size <= 0 || stepIgnoringGuard <= 0) {
            // Differing values give the two-value message, e.g. size 0 and step 3 give "Both size
            // 0 and step 3 must be greater than zero."
            if (size != stepIgnoringGuard) {
                formatLabel = "Both size " + size + " and step " + stepIgnoringGuard + " must be greater than zero.";
            } else {
                formatLabel = FragmentHelpers.formatLabel(size, "size ", " must be greater than zero.");
            }
            throw new IllegalArgumentException(formatLabel.toString());
        }
    }
}
