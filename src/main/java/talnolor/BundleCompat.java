/*
 * Reads typed Serializable and Parcelable values from a Bundle. On API 34 and later it uses the
 * class-checked getters; on older versions it uses the untyped getters followed by an instance
 * check. In both paths a missing value or one of the wrong type comes back as null instead of a
 * ClassCastException. BundleApi34 groups the calls that exist only from API 34.
 */
package talnolor;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public final class BundleCompat {
    public static <T extends Serializable> T getSerializableCompat(Bundle bundle, String key, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34.getSerializable(bundle, key, clazz);
        }
        // Before API 34 the untyped getter is used, and isInstance is false for both null and a
        // mismatched type, so both return null.
        Serializable serializable = bundle.getSerializable(key);
        if (clazz.isInstance(serializable)) {
            return (T) serializable;
        }
        return null;
    }

    public static <T> T getParcelableCompat(Bundle bundle, String key, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34.getParcelable(bundle, key, clazz);
        }
        Parcelable parcelable = bundle.getParcelable(key);
        if (clazz.isInstance(parcelable)) {
            return (T) parcelable;
        }
        return null;
    }

    // Typed Bundle getters available from API 34.
    public static final class BundleApi34 {
        public static <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> clazz) {
            return bundle.getSerializable(key, clazz);
        }

        public static <T> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
            return bundle.getParcelable(key, clazz);
        }

        public static <T> ArrayList<T> getParcelableArrayList(Bundle bundle, String key, Class<? extends T> clazz) {
            return bundle.getParcelableArrayList(key, clazz);
        }

        /**
         * The element type is fixed to Parcelable rather than chosen by the caller.
         */
        public static SparseArray getSparseParcelableArray(Bundle bundle, String key) {
            return bundle.getSparseParcelableArray(key, Parcelable.class);
        }
    }
}
