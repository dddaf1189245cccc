/*
 * Version extractor for Firebase's library-version component; it casts the given object to a
 * Context and returns the registrar helper's result for it.
 */
package talnolor;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class FirebaseVersionExtractor2 implements LibraryVersionComponent.VersionExtractor {
    @Override
    public final String extract(Object context) {
        Context ctx = (Context) context;
        return FirebaseCommonRegistrar.a(ctx);
    }
}
