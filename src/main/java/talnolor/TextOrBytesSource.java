/*
 * Marks a source as text (type 0) or bytes (type 1).
 */
package talnolor;

import java.util.Objects;

public final class TextOrBytesSource {
    public final String text;
    public final int type;

    public TextOrBytesSource(String str) {
        this.text = str;
        this.type = 0;
    }

    /**
     * Rejects null bytes; text stays null for this type.
     */
    public TextOrBytesSource(byte[] bArr) {
        Objects.requireNonNull(bArr);
        this.text = null;
        this.type = 1;
    }
}
