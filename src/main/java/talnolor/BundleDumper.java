/*
 * Lists each bundle key as a "key: value" line through getString, so non-string values print as
 * null.
 */
package talnolor;

import android.os.Bundle;

public final class BundleDumper {
    public Bundle bundle;

    @Override
    public final String toString() {
        Bundle bundle = this.bundle;
        String str = "";
        for (String str2 : bundle.keySet()) {
            str = str + str2 + ": " + bundle.getString(str2) + "\n";
        }
        return str;
    }
}
