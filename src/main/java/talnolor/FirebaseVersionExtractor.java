/*
 * Version extractor for Firebase's library-version component: it treats its argument as an Android
 * Context and returns FirebaseCommonRegistrar.d for that context.
 */
package talnolor;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class FirebaseVersionExtractor implements LibraryVersionComponent.VersionExtractor {
    @Override
    public final String extract(Object obj) {
        // An argument that is not a Context throws ClassCastException.
        Context context = (Context) obj;
        return FirebaseCommonRegistrar.d(context);
    }
}
