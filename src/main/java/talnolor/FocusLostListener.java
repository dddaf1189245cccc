/*
 * When a field loses focus, strips all whitespace from its text; if that differs from the
 * controller's current value, writes it back to the field and passes it to updateValue with false.
 */
package talnolor;

import android.view.View;

public final class FocusLostListener implements View.OnFocusChangeListener {
    public final TextInputController viewModel;
    public final InputFieldHolder field;

    public FocusLostListener(TextInputController controller, InputFieldHolder fieldHolder) {
        this.viewModel = controller;
        this.field = fieldHolder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        InputFieldController controller = this.viewModel;
        controller.getClass();
        if (!hasFocus) {
            InputFieldHolder field = this.field;
            // For example "12 34 5" becomes "12345"; gaining focus does nothing.
            String value = field.editText.getText().toString().replaceAll("\\s", "");
            if (!value.equals(controller.currentValue)) {
                field.setValue(value);
                controller.updateValue(value, false);
            }
        }
    }
}
