/*
 * Checks a language tag with ULocale.Builder. On success it returns a ParsedLocale that holds the
 * builder, with valid set and locale left null.
 */
package talnolor;

import android.icu.util.ULocale;

public final class LocaleParser {
    public static ParsedLocale parseLanguageTag(String str) throws LocaleParseException {
        ParsedLocale parsed = new ParsedLocale();
        parsed.locale = null;
        parsed.builder = null;
        parsed.valid = false;
        ULocale.Builder builder = new ULocale.Builder();
        parsed.builder = builder;
        try {
            builder.setLanguageTag(str);
        } catch (RuntimeException e) {
            // Any runtime failure from setLanguageTag becomes a checked LocaleParseException that
            // carries only the message, not the original exception as its cause.
            throw new LocaleParseException(e.getMessage());
        }
        parsed.valid = true;
        return parsed;
    }
}
