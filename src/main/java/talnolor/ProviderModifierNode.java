/*
 * Compose modifier node that writes its alignment field into row or column parent data as the
 * cross-axis alignment.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class ProviderModifierNode extends Modifier.Node implements ParentDataModifierNode {
    public Alignment.Axis alignment;

    @Override
    public final Object modifyParentData(Density density, Object obj) {
        // Parent data of any other type, or null, is replaced with a new RowColumnParentData(0)
        // rather than merged.
        RowColumnParentData rowColumnParentData = obj instanceof RowColumnParentData ? (RowColumnParentData) obj : null;
        if (rowColumnParentData == null) {
            rowColumnParentData = new RowColumnParentData(0);
        }
        Alignment.Axis axis = this.alignment;
        rowColumnParentData.crossAxisAlignment = new CrossAxisAlignment.AxisAlignment(axis);
        return rowColumnParentData;
    }
}
