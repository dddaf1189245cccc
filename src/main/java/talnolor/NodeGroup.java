/*
 * Keeps a vector of child nodes, updates all of them together and drops those whose state has
 * returned to 0.
 */
package talnolor;

public class NodeGroup {

    public final MutableVector<NodeItem> children = new MutableVector<>(new NodeItem[16]);

    public final NodeQueue<NodeGroup> pool = new NodeQueue<>(10);

    /**
     * Each child is updated even after one returns true, because the call comes before ||; the
     * result is true if any child returned true.
     */
    public boolean update(ItemList<HitTestEntry> pointerPosition, CoordinateSpace parentCoordinates, HitTestResultHolder hitTestResult, boolean isInLayer) {
        boolean dispatched = false;

        MutableVector<NodeItem> children = this.children;
        Object[] itemsArray = children.content;
        int size = children.size;
        for (int index = 0; index < size; index++) {
            dispatched = ((NodeItem) itemsArray[index]).update(pointerPosition, parentCoordinates, hitTestResult, isInLayer) || dispatched;
        }

        return dispatched;
    }

    public void removeFinished(HitTestResultHolder event) {
        MutableVector<NodeItem> children = this.children;
        final int size = children.size;
        // Walks backwards so removeAt does not shift children not yet checked.
        for (int index = size - 1; -1 < index; --index) {
            NodeItem child = (NodeItem) children.content[index];
            if (child.state.value == 0) {
                children.removeAt(index);
            }
        }
    }
}
