/*
 * Holds a banner's animation delay and display behavior, with nothing beyond getters and setters.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

public class BannerPosition {
    /**
     * An Integer, so it stays null when no delay has been set.
     */
    private Integer animationDelay;
    private String displayBehavior;

    public Integer getAnimationDelay() {
        return animationDelay;
    }

    public String getDisplayBehavior() {
        return displayBehavior;
    }

    public void setAnimationDelay(Integer animationDelay) {
        this.animationDelay = animationDelay;
    }

    public void setDisplayBehavior(String displayBehavior) {
        this.displayBehavior = displayBehavior;
    }
}
