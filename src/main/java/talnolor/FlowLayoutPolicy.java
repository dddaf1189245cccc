/*
 * Contract for a flow-style layout covering measuring, size packing, intrinsic-size queries and
 * turning child sizes into positions; implementations supply the actual rules.
 */
package talnolor;

public interface FlowLayoutPolicy {
    MeasureResult measure(Placeable[] placeables, MeasureScope measureScope, int[] toMeasure, int startIndex, int endIndex, int[] result, int lineIndex, int offset, int crossAxisRequested);

    long packedSize(int sizeMainAxis, int sizeCrossAxis, int pos, boolean isHorizontal);

    int intrinsicSize(Placeable placeable);

    int minIntrinsicSize(Placeable placeable);

    void arrange(int totalSize, int[] sizes, int[] positions, MeasureScope measureScope);
}
