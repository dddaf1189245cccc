/*
 * Recursively walks a tree of nodes depth-first and appends each LeafNode value to output, left to
 * right. ListNode children are visited in iteration order. A ChoiceNode visits its primary branch
 * first, then its others in order. WrapperNode and DelegateNode forward to their single child. The
 * recursion depth equals the nesting depth.
 */
package talnolor;

import java.util.Iterator;

public final class ShapeFlattener {
    public static final void flattenInto(ItemList output, DualSourceProvider shape) {
        if (shape instanceof LeafNode) {
            output.add(((LeafNode) shape).value);
        } else if (shape instanceof ListNode) {
            Iterator it = ((ListNode) shape).children.iterator();
            while (it.hasNext()) {
                flattenInto(output, (ChildNode) it.next());
            }
        } else if (!(shape instanceof SkippedNode)) {
            if (shape instanceof WrapperNode) {
                flattenInto(output, ((WrapperNode) shape).inner);
            } else if (shape instanceof ChoiceNode) {
                ChoiceNode combined = (ChoiceNode) shape;
                flattenInto(output, combined.primary);
                Iterator others = combined.others.iterator();

                while (others.hasNext()) {
                    flattenInto(output, (DualSourceProvider) others.next());
                }
            } else if (shape instanceof DelegateNode) {
                flattenInto(output, ((DelegateNode) shape).content);
            }

        }
    }
}
