/*
 * An integer field shown as a number stepper list item. createListItemView reads the definition's
 * bounds and gives the stepper its min, its max and a starting value equal to min. It then
 * attaches a StepperListener. The value is written to JSON as a string and shown as the item's
 * primary text.
 */
package talnolor;

import android.view.LayoutInflater;

import com.google.gson.JsonObject;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

public final class NumberStepperInput extends BaseFragment {
    public int maxValue;
    public int minValue;
    public NumberStepperTextSetter stepperItem;

    public NumberStepperInput(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter);
    }

    @Override
    public final ListItemView createListItemView(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        EosUiListItem eosUiListItem = new EosUiListItem(context(), null, R.attr.eosUiListItemIconStepperStyle);
        this.stepperItem = new NumberStepperTextSetter(eosUiListItem);
        LayoutFieldPresenter layoutFieldPresenter = this.presenter;
        // Each bound falls back to 0 when the definition leaves it null.
        this.minValue = layoutFieldPresenter.model.getDefinition().getMinValue() != null ? layoutFieldPresenter.model.getDefinition().getMinValue().intValue() : 0;
        this.maxValue = layoutFieldPresenter.model.getDefinition().getMaxValue() != null ? layoutFieldPresenter.model.getDefinition().getMaxValue().intValue() : 0;
        ListItemHolder minHolder = this.stepperItem;
        int min = this.minValue;
        EosUiListItem minItem = minHolder.listItem;
        // Each of the three stepper settings is skipped when the item has no number stepper.
        if (minItem.getNumberStepper() != null) {
            minItem.getNumberStepper().setMinValue(min);
        }
        ListItemHolder maxHolder = this.stepperItem;
        int max = this.maxValue;
        EosUiListItem maxItem = maxHolder.listItem;
        if (maxItem.getNumberStepper() != null) {
            maxItem.getNumberStepper().setMaxValue(max);
        }
        ListItemHolder valueHolder = this.stepperItem;
        int current = this.minValue;
        EosUiListItem valueItem = valueHolder.listItem;
        if (valueItem.getNumberStepper() != null) {
            valueItem.getNumberStepper().setValue(current);
        }
        // Value changes arrive only through this listener, since onItemClick does nothing.
        eosUiListItem.setNumberStepperListener(new StepperListener(this));
        return this.stepperItem;
    }

    @Override
    public final void onItemClick(ListItemView listItemView) {
    }

    @Override
    public final void writeJson(JsonObject jsonObject, boolean flag, boolean secondFlag) {
        putStringValue(jsonObject, this.value);
    }

    @Override
    public final void applyToView(ListItemView listItemView, String str, int i) {
        super.applyToView(listItemView, str, i);
        // After the base handling, mode 1 also shows the value as primary text.
        if (i == 1) {
            listItemView.setPrimaryText(str);
        }
    }

    @Override
    public final String defaultValue() {
        String defaultValue = this.presenter.model.getDefinition().getDefaultValue();
        // Falls back to minValue as text. minValue stays 0 until createListItemView runs, so with
        // a minimum of 2 and no default this gives "0" before the view exists and "2" after.
        return defaultValue != null ? defaultValue : String.valueOf(this.minValue);
    }
}
