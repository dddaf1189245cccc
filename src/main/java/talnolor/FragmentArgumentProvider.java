/*
 * Lazily reads one required Serializable argument from a fragment. Each invoke() looks the value
 * up by name and type in the fragment's arguments bundle and throws when nothing is found.
 */
package talnolor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public final class FragmentArgumentProvider implements NoArgFunction {
    public final Fragment fragment;
    public final String argumentName;
    public final Class argumentType;

    public FragmentArgumentProvider(Fragment fragment, String argumentName, Class argumentType) {
        this.fragment = fragment;
        this.argumentName = argumentName;
        this.argumentType = argumentType;
    }

    @Override
    public final Object invoke() {
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle
        // at all.
        Bundle requireArguments = this.fragment.requireArguments();
        Serializable serializableCompat = BundleExtras.getSerializableCompat(requireArguments, this.argumentName, this.argumentType);
        // A null lookup result is reported as IllegalArgumentException, and the message names the
        // missing argument.
        if (serializableCompat == null) {
            throw new IllegalArgumentException(StringFormat.concat("argument ", this.argumentName, " not passed"));
        }
        return serializableCompat;
    }
}
