/*
 * Base for registries that hold their own new observer list, with a timeout field that starts at
 * 300.
 */
package talnolor;

public abstract class ObserverRegistry2<T, E extends DataObserver<T>> {
    public int timeout = 300;
    public final ObserverList<E> observers;

    public ObserverRegistry2() {
        ObserverList shared = ObserverLists.EMPTY;
        observers = new ObserverList<>();
    }
}
