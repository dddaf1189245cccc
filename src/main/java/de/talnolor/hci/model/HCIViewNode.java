package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import serialization.JsonField;

/**
 * Holds one boxed coordinate that is null until set.
 */
public class HCIViewNode {

    @JsonField
    private Integer viewX;

    public Integer getViewX() {
        return this.viewX;
    }

    public void setViewX(@NonNull Integer viewX) {
        this.viewX = viewX;
    }
}
