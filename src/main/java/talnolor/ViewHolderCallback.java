/*
 * Stores the owner on the lazy list state's owner field once it becomes available, replacing any
 * earlier owner.
 */
package talnolor;

public final class ViewHolderCallback implements OwnerAwareModifier {

    public final LazyListState host;

    public ViewHolderCallback(LazyListState host) {
        this.host = host;
    }

    @Override
    public final void onOwnerAvailable(AndroidOwner view) {
        this.host.owner = view;
    }
}
