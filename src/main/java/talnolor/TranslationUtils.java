/*
 * Reads the value stored under the "android:text" key of a view translation response.
 */
package talnolor;

import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class TranslationUtils {
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }
}
