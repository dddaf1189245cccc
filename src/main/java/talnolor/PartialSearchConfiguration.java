/*
 * Immutable value made of a section index and two flags, one asking for an earlier arrival and one
 * for a later departure. Equality, hashing and toString all use these three fields.
 */
package talnolor;

public final class PartialSearchConfiguration {
    public final int sectionIndex;
    public final boolean earlierArrival;
    public final boolean laterDeparture;

    public PartialSearchConfiguration(int i, boolean z, boolean z2) {
        this.sectionIndex = i;
        this.earlierArrival = z;
        this.laterDeparture = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartialSearchConfiguration)) {
            return false;
        }
        PartialSearchConfiguration partialSearchConfiguration = (PartialSearchConfiguration) obj;
        // Two configurations are equal only when the index and both flags match.
        return this.sectionIndex == partialSearchConfiguration.sectionIndex && this.earlierArrival == partialSearchConfiguration.earlierArrival && this.laterDeparture == partialSearchConfiguration.laterDeparture;
    }

    @Override
    public final int hashCode() {
        // Computes (sectionIndex*31 + hash(earlierArrival))*31 + hash(laterDeparture). For
        // example, index 0, true, false gives (0+1231)*31+1237 = 39398.
        return Boolean.hashCode(this.laterDeparture) + (Integer.hashCode(this.sectionIndex) * 31 + Boolean.hashCode(this.earlierArrival)) * 31;
    }

    @Override
    public final String toString() {
        // Output has the form PartialSearchConfiguration(sectionIndex=2, earlierArrival=true,
        // laterDeparture=false).
        StringBuilder sb = new StringBuilder("PartialSearchConfiguration(sectionIndex=");
        sb.append(this.sectionIndex);
        sb.append(", earlierArrival=");
        sb.append(this.earlierArrival);
        sb.append(", laterDeparture=");
        sb.append(this.laterDeparture);
        sb.append(")");
        return sb.toString();
    }
}
