/*
 * Declares operations on a render node: reading and setting size, alpha, elevation, shadow colors,
 * pivots, rotation, scale, translation, blend mode and layer type; clipping to bounds or outline;
 * and recording, drawing, invalidating, discarding or resetting its display list. Recording is
 * started through record with a canvas holder, clip shape and draw block, and closed with
 * endRecording.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;

public interface RenderNodeApi {
    float getAlpha();

    int getAmbientShadowColor();

    int getHeight();

    int getId();

    int getLayerType();

    int getSpotShadowColor();

    int getWidth();

    boolean hasOverlappingRendering();

    boolean isClipToOutline();

    boolean isDirty();

    boolean isValid();

    /**
     * Takes four ints for the bounds and returns a boolean result.
     */
    boolean setLayoutBounds(int i, int i2, int i3, int i4);

    void setAlpha(float f);

    void setAmbientShadowColor(int i);

    void setAnimationMatrix(Matrix matrix);

    void setBlendMode(int i);

    void setClipToBounds(boolean z);

    void setClipToOutline(boolean z);

    void setElevation(float f);

    void setLayerType(int i);

    void setOutline(Outline outline);

    void setPivotX(float f);

    void setPivotY(float f);

    void setRotationX(float f);

    void setRotationY(float f);

    void setScaleX(float f);

    void setScaleY(float f);

    void setSpotShadowColor(int i);

    void setTranslationX(float f);

    void setTranslationY(float f);

    void draw(Canvas canvas);

    void discardDisplayList();

    void clear();

    void invalidate();

    void reset();

    void record(DrawCanvasHolder canvas, ClipShape repeatableContentHost, DrawScopeHost.DrawBlock block);

    float getElevation();

    void endRecording();
}
