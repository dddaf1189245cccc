/*
 * Wraps an android.view.RenderNode as a RenderNodeApi layer for an AndroidComposeView. Position
 * and clip-to-bounds are mirrored in plain fields, so width, height and the bound getters never
 * query the node. Every other property is written straight through to the node. record swaps the
 * node's recording canvas into the shared CanvasHolder wrapper while drawBlock runs, and drawInto
 * replays the node on a display-list canvas. The first layer constructed also writes each node
 * property back once, guarded by a static flag.
 */
package talnolor

import androidx.compose.ui.graphics.CanvasHolder

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode

import androidx.compose.ui.platform.AndroidComposeView

class RenderNodeLayer(view: AndroidComposeView) : RenderNodeApi {
    /**
     * left, top, right and bottom mirror the last setPosition call plus any offsets. They must
     * stay in step with the node, since getWidth, getHeight and record are derived from them.
     */
    @JvmField
    var left = 0

    @JvmField
    var top = 0

    @JvmField
    var right = 0

    @JvmField
    var bottom = 0

    /**
     * Mirrors the last value passed to setClipToBounds; getClipToBounds returns this field rather
     * than reading the node.
     */
    @JvmField
    var clipToBounds = false

    @JvmField
    val renderNode: RenderNode = RenderNode.create("Compose", view)

    init {
        // The flag is shared by all instances and is cleared at the end of this block, so later
        // layers skip the block.
        if (resetPropertiesOnCreate) {
            // On the first node, write every property back once with its current value
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            // Unlike the read-back properties, clip to bounds is forced to false here, and the
            // bounds and offsets are set to zero.
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            // Shadow colours are only touched from API 28, the same guard the shadow colour
            // setters below use.
            if (Build.VERSION.SDK_INT >= 28) {
                RenderNodeShadows.setAmbientShadowColor(renderNode, RenderNodeShadows.getAmbientShadowColor(renderNode))
                RenderNodeShadows.setSpotShadowColor(renderNode, RenderNodeShadows.getSpotShadowColor(renderNode))
            }
            RenderNodeDisplayLists.discard(renderNode)
            renderNode.setLayerType(0)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
            resetPropertiesOnCreate = false
        }
    }

    override fun setClipToBounds(clipToBounds: Boolean) {
        this.clipToBounds = clipToBounds
        renderNode.setClipToBounds(clipToBounds)
    }

    /**
     * Returns the node's own result from setLeftTopRightBottom after updating the mirrored fields.
     */
    override fun setPosition(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
        return renderNode.setLeftTopRightBottom(left, top, right, bottom)
    }

    override fun setElevation(elevation: Float) {
        renderNode.setElevation(elevation)
    }

    override fun offsetTopAndBottom(offset: Int) {
        // Both edges shift so height is unchanged: top 10 and bottom 50 offset by 5 become 15 and
        // 55, and height stays 40.
        top += offset
        bottom += offset
        renderNode.offsetTopAndBottom(offset)
    }

    /**
     * Returns whatever the node reports for setHasOverlappingRendering(true).
     */
    override fun enableOverlappingRendering(): Boolean {
        return renderNode.setHasOverlappingRendering(true)
    }

    override fun getClipToBounds(): Boolean {
        return clipToBounds
    }

    override fun getTop(): Int {
        return top
    }

    override fun getClipToOutline(): Boolean {
        return renderNode.getClipToOutline()
    }

    override fun getMatrix(matrix: Matrix) {
        renderNode.getMatrix(matrix)
    }

    override fun offsetLeftAndRight(offset: Int) {
        left += offset
        right += offset
        renderNode.offsetLeftAndRight(offset)
    }

    override fun getBottom(): Int {
        return bottom
    }

    override fun setPivotX(pivotX: Float) {
        renderNode.setPivotX(pivotX)
    }

    override fun setPivotY(pivotY: Float) {
        renderNode.setPivotY(pivotY)
    }

    override fun setOutline(outline: Outline?) {
        renderNode.setOutline(outline)
    }

    override fun setAmbientShadowColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 28) {
            RenderNodeShadows.setAmbientShadowColor(renderNode, color)
        }
    }

    override fun getRight(): Int {
        return right
    }

    override fun setClipToOutline(clipToOutline: Boolean) {
        renderNode.setClipToOutline(clipToOutline)
    }

    override fun record(canvasHolder: CanvasHolder, clipPath: ClipPath?, drawBlock: LayerDrawing.Block) {
        // The recording canvas is sized from the mirrored bounds, so setPosition must run before
        // record for a non-empty area.
        val canvas = renderNode.start(getWidth(), getHeight())
        val wrapped = canvasHolder.canvas
        val previous = wrapped.internalCanvas
        // Draw through the shared wrapper into the display list, then restore its canvas
        wrapped.internalCanvas = canvas
        // With a clip path the wrapper is saved and clipped, then restored after drawing, so the
        // clip does not outlive this recording.
        if (clipPath != null) {
            wrapped.save()
            wrapped.clipTo(clipPath)
        }
        drawBlock.invoke(wrapped)
        if (clipPath != null) {
            wrapped.restore()
        }
        // The holder's previous canvas is put back before end finishes the node's recording.
        canvasHolder.canvas.internalCanvas = previous
        renderNode.end(canvas)
    }

    override fun setSpotShadowColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 28) {
            RenderNodeShadows.setSpotShadowColor(renderNode, color)
        }
    }

    override fun getElevation(): Float {
        return renderNode.getElevation()
    }

    override fun getHeight(): Int {
        return bottom - top
    }

    override fun setTranslationY(translationY: Float) {
        renderNode.setTranslationY(translationY)
    }

    override fun clearRotationX() {
        renderNode.setRotationX(0.0f)
    }

    override fun clearRotationY() {
        renderNode.setRotationY(0.0f)
    }

    override fun setScaleX(scaleX: Float) {
        renderNode.setScaleX(scaleX)
    }

    override fun setCameraDistance(distance: Float) {
        // The distance is negated before it reaches the node; for example, 8f is stored as -8f.
        renderNode.setCameraDistance(-distance)
    }

    override fun getAlpha(): Float {
        return renderNode.getAlpha()
    }

    override fun getWidth(): Int {
        return right - left
    }

    override fun releaseResources() {
    }

    override fun setRotationZ(rotation: Float) {
        renderNode.setRotation(rotation)
    }

    override fun setScaleY(scaleY: Float) {
        renderNode.setScaleY(scaleY)
    }

    override fun setTranslationX(translationX: Float) {
        renderNode.setTranslationX(translationX)
    }

    override fun discardDisplayList() {
        RenderNodeDisplayLists.discard(renderNode)
    }

    override fun hasDisplayList(): Boolean {
        // A display list counts as present while the node reports itself valid; discardDisplayList
        // clears it.
        return renderNode.isValid()
    }

    override fun setAlpha(alpha: Float) {
        renderNode.setAlpha(alpha)
    }

    override fun resetLayer() {
        // Layer type 0, as in View.LAYER_TYPE_NONE, removes any offscreen layer, and overlapping
        // rendering is switched back on.
        renderNode.setLayerType(0)
        renderNode.setHasOverlappingRendering(true)
    }

    /**
     * The canvas must be a DisplayListCanvas; any other canvas makes the cast throw
     * ClassCastException.
     */
    override fun drawInto(canvas: Canvas) {
        (canvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun getLeft(): Int {
        return left
    }

    companion object {
        /**
         * True until the first layer has written back all of its node's properties.
         */
        @JvmField
        var resetPropertiesOnCreate = true
    }
}
