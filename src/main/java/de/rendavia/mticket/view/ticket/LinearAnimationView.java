/*
 * Slides the image across this view, either horizontally or, for any other direction, vertically,
 * from just outside the start edge to the far edge. The image is first scaled to fit the cross
 * axis. The duration is the travel length divided by the configured speed after that speed goes
 * through AppUtils.dpToPx. applyAnimation chooses between restarting and back-and-forth repeats
 * and registers this view as the listener, so in "repeat_mirrored" mode each repeat swaps between
 * the drawable and a flipped copy.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import talnolor.ChunkedLogger;
import de.talnolor.utils.AppUtils;
import talnolor.AnimationConfig;

public class LinearAnimationView extends AnimationView implements Animation.AnimationListener {
    /**
     * Holds the drawable captured at the first mirrored repeat, and mirroredDrawable holds its
     * flipped copy. Both are built once and kept, so a later setDrawable does not change what is
     * swapped in.
     */
    public Drawable originalDrawable;
    public BitmapDrawable mirroredDrawable;
    /**
     * Starts true, so the first repeat shows the mirrored image.
     */
    public boolean showOriginal = true;

    public LinearAnimationView(final Context context) {
        super(context);
    }

    @Override
    public final long getAnimationDuration() {
        float areaSize = 0;
        final View rootView = getRootView();

        // Any direction other than "horizontal" is treated as vertical. getRootView returns this
        // view, so its own width or height is used.
        if (((AnimationConfig) (animationParams)).getDirection().equals("horizontal")) {
            areaSize = rootView.getWidth();
        } else {
            areaSize = rootView.getHeight();
        }

        final float pixels = ((AnimationConfig) animationParams).getSpeed();
        final float dp = AppUtils.dpToPx(getContext(), pixels);

        int debug = ChunkedLogger.level;

        // For example, a width of 1080 and a converted speed of 270 give 1080 / 270 * 1000 = 4000
        // ms.
        return (int) (areaSize / dp * 1000);
    }

    @Override
    public final Animation createAnimation() {
        final ImageView nightRiderImageView = nightRiderImage;
        int debug = ChunkedLogger.level;

        final Drawable oldDrawable = nightRiderImageView.getDrawable();
        if (oldDrawable != null) {
            // Keeps the aspect ratio. Horizontal scales the image to the view's height. Vertical
            // uses the view's width times height/width.
            final float imageAspect = oldDrawable.getIntrinsicWidth() / (float) oldDrawable.getIntrinsicHeight();
            final int newWidth;
            final int newHeight;

            // For example, a 200 x 100 image has an aspect of 2, so a height of 150 gives a width
            // of 300. Vertically, a width of 600 gives a height of 300.
            if (((AnimationConfig) animationParams).getDirection().equals("horizontal")) {
                newHeight = getHeight();
                newWidth = (int) (newHeight * imageAspect);
            } else {
                newWidth = getWidth();
                newHeight = (int) (newWidth / imageAspect);
            }


            // Skipped while the view has no size yet. Otherwise the drawable must be a
            // BitmapDrawable, and setDrawable hides the image again.
            if (newWidth > 0 && newHeight > 0) {
                final Bitmap originalBitmap = ((BitmapDrawable) oldDrawable).getBitmap();
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
                final Drawable newDrawable = new BitmapDrawable(getResources(), scaledBitmap);
                setDrawable(newDrawable);
            }
        }

        // Calculate the area size
        float areaSize = 0;
        final View rootView = getRootView();

        if (((AnimationConfig) (animationParams)).getDirection().equals("horizontal")) {
            areaSize = rootView.getWidth();
        } else {
            areaSize = rootView.getHeight();
        }

        // Calculate the image size relative to the area
        final Drawable nightRiderImage = nightRiderImageView.getDrawable();
        final int imageSize = (nightRiderImage == null) ? 0 : ((AnimationConfig) (animationParams)).getDirection().equals("horizontal") ? nightRiderImage.getIntrinsicWidth() : nightRiderImage.getIntrinsicHeight();
        // A negative fraction that places the image fully outside the start edge. A 300-pixel
        // image in a 1200-pixel area gives -0.25.
        final float toOffsetRelative = -(imageSize / areaSize);

        if (((AnimationConfig) (animationParams)).getDirection().equals("horizontal")) {
            // Switched runs from the far edge back past the start edge. Otherwise the image enters
            // at the start edge and moves to the far edge. All offsets are fractions of the
            // parent's size.
            if (((AnimationConfig) (animationParams)).isSwitched()) {
                return new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, toOffsetRelative,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                );
            } else {
                return new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, toOffsetRelative, Animation.RELATIVE_TO_PARENT, 1.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                );
            }
        } else {
            if (((AnimationConfig) (animationParams)).isSwitched()) {
                return new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, toOffsetRelative
                );
            } else {
                return new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, toOffsetRelative, Animation.RELATIVE_TO_PARENT, 1.0f
                );
            }
        }
    }

    @Override
    public final void applyAnimation(final Animation animation) {
        super.applyAnimation(animation);

        final int debug = ChunkedLogger.level;

        final AnimationConfig headlightParams = (AnimationConfig) animationParams;
        // "repeat" jumps back to the start on each cycle. Any other mode, including
        // "repeat_mirrored", runs back and forth.
        if (headlightParams.getMode().equals("repeat")) {
            animation.setRepeatMode(Animation.RESTART);
        } else {
            animation.setRepeatMode(Animation.REVERSE);
        }

        // Without this listener, onAnimationRepeat would never run and no mirroring would happen.
        animation.setAnimationListener(this);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
        if (((AnimationConfig) animationParams).getMode().equals("repeat_mirrored")) {
            final int debug = ChunkedLogger.level;
            // The mirror is built only on the first repeat, from whatever drawable is current at
            // that moment.
            if (originalDrawable == null && mirroredDrawable == null) {
                originalDrawable = drawable;

                final Bitmap original;
                if (originalDrawable instanceof BitmapDrawable) {
                    original = ((BitmapDrawable) originalDrawable).getBitmap();
                } else {
                    // Drawables that are not bitmaps are rendered at their intrinsic size into a
                    // new ARGB bitmap.
                    original = Bitmap.createBitmap(originalDrawable.getIntrinsicWidth(), originalDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(original);
                    originalDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    originalDrawable.draw(canvas);
                }

                final Matrix matrix = new Matrix();
                // Horizontal travel flips the image left to right; vertical travel flips it top to
                // bottom.
                if (((AnimationConfig) animationParams).getDirection().equals("horizontal")) {
                    matrix.preScale(-1.0f, 1.0f);
                } else {
                    matrix.preScale(1.0f, -1.0f);
                }

                final Bitmap mirrored = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, false);
                mirroredDrawable = new BitmapDrawable(getResources(), mirrored);
            }

            // Toggling on each repeat pairs with the back-and-forth repeat mode, so alternate
            // passes show the flipped image.
            showOriginal = !showOriginal;

            if (showOriginal) {
                setDrawable(originalDrawable);
            } else {
                setDrawable(mirroredDrawable);
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animation animation) {

        final int debug = ChunkedLogger.level;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {

        final int debug = ChunkedLogger.level;
    }

    public void setAnimationAndDrawable(final AnimationConfig animationParams, final Drawable drawable) {
        // The parameters must be set before createAnimation or getAnimationDuration, which cast
        // and read them.
        setAnimationParams(animationParams);
        setDrawable(drawable);
    }

    public void setAnimationParams(final AnimationConfig animationParams) {
        this.animationParams = animationParams;
    }
}
