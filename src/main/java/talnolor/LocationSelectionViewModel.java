/*
 * ViewModel exposing two observable values, a DataView location list and the selected DataView,
 * both null until first set.
 */
package talnolor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.talnolor.model.DataView;

import java.util.List;

public class LocationSelectionViewModel extends ViewModel {
    public final MutableLiveData<List<DataView>> locationList = new MutableLiveData<>();
    public final MutableLiveData<DataView> selectedLocation = new MutableLiveData<>();
}
