/*
 * Camera preview sizing: scores candidate preview sizes against a wanted size, and centres the
 * fitted preview over the wanted area.
 */
package talnolor;

import android.graphics.Rect;
import android.util.Log;

public final class PreviewSizeStrategy extends SizeStrategy {
    // Scores how well the preview, scaled to fit, matches the wanted size; upscaling is penalised.
    @Override
    public final float getScore(final Size preview, final Size want) {
        if (preview.width <= 0 || preview.height <= 0) {
            return 0.0f;
        }
        final Size fitTo = preview.fitTo(want);
        final float scaledWidth = fitTo.width * 1.0f;
        float scale = scaledWidth / preview.width;
        // A scale of 2 becomes 0.5 to the power 1.1, about 0.47, so upscaling scores lower than
        // the plain inverse would.
        if (scale > 1.0f) {
            scale = (float) Math.pow(1.0f / scale, 1.1d);
        }
        final float widthRatio = scaledWidth / want.width;
        final float ratioSum = fitTo.height * 1.0f / want.height + widthRatio;
        // Preview 1280x720 fitted to a wanted 1280x720 gives scale 1, two ratios of 1 and a
        // ratioSum of 2, so the score is 0.25.
        return 1.0f / ratioSum / ratioSum * scale;
    }

    @Override
    public final Rect getFramingRect(final Size preview, final Size want) {
        final Size fitTo = preview.fitTo(want);
        Log.i("i71", "Preview: " + preview + "; Scaled: " + fitTo + "; Want: " + want);
        // Half of each overhang goes to each side: fitted 1600x900 over wanted 1280x720 gives
        // offsets 160 and 90 and Rect(-160, -90, 1440, 810).
        final int width = (fitTo.width - want.width) / 2;
        final int height = (fitTo.height - want.height) / 2;
        return new Rect(-width, -height, fitTo.width - width, fitTo.height - height);
    }
}
