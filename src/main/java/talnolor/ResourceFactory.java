/*
 * Builds a ResourceSource that pairs a ResourceLoader with a FontWeightInterceptor.
 */
package talnolor;

import android.content.Context;
import android.os.Build;

public final class ResourceFactory {
    public static final ResourceSource create(Context context) {
        ResourceLoader delegate = new ResourceLoader(context);
        // The adjustment field exists only from API 31, so older devices use 0.
        int adjustment = Build.VERSION.SDK_INT >= 31 ? FontWeightProvider.INSTANCE.fontWeightAdjustment(context) : 0;
        return new ResourceSource(delegate, new FontWeightInterceptor(adjustment));
    }
}
