/*
 * Wraps one ItemClickCallback and prints it as WaiterEB(...), using the callback's own text form.
 */
package talnolor;

public final class WaiterEbHolder {
    public final ItemClickCallback waiter;

    public WaiterEbHolder(ItemClickCallback waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
