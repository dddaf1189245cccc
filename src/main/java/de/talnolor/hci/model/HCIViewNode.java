/*
 * Wraps one Integer viewX, which reads as null until setViewX stores a value.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import x7.Field;

public class HCIViewNode {

    @Field
    private Integer viewX;

    public Integer getViewX() {
        return this.viewX;
    }

    public void setViewX(@NonNull Integer viewX) {
        this.viewX = viewX;
    }
}
