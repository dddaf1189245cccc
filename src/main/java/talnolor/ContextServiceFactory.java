/*
 * Builds an AppComponent from the given context and scope wrapper, adding a new EmptyMarker19 and
 * a default ComponentSettings.
 */
package talnolor;

import android.content.Context;

public final class ContextServiceFactory implements ComponentRegistry.Factory {
    @Override
    public final AppComponent create (Context context, CoroutineScopeWrapper coroutineScopeWrapper) {
        // Dereferences context so that a null context fails here.
        context.getClass();
        return new AppComponent(new EmptyMarker19(), new ComponentSettings(), context, coroutineScopeWrapper);
    }
}
