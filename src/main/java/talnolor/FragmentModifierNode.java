/*
 * Modifier node that carries an alignment and an enabled flag, and supplies itself as parent data
 * in place of the incoming value.
 */
package talnolor;

public final class FragmentModifierNode extends androidx.compose.ui.d.c implements ParentDataNode {
    public ChildAlignment alignment;
    public boolean enabled;

    @Override
    public final Object modifyParentData(Density density, Object parentData) {
        return this;
    }
}
