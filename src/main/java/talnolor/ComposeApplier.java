/*
 * Applies tree edits to a hierarchy of AndroidOwner nodes by tracking a current node and a stack
 * of its ancestors. add2 descends into a node by pushing the current one, and clear pops back to
 * the most recently pushed ancestor. move, remove, set and notifyChanged all act on whichever node
 * is current at that moment. clearNodes returns to the root and removes all of its children, and
 * invalidateView asks the root's owner view, if any, to refresh.
 */
package talnolor;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.ArrayList;

public final class ComposeApplier implements TreeNodeOperations {
    public final AndroidOwner root;
    public final ArrayList<AndroidOwner> stack;
    public Object current;

    public ComposeApplier(AndroidOwner root) {
        this.root = root;
        this.stack = new ArrayList<>();
        // Editing starts at the root, with an empty ancestor stack.
        this.current = root;
    }

    @Override
    public final void move(int from, int to, int count) {
        ((AndroidOwner) this.current).moveChildren(from, to, count);
    }

    @Override
    public final void remove(int index, int count) {
        ((AndroidOwner) this.current).removeChildren(index, count);
    }

    @Override
    public final void insert(int i, Object owner) {
        AndroidOwner androidOwner = (AndroidOwner) owner;
    }

    @Override
    public final Object current() {
        return this.current;
    }

    @Override
    public final void set(int index, Object owner) {
        AndroidOwner androidOwner = (AndroidOwner) owner;
        ((AndroidOwner) this.current).insertChild(index, androidOwner);
    }

    @Override
    public final void add2(Object owner) {
        ArrayList arrayList = this.stack;
        Object previous = this.current;
        arrayList.add(previous);
        this.current = owner;
    }

    @Override
    public final void notifyChanged() {
        ((AndroidOwner) this.current).applyChanges();
    }

    @Override
    public final void clear() {
        ArrayList<AndroidOwner> arrayList = this.stack;
        // Each call must pair with an earlier add2, because on an empty stack remove(-1) throws
        // IndexOutOfBoundsException.
        Object previous = arrayList.remove(arrayList.size() - 1);
        this.current = previous;
    }

    public final void clearNodes() {
        ArrayList<AndroidOwner> arrayList = this.stack;
        // The stack is emptied before current goes back to the root, so no ancestors from earlier
        // edits remain after a reset.
        arrayList.clear();
        this.current = this.root;
        this.root.removeAllChildren();
    }

    public final void invalidateView() {
        AndroidOwner owner2 = this.root;
        AndroidComposeView androidComposeViewOwnerView = owner2.ownerView;
        // The root may have no owner view, in which case there is nothing to invalidate.
        if (androidComposeViewOwnerView != null) {
            androidComposeViewOwnerView.U();
        }
    }
}
