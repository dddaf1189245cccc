/*
 * Measures one run of children, from startIndex up to endIndex, along the main axis of a flow
 * line. A first pass measures the unweighted children in order, each against the space still free.
 * A second pass splits the leftover main-axis space among the weighted children in proportion to
 * their weights. The collected sizes then go to the policy's arrange and measure calls. The
 * placeables array is shared with the caller: slots already filled are reused, and new
 * measurements are written back into it.
 */
package talnolor;

import java.util.List;

public final class FlowMeasurer {
    public static final MeasureResult measure(FlowLayoutPolicy flowLayoutPolicy, int minSize, int minCrossSize, int maxMainSize, int maxCrossSize, int spacing, MeasureScope measureScope, List<? extends JourneyProvider> list, Placeable[] placeables, int startIndex, int endIndex, int[] outPositions, int outOffset) {
        long itemSpacing = spacing;
        int size = endIndex - startIndex;
        int[] sizes = new int[size];
        int crossAxisMax = 0;
        int mainAxisUsed = 0, count = 0, lastItemSpacing = 0;
        float weightSum = 0.0f;

        for (int i = startIndex; i < endIndex; ++i) {
            JourneyProvider item = list.get(i);
            float weight = RowColumnLayout.getWeight(RowColumnLayout.getParentData(item));

            if (weight > 0.0f) {
                weightSum += weight;
                ++count;
            } else {
                int remainingMax = maxMainSize - mainAxisUsed;
                Placeable placeable = placeables[i];

                if (placeable == null) {
                    // On an unbounded axis the child may take any size; otherwise it gets what is
                    // left, clamped to 0 once earlier children overflow.
                    int packedMainAxisSize = maxMainSize == Integer.MAX_VALUE ? Integer.MAX_VALUE : remainingMax < 0 ? 0 : remainingMax;
                    placeable = item.measure(flowLayoutPolicy.packedSize(0, packedMainAxisSize, maxCrossSize, false));
                }

                int intrinsicSize = flowLayoutPolicy.intrinsicSize(placeable);
                int crossAxisSize = flowLayoutPolicy.minIntrinsicSize(placeable);
                int index = i - startIndex;
                sizes[index] = intrinsicSize;
                int remaining = remainingMax - intrinsicSize;

                // The gap after a child is capped at the space still free. For example, with
                // maxMainSize 100 and 90 already used, a child of 8 leaves 2, so a spacing of 5
                // becomes 2.
                lastItemSpacing = Math.min(spacing, remaining < 0 ? 0 : remaining);

                // Accumulate main axis space
                mainAxisUsed += intrinsicSize + lastItemSpacing;

                crossAxisMax = Math.max(crossAxisMax, crossAxisSize);
                placeables[i] = placeable;
            }

        }

        int weightedMainAxisSize;

        if (count == 0) {
            // With no weighted children, the gap after the last child is not needed, so it is
            // taken back out.
            mainAxisUsed -= lastItemSpacing;
            weightedMainAxisSize = 0;
        } else {
            long totalSpacing = (count - 1) * itemSpacing;
            // When maxMainSize is unbounded, minSize is the space the weighted children share.
            long availableMainAxis = ((maxMainSize != Integer.MAX_VALUE ? maxMainSize : minSize) - mainAxisUsed) - totalSpacing;

            if (availableMainAxis < 0L) availableMainAxis = 0L;

            float magicValue = (float) availableMainAxis / weightSum;

            // Subtracting each rounded share leaves availableMainAxis holding the rounding
            // leftover. For example, 10 over weights 1, 1, 1 gives 3.33 per unit, three shares of
            // 3 and a leftover of 1.
            for (int i = startIndex; i < endIndex; ++i) {
                float weight = RowColumnLayout.getWeight(RowColumnLayout.getParentData(list.get(i)));
                int weightedSize = Math.round(weight * magicValue);
                availableMainAxis -= weightedSize;
            }

            int totalWeightedSize = 0;

            for (int i = startIndex; i < endIndex; ++i) {
                if (placeables[i] == null) {
                    JourneyProvider item = list.get(i);
                    RowColumnParentData parentData = RowColumnLayout.getParentData(item);
                    float weight = RowColumnLayout.getWeight(parentData);

                    // Every unweighted child was measured in the first pass, so a slot that is
                    // still empty must belong to a weighted child.
                    if (!(weight > 0.0F)) InlineChecks.throwIllegalState("All weights <= 0 should have placeables");

                    // The leftover is handed out one unit at a time, starting with the first
                    // child. With a leftover of 1, the first child gets 3 + 1 = 4 and the rest get
                    // 3, which sums back to 10; a negative leftover takes units away in the same
                    // way.
                    int distributionStep = Long.signum(availableMainAxis);
                    int targetPlus = Math.round(weight * magicValue) + distributionStep;
                    availableMainAxis -= (long) distributionStep;
                    int packedValue = Math.max(0, targetPlus);
                    // When fill is set, or there is no parent data, min equals max, so the child
                    // is held to exactly its share; otherwise it may shrink to 0.
                    int packedMainAxisSize = (parentData != null ? parentData.fill : true) && packedValue != Integer.MAX_VALUE ? packedValue : 0;
                    Placeable placeable = item.measure(flowLayoutPolicy.packedSize(packedMainAxisSize, packedValue, maxCrossSize, true));
                    int intrinsicSize = flowLayoutPolicy.intrinsicSize(placeable);
                    int crossAxisSize = flowLayoutPolicy.minIntrinsicSize(placeable);
                    int index = i - startIndex;
                    sizes[index] = intrinsicSize;
                    totalWeightedSize += intrinsicSize;
                    crossAxisMax = Math.max(crossAxisMax, crossAxisSize);
                    placeables[i] = placeable;
                }
            }

            weightedMainAxisSize = (int) ((long) totalWeightedSize + totalSpacing);
            int availableMainAxisLeftSpace = maxMainSize - mainAxisUsed;

            if (weightedMainAxisSize < 0) weightedMainAxisSize = 0;
            // The weighted part is kept between 0 and whatever maxMainSize leaves after the
            // unweighted children.
            if (weightedMainAxisSize > availableMainAxisLeftSpace) weightedMainAxisSize = availableMainAxisLeftSpace;
        }

        int mainAxisSize = weightedMainAxisSize + mainAxisUsed;
        // The main size never falls below minSize, and the cross size is the largest child's but
        // never less than minCrossSize or 0.
        int remainingAvailableMainAxis = Math.max(mainAxisSize < 0 ? 0 : mainAxisSize, minSize);
        int crossAxisUsed = Math.max(crossAxisMax, Math.max(minCrossSize, 0));
        int[] placeablePositions = new int[size];

        flowLayoutPolicy.arrange(remainingAvailableMainAxis, sizes, placeablePositions, measureScope);

        return flowLayoutPolicy.measure(placeables, measureScope, placeablePositions, remainingAvailableMainAxis, crossAxisUsed, outPositions, outOffset, startIndex, endIndex);
    }
}
