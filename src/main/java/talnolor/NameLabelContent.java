/*
 * Composable content that shows a location's name in an outlined text field with a label, a hint
 * and a click callback. The name comes from the optional Location4 wrapper and falls back to an
 * empty string, and each composition builds a fresh field state from it.
 */
package talnolor;

public final class NameLabelContent implements TwoArgFunction {
    public final Location4 location;
    public final String label;
    public final String hint;
    public final NoArgFunction<Unit> onClick;

    public NameLabelContent(
            Location4 location,
            String label,
            String hint,
            NoArgFunction<Unit> onClick) {
        this.location = location;
        this.label = label;
        this.hint = hint;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int changed = ((Number) arg2).intValue();

        // The same skip rule as other content lambdas: low change bits equal to 2 and a skipping
        // composer reuse the previous output.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            de.talnolor.model.Location namedLocation;
            String name;
            // A null wrapper and a wrapper without a location both leave name null; the assignment
            // inside the condition calls getLocation only once.
            if (location != null && (namedLocation = location.getLocation()) != null) {
                name = namedLocation.getName();
            } else {
                name = null;
            }
            // A null name becomes "", so the field always receives non-null text.
            String text = name == null ? "" : name;
            // The field state is created anew on every non-skipped composition, so its text
            // follows the current location name.
            ConnectionSearchState textFieldValue = new ConnectionSearchState(6, text, 0L);

            // Only the label, hint, text state and onClick are supplied; the other arguments are
            // nulls, zeros or false.
            InputFieldKt.outlinedTextFieldBase(
                    null,
                    false,
                    false,
                    null,
                    label,
                    null,
                    null,
                    null,
                    null,
                    hint,
                    textFieldValue,
                    null,
                    0f,
                    0f,
                    0f,
                    0f,
                    false,
                    false,
                    false,
                    false,
                    false,
                    0L,
                    null,
                    null,
                    null,
                    onClick,
                    null,
                    composer,
                    0,
                    0,
                    0,
                    100661743
            );
        }
        return Unit.INSTANCE;
    }
}
