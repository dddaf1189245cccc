/*
 * Supplies the journey-match request parameters for a train search screen. It prefers parameters
 * passed in the fragment's ARG_REQUEST_PARAMS argument, which holds either the object itself or
 * its JSON text. When none can be obtained, it builds a default request.
 */
package talnolor;

import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;

import de.talnolor.android.R;
import de.talnolor.model.BitFlags;
import de.talnolor.utils.DateTimeUtils;
import de.talnolor.utils.JsonParcel;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

public final class RequestParamsProvider implements NoArgFunction {
    public final TrainSearchFragment host;

    public RequestParamsProvider(TrainSearchFragment trainSearchFragment) {
        this.host = trainSearchFragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.host;
        Bundle arguments = fragment.getArguments();
        // With no arguments bundle, no parcel under the key, or a JSON payload whose text is null,
        // the code falls through to the default request below.
        if (arguments != null) {
            KSerializer<JourneyMatchRequestParams> serializer = JourneyMatchRequestParams.Companion.serializer();
            // BundleCompat returns null when the key is absent.
            JsonParcel parcelableCompat = BundleCompat.getParcelable(arguments, "ARG_REQUEST_PARAMS", JsonParcel.class);
            Object requestParams = null;
            if (parcelableCompat != null) {
                JsonParcel.Payload content = parcelableCompat.getContent();
                // A FromSerializableX payload already holds the decoded object, which is cast back
                // to JourneyMatchRequestParams.
                if (content instanceof JsonParcel.Payload.FromSerializableX) {
                    requestParams = (JourneyMatchRequestParams) ((JsonParcel.Payload.FromSerializableX) parcelableCompat.getContent()).getData();
                } else if (content instanceof JsonParcel.Payload.FromBundle) {
                    // A FromBundle payload holds JSON text, which is decoded with the default Json
                    // configuration and the class's serializer; malformed text throws from
                    // decodeFromString instead of falling back to the default.
                    if (((JsonParcel.Payload.FromBundle) parcelableCompat.getContent()).getJson() != null) {
                        requestParams = Json.Default.decodeFromString(serializer, ((JsonParcel.Payload.FromBundle) parcelableCompat.getContent()).getJson());
                    }
                } else {
                    // Any payload kind other than the two above aborts with
                    // IllegalBranchException.
                    throw new IllegalBranchException();
                }
            }
            JourneyMatchRequestParams journeyMatchRequestParams = (JourneyMatchRequestParams) requestParams;
            if (journeyMatchRequestParams != null) {
                return journeyMatchRequestParams;
            }
        }
        // Default request: empty query, today's date, no extra filters, and product bits from the
        // app's integer resource.
        return new JourneyMatchRequestParams("", DateTimeUtils.nowAsSystemDateTime().getDate(), null, null, null, new BitFlags(fragment.requireContext().getResources().getInteger(R.integer.haf_default_trainsearch_request_product_bits)));
    }
}
