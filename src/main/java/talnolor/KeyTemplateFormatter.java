/*
 * Appends the key template's O() value to the builder and returns the builder's whole content,
 * including any text it already held.
 */
package talnolor;

import com.google.crypto.tink.proto.KeyTemplate;

public final class KeyTemplateFormatter {
    public static String appendKeyTemplate(KeyTemplate keyTemplate, StringBuilder builder) {
        builder.append(keyTemplate.O());
        return builder.toString();
    }
}
