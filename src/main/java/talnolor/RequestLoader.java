/*
 * Declares one load operation that takes a context, a string, usage, config and a
 * LoadContinuation.
 */
package talnolor;

import android.content.Context;

public interface RequestLoader {
    Object load(Context context, String str, DynamicUsage dynamicUsage, RequestConfig requestConfig, LoadContinuation loadContinuation);
}
