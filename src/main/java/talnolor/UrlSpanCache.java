/*
 * Holds three WeakHashMaps from link annotations or annotated ranges to the spans built for them.
 * An entry disappears once its key is no longer strongly reachable elsewhere.
 */
package talnolor;

import android.text.style.URLSpan;

import java.util.WeakHashMap;

/**
 * Caches the spans created for link annotations.
 */
public final class UrlSpanCache {

    public final WeakHashMap<UrlAnnotation, URLSpan> urlSpans;

    public final WeakHashMap<AnnotatedText.Range<LinkAnnotation.Options>, URLSpan> urlSpansByCallback;

    public final WeakHashMap<AnnotatedText.Range<LinkAnnotation>, LinkClickSpan> cacheByCallback;


    public UrlSpanCache() {
        super();
        this.urlSpans = new WeakHashMap<UrlAnnotation, URLSpan>();
        this.urlSpansByCallback = new WeakHashMap<AnnotatedText.Range<LinkAnnotation.Options>, URLSpan>();
        this.cacheByCallback = new WeakHashMap<AnnotatedText.Range<LinkAnnotation>, LinkClickSpan>();
    }

}
