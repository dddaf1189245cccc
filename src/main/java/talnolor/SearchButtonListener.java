/*
 * Search listener for the train search screen. An empty pattern is rejected with a toast;
 * otherwise a new TrainSearchFragment is opened whose arguments carry the current request params.
 * The params are serialized with their own KSerializer into a JsonParcel under ARG_REQUEST_PARAMS,
 * and the new screen is shown through the navigator found from the current fragment.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;

import de.talnolor.android.R;
import de.talnolor.ui.view.OnlineOfflineSearchButton;
import de.talnolor.utils.JsonParcel;
import de.talnolor.utils.UiUtils;

import kotlinx.serialization.KSerializer;

public final class SearchButtonListener implements OnlineOfflineSearchButton.OnSearchListener {
    public final TrainSearchFragment owner;

    public SearchButtonListener(TrainSearchFragment trainSearchFragment) {
        this.owner = trainSearchFragment;
    }

    @Override
    public final void onSearch() {
        TrainSearchFragment trainSearchFragment = this.owner;
        JourneyMatchRequestParams params = trainSearchFragment.getViewModel().getCurrentParams();
        // An empty pattern returns here, so no new screen opens.
        if (params.getPattern().length() == 0) {
            Context context = trainSearchFragment.requireContext();
            String message = trainSearchFragment.getString(R.string.haf_incomplete_input);
            UiUtils.showToast(context, message, 1);
            return;
        }
        // A fresh fragment is built rather than reusing this one, so each search gets its own
        // screen with its own arguments.
        TrainSearchFragment trainSearchFragment2 = new TrainSearchFragment();
        Bundle bundle = new Bundle();
        KSerializer<JourneyMatchRequestParams> serializer = JourneyMatchRequestParams.Companion.serializer();
        bundle.putParcelable("ARG_REQUEST_PARAMS", new JsonParcel(new JsonParcel.Payload.FromSerializableX<>(params, serializer)));
        trainSearchFragment2.setArguments(bundle);
        ViaRequestNavigator.of(trainSearchFragment).showScreen(trainSearchFragment2, 7);
    }
}
