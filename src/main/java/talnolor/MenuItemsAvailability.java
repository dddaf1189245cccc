/*
 * Wraps one int for value semantics: two instances are equal only when they hold the same int, and
 * the hash and text derive from that int alone.
 */
package talnolor;

@ValueType
public final class MenuItemsAvailability {
    public final int value;

    public MenuItemsAvailability(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof MenuItemsAvailability) ? this.value == ((MenuItemsAvailability) obj).value : false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "MenuItemsAvailability(value=" + this.value + ")";
    }
}
