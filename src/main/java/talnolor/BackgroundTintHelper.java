/*
 * Manages the tint on a View's background drawable, which comes from two sources: an internal tint
 * looked up for the background resource through DrawableManager's resourceManager, and a support
 * tint set through setSupportBackgroundTintList and setSupportBackgroundTintMode.
 * applySupportBackgroundTint decides which source to apply, and every setter ends by calling it,
 * so a change takes effect at once. loadFromAttributes reads the first background, tint and tint
 * mode from the ViewBackgroundHelper styleable when the view is inflated.
 */
package talnolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    public final View view;
    public final DrawableManager drawableManager;
    /**
     * Tint looked up for backgroundResId; null when that resource has no tint list.
     */
    public TintState internalBackgroundTint;
    /**
     * Tint set through the support setters; the two getters report only this one.
     */
    public TintState backgroundTint;
    /**
     * Scratch state that applySupportBackgroundTint reuses, so a call does not allocate a new
     * object each time.
     */
    public TintState tmpInfo;
    public int backgroundResId = -1;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.drawableManager = DrawableManager.get();
    }

    /**
     * Priority: when an internal tint exists, the view's own tint list or mode, read through
     * TextStyleUtils.impl, wins. Otherwise backgroundTint applies, then internalBackgroundTint.
     * With no background drawable nothing happens.
     */
    public final void applySupportBackgroundTint() {
        View view = this.view;
        Drawable background = view.getBackground();
        if (background != null) {
            if (this.internalBackgroundTint != null) {
                if (this.tmpInfo == null) {
                    this.tmpInfo = new TintState();
                }
                TintState tmpInfo = this.tmpInfo;
                // Every field is reset first so that values from an earlier call cannot leak into
                // this one.
                tmpInfo.tint = null;
                tmpInfo.hasTintMode = false;
                tmpInfo.tintMode = null;
                tmpInfo.hasTint = false;
                WeakHashMap<View, WeakViewAnimator> weakHashMap = TextStyleUtils.viewAnimators;
                ColorStateList tintList = TextStyleUtils.impl.getBackgroundTintList(view);
                if (tintList != null) {
                    tmpInfo.hasTintMode = true;
                    tmpInfo.tint = tintList;
                }
                PorterDuff.Mode tintMode = TextStyleUtils.impl.getBackgroundTintMode(view);
                if (tintMode != null) {
                    tmpInfo.hasTint = true;
                    tmpInfo.tintMode = tintMode;
                }
                // Example: an internal tint is set but the view reports neither a tint list nor a
                // mode, so both flags stay false and control falls through to backgroundTint.
                if (tmpInfo.hasTintMode || tmpInfo.hasTint) {
                    DrawableManager.tintDrawable(background, tmpInfo, view.getDrawableState());
                    return;
                }
            }
            TintState tintState = this.backgroundTint;
            if (tintState != null) {
                DrawableManager.tintDrawable(background, tintState, view.getDrawableState());
                return;
            }
            TintState tintState2 = this.internalBackgroundTint;
            if (tintState2 != null) {
                DrawableManager.tintDrawable(background, tintState2, view.getDrawableState());
            }
        }
    }

    /**
     * Returns null until a support setter has run; the internal tint is never reported here.
     */
    public final ColorStateList getSupportBackgroundTintList() {
        TintState tintState = this.backgroundTint;
        if (tintState != null) {
            return tintState.tint;
        }
        return null;
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        TintState tintState = this.backgroundTint;
        if (tintState != null) {
            return tintState.tintMode;
        }
        return null;
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        View view = this.view;
        // The typed array from obtain must be recycled, which the finally block does even when a
        // lookup throws.
        StyledAttributes p = StyledAttributes.obtain(view.getContext(), attrs, R.styleable.ViewBackgroundHelper, defStyleAttr);
        TypedArray typedArray = p.typedArray;
        View view2 = this.view;
        TextStyleUtils.saveAttributeDataForStyleable(view2, view2.getContext(), R.styleable.ViewBackgroundHelper, attrs, p.typedArray, defStyleAttr);
        try {
            if (typedArray.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
                // -1 when the attribute is not a resource reference, such as an inline color.
                this.backgroundResId = typedArray.getResourceId(R.styleable.ViewBackgroundHelper_android_background, -1);
                DrawableManager manager = this.drawableManager;
                Context context = view.getContext();
                int i = this.backgroundResId;
                ColorStateList colorStateList;
                synchronized (manager) {
                    colorStateList = manager.resourceManager.getTintList(i, context);
                }
                if (colorStateList != null) {
                    setInternalBackgroundTint(colorStateList);
                }
            }
            // The XML tint goes to the view through TextStyleUtils.impl rather than into
            // backgroundTint, so the getters above do not see it.
            if (typedArray.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
                TextStyleUtils.impl.setBackgroundTintList(view, p.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (typedArray.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                // -1 is the default when the int is missing, and parseTintMode gets null as its
                // fallback.
                TextStyleUtils.impl.setBackgroundTintMode(view, DrawableSupport.parseTintMode(typedArray.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            p.recycle();
        }
    }

    /**
     * Forgets the background resource and drops the internal tint; a support tint stays in place.
     */
    public final void clearBackground() {
        this.backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public final void setBackgroundResource(int resId) {
        this.backgroundResId = resId;
        DrawableManager manager = this.drawableManager;
        ColorStateList colorStateList;
        // Without a manager the tint is null, which clears any internal tint left from the
        // previous resource.
        if (manager != null) {
            Context context = this.view.getContext();
            synchronized (manager) {
                colorStateList = manager.resourceManager.getTintList(resId, context);
            }
        } else {
            colorStateList = null;
        }
        setInternalBackgroundTint(colorStateList);
        applySupportBackgroundTint();
    }

    /**
     * A non-null tint reuses the existing state object, so a tintMode stored in it earlier is
     * kept; null discards the state.
     */
    public final void setInternalBackgroundTint(ColorStateList tint) {
        if (tint != null) {
            if (this.internalBackgroundTint == null) {
                this.internalBackgroundTint = new TintState();
            }
            TintState tintState = this.internalBackgroundTint;
            tintState.tint = tint;
            tintState.hasTintMode = true;
        } else {
            this.internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    /**
     * A null tint still creates the state and sets hasTintMode, so applySupportBackgroundTint
     * keeps passing this state to tintDrawable.
     */
    public final void setSupportBackgroundTintList(ColorStateList tint) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintState();
        }
        TintState tintState = this.backgroundTint;
        tintState.tint = tint;
        tintState.hasTintMode = true;
        applySupportBackgroundTint();
    }

    /**
     * Works like the list setter: it stores the mode and sets hasTint, leaving any stored tint
     * list unchanged.
     */
    public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new TintState();
        }
        TintState tintState = this.backgroundTint;
        tintState.tintMode = tintMode;
        tintState.hasTint = true;
        applySupportBackgroundTint();
    }
}
