/*
 * Three process-wide LiveData channels shared through static fields; messageEvent starts with an
 * initial Event, and the other two hold no value until one is set.
 */
package talnolor;

import androidx.lifecycle.MutableLiveData;
import de.talnolor.utils.livedata.Event;

public final class EventHolders {
    public static final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>(new Event(""));
    public static final MutableLiveData<Event<Unit>> actionEvent = new MutableLiveData<>();
    public static final MutableLiveData<Event<String>> errorEvent = new MutableLiveData<>();
}
