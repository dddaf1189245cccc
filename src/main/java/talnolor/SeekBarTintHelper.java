/*
 * Extends the progress-bar tint helper with thumb and tick-mark handling for an AppCompatSeekBar.
 * loadFromAttributes reads the thumb, the tick-mark drawable and the tick tint attributes, and
 * installs the drawable on the seek bar. applyTint mutates the tick drawable and applies whichever
 * of tint list and tint mode was declared. drawTickMarks then draws the drawable at each step of
 * the track. The hasTint and hasTintMode flags tell applyTint which values to use.
 */
package talnolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A {@link ProgressBarTintHelper} that also handles the tick marks of a {@link android.widget.SeekBar}.
 */
public final class SeekBarTintHelper extends ProgressBarTintHelper {
    public Drawable tickMark;
    public final AppCompatSeekBar seekBar;
    public PorterDuff.Mode tickTintMode = null;
    public ColorStateList tickTint = null;
    /**
     * Set only when the tickMarkTint attribute is present, so an absent attribute leaves the
     * drawable's own tint alone.
     */
    public boolean hasTint = false;
    public boolean hasTintMode = false;

    /**
     * @param seekBar AppCompatSeekBar
     */
    public SeekBarTintHelper(AppCompatSeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);
        AppCompatSeekBar seekBar = this.seekBar;

        Context context = seekBar.getContext();
        int[] iArr = R.styleable.AppCompatSeekBar;
        // Styled attributes must be recycled once reading is done, which happens near the end of
        // this method.
        StyledAttributes attributes = StyledAttributes.obtain(context, attrs, iArr, defStyleAttr);
        TextStyleUtils.saveAttributeData(seekBar, seekBar.getContext(), iArr, attrs, attributes.typedArray, defStyleAttr);

        // The thumb is replaced only when the attribute resolves to a drawable, so the seek bar
        // keeps its current thumb otherwise.
        Drawable thumb = attributes.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            seekBar.setThumb(thumb);
        }

        Drawable newTickMark = attributes.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            // Detaches the old drawable so that it no longer invalidates the seek bar after being
            // replaced.
            drawable.setCallback(null);
        }

        this.tickMark = newTickMark;
        if (tickMark != null) {
            // The seek bar becomes the callback so that drawable changes redraw it; layout
            // direction and state are copied so the drawable renders like its host.
            tickMark.setCallback(seekBar);
            tickMark.setLayoutDirection(seekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }

            // Tint attributes have not been read yet at this point, so this pass uses only flags
            // left from an earlier load; the call after recycle applies the new values.
            applyTint();
        }

        seekBar.invalidate();

        int i = R.styleable.AppCompatSeekBar_tickMarkTintMode;
        TypedArray typedArray = attributes.typedArray;
        if (typedArray.hasValue(i)) {
            // The current mode is passed as the fallback, so an unparseable value keeps the
            // existing mode.
            this.tickTintMode =
                    TintModeParser.parse(typedArray.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1),
                            this.tickTintMode);
            this.hasTintMode = true;
        }

        if (typedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            this.tickTint = attributes.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            this.hasTint = true;
        }

        attributes.recycle();
        // Applies the freshly read tint and mode to the drawable that was installed above.
        applyTint();
    }

    public final void applyTint() {
        Drawable drawable = this.tickMark;

        // Nothing is mutated when no tint or mode was declared, so the drawable stays as loaded.
        if (drawable != null && (hasTint || hasTintMode)) {
            // Mutating first keeps the tint from changing other drawables loaded from the same
            // resource.
            tickMark = drawable.mutate();

            if (hasTint) {
                tickMark.setTintList(tickTint);
            }

            if (hasTintMode) {
                this.tickMark.setTintMode(tickTintMode);
            }

            if (tickMark.isStateful()) {
                this.tickMark.setState(seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        Drawable drawable = this.tickMark;

        if (drawable != null) {
            AppCompatSeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();

            // Ticks are drawn only when max is above 1; max 0 or 1 draws nothing.
            if (max > 1) {
                int intrinsicWidth = tickMark.getIntrinsicWidth();
                int intrinsicHeight = tickMark.getIntrinsicHeight();

                int i = 1;
                // Half the intrinsic width; a negative intrinsic size falls back to 1, and width
                // 10 gives 5.
                int i2 = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;

                if (intrinsicHeight >= 0) {
                    i = intrinsicHeight / 2;
                }

                // Bounds are centred on the origin, so each draw is centred on the current canvas
                // position.
                tickMark.setBounds(-i2, -i, i2, i);
                // Spacing is the padded-off track width divided by max; for example, width 500,
                // padding 25 on each side and max 4 give 112.5.
                float width = ((float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())) / ((float) max);

                int save = canvas.save();
                // Moves the origin to the left edge of the track at vertical centre, so the first
                // tick sits at the left padding.
                canvas.translate((float) seekBar.getPaddingLeft(), (float) (seekBar.getHeight() / 2));

                // Draws max + 1 ticks; with the numbers above they land at x = 25, 137.5, 250,
                // 362.5 and 475.
                for (int i3 = 0; i3 <= max; i3++) {
                    tickMark.draw(canvas);

                    canvas.translate(width, 0.0f);
                }

                // Restoring to the saved count undoes all translations before other drawing
                // continues.
                canvas.restoreToCount(save);
            }
        }
    }
}
