/*
 * Layout widget holding its first childCount children in an array. Collection registers each child
 * with the collector once, then links each child for the given dimension.
 */
package talnolor;

import java.util.ArrayList;

public class ChildContainer extends LayoutWidget {
  public LayoutWidget[] children = new LayoutWidget[4];
  public int childCount = 0;

  public void reset() {
  }

  public final void collectChildren(int dimension, ChildCollector collector, ArrayList orderedChildren) {
    for (int i = 0; i < childCount; i++) {
      LayoutWidget child = children[i];
      if (!collector.widgets.contains(child)) collector.widgets.add(child);
    }
    // By this point every child is already in the collector's list.
    for (int i = 0; i < childCount; i++) {
      WidgetLinker.link(children[i], dimension, orderedChildren, collector);
    }
  }
}
