/*
 * Value holder for the look of a row of security dots: count, default and active colors and
 * diameters, center distance, shift duration and direction. Equality, hashing and the string form
 * all cover the same eight fields. shiftDuration is compared, hashed and printed through Sidecar
 * helpers, not handled as a plain long.
 */
package talnolor;

public final class SecurityDotsElement implements ExtendedMarker2 {
    public final int centerDistance;
    public final long colorActive;
    public final long colorDefault;
    public final int diameterActive;
    public final int diameterDefault;
    public final int dotCount;
    public final boolean reversed;
    public final long shiftDuration;

    /**
     * Arguments come in field order: count, default color, active color, default diameter, active
     * diameter, center distance, shift duration, reversed.
     */
    public SecurityDotsElement(int i, long j, long j2, int i2, int i3, int i4, long j3, boolean z) {
        this.dotCount = i;
        this.colorDefault = j;
        this.colorActive = j2;
        this.diameterDefault = i2;
        this.diameterActive = i3;
        this.centerDistance = i4;
        this.shiftDuration = j3;
        this.reversed = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityDotsElement)) {
            return false;
        }
        SecurityDotsElement securityDotsElement = (SecurityDotsElement) obj;
        // Checks dotCount first; the first field that differs makes the result false.
        if (this.dotCount != securityDotsElement.dotCount) {
            return false;
        }
        // shiftDuration goes through Sidecar.isEqual, while both colors are compared as raw long
        // values.
        if (this.colorDefault != securityDotsElement.colorDefault || this.colorActive != securityDotsElement.colorActive || this.diameterDefault != securityDotsElement.diameterDefault || this.diameterActive != securityDotsElement.diameterActive || this.centerDistance != securityDotsElement.centerDistance || !Sidecar.isEqual(this.shiftDuration, securityDotsElement.shiftDuration) || this.reversed != securityDotsElement.reversed) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from dotCount's hash times 31 and folds in each further field in declaration
        // order with multiplier 31; reversed's hash is added last without a further multiply.
        int hash = LongHashing.add(LongHashing.add(Integer.hashCode(this.dotCount) * 31, 31, this.colorDefault), 31, this.colorActive);
        hash = IntHashing.add(this.diameterDefault, hash, 31);
        hash = IntHashing.add(this.diameterActive, hash, 31);
        hash = IntHashing.add(this.centerDistance, hash, 31);
        Sidecar.Companion companion = Sidecar.Companion;
        hash = LongHashing.add(hash, 31, this.shiftDuration);
        return Boolean.hashCode(this.reversed) + hash;
    }

    public final String toString() {
        // Formats shiftDuration with Sidecar.format instead of appending the raw long.
        String shiftDurationText = Sidecar.format(this.shiftDuration);
        StringBuilder sb = new StringBuilder("SecurityDotsElement(dotCount=");
        sb.append(this.dotCount);
        sb.append(", colorDefault=");
        sb.append(this.colorDefault);
        sb.append(", colorActive=");
        sb.append(this.colorActive);
        sb.append(", diameterDefault=");
        sb.append(this.diameterDefault);
        sb.append(", diameterActive=");
        sb.append(this.diameterActive);
        sb.append(", centerDistance=");
        sb.append(this.centerDistance);
        sb.append(", shiftDuration=");
        sb.append(shiftDurationText);
        sb.append(", reversed=");
        // Output follows field order, ending like ", reversed=true)".
        return ToStringHelper.appendLast(sb, this.reversed, ")");
    }
}
