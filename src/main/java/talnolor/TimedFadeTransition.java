/*
 * Chooses and runs an image transition. The factory picks a crossfade for successful loads that
 * did not come from the memory cache and no transition otherwise; transition builds a
 * CrossfadeDrawable from the target's current drawable to the result's image and hands it to the
 * target.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public final class TimedFadeTransition implements Transition {
    public final ViewDrawableProvider target;
    public final ImageResult request;
    public final int durationMillis;

    public static final class Factory implements Transition.Factory {
        public final int durationMillis;

        public Factory(int durationMillis) {
            this.durationMillis = durationMillis;
            // The factory and the transition both reject a duration of zero or less with
            // IllegalArgumentException, so e.g. new Factory(0) fails at once.
            if (durationMillis <= 0) {
                throw new IllegalArgumentException("durationMillis must be > 0.".toString());
            }
        }

        @Override
        public final Transition create(ViewDrawableProvider viewDrawableProvider, ImageResult request) {
            if (request instanceof SuccessResult) {
                // Memory-cache hits and error results appear without a fade.
                if (((SuccessResult) request).c == DataSource.MEMORY_CACHE) {
                    return new NoneTransition(viewDrawableProvider, request);
                }
                return new TimedFadeTransition(viewDrawableProvider, request, this.durationMillis);
            }
            return new NoneTransition(viewDrawableProvider, request);
        }
    }

    public TimedFadeTransition(ViewDrawableProvider viewDrawableProvider, ImageResult request, int i) {
        this.target = viewDrawableProvider;
        this.request = request;
        this.durationMillis = i;
        if (!(i > 0)) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public final void transition() {
        Drawable drawable = this.target.getDrawable();
        ImageResult result = this.request;
        Image image = result.a();
        // When the result carries no image, the crossfade ends on a null drawable.
        Drawable drawable2 = image != null ? ImageConversions.toDrawable(image, this.target.getView().getResources()) : null;
        Scale scale = result.getRequest().p;
        boolean isSuccess = result instanceof SuccessResult;
        // fadeStart is false only for a success whose g field is true; errors always pass true.
        boolean fadeStart = !isSuccess || !((SuccessResult) result).g;
        int i = this.durationMillis;
        CrossfadeDrawable crossfadeDrawable = new CrossfadeDrawable(drawable, drawable2, scale, i, fadeStart);
        if (isSuccess) {
            this.target.onSuccess(ImageConversions.toImage(crossfadeDrawable));
        } else if (result instanceof ErrorResult) {
            this.target.onError(ImageConversions.toImage(crossfadeDrawable));
        } else {
            // Only SuccessResult and ErrorResult are handled; any other ImageResult type throws.
            throw new NoWhenBranchMatchedException();
        }
    }
}
