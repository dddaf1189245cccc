/*
 * Mutation operations on a node tree with a current node. notifyChanged calls j() on that node
 * only when it implements ChangesListener, so a null node or any other type is ignored.
 */
package talnolor;

public interface TreeNodeOperations<N> {
    N current();

    void insert(int i, N n);

    void remove(int i, int i2);

    void move(int i, int i2, int i3);

    void clear();

    void add2(N n);

    void set(int i, N n);

    default void notifyChanged() {
        N current = current();
        ChangesListener listener;
        if (current instanceof ChangesListener) {
            listener = (ChangesListener) current;
        } else {
            listener = null;
        }
        if (listener != null) {
            listener.j();
        }
    }
}
