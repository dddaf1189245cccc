/*
 * Placement scope backed by a compose owner view; b() returns the view's layout direction and c()
 * the width of its root.
 */
package talnolor;

public final class WindowInsetsProvider extends Placeable.PlacementScope {
    public final ComposeOwnerView view;

    public WindowInsetsProvider(ComposeOwnerView view) {
        this.view = view;
    }

    @Override // talnolor.Placeable.PlacementScope
    public LayoutDirection b() {
        return this.view.getComposeLayoutDirection();
    }

    @Override // talnolor.Placeable.PlacementScope
    public int c() {
        return this.view.getRoot().getWidth();
    }
}
