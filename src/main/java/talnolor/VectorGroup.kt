/*
 * Draws a group of child draw nodes under one transform and an optional clip path, and tracks
 * whether all children share one RGB color. Each transform setter marks the matrix dirty and calls
 * invalidate, and draw rebuilds the matrix only while it is dirty. insertChild gives each child
 * childrenChangedListener, so a change in a child folds its color into commonColor and is passed
 * up through this group's own invalidate listener. commonColor stays Unspecified once two colors
 * disagree or a brush that is not solid appears.
 */
package talnolor

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.vector.PathNode

import kotlin.Unit
import java.util.ArrayList

class VectorGroup : DrawModifierNode2() {
    var commonColor = Color.Unspecified
    var name: String = ""

    var rotation: Float = 0.0f
        set(value) { field = value; matrixDirty = true; invalidate() }
    var scaleX: Float = 1.0f
        set(value) { field = value; matrixDirty = true; invalidate() }
    var scaleY: Float = 1.0f
        set(value) { field = value; matrixDirty = true; invalidate() }
    var translationX: Float = 0.0f
        set(value) { field = value; matrixDirty = true; invalidate() }
    var translationY: Float = 0.0f
        set(value) { field = value; matrixDirty = true; invalidate() }
    var pivotX: Float = 0.0f
        set(value) { field = value; matrixDirty = true; invalidate() }
    var pivotY: Float = 0.0f
        set(value) { field = value; matrixDirty = true; invalidate() }
    /**
     * The list order is the draw order, because draw walks it from front to back.
     */
    val children = ArrayList<DrawModifierNode2>()

    private var matrixDirty = true

    private var matrix: Matrix? = null

    /**
     * Once false it is never set back to true in this class, so later children cannot restore a
     * common color.
     */
    private var colorConsistent = true
    private var pathsDirty = true
    private var pathNodes = emptyList<PathNode>()
    private var invalidateListener: ((DrawModifierNode2) -> Unit)? = null
    override fun getInvalidateListener(): ((DrawModifierNode2) -> Unit)? {
        return invalidateListener
    }

    override fun setInvalidateListener(listener: ((DrawModifierNode2) -> Unit)?) {
        invalidateListener = listener
    }

    /**
     * Folds in the changed child's color, then forwards that same child, not this group, to the
     * listener above.
     */
    private val childrenChangedListener: (DrawModifierNode2) -> Unit = {
        accumulateColor(it)
        invalidateListener?.invoke(it)
    }

    /**
     * Clipping path generated from [PathNode]s
     */
    private var clipPath: AndroidPath? = null

    fun insertChild(index: Int, child: DrawModifierNode2) {
        // An index inside the list replaces that child instead of shifting the rest; any larger
        // index appends, so index 9 on a two-child list lands at 2.
        if (index < children.size) {
            children[index] = child
        } else {
            children += child
        }
        accumulateColor(child)
        child.setInvalidateListener(childrenChangedListener)
        invalidate()
    }

    override fun toString(): String {
        return StringBuilder().run {
            append("VGroup: $name")
            children.map {
                append("\t${it.toString()}\n")
            }
            toString()
        }
    }

    /**
     * Example: an opaque red child sets commonColor; a half-transparent red keeps it, since alpha
     * is not compared; a blue child then clears it for good.
     */
    private fun updateCommonColor(color: Color) {
        if (!colorConsistent || color == Color.Unspecified) {
            return
        } else if (commonColor == Color.Unspecified) {
            commonColor = color
        } else if (commonColor.red != color.red || commonColor.green != color.green || commonColor.blue != color.blue) {
            // Children with different RGB values cannot share a common color
            colorConsistent = false
            commonColor = Color.Unspecified
        }
    }

    private fun accumulateColor(child: DrawModifierNode2) {
        when (child) {
            is TrimPathNode -> {
                // Each non-null brush must be a SolidColorPainter, and any other brush ends color
                // consistency for the group.
                val startBrush = child.startBrush
                if (colorConsistent && startBrush != null) {
                    if (startBrush is SolidColorPainter) {
                        updateCommonColor(startBrush.argb)
                    } else {
                        colorConsistent = false
                        commonColor = Color.Unspecified
                    }
                }

                val endBrush = child.endBrush
                if (colorConsistent && endBrush != null) {
                    if (endBrush is SolidColorPainter) {
                        updateCommonColor(endBrush.argb)
                    } else {
                        colorConsistent = false
                        commonColor = Color.Unspecified
                    }
                }
            }

            is VectorGroup -> {
                // A nested group contributes only its own commonColor, and an inconsistent nested
                // group makes this group inconsistent too.
                if (!child.colorConsistent || !colorConsistent) {
                    colorConsistent = false
                    commonColor = Color.Unspecified
                } else {
                    updateCommonColor(child.commonColor)
                }
            }

            else -> {
                // No Color
            }
        }
    }

    override fun ContentDrawScope.draw() {
        if (matrixDirty) {
            // Resets and reuses the existing Matrix, so a new one is allocated only on the first
            // draw.
            val localMatrix = matrix?.apply { reset() } ?: Matrix().also { matrix = it }
            // These steps keep the pivot fixed under rotation and scale. Example: with pivot (10,
            // 10), scaleX 2 and no rotation or translation, x = 20 becomes (20 - 10) * 2 + 10 =
            // 30, while x = 10 stays 10.
            localMatrix.apply {
                // M = M * T(translation)
                translate(translationX + pivotX, translationY + pivotY)
                // M = M * R(rotation)
                rotate(rotation)
                // M = M * S(scale)
                scale(scaleX, scaleY)
                // M = M * T(-pivotX, -pivotY)
                translate(-pivotX, -pivotY)
            }
            matrixDirty = false
        }

        if (pathsDirty) {
            // If no PathData has been set, do not make a clip path
            if (pathNodes.isNotEmpty()) {
                // The path object is reused across rebuilds; with empty pathNodes the old clipPath
                // is kept but not applied below.
                clipPath = (clipPath ?: PathFactory.create()).apply {
                    pathNodes.toPath(this)
                }
            }
            pathsDirty = false
        }

        withTransform({
            matrix?.let { transform(it) }
            val localClipPath = clipPath
            if (pathNodes.isNotEmpty() && localClipPath != null) {
                clipPath(localClipPath)
            }
        }) {
            children.fastForEach { node ->
                with(node) { draw() } // call `.draw()` in current scope
            }
        }
    }
}
