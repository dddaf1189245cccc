/*
 * Turns an image request into decode options and decides which bitmap config the request may
 * really use. The constructor picks a hardware-bitmap policy once from the platform level.
 * resolveRequest combines default and request extras, falls back to ARGB_8888 when the requested
 * config fails the items check or hardware bitmaps are not usable, and narrows the RGB_565
 * allowance. adjustForHardware later downgrades a HARDWARE config when the policy is not ready.
 * getLifecycle2 walks the context wrapper chain looking for a lifecycle.
 */
package talnolor;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import java.util.Map;

public final class ImageRequestFactory {
    public final ImageCache imageCache;
    public final ConditionChecker bitmapPool;

    public ImageRequestFactory(ImageCache cache, LoaderLogger logger) {
        imageCache = cache;
        int version = Build.VERSION.SDK_INT;
        // When HardwareBitmapSupport is disabled, StaticHardwarePolicy(false) is used; on API 26
        // or 27 it is FileDescriptorLimitedPolicy; on any other level it is
        // StaticHardwarePolicy(true).
        bitmapPool = HardwareBitmapSupport.disabled
                ? new StaticHardwarePolicy(false)
                : version == 26 || version == 27 ? new FileDescriptorLimitedPolicy() : new StaticHardwarePolicy(true);
    }

    public static ch9 getLifecycle2(ImageLoadRequest request) {
        // For a view target the view's own context is used; every other target falls back to the
        // request's context.
        Context context = request.target instanceof ViewLoadTarget ? ((ViewLoadTarget) request.target).getView().getContext() : request.context;
        // Unwraps ContextWrapper layers until a LifecycleProvider turns up; a context that is
        // neither ends the walk with null.
        while (true) {
            if (context instanceof LifecycleProvider) return ((LifecycleProvider) context).getLifecycle();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
    }

    public static boolean isHardwareAllowed(ImageLoadRequest request, Bitmap.Config config) {
        // Configs other than HARDWARE always pass. HARDWARE passes only with allowHardware set and
        // then only for a non-view target, a detached view or an accelerated one; an attached view
        // in a software window gets false.
        if (config == Bitmap.Config.HARDWARE) {
            if (RequestExtras.read(request, ImageExtraKeys.allowHardware).booleanValue()) {
                if (!(request.target instanceof ViewLoadTarget)) return true;
                View view = ((ViewLoadTarget) request.target).getView();
                // an attached view can only show hardware bitmaps in a hardware-accelerated window
                if (!view.isAttachedToWindow() || view.isHardwareAccelerated()) return true;
            }
            return false;
        }
        return true;
    }

    public final ImageOptions resolveRequest(ImageLoadRequest request, ImageSize size) {

        Bitmap.Config config = RequestExtras.read(request, ImageExtraKeys.bitmapConfig);
        boolean allowRgb565 = RequestExtras.read(request, ImageExtraKeys.allowRgb565).booleanValue();
        // validConfig is true when the itemsKey list is empty, or else only when the requested
        // config is one of supportedConfigs.
        boolean validConfig = RequestExtras.read(request, CompositionKeys.itemsKey).isEmpty()
                || ArrayUtils.contains(RequestExtras.read(request, ImageExtraKeys.bitmapConfig), BitmapDrawableHelper.supportedConfigs);
        // False only for a HARDWARE request that isHardwareAllowed rejects or whose size the
        // policy refuses; for example, HARDWARE on an attached, non-accelerated view leaves config
        // as ARGB_8888 below.
        boolean hardwareUsable = !(RequestExtras.read(request, ImageExtraKeys.bitmapConfig) == Bitmap.Config.HARDWARE
                && (!isHardwareAllowed(request, RequestExtras.read(request, ImageExtraKeys.bitmapConfig)) || !bitmapPool.accept(size)));
        if (!validConfig || !hardwareUsable) {
            config = Bitmap.Config.ARGB_8888;
        }
        // RGB_565 stays allowed only if the request asked for it, has no items and did not end up
        // with ALPHA_8.
        boolean rgb565Allowed = allowRgb565
                && RequestExtras.read(request, CompositionKeys.itemsKey).isEmpty()
                && config != Bitmap.Config.ALPHA_8;
        // The map built here from the defaults' and the request's extras is edited below and then
        // frozen into the new options.
        Map mutablePlus = fta.q(fta.k(request.defaults.extras.a, request.extras.a));

        // Only a changed config is written back, and a null config removes the key instead of
        // storing null.
        if (config != RequestExtras.read(request, ImageExtraKeys.bitmapConfig)) {

            if (config != null) {
                mutablePlus.put(ImageExtraKeys.bitmapConfig, config);
            } else {
                mutablePlus.remove(ImageExtraKeys.bitmapConfig);
            }

        }

        if (rgb565Allowed != RequestExtras.read(request, ImageExtraKeys.allowRgb565).booleanValue()) {
            mutablePlus.put(ImageExtraKeys.allowRgb565, Boolean.valueOf(rgb565Allowed));
        }

        i85 extras = new i85(ImmutableMaps.copyOf(mutablePlus));
        CacheMode diskPolicy = request.diskCachePolicy;
        CacheMode networkPolicy = request.networkCachePolicy;
        Context context = request.context;
        // The disk cache key is left null here; the other cache policies and the file store are
        // copied from the request.
        ImageOptions options = new ImageOptions(context, size, request.scale, request.precision, null, request.fileSystem, request.memoryCachePolicy, diskPolicy, networkPolicy, extras);
        return options;
    }

    public final ImageOptions adjustForHardware(ImageOptions options) {
        // Only a HARDWARE config is touched, and only when the policy is not ready; the options
        // are rebuilt with ARGB_8888 and every other field carried over unchanged.
        if (RequestExtras.readOption(options, ImageExtraKeys.bitmapConfig) == Bitmap.Config.HARDWARE && !bitmapPool.isReady()) {

            FileStore fileSystem = options.fileSystem;
            CacheMode diskPolicy = options.diskCachePolicy;
            CacheMode networkPolicy = options.networkCachePolicy;
            ImageSize size = options.size;
            ScaleMode scale = options.scale;
            PrecisionMode precision = options.precision;
            String diskKey = options.diskCacheKey;
            CacheMode memoryPolicy = options.memoryCachePolicy;

            i85 current = options.extras;
            Map map = current.a;
            Map modifiableMap = fta.q(map);

            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config != null) {
                modifiableMap.put(ImageExtraKeys.bitmapConfig, config);
            } else {
                modifiableMap.remove(ImageExtraKeys.bitmapConfig);
            }

            i85 updated = new i85(ImmutableMaps.copyOf(modifiableMap));
            options = new ImageOptions(options.context, size, scale, precision, diskKey, fileSystem, memoryPolicy, diskPolicy, networkPolicy, updated);
            return options;
        }
        return options;
    }
}
