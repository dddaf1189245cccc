package talnolor;

/**
 * Immutable wrapper for one packed background color long; equality uses Color3.areEqual and
 * toString uses Color3.asString.
 */
public final class DesignSystemGlobalColorsButtonOutline {
    public  final long background;

    public DesignSystemGlobalColorsButtonOutline(long background) {
        this.background = background;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DesignSystemGlobalColorsButtonOutline)) {
            return false;
        }

        DesignSystemGlobalColorsButtonOutline castOther = (DesignSystemGlobalColorsButtonOutline) other;

        long that = castOther.background;
        if (!Color3.areEqual(background, that)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the raw long, so the equals and hashCode contract holds only if Color3.areEqual
        // reports equality just for identical longs.
        return Long.hashCode(background);
    }

    @Override
    public String toString() {
        String background = Color3.asString(this.background);

        return "DesignSystemGlobalColorsButtonOutlineImpl(background=" + background + ")";
    }
}
