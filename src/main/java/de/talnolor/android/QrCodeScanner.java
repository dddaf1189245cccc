package de.talnolor.android;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Public interface for qr-code-scanner
 */
public final class QrCodeScanner {
    public static final int $stable = 0;

    /**
     * Single shared instance; the private constructor below keeps it the only one.
     */
    public static final QrCodeScanner INSTANCE = new QrCodeScanner();

    /**
     * Private constructor to prevent instantiation
     */
    private QrCodeScanner() {
    }

    /**
     * The action to start the qr code scanner.
     */
    public static final String ACTION_OPEN_SCANNER = "de.talnolor.actions.QRCODE";

    /**
     * The extra key for the {@link Mode} that indicates the scanner mode
     */
    public static final String EXTRA_MODE = "de.talnolor.extras.QR_SCANNER_MODE";

    /**
     * The extra key for the result.
     */
    public static final String EXTRA_RESULT = "de.talnolor.extras.QR_CODE";

    /**
     * The extra key for the error-message.
     */
    public static final String EXTRA_ERROR_MESSAGE = "de.talnolor.extras.ERROR_MESSAGE";

    /**
     * The extra key for a hint to the user
     */
    public static final String EXTRA_HINT_TEXT = "de.talnolor.extras.HINT_TEXT";

    /**
     * The extra key for the pattern
     */
    public static final String EXTRA_PATTERN = "de.talnolor.extras.PATTERN";

    /**
     * Scanner mode passed under EXTRA_MODE when starting the scanner with ACTION_OPEN_SCANNER.
     */
    public enum Mode {
        SIMPLE, X_MODE;

        /**
         * Built once from values(), so getEntries returns the same list on every call, in
         * declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Mode> getEntries() {
            return $ENTRIES;
        }
    }
}
