package de.talnolor.utils;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Conversions between strings, string lists and bytes as the request strings and stored data use
 * them.
 */
public final class ByteArrayTools {
    private ByteArrayTools() {
    }

    /**
     * Joins the items' string forms with the separator between them.
     */
    public static String toString(Object[] items, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items[i]);
        }
        return builder.toString();
    }

    /**
     * Splits at each occurrence of the separator, keeping empty parts; null or an empty string
     * gives no parts.
     */
    public static String[] toArray(String value, String separator) {
        if (value == null || value.isEmpty()) {
            return new String[0];
        }
        return value.split(Pattern.quote(separator), -1);
    }

    /**
     * Reads a request string: one key=value pair a line, split at the first '='. Lines without
     * '=' are skipped; null gives null.
     */
    public static Map<String, String> stringToMap(String value) {
        if (value == null) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : value.split("\n")) {
            int index = line.indexOf('=');
            if (index > 0) {
                map.put(line.substring(0, index), line.substring(index + 1));
            }
        }
        return map;
    }

    public static byte[] codeStringToByteArray(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Throws when the bytes are no valid UTF-8, so that a caller can fall back to another charset.
     */
    public static String getUTF8String(byte[] data) throws CharacterCodingException {
        return StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(data))
                .toString();
    }

    public static String getISOString(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}
