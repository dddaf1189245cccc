/*
 * Creates a ViewTranslationRequest.Builder from an autofill ID and a virtual child ID; the builder
 * class exists only from API level 31.
 */
package talnolor;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class ViewTranslationHelper {
    public static ViewTranslationRequest.Builder createRequestBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }
}
