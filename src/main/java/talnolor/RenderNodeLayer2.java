/*
 * Implements a Compose graphics layer on an Android RenderNode: most property setters record the
 * value in a field and push it to the node, and the matching getters return the field. N records
 * drawing into the node by pointing the shared CanvasAdapter at the node's recording canvas while
 * the draw callback runs, and D replays the recorded node onto a target canvas. Clipping depends
 * on two inputs, the clip flag and whether an outline is set, and updateClipState pushes only the
 * setting that changed. E sets the node's bounds and stores the size that the next recording hands
 * to the draw context.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;

public final class RenderNodeLayer2 implements androidx.compose.ui.graphics.layer.a {
    /**
     * Holds the canvas adapter whose inner canvas N swaps to the recording canvas and back.
     */
    public final CanvasHolder canvasHolder;
    public float cameraDistance;
    public boolean clip;
    /**
     * Last clip values pushed to the node, so updateClipState calls the node only when a value
     * changes.
     */
    public boolean clipToBoundsApplied;
    public boolean clipToOutlineApplied;
    public int compositingStrategy;
    /**
     * Fixed at 3 by the constructor; T applies a requested strategy unchanged only while this
     * holds 3.
     */
    public final int defaultCompositingStrategy;
    public final DrawParamsScope drawParams;
    public boolean hasOutline;
    public Matrix matrix;
    /**
     * Holds the value last passed to z, which is converted to ARGB and applied as the node's spot
     * shadow color; it starts at Color3.DEFAULT.
     */
    public long pivotOffset;
    public final RenderNode renderNode;
    public float rotationY;
    public float rotationZ;
    /**
     * Set by E from its packed width and height, and handed to the draw context on each recording
     * in N.
     */
    public long size;
    public float alpha;
    public float scaleX;
    public float scaleY;
    /**
     * Holds the value last passed to v, which is converted to ARGB and applied as the node's
     * ambient shadow color.
     */
    public long transformOrigin;
    public float translationX;
    public float translationY;

    /**
     * Starts with clipping to bounds off, strategy 0 applied (no forced compositing layer,
     * overlapping rendering on), full alpha, unit scale and a camera distance of 8; size stays
     * zero until E runs.
     */
    public RenderNodeLayer2() {
        RenderNode node;
        CanvasHolder holder = new CanvasHolder();
        DrawParamsScope params = new DrawParamsScope();
        this.canvasHolder = holder;
        this.drawParams = params;
        node = RenderNodeFactory.create();
        this.renderNode = node;
        this.size = 0L;
        RenderNodeUtil.disableClipToBounds(node);
        applyRenderNodeType(node, 0);
        this.alpha = 1.0F;
        this.defaultCompositingStrategy = 3;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.transformOrigin = Color3.DEFAULT;
        this.pivotOffset = Color3.DEFAULT;
        this.cameraDistance = 8.0F;
        this.compositingStrategy = 0;
    }

    // Sets up the node's compositing layer and overlap handling for the given strategy
    public static void applyRenderNodeType(RenderNode renderNode, int i) {
        // Strategy 1 forces a compositing layer, 2 turns off both the layer and overlapping
        // rendering, and any other value, including 0, leaves the layer off with overlapping
        // rendering on.
        if (i == 1) {
            CompositingLayerOn.apply(renderNode);
            OverlappingRenderingOn.apply(renderNode);
            return;
        }
        if (i == 2) {
            CompositingLayerOff.apply(renderNode);
            OverlappingRenderingOff.apply(renderNode);
            return;
        }
        CompositingLayerOff.apply(renderNode);
        OverlappingRenderingOn.apply(renderNode);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void B(float f) {
        this.rotationZ = f;
        RotationZSetter.set(this.renderNode, f);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final int C() {
        return this.compositingStrategy;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void D(Canvas2 canvas2) {
        Canvas nativeCanvas = AndroidCanvasAccess.nativeCanvas(canvas2);
        nativeCanvas.drawRenderNode(this.renderNode);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void E(int i, int i2, long j) {
        // The width is the high 32 bits of j and the height the low 32 bits, each added to left
        // and top; for example i=10, i2=20, width 100 and height 50 give bounds 10, 20, 110, 70.
        RenderNodeHelper.setPosition(this.renderNode, i, i2, i + ((int) (j >> 32)), i2 + ((int) (j & 4294967295L)));
        this.size = SizeConversion.toSize(j);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float F() {
        return 0.0f;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float G() {
        return this.rotationY;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final long H() {
        return this.transformOrigin;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final long I() {
        return this.pivotOffset;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float J() {
        return this.cameraDistance;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final Matrix K() {
        // Reuses one lazily created Matrix, so each call overwrites the matrix returned to an
        // earlier caller.
        Matrix matrix = this.matrix;
        if (matrix == null) {
            matrix = new Matrix();
            this.matrix = matrix;
        }
        this.renderNode.getMatrix(matrix);
        return matrix;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final int L() {
        return this.defaultCompositingStrategy;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float M() {
        return this.scaleX;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void N(Density density, LayoutDirection layoutDirection, GraphicsLayerHandle layer, LockedSessionAction lockedSessionAction) {
        DrawParamsScope params = this.drawParams;
        // endRecording runs in finally, so beginRecording and endRecording stay paired even if the
        // callback throws; the previous canvas is restored only when the callback returns
        // normally.
        RecordingCanvas recordingCanvas = this.renderNode.beginRecording();
        try {
            CanvasHolder holder = this.canvasHolder;
            CanvasAdapter adapter = holder.androidCanvas;
            Canvas previousCanvas = adapter.canvas;
            adapter.canvas = recordingCanvas;
            // The draw context is filled with density, direction, layer, size and the adapter
            // before the callback reads it.
            DrawParamsScope.DrawContext drawContext = params.drawContext;
            drawContext.setDensity(density);
            drawContext.setLayoutDirection(layoutDirection);
            drawContext.graphicsLayer = layer;
            drawContext.setSize(this.size);
            drawContext.setCanvas(adapter);
            lockedSessionAction.invoke(params);
            holder.androidCanvas.canvas = previousCanvas;
        } finally {
            this.renderNode.endRecording();
        }
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void O(Outline outline, long j) {
        // Setting a null outline clears hasOutline, which switches clipping from outline to bounds
        // while clip is on.
        OutlineSetter.set(this.renderNode, outline);
        this.hasOutline = outline != null;
        updateClipState();
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void P(long j) {
        // an unspecified offset resets the pivot
        if ((9223372034707292159L & j) != 9205357640488583168L) {
            // The high 32 bits hold pivot X and the low 32 bits pivot Y, each read back as raw
            // float bits.
            PivotXSetter.set(this.renderNode, Float.intBitsToFloat((int) (j >> 32)));
            PivotYSetter.set(this.renderNode, Float.intBitsToFloat((int) (j & 4294967295L)));
        } else {
            RenderNodeHelper3.resetPivot(this.renderNode);
        }
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float Q() {
        return this.translationY;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float R() {
        return this.translationX;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float S() {
        return 0.0f;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void T(int i) {
        // The requested value is stored for C either way. Example: T(2) applies 2 (layer off,
        // overlapping off) because the default is 3, while T(1) always applies 1.
        this.compositingStrategy = i;
        if (i != 1 && this.defaultCompositingStrategy == 3) {
            applyRenderNodeType(this.renderNode, i);
        } else {
            applyRenderNodeType(this.renderNode, 1);
        }
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float U() {
        return this.rotationZ;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float V() {
        return this.scaleY;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void c(float f) {
        this.translationY = f;
        RenderNodeHelper2.setTranslationY(this.renderNode, f);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void d() {
        // Resets rotation X on the node; no field keeps a rotation X value.
        RotationXReset.apply(this.renderNode);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void e() {
        RenderNodeUtils.resetRotationY(this.renderNode);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void f(float f) {
        this.scaleX = f;
        ScaleXSetter.set(this.renderNode, f);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void g(float f) {
        this.cameraDistance = f;
        CameraDistanceSetter.set(this.renderNode, f);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final float getAlpha() {
        return this.alpha;
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void j() {
        // The render effect is cleared only on API 31 and later, where RenderNode supports render
        // effects.
        if (Build.VERSION.SDK_INT >= 31) {
            RenderNodeUtils3.clearRenderEffect(this.renderNode);
        }
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void k(float f) {
        this.rotationY = f;
        RotationYSetter.set(this.renderNode, f);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void l(float f) {
        this.scaleY = f;
        ScaleYSetter.set(this.renderNode, f);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void o(float f) {
        this.translationX = f;
        RenderNodeTranslator.translateX(this.renderNode, f);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void p() {
        // Drops the recorded drawing, so q reports false until N records again.
        this.renderNode.discardDisplayList();
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final boolean q() {
        return this.renderNode.hasDisplayList();
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void setAlpha(float f) {
        this.alpha = f;
        AlphaSetter.set(this.renderNode, f);
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void v(long j) {
        this.transformOrigin = j;
        AmbientShadowColorSetter.set(this.renderNode, ColorFactory.toArgb(j));
    }

    /**
     * Clip to bounds applies when clip is on and no outline is set, and clip to outline when clip
     * is on and an outline is set; the two are never on together. Example: with clip on and an
     * outline, bounds is false and outline true, and O(null) flips both.
     */
    public final void updateClipState() {
        boolean z = this.clip;
        boolean clipToBounds = z && !this.hasOutline;
        boolean z2 = z && this.hasOutline;
        if (clipToBounds != this.clipToBoundsApplied) {
            this.clipToBoundsApplied = clipToBounds;
            ClipToBoundsSetter.set(this.renderNode, clipToBounds);
        }
        if (z2 != this.clipToOutlineApplied) {
            this.clipToOutlineApplied = z2;
            RenderNodeClipHelper.setClipToOutline(this.renderNode, z2);
        }
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void y(boolean z) {
        // Changing the clip flag recomputes both clip settings through updateClipState.
        this.clip = z;
        updateClipState();
    }

    @Override // androidx.compose.ui.graphics.layer.a
    public final void z(long j) {
        this.pivotOffset = j;
        SpotShadowColorSetter.set(this.renderNode, ColorFactory.toArgb(j));
    }
}
