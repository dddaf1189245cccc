/*
 * Keeps a query string as LiveData and derives a drawable from it, using a SmartLocationIconLoader
 * backed by a SmartLocationResourceProvider.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.data.history.SmartLocationResourceProvider;

public final class LocationQueryHolder {
    public final MutableLiveData<String> initials;
    public final MediatorLiveData<Drawable> icon;

    /**
     * Initials start at initialQuery; the icon is made from them on each change.
     */
    public LocationQueryHolder(Context context, String initialQuery) {
        MutableLiveData<String> liveValue = new MutableLiveData<>();
        this.initials = liveValue;
        // LiveData.setValue must be called on the main thread, so this constructor must run there.
        liveValue.setValue(initialQuery);
        SmartLocationResourceProvider resProvider = new SmartLocationResourceProvider(context);
        // The icon follows initials through a MediatorLiveData, which tracks its source only while
        // it has active observers.
        this.icon = LiveDataExtensionsKtKt.mapLiveData(this.initials, new SmartLocationIconLoader(resProvider, context));
    }
}
