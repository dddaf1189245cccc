/*
 * Creates a new, empty Android Bundle on every call to create.
 */
package com.welletix.abomodule;

import android.os.Bundle;

public class BundleFactory {
    public Bundle create() {
        return new Bundle();
    }
}
