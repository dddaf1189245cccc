/*
 * Contract for the destination of an image request: it holds its current request, reports its size
 * through callbacks, and receives load start, failure, clear and ready events.
 */
package talnolor;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends RequestTarget {
    Request2 getRequest();

    void getSize(SizeCallback sizeCallback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(R r, ResourceTransition<? super R> resourceTransition);

    void removeCallback(SizeCallback sizeCallback);

    void setRequest(Request2 request2);
}
