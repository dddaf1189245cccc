/*
 * Maps child indexes to drawing order by z-index and refreshes that order.
 */
package talnolor;

public interface DrawingOrderController {
    int getZIndexMappedChildIndex(int i);

    void updateDrawingOrder();
}
