package talnolor

import android.view.View

public object ModifierViewUtils {

    /**
     * Returns the [View] that hosts the given [node]. The node has to be attached.
     */
    @JvmStatic
    public fun getViewOf(node: AttachableNode): View {
        // Checked first so a detached node fails with this message.
        if (!node.node.isAttached) {
            ErrorHelper.throwIllegalState(
                message = "Cannot get View because the Modifier node is not currently attached."
            )
        }
        // A non-View owner throws ClassCastException.
        return node
            .requireLayoutNode()
            .let { LayoutOwnerUtils.requireOwner(it) as View }
    }
}
