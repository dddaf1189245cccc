package de.rendavia.mticket.barcodescanner;

import de.rendavia.mticket.BaseFragment;
import v4.ClassKeyBuilder;

/**
 * Fragment wrapper class for barcode scanner
 */
public class BarcodeScannerFragment extends BaseFragment {

    public static final String TAG = "BarcodeScannerFragment";

    /**
     * Allows overwriting the default implementation of requiring authentication or not
     *
     * @return false
     */
    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    /**
     * Result key scoped to this class name, so it cannot clash with extras from other screens.
     */
    public static final String EXTRA_SCAN_RESULT = ClassKeyBuilder.build(BarcodeScannerFragment.class, new StringBuilder(), ".SCAN_RESULT");
}
