package de.talnolor.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.util.Log;

import androidx.core.content.FileProvider;

/**
 * FileProvider, der Dateien der App für andere Apps bereitstellt.
 */
public class TalnolorFileProvider extends FileProvider {

    /**
     * Liefert die Authority des FileProviders für den Zugriff auf Dateien der App
     * @param context Kontext der App
     * @return Authority des FileProviders oder null, falls er nicht gefunden wurde
     */
    public static String getAuthority(Context context) {
        // The provider is looked up by its own class name, so the authority comes from the
        // manifest entry and is not hard-coded.
        final ComponentName componentName = new ComponentName(context.getApplicationContext(), TalnolorFileProvider.class.getName());
        try {
            final ProviderInfo info = context.getPackageManager().getProviderInfo(componentName, 0);
            return info.authority;
        } catch (PackageManager.NameNotFoundException e) {
            // If the provider is not declared for this package, callers get null and must check
            // for it.
            Log.e("TalnolorFileProvider", "getAuthority: ", e);
            return null;
        }
    }

}
