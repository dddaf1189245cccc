/*
 * Groups a factory, an adapter and a presenter for the same Target type.
 */
package talnolor;

public interface ProviderSet<Target> {
    TextAppender2<Target> getFactory();

    Spec<Target> getAdapter();

    PropertyBinding2<Target, ?> getPresenter();
}
