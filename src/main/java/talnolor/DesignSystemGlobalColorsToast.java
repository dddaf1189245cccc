/*
 * Immutable value that holds five packed color longs for a toast's background, default content,
 * muted content, border and button border. equals compares each pair through nh1.c, hashCode folds
 * the five fields with a multiply-by-31 scheme, and toString formats each field through nh1.i.
 */
package talnolor;

public final class DesignSystemGlobalColorsToast {

    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long border;
    public final long borderButton;

    public DesignSystemGlobalColorsToast(long color, long color2, long color3, long color4, long color5) {
        this.background = color;
        this.contentDefault = color2;
        this.contentMuted = color3;
        this.border = color4;
        this.borderButton = color5;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DesignSystemGlobalColorsToast)) {
            return false;
        }
        DesignSystemGlobalColorsToast other = (DesignSystemGlobalColorsToast) o;
        long otherBackground = other.background;
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (!nh1.c(this.background, otherBackground)) {
            return false;
        }
        if (!nh1.c(contentDefault, other.contentDefault)) {
            return false;
        }
        if (!nh1.c(contentMuted, other.contentMuted)) {
            return false;
        }
        if (!nh1.c(border, other.border)) {
            return false;
        }
        if (!nh1.c(borderButton, other.borderButton)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int l = nh1.l;
        // With field hashes h1 to h5, the result is (((h1*31+h2)*31+h3)*31+h4)*31+h5, and overflow
        // wraps as int arithmetic does.
        int result = Long.hashCode(this.background) * 31;
        result = (result + Long.hashCode(contentDefault)) * 31;
        result = (result + Long.hashCode(contentMuted)) * 31;
        result = (result + Long.hashCode(border)) * 31;
        return Long.hashCode(borderButton) + result;
    }

    @Override
    public final String toString() {
        // Each color is rendered through nh1.i rather than printed as a raw long.
        String s = nh1.i(background);
        String s1 = nh1.i(contentDefault);
        String s2 = nh1.i(contentMuted);
        String s3 = nh1.i(border);
        String s4 = nh1.i(borderButton);
        return "DesignSystemGlobalColorsToastImpl(background=" + s + ", contentDefault=" + s1 + ", contentMuted=" + s2
                + ", border=" + s3 + ", borderButton=" + s4 + ")";
    }
}
