/*
 * Runnable that submits the captured view holder to the controller with Unit as the value, so the
 * submission can be posted and run later.
 */
package talnolor;

public final class DeferredRunnable2 implements Runnable {
    public final ItemListController controller;
    public final ItemViewHolder holder;

    public DeferredRunnable2(ItemListController controller, ItemViewHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.controller.submit(this.holder, Unit.INSTANCE);
    }
}
