/*
 * Draws one frame of an animated row of security dots into a bitmap, then moves the highlighted
 * position on the view for the next frame. Sizes come from the config in dp and are converted to
 * pixels. The dot at the view's dotCount is drawn in the active colour and size, and all the
 * others in the default ones.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import de.rendavia.mticket.view.ticket.SecurityDotsView;
import de.talnolor.utils.AppUtils;

public final class SecurityDotsRenderer implements Runnable {
    public final SecurityDotsTask owner;
    public final SecurityDotsConfig dots;
    /**
     * Bitmap height in dp.
     */
    public final int dotSpacing;

    public SecurityDotsRenderer(SecurityDotsTask securityDotsTask, SecurityDotsConfig config, int i) {
        this.owner = securityDotsTask;
        this.dots = config;
        this.dotSpacing = i;
    }

    @Override
    public final void run() {
        SecurityDotsTask securityDotsTask = this.owner;
        SecurityDotsView securityDotsView = securityDotsTask.view;
        int i2 = 1;
        // Dimensions are converted from dp on every frame, using the view's context.
        int pxFromDp = AppUtils.dpToPx(securityDotsView.getContext(), (float) this.dotSpacing);
        SecurityDotsConfig config = this.dots;
        int pxFromDp2 = AppUtils.dpToPx(securityDotsView.getContext(), config.getDistance());
        int pxFromDp3 = AppUtils.dpToPx(securityDotsView.getContext(), config.getSizeDefault());
        int pxFromDp4 = AppUtils.dpToPx(securityDotsView.getContext(), config.getSizeActive());
        // The width leaves one extra slot: e.g. a count of 5 with a 20px distance gives a bitmap
        // 120px wide.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap((config.getCount() + 1) * pxFromDp2, pxFromDp, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        Paint paint = new Paint();
        while (i2 <= config.getCount()) {
            if (i2 == securityDotsView.dotCount) {
                paint.setColor((int) ColorParsingKt.parseColor(config.getColorActive()));
                paint.setAntiAlias(true);
                // Each dot is centred in its slot and vertically in the bitmap: dot 1 sits at 0.5
                // times the distance, dot 3 at 2.5 times; the radius is half the size.
                canvas.drawCircle(Math.round((i2 - 0.5) * pxFromDp2), pxFromDp / 2, pxFromDp4 / 2, paint);
            } else {
                paint.setColor((int) ColorParsingKt.parseColor(config.getColorDefault()));
                paint.setAntiAlias(true);
                canvas.drawCircle(Math.round((i2 - 0.5) * pxFromDp2), pxFromDp / 2, pxFromDp3 / 2, paint);
            }
            i2++;
        }
        securityDotsView.setImageBitmap(bitmapCreateBitmap);
        // In reversed direction dotCount steps down and wraps from 1 back to count, e.g. 1 becomes
        // 5 when count is 5.
        if (config.isDirectionReversed()) {
            int i3 = securityDotsView.dotCount;
            if (i3 > 1) {
                securityDotsView.dotCount = i3 - 1;
                return;
            } else {
                securityDotsView.dotCount = config.getCount();
                return;
            }
        }
        // Forward direction steps up and wraps back to 1 once count is reached.
        if (config.getCount() > securityDotsView.dotCount) {
            securityDotsView.dotCount++;
        } else {
            securityDotsView.dotCount = 1;
        }
    }
}
