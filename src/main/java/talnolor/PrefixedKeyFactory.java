/*
 * Creates a NetworkPacket whose text is the stored prefix followed by the EncodedUrl's string
 * form, or null when the EncodedUrl's name is empty.
 */
package talnolor;

public final class PrefixedKeyFactory {

    public static final String TAG = ((LogTagProvider.Factory) null).getTag(PrefixedKeyFactory.class);

    public final String prefix;

    public PrefixedKeyFactory(String str) {
        this.prefix = str;
    }

    public final NetworkPacket createPrefixed(EncodedUrl encodedUrl) {
        if (encodedUrl.name.isEmpty()) {
            return null;
        }
        // The string form comes from string concatenation, which calls toString on encodedUrl.
        return new NetworkPacket(this.prefix + ((Object) encodedUrl), null, 1);
    }
}
