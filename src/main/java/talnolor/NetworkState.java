/*
 * Immutable value holding four connectivity flags; equality, hashing and the text form each use
 * every flag.
 */
package talnolor;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof NetworkState)) {
            return false;
        }
        NetworkState networkstate = (NetworkState) other;
        if (this.isConnected != networkstate.isConnected) {
            return false;
        }
        if (this.isValidated != networkstate.isValidated) {
            return false;
        }
        if (this.isMetered != networkstate.isMetered) {
            return false;
        }
        return this.isNotRoaming == networkstate.isNotRoaming;
    }

    public final int hashCode() {
        // The hash starts from isConnected times 31, mixes in isValidated and then isMetered
        // through Hashing.mix with 31 each time, and finally adds isNotRoaming, so states that are
        // equal under equals get the same hash.
        return Boolean.hashCode(this.isNotRoaming) + Hashing.mix(Hashing.mix(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        // The last flag and the closing parenthesis go to StringBuilders.appendLast, whose String
        // result is returned.
        return StringBuilders.appendLast(sb, this.isNotRoaming, ')');
    }
}
