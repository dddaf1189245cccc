/*
 * Settable graphics-layer properties, covering alpha, clip, rotation, scale, shadow, shape,
 * transform origin and translation, plus release and reset. Size, offset, resetDefaults and
 * clearSize have empty default bodies, so implementers only need to override them when they use
 * them.
 */
package talnolor;


import androidx.compose.ui.unit.Density;
public interface LayerProperties extends Density {

    public default long getUnspecifiedSize() {
        return 9205357640488583168L;
    }

    public default void resetDefaults() {
    }

    void setAlpha(float alpha);

    void setClip(boolean clip);

    public default void setOffset(long offset) {
    }

    public void setRotationX(float rotationX);


    public void setRotationZ(float rotationZ);

    public void setScaleX(float scaleX);

    public void setScaleY(float scaleY);

    public void setShadowElevation(float shadowElevation);

    public void setShape(MeasurePolicyFactory shape);

    public default void setSize(long size) {
    }

    public void setTransformOrigin(long transformOrigin);

    public void setTranslationX(float translationX);

    public void setTranslationY(float translationY);

    public default void clearSize() {
    }

    public void release();

    public void reset();
}
