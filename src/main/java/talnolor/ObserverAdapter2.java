/*
 * Forwards each selection callback unchanged to a downstream observer; the constructor narrows the
 * observer's wider generic type with an unchecked cast.
 */
package talnolor;

public final class ObserverAdapter2<E> implements ItemClickCallback {

    public final SelectionObserver<ItemList<? extends E>> downstream;

    public ObserverAdapter2(final SelectionObserver<? super ItemList<? extends E>> downstream) {
        this.downstream = (SelectionObserver<ItemList<? extends E>>) (SelectionObserver) downstream;
    }

    @Override
    public final void onSelected(SelectionItem<?> item, int position) {
        this.downstream.onSelected(item, position);
    }
}
