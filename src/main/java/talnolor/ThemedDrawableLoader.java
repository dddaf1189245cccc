/*
 * Loads a drawable by id, trying the compat path first and falling back to the platform Resources
 * API. A missing class disables the compat path for the whole process through the shared static
 * flag.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ThemedDrawableLoader {

    public static volatile boolean useNativeDrawables = true;

    public static Drawable loadDrawable(final Context context, final Context resourceContext,
                                        final int id, final Resources.Theme theme) {
        try {
            if (useNativeDrawables) {
                return loadCompatDrawable(resourceContext, id, theme);
            }

        } catch (final NoClassDefFoundError e) {
            // Once false, every later call goes straight to the platform lookup.
            useNativeDrawables = false;
        } catch (final IllegalStateException e) {
            // The failure is rethrown when both contexts belong to the same package; for another
            // package's resources the drawable comes from that context directly.
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            } else {
                return resourceContext.getDrawable(id);
            }

        } catch (final Resources.NotFoundException e) {
            // fall back to the platform resources below
        }

        final Resources.Theme tmpTheme;
        // A null theme falls back to the resource context's own theme.
        if (theme == null) {
            tmpTheme = resourceContext.getTheme();
        } else {
            tmpTheme = theme;
        }

        final Resources res = resourceContext.getResources();
        return res.getDrawable(id, tmpTheme);
    }

    public static Drawable loadCompatDrawable(final Context context, final int id,
                                              final Resources.Theme theme) {
        final Context tmpContext;

        // A given theme is applied through a ThemedContext carrying that theme and its resources'
        // configuration; without one the context is used as is.
        if (theme != null) {
            final ThemedContext themedContext = new ThemedContext(context);
            themedContext.theme = theme;
            themedContext.applyConfiguration(theme.getResources().getConfiguration());
            tmpContext = themedContext;
        } else {
            tmpContext = context;
        }
        return DrawableResolver2.getDrawable(id, tmpContext);
    }
}
