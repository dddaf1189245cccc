package talnolor;

import androidx.lifecycle.MediatorLiveData;
import android.content.Context;

import de.talnolor.data.history.SmartLocationResourceProvider;

public final class LocationQueryHolder {
    public final LiveValue<String> query;
    public final MediatorLiveData<Object> locationSuggestions;

    /**
     * Query starts at initialQuery; suggestions are mapped from it on each change.
     */
    public LocationQueryHolder(Context context, String initialQuery) {
        LiveValue<String> liveValue = new LiveValue<>();
        this.query = liveValue;
        liveValue.setValue(initialQuery);
        SmartLocationResourceProvider resProvider = new SmartLocationResourceProvider(context);
        this.locationSuggestions = LiveDataExtensionsKt.mapLiveData(this.query, new SmartLocationIconLoader(resProvider, context));
    }
}
