/*
 * Immutable pair of float progress values with value equality.
 */
package talnolor;

public final class TravelProgress {
    public final float total;
    public final float currentInstruction;

    public TravelProgress(float total, float currentInstruction) {
        this.total = total;
        this.currentInstruction = currentInstruction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TravelProgress)) {
            return false;
        }
        TravelProgress travelProgress = (TravelProgress) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals in line with Float.hashCode.
        if (Float.compare(this.total, travelProgress.total) != 0) {
            return false;
        }
        return Float.compare(this.currentInstruction, travelProgress.currentInstruction) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as total * 31 + currentInstruction, the same two fields that equals
        // compares.
        return Float.hashCode(this.currentInstruction) + (Float.hashCode(this.total) * 31);
    }

    @Override
    public final String toString() {
        return "TravelProgress(total=" + this.total + ", currentInstruction=" + this.currentInstruction + ')';
    }
}
