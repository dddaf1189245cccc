/*
 * Describes one entry of an options screen, read from JSON by Gson, where the keys name,
 * description, contentDescription and icon fill the fields ending in Id. The subclasses for single
 * options and groups override getType and isActive. The final isVisible joins isActive with the
 * constraintDisablesOption flag, so visibility is decided in one place while each subclass decides
 * what active means.
 */
package de.talnolor.data.request.options.ui;

import com.google.gson.annotations.SerializedName;

import haf.RequestParams;

import java.util.List;

public class OptionUiDefinition {

    public enum Type {
        OPTION, GROUP, PRODUCTS,
        VIA,
        ANTI_VIA,
        LINE_FILTER,
        DIRECTION
    }

    public enum DescriptionProviderType {
        DEFAULT, EMPTY, PRODUCTS, DURATION
    }

    @SerializedName("name")
    private String nameId;

    @SerializedName("description")
    private String descriptionId;

    @SerializedName("contentDescription")
    private String contentDescriptionId;

    @SerializedName("icon")
    private String iconId;

    private List<OptionsTooltip> tooltips;

    /**
     * These start as DEFAULT and OPTION. When the JSON leaves the keys out, Gson keeps the values
     * set by the field initialisers.
     */
    private DescriptionProviderType descriptionProvider = DescriptionProviderType.DEFAULT;

    private Type type = Type.OPTION;

    private boolean constraintDisablesOption;

    private boolean addDividers;

    private String url;

    public String getContentDescriptionId() {
        return contentDescriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public DescriptionProviderType getDescriptionProvider() {
        return descriptionProvider;
    }

    public String getIconId() {
        return iconId;
    }

    public String getNameId() {
        return nameId;
    }

    public List<OptionsTooltip> getTooltips() {
        return tooltips;
    }

    public Type getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The base definition has no option key to test, so it counts as active for every request;
     * subclasses replace this test.
     */
    public boolean isActive(RequestParams req) {
        return true;
    }

    public boolean isConstraintDisablesOption() {
        return constraintDisablesOption;
    }

    /**
     * Visible when the constraint flag is set, even if isActive is false, or when isActive holds.
     * Example: a group with no active child but constraintDisablesOption true is still shown. The
     * method is final, so subclasses change visibility only through isActive.
     */
    public final boolean isVisible(RequestParams req) {
        return constraintDisablesOption || isActive(req);
    }

    public boolean isAddDividers() {
        return addDividers;
    }

    public void setAddDividers(boolean addDividers) {
        this.addDividers = addDividers;
    }

    public void setContentDescriptionId(String contentDescriptionId) {
        this.contentDescriptionId = contentDescriptionId;
    }

    public void setDescriptionId(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public void setDescriptionProvider(DescriptionProviderType descriptionProvider) {
        this.descriptionProvider = descriptionProvider;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    /**
     * Both subclasses shown here return a fixed value from getType, so this setter only changes
     * what plain definitions report.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
