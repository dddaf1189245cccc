package de.rendavia.mticket.barcodescanner;

import de.rendavia.mticket.BaseTickeosFragment;

/**
 * Fragment wrapper class for barcode scanner
 */
public class BarcodeScannerFragment extends BaseTickeosFragment {

    public static final String TAG = "BarcodeScannerFragment";

    /**
     * Allows overwriting the default implementation of requiring authentication or not
     *
     * @return false
     */
    @Override
    public boolean isRequiresAuth() {
        return false;
    }

    /**
     * Result key scoped to this class name, so it cannot clash with extras from other screens.
     */
    public static final String EXTRA_SCAN_RESULT = BarcodeScannerFragment.class.getName() + ".SCAN_RESULT";
}
