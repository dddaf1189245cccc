/*
 * Mutable per-widget layout record. It holds a fixed node, index and root flag, plus weight,
 * counters, flags, a child list and links to neighbouring widgets on each side.
 */
package talnolor;

import java.util.ArrayList;

public final class NodeState {
   public final LayoutWidget node;
   public final int index;
   public final boolean isRoot;
   public float weight;
   public int count;
   public int depth;
   public boolean isSelected;
   public boolean isDirty;
   public boolean isVisible;
   public boolean isExpanded;
   public ArrayList<LayoutWidget> children;
   public LayoutWidget startNode;
   public LayoutWidget endNode;
   public LayoutWidget leftNode;
   public LayoutWidget topNode;
   public LayoutWidget rightNode;
   public LayoutWidget bottomNode;

   public NodeState(LayoutWidget node, int index, boolean isRoot) {
      this.node = node;
      this.index = index;
      this.isRoot = isRoot;
      // Weight starts at zero. The children list and all neighbour links stay null until something
      // assigns them.
      this.weight = 0.0F;
   }
}
