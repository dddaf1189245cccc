/*
 * A single option control tied to one request option key, with the gui key choosing how it is
 * drawn, such as a checkbox, menu or slider. It counts as active only when the request parameters
 * report its option key, and the inherited isVisible then relies on that result.
 */
package de.talnolor.data.request.options.ui;

import com.google.gson.annotations.SerializedName;

import haf.RequestParams;

public class OptionUiElement extends OptionUiDefinition {

    public enum UiElement {
        CHECKBOX, MENU, SLIDER, TIMEPICKER, TEXT, RADIO
    }

    @SerializedName("option")
    private String optionKey;

    @SerializedName("gui")
    private UiElement uiElement;

    private boolean hideOptionName;

    private String[] valueDescriptions;

    public String getOptionKey() {
        return optionKey;
    }

    /**
     * Always OPTION, whatever the inherited type field holds.
     */
    @Override
    public Type getType() {
        return Type.OPTION;
    }

    public UiElement getUiElement() {
        return uiElement;
    }

    public String[] getValueDescriptions() {
        return valueDescriptions;
    }

    @Override
    public boolean isActive(RequestParams req) {
        return req.hasOption(optionKey);
    }

    public boolean isHideOptionName() {
        return hideOptionName;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public void setUiElement(UiElement uiElement) {
        this.uiElement = uiElement;
    }

    public void setValueDescriptions(String[] valueDescriptions) {
        this.valueDescriptions = valueDescriptions;
    }
}
