/*
 * Turns a RequestSource into request objects. build copies the URI string and the resize, rotation
 * and decode settings, plus the processor's handler and class name when a processor exists.
 * buildWithoutProcessor leaves those two null, and buildFile keeps only the URI string. The caller
 * context is attached after construction and ignored by buildFile.
 */
package talnolor;

public final class FetchRequestFactory {
    public static FetchRequestFactory instance;

    public final FetchRequest buildWithoutProcessor(RequestSource requestSource, Object obj) {
        FetchRequest fetchRequest = new FetchRequest(requestSource.uri.toString(), requestSource.resizeSettings, requestSource.rotationSettings, requestSource.decodeSettings, null, null);
        fetchRequest.callerContext = obj;
        return fetchRequest;
    }

    public final StringUriMatcher buildFile(RequestSource requestSource, Object obj) {
        return new StringUriMatcher(requestSource.uri.toString());
    }

    public final FetchRequest build(RequestSource requestSource, Object obj) {
        DeepLinkHandler handler;
        String str = null;
        if (requestSource.processor != null) {
            handler = requestSource.processor.getHandler();
            str = requestSource.processor.getClass().getName();
        } else {
            handler = null;
        }
        FetchRequest fetchRequest = new FetchRequest(requestSource.uri.toString(), requestSource.resizeSettings, requestSource.rotationSettings, requestSource.decodeSettings, handler, str);
        fetchRequest.callerContext = obj;
        return fetchRequest;
    }
}
