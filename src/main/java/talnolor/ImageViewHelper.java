/*
 * Loads and tints the drawable of an ImageView. loadFromAttributes sets the drawable from
 * srcCompat when none is present and copies tint and tint mode from the AppCompatImageView
 * styleable onto the view. setImageResource swaps the drawable and then reapplies the tint held in
 * imageTint.
 */
package talnolor;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.R;

public final class ImageViewHelper {
    public final ImageView imageView;
    public TintState imageTint;
    public int imageResId = 0;

    public ImageViewHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Does nothing without a drawable or without imageTint; the drawable goes through fixDrawable
     * before tinting.
     */
    public final void applyImageTint() {
        ImageView imageView = this.imageView;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableSupport.fixDrawable(drawable);
        }
        if (drawable != null) {
            TintState tintState = this.imageTint;
            if (tintState != null) {
                DrawableManager.tintDrawable(drawable, tintState, imageView.getDrawableState());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        ImageView imageView = this.imageView;
        StyledAttributes p = StyledAttributes.obtain(imageView.getContext(), attrs, R.styleable.AppCompatImageView, defStyleAttr);
        TextStyleUtils.saveAttributeDataForStyleable(imageView, imageView.getContext(), R.styleable.AppCompatImageView, attrs, p.typedArray, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            TypedArray typedArray = p.typedArray;
            // srcCompat is consulted only when no drawable is set yet, so a drawable already
            // present wins; -1 means the attribute is absent.
            if (drawable == null) {
                int i = typedArray.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
                if (i != -1) {
                    drawable = DrawableResolver2.getDrawable(i, imageView.getContext());
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableSupport.fixDrawable(drawable);
            }

            // Tint and mode are set on the ImageView itself, not stored in imageTint.
            if (typedArray.hasValue(R.styleable.AppCompatImageView_tint)) {
                imageView.setImageTintList(p.getColorStateList(R.styleable.AppCompatImageView_tint));
            }
            if (typedArray.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                imageView.setImageTintMode(DrawableSupport.parseTintMode(typedArray.getInt(R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            // Recycled in finally so that the typed array is released even when a drawable lookup
            // throws.
            p.recycle();
        }
    }

    public final void setImageResource(int resId) {
        ImageView imageView = this.imageView;
        // Resource id 0 clears the image; a failed lookup also leaves the image empty, because a
        // null drawable is set.
        if (resId != 0) {
            Drawable drawable = DrawableResolver2.getDrawable(resId, imageView.getContext());
            if (drawable != null) {
                DrawableSupport.fixDrawable(drawable);
            }
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }
        applyImageTint();
    }
}
