/*
 * ContextWrapper created with a null base context. ensureWrapped returns at once for a context
 * that is already this wrapper or whose resources are TintedResources; otherwise it only reads the
 * resources and ResourcesSupport.flags.
 */
package talnolor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

public final class ResourceContextWrapper extends ContextWrapper {

    public static final Object placeholder = null;

    protected ResourceContextWrapper() {
        super(null);
    }

    public static void ensureWrapped(Context context) {
        if (context instanceof ResourceContextWrapper || context.getResources() instanceof TintedResources) return;

        context.getResources();
        int unused = ResourcesSupport.flags;
    }

    @Override
    public AssetManager getAssets() {
        throw null;
    }

    @Override
    public Resources getResources() {
        return null;
    }
}
