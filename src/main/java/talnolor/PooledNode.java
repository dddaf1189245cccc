/*
 * Node with a handler, a payload and a next link, taken from a static shared pool when one is
 * available.
 */
package talnolor;

import java.util.ArrayList;

public final class PooledNode {
   public static final ArrayList<PooledNode> pool = new ArrayList<>();
   public EventHandler handler;
   public PooledNode next;
   public Object payload;

   public static PooledNode obtain(EventHandler handler, Object payload) {
      // The pool is locked while a node is taken from its end, so reuse is last-in first-out. next
      // is reset because a reused node keeps its old link.
      synchronized(pool) {
         int size = pool.size();
         if (size > 0) {
            PooledNode node = pool.remove(size - 1);
            node.payload = payload;
            node.handler = handler;
            node.next = null;
            return node;
         }
      }

      PooledNode node = new PooledNode();
      node.payload = payload;
      node.handler = handler;
      return node;
   }
}
