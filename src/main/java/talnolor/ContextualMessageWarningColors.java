/*
 * A value object that holds five packed color longs for a warning message: background, default
 * content, muted content, icon content and button border. Equality and hashing cover all five
 * fields in declaration order. toString builds a labeled listing through three string builder
 * helpers.
 */
package talnolor;

public final class ContextualMessageWarningColors implements TimeProvider {
    public final long background;
    public final long contentDefault;
    public final long contentMuted;
    public final long contentIcon;
    public final long borderButton;

    public ContextualMessageWarningColors(long background, long contentDefault, long contentMuted, long contentIcon, long borderButton) {
        this.background = background;
        this.contentDefault = contentDefault;
        this.contentMuted = contentMuted;
        this.contentIcon = contentIcon;
        this.borderButton = borderButton;
    }

    @Override
    public final long getMillis() {
        return this.contentMuted;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContextualMessageWarningColors)) {
            return false;
        }
        ContextualMessageWarningColors contextualMessageWarningColors = (ContextualMessageWarningColors) obj;
        long otherBackground = contextualMessageWarningColors.background;
        // Returns false at the first pair that differs; each comparison goes through
        // Color3.colorEquals rather than ==.
        if (!Color3.colorEquals(this.background, otherBackground) || !Color3.colorEquals(this.contentDefault, contextualMessageWarningColors.contentDefault) || !Color3.colorEquals(this.contentMuted, contextualMessageWarningColors.contentMuted) || !Color3.colorEquals(this.contentIcon, contextualMessageWarningColors.contentIcon) || !Color3.colorEquals(this.borderButton, contextualMessageWarningColors.borderButton)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int stable = Color3.stable;
        // Folds background, contentDefault, contentMuted and contentIcon through combineHash with
        // multiplier 31, then adds the borderButton hash.
        return Long.hashCode(this.borderButton) + LongHashCombiner.combineHash(LongHashCombiner.combineHash(LongHashCombiner.combineHash(Long.hashCode(this.background) * 31, 31, this.contentDefault), 31, this.contentMuted), 31, this.contentIcon);
    }

    public final String toString() {
        String backgroundText = Color3.toColorString(this.background);
        String contentDefaultText = Color3.toColorString(this.contentDefault);
        String contentMutedText = Color3.toColorString(this.contentMuted);
        String contentIconText = Color3.toColorString(this.contentIcon);
        String borderButtonText = Color3.toColorString(this.borderButton);
        // The starter takes the opening label and the first two values, and the joiner appends the
        // muted and icon values. The closer then adds the border and the closing parenthesis.
        StringBuilder sb = StringBuilderStarter.start("DesignSystemContextualColorsMessageWarningImpl(background=", backgroundText,
                ", contentDefault=", contentDefaultText, ", contentMuted=");
        StringBuilderJoiner.append(sb, contentMutedText, ", contentIcon=", contentIconText, ", borderButton=");
        return StringBuilderCloser.close(sb, borderButtonText, ")");
    }
}
