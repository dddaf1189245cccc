package talnolor;

import eos.uptrade.ui_components.EosUiNumberStepper;

/**
 * Passes stepper changes to the input as text.
 */
public final class StepperListener implements EosUiNumberStepper.NumberStepperListener {
    public final NumberStepperInput owner;

    public StepperListener(NumberStepperInput owner2) {
        NumberStepperInput numberStepperInput = owner2;
        this.owner = numberStepperInput;
    }

    @Override
    public final void onNumberStepperValueChange(int newValue) {
        // The stepper already shows the new value, so it is stored without updating the view.
        this.owner.storeValue(String.valueOf(newValue), false);
    }
}
