/*
 * Event base with a handled flag that starts false. setHandled sets it, and nothing here clears
 * it.
 */
package talnolor;

public abstract class HandledEvent {
    public boolean isHandled = false;

    public boolean isHandled() {
        return this.isHandled;
    }

    public void setHandled() {
        this.isHandled = true;
    }
}
