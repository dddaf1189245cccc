/*
 * Parent-data modifier that sets a horizontal cross-axis alignment, built from the legend bias, on
 * a row or column child.
 */
package talnolor;

public final class LegendNode extends androidx.compose.ui.Modifier.Node implements ParentDataNode {

    public AlignmentHorizontal.Bias legend;

    @Override
    public final Object modifyParentData(ScreenDensity density, Object obj) {
        // Parent data that is not a RowColumnData, including null, is replaced by a new
        // RowColumnData(0) rather than merged.
        RowColumnData data = obj instanceof RowColumnData ? (RowColumnData) obj : null;
        if (data == null) {
            data = new RowColumnData(0);
        }

        int inst = CrossAxisAlignmentImpl.defaultInstance;
        CrossAxisAlignmentImpl.Horizontal horizontal = new CrossAxisAlignmentImpl.Horizontal(this.legend);

        data.crossAxisAlignment = horizontal;
        return data;
    }
}
