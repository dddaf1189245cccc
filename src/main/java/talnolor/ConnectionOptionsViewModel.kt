/*
 * Holds the via selections for a connection search as LiveData and derives a mapped list and a
 * combined condition from them. setViaAtIndex republishes via3 as a new list.
 */
package talnolor

import androidx.lifecycle.ViewModel
import de.talnolor.app.MainConfig
import de.talnolor.utils.livedata.multiMapLiveData

class ConnectionOptionsViewModel : ViewModel() {

    var options = ConnectionRequestParams()
    val via1 = MutableLiveData<Location4?>(null)
    val via1LiveData = via1

    val via2 = MutableLiveData<Location4?>(null)
    val via2LiveData = via2

    val via3 = MutableLiveData<List<Location4?>?>(listOf(null))
    val via3LiveData = via3

    val isViaTypeStation = MainConfig.INSTANCE.getString("CONNECTION_OPTIONS_VIAS_TYPE") == "STATION"

    val mappedVias = LiveDataTransformations.map(via3LiveData, ViaListMapper(1))

    val viaConditionMet = multiMapLiveData(via1LiveData, via3LiveData, via2LiveData, ViaConditionFunction())

    fun setViaAtIndex(index: Int, value: Int) {
        val newViaList = via3LiveData.value?.toMutableList() ?: mutableListOf()
        // The index must lie inside the current list. A null entry stays null because copy runs
        // only on a non-null value.
        newViaList[index] = newViaList[index]?.copy(stayDuration = value)
        via3.value = newViaList
    }

}
