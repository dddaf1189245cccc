/*
 * Holds observable id state: a primary id and a secondary id that both start as null, and an id
 * list that starts empty. isReady combines the id list with the primary id through
 * ReadyStateCombiner.
 */
package talnolor;

import de.talnolor.utils.livedata.LiveDataUtilsKt;

import java.util.List;

public class MultiMapViewModel extends ViewModelCloseables {

    public final MutableLiveData<Integer> primaryId = new MutableLiveData<>(null);

    public final MutableLiveData<List<Integer>> idList = new MutableLiveData<>(EmptyList.INSTANCE);
    /**
     * Refers to the same LiveData object as idList. idList is declared above, so it is already set
     * when this line runs; declaring it below would leave this alias null.
     */
    public final MutableLiveData idListSource = idList;
    public final MutableLiveData<Integer> secondaryId = new MutableLiveData<>(null);
    public final MutableLiveData secondaryIdSource = secondaryId;
    public final LiveData<Boolean> isReady = LiveDataUtilsKt.multiMapLiveData(idListSource, primaryId, new ReadyStateCombiner());

}
