/*
 * Disposable handle that removes one listener from its owner's listener collection when disposed.
 * The handle holds both references, so the listener stays reachable as long as the handle is.
 */
package talnolor;

public final class ListenerRemover implements Disposable2 {
    public final SubscriptionSource owner;
    public final SubscriptionSource.TransitionAnimation listener;

    public ListenerRemover(SubscriptionSource owner,
                          SubscriptionSource.TransitionAnimation listener) {
      this.owner = owner;
      this.listener = listener;
    }

    @Override
    public final void dispose() {
      SubscriptionSource owner = this.owner;
      SubscriptionSource.TransitionAnimation listener = this.listener;
      owner.listeners.remove(listener);
    }
}
