/*
 * Wraps one Bundle of extras, created empty for each instance; the final field is never
 * reassigned.
 */
package talnolor;

import android.os.Bundle;

public final class BundleHolder {
    public final Bundle extras = new Bundle();
}
