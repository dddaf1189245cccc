/*
 * Blurs a bitmap with RenderScript's intrinsic blur. The input comes from
 * BlurTransformBase.resolveInput, which chooses between the earlier transformation results and the
 * original bitmap using blurTag. The result is blurred into a copy of that input and then scaled
 * back to the input's width and height. The radius is twice the larger of blurX and blurY.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.util.HashMap;

@SuppressLint({"ViewConstructor"})
public final class BlurredBitmapTransform extends BlurTransformBase {
    public float blurX;
    public float blurY;
    public String blurTag;

    @Override
    public final Bitmap transform(HashMap<String, Bitmap> loadedTransformations, Bitmap origBitmap) {
        Bitmap original = BlurTransformBase.resolveInput(loadedTransformations, origBitmap, this.blurTag);
        Context context = getContext();
        // For example, blurX 4 and blurY 10 give a radius of 20, while blurX 15 gives 30, which
        // the next step lowers to 25.
        float blurRadius = Math.max(this.blurX, this.blurY) * 2.0f;
        // A zero or negative radius skips RenderScript and returns the resolved input unchanged.
        if (blurRadius <= 0.0f) {
            return original;
        }
        // RenderScript's intrinsic blur accepts radii up to 25
        float sanitizedRadius = Math.min(blurRadius, 25.0f);
        Bitmap blurred = Bitmap.createBitmap(original);
        RenderScript renderScript = RenderScript.create(context);
        Element element = Element.U8_4(renderScript);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, element);
        Allocation from = Allocation.createFromBitmap(renderScript, original);
        Allocation to = Allocation.createFromBitmap(renderScript, blurred);
        blurScript.setRadius(sanitizedRadius);
        blurScript.setInput(from);
        blurScript.forEach(to);
        to.copyTo(blurred);
        // Both allocations and the RenderScript context are destroyed only after the blurred
        // pixels have been copied back into the bitmap.
        from.destroy();
        to.destroy();
        renderScript.destroy();
        int width = original.getWidth();
        int height = original.getHeight();
        Bitmap scaledBlurredBitmap = Bitmap.createScaledBitmap(blurred, width, height, false);
        return scaledBlurredBitmap;
    }

    public BlurredBitmapTransform(ReactContext2 context) {
        super(context);
    }
}
