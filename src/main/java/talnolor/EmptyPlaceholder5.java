/*
 * A stateless marker: every instance equals every other, and all of them share one constant hash.
 */
package talnolor;

public final class EmptyPlaceholder5 {
    public EmptyPlaceholder5() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EmptyPlaceholder5) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(1);
    }

    public EmptyPlaceholder5(int i) {
    }
}
