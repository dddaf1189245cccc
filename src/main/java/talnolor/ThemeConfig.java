/*
 * Theme settings with header, images, logo width, pages, a security animation and styles, read
 * through getters that tolerate missing maps. applyAnimation installs an animated header with a
 * fresh animation whose colours start empty, then lets the security animation apply itself to this
 * config. equals and hashCode cover only header, images, pages and styles, so type, logo width and
 * the animation never affect equality.
 */
package talnolor;

import java.util.HashMap;
import java.util.List;

public final class ThemeConfig {
    private IntValueProvider header = null;
    private HashMap<String, String> images = new HashMap<>();
    private String logo_width;
    private List<String> pages;
    private LayoutSpec security_animation;
    private HashMap<String, String> styles = new HashMap<>();
    /**
     * Defaults to "eos" when nothing else is assigned.
     */
    private String type = "eos";

    /**
     * Returns null both when images is null and when it has no background key.
     */
    public final String getBackgroundImage() {
        HashMap<String, String> hashMap = this.images;
        if (hashMap != null) {
            return hashMap.get("background");
        }
        return null;
    }

    public final IntValueProvider getHeader() {
        return this.header;
    }

    public final HashMap<String, String> getImages() {
        return this.images;
    }

    public final String getLogoWidth() {
        return this.logo_width;
    }

    public final List<String> getPages() {
        return this.pages;
    }

    /**
     * Missing map or missing key gives an empty string; a key explicitly mapped to null still
     * returns null.
     */
    public final String getStyle(String key) {
        HashMap<String, String> hashMap = this.styles;
        return (hashMap == null || !hashMap.containsKey(key)) ? "" : this.styles.get(key);
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Does nothing without a security animation. A null header is replaced with a new
     * AnimatedHeader. An existing header of any other type makes the cast throw
     * ClassCastException.
     */
    public final void applyAnimation() {
        if (this.security_animation != null) {
            if (this.header == null) {
                this.header = new AnimatedHeader();
            }
            // Each call attaches a new animation, replacing any earlier one on the header.
            AnimationConfig animation = new AnimationConfig();
            ((AnimatedHeader) this.header).setAnimation(animation);
            ColorStyle colorStyle = new ColorStyle();
            colorStyle.resetColor();
            // All four colours start as null and the colour style is reset before applyTo runs.
            animation.setStartColor(null);
            animation.setEndColor(null);
            animation.setBackgroundColor(null);
            animation.setTextColor(null);
            animation.setColorStyle(colorStyle);
            // Called last, after the header and its animation are in place.
            this.security_animation.applyTo(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test alone already rejects null.
        if (obj == null || !(obj instanceof ThemeConfig)) {
            return false;
        }
        ThemeConfig config = (ThemeConfig) obj;
        IntValueProvider intValueProvider = this.header;
        if (intValueProvider == null) {
            if (config.header != null) {
                return false;
            }
        } else if (!intValueProvider.equals(config.header)) {
            return false;
        }
        HashMap<String, String> hashMap = this.images;
        if (hashMap == null) {
            if (config.images != null) {
                return false;
            }
        } else if (!hashMap.equals(config.images)) {
            return false;
        }
        List<String> list = this.pages;
        if (list == null) {
            if (config.pages != null) {
                return false;
            }
        } else if (!list.equals(config.pages)) {
            return false;
        }
        HashMap<String, String> hashMap2 = this.styles;
        if (hashMap2 == null) {
            // Styles are compared last; two null maps count as equal.
            return config.styles == null;
        }
        return hashMap2.equals(config.styles);
    }

    /**
     * Follows equals over the same four fields with the multiplier 31, counting null as 0. With
     * all four null: (0+31)*31 = 961, then 961*31 = 29791, then 29791*31 = 923521, and adding 0
     * returns 923521.
     */
    @Override
    public int hashCode() {
        IntValueProvider intValueProvider = this.header;
        int hashCode = ((intValueProvider == null ? 0 : intValueProvider.hashCode()) + 31) * 31;
        HashMap<String, String> hashMap = this.images;
        int hashCode2 = (hashCode + (hashMap == null ? 0 : hashMap.hashCode())) * 31;
        List<String> list = this.pages;
        int hashCode3 = (hashCode2 + (list == null ? 0 : list.hashCode())) * 31;
        HashMap<String, String> hashMap2 = this.styles;
        return hashCode3 + (hashMap2 != null ? hashMap2.hashCode() : 0);
    }
}
