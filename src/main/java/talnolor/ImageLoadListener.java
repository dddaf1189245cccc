/*
 * Declares callbacks for the stages of an image request: submit, intermediate and final results,
 * failures and release. Each callback carries the request id, and the final image info has the
 * type INFO.
 */
package talnolor;

import android.graphics.drawable.Animatable;

public interface ImageLoadListener<INFO> {
    void onFailure(String id, Throwable throwable);

    void onFinalImageSet(String id, INFO info, Animatable animatable);

    void onIntermediateImageFailed(String id, Throwable throwable);

    void onIntermediateImageSet(Object data, String id);

    void onRelease(String id);

    void onSubmit(Object data, String id);
}
