/*
 * Fetches typefaces from a font provider and caches them under a key built from request ids and
 * weight. fetchTypefaceSync first checks a 16-entry LRU cache. It then asks FontProvider for font
 * families, folds the provider status and per-font codes into one result code, and on success
 * builds a typeface and caches it. A static executor with one thread at most, a lock and a map of
 * pending callbacks per key are also kept.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader {
    /**
     * Holds at most 16 typefaces, keyed by the strings that createCacheKey builds.
     */
    public static final LruCache4<String, Typeface> typefaceCache = new LruCache4<>(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final PendingRequestMap<String, ArrayList<ResultCallback<FontResult>>> pendingRequests;

    static {
        FontThreadFactory threadFactory = new FontThreadFactory();
        // Core size 0 and maximum 1 with an unbounded deque, so tasks queue and run one at a time
        // on a single thread, and allowCoreThreadTimeOut lets that thread end after 10000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new PendingRequestMap<>();
    }

    /**
     * Outcome of a fetch: either a typeface with code 0, or no typeface and a nonzero code.
     */
    public static final class FontResult {
        public final Typeface typeface;
        public final int resultCode;

        @SuppressLint("WrongConstant")
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        public FontResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }
    }

    /**
     * Joins each item's id with the weight, separated by semicolons: ids "a" and "b" at weight 400
     * give "a-400;b-400", and an empty list gives an empty key.
     */
    public static String createCacheKey(int fontWeight, @NonNull List<FontRequestItem> requestItems) {
        StringBuilder cacheKey = new StringBuilder();
        for (int i = 0; i < requestItems.size(); i++) {
            FontRequestItem requestItem = requestItems.get(i);
            cacheKey.append(requestItem.id).append("-").append(fontWeight);
            if (i < requestItems.size() - 1) {
                cacheKey.append(";");
            }
        }
        return cacheKey.toString();
    }

    @NonNull
    public static FontResult fetchTypefaceSync(@NonNull String cacheKey, @NonNull Context context, @NonNull List<FontRequestItem> requestItems, int fontWeight) {
        FontFamilyResult fontFamilyResult;
        FontResult fontResult;

        try {
            // The outer finally ends this section on every return path, including the early cache
            // hit and the not-found return.
            Trace.beginSection(TraceCompat.sectionName("getFontSync"));
            // A cache hit returns at once without contacting the provider.
            Typeface inFlightTypeface = typefaceCache.get(cacheKey);
            if (inFlightTypeface != null) {
                return new FontResult(inFlightTypeface);
            }
            try {
                fontFamilyResult = FontProvider.fetchFonts(context, requestItems);
            } catch (PackageManager.NameNotFoundException e) {
                // A provider package that cannot be found yields code -1.
                return new FontResult(-1);
            }
            List<FontItem[]> families = fontFamilyResult.fontFamilies;
            int resultCode = fontFamilyResult.statusCode;

            // With status 0, get(0) expects at least one family; a null or empty first family
            // gives 1, otherwise the first font with a nonzero code wins, so codes 0, 2, -5 give 2
            // and a negative first hit gives -3.
            if (resultCode == 0) {
                FontItem[] emptyFontsList = families.get(0);
                if (emptyFontsList != null && emptyFontsList.length != 0) {
                    // the first font with a non-zero result decides the outcome
                    for (FontItem item : emptyFontsList) {
                        if (item.resultCode != 0) {
                            int resultCode2 = item.resultCode;
                            if (resultCode2 < 0) {
                                resultCode = -3;
                            } else {
                                resultCode = resultCode2;
                            }
                            break;
                        }
                    }
                } else {
                    resultCode = 1;
                }
            } else {
                // A provider status of 1 becomes -2, and any other nonzero status becomes -3.
                if (resultCode == 1) {
                    resultCode = -2;
                } else {
                    resultCode = -3;
                }
            }

            if (resultCode != 0) {
                fontResult = new FontResult(resultCode);
            } else {
                Typeface typeface = null;
                // Several families on API 29 or above build one typeface with fallback from all of
                // them; otherwise only the first family is used.
                if (families.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                    Trace.beginSection(TraceCompat.sectionName("TypefaceCompat.createFromFontInfoWithFallback"));
                    try {
                        typeface = TypefaceCompat.impl.createFromFontInfoWithFallback(context, families, fontWeight);
                    } finally {
                        Trace.endSection();
                    }
                } else {
                    FontItem[] fontFile = families.get(0);
                    Trace.beginSection(TraceCompat.sectionName("TypefaceCompat.createFromFontInfo"));
                    try {
                        typeface = TypefaceCompat.impl.createFromFontInfo(context, fontFile, fontWeight);
                    } finally {
                        Trace.endSection();
                    }
                }
                // Only a non-null typeface is cached; a null result becomes code -3 and leaves the
                // cache unchanged.
                if (typeface != null) {
                    typefaceCache.put(cacheKey, typeface);
                    fontResult = new FontResult(typeface);
                } else {
                    resultCode = -3;
                    fontResult = new FontResult(resultCode);
                }
            }

            return fontResult;
        } finally {
            Trace.endSection();
        }
    }
}
