/*
 * When run, posts a task that shows a layer for the listener on the controller's handler, but only
 * if the controller is active at that moment.
 */
package talnolor;

public final class ShowLayerRunnable implements Runnable {
    public final LayerController owner;
    public final LayerListener listener;

    public ShowLayerRunnable(LayerController controller, LayerListener listener) {
        this.owner = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        LayerController controller = this.owner;
        if (controller.active) {
            controller.handler.post(new ShowLayerTask(controller, this.listener));
        }
    }
}
