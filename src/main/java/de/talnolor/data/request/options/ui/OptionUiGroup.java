/*
 * Groups option definitions, including nested groups, and its gui key picks INLINE, FRAME or
 * SUBSCREEN layout, with INLINE as the default. Its activity comes from its children. A group
 * therefore becomes visible only through an active descendant or its own constraint flag.
 */
package de.talnolor.data.request.options.ui;

import com.google.gson.annotations.SerializedName;

import haf.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class OptionUiGroup extends OptionUiDefinition {

    public enum GroupType {
        INLINE,

        FRAME,

        SUBSCREEN
    }

    private String trackingKey;

    private boolean hideOptionDescription;

    @SerializedName("gui")
    private GroupType groupType = GroupType.INLINE;

    private List<OptionUiDefinition> children;

    public OptionUiGroup() {
        children = new ArrayList<>();
    }

    public List<OptionUiDefinition> getChildren() {
        return children;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public String getTrackingKey() {
        return trackingKey;
    }

    @Override
    public Type getType() {
        return Type.GROUP;
    }

    /**
     * Returns on the first active child and recurses into nested groups. An empty list yields
     * false. A null list stored through setChildren would throw here.
     */
    @Override
    public boolean isActive(RequestParams req) {
        for (OptionUiDefinition child : children) {
            if (child.isActive(req)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHideOptionDescription() {
        return hideOptionDescription;
    }

    public void setChildren(List<OptionUiDefinition> children) {
        this.children = children;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    public void setTrackingKey(String trackingKey) {
        this.trackingKey = trackingKey;
    }
}
