/*
 * Turns a history repository's items into a list of row view models and can filter location rows
 * by a selected product mask. A mediator live data has observers attached for the repository
 * items, the selected filter and an optional second repository. updateViewModels builds the list
 * and publishes it. The class also exposes undo state for a deleted item, mapped from the
 * repository's deleted-item live data. A take-me-there bar row is placed first when both config
 * flags allow it.
 */
package talnolor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.HistoryRepository;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryViewModel;
import de.talnolor.data.history.viewmodels.TakeMeThereBarHistoryViewModel;
import de.talnolor.model.BitFlags;
import de.talnolor.model.Location;
import de.talnolor.utils.livedata.Event;

import java.util.ArrayList;
import java.util.List;

public final class HistoryViewModelBase<T> extends ViewModel {
    public final int emptyFilterResId;
    public final int emptyTextResId;
    public final int filterEmptyHintResId;
    /**
     * Latest items to display. While it is null or empty, updateViewModels produces only the
     * empty-text row and, when enabled, the bar.
     */
    public List<HistoryItem<T>> historyItems;
    public final MutableLiveData<Unit> snackbarEvent;
    public final MutableLiveData<Unit> snackbarEvents;
    public final boolean takeMeThereEnabled;
    public final boolean takeMeThereScrolling;
    public final LiveData<Event<HistorySnackbarWrapper>> undoState;
    public final MediatorLiveData<List<HistoryViewModel>> viewModels;
    public final HistoryRepository<T> repository;
    /**
     * Product-mask filter for smart-location rows; a null or empty value means no filtering.
     */
    public final MutableLiveData<BitFlags> selectedLocation;

    /**
     * Carries the constructor input. The primary repository supplies the items and deletions, and
     * the secondary one is optional and only observed. An emptyTextRes of 0 selects the default
     * no-favorites text, while filterHintRes is used as given.
     */
    public static final class HistoryViewModelBuilder<T> {
        public final HistoryRepository<T> primaryRepository;
        public final HistoryRepository<?> secondaryRepository;
        public boolean takeMeThereVisible;
        public int emptyTextRes = 0;
        public int filterHintRes = 0;

        public HistoryViewModelBuilder(HistoryRepository<T> historyRepository, HistoryRepository<?> historyRepository2) {
            this.primaryRepository = historyRepository;
            this.secondaryRepository = historyRepository2;
        }
    }

    public HistoryViewModelBase(HistoryViewModelBuilder<T> historyViewModelBuilder) {
        this.selectedLocation = new MutableLiveData<>();
        // The two snackbar fields reference the same live data instance, so observing either sees
        // the same events.
        MutableLiveData<Unit> mutableLiveData = new MutableLiveData<>();
        this.snackbarEvents = mutableLiveData;
        this.snackbarEvent = mutableLiveData;
        this.repository = historyViewModelBuilder.primaryRepository;
        boolean z = false;
        if (historyViewModelBuilder.takeMeThereVisible) {
            // Bar is enabled only when positioned UNDER (position 1) and the flag is on; any
            // unknown position counts as INVISIBLE.
            if (MainConfig.instance.getTakeMeThereBarPosition() == 1 && TalnolorAppConfig.instance.getBoolean("TAKEMETHERE_ENABLED", false)) {
                z = true;
            }
        }
        this.takeMeThereEnabled = z;
        // Scrolling defaults to true when the key is absent, but the bar is added only if
        // takeMeThereEnabled is also true.
        this.takeMeThereScrolling = TalnolorAppConfig.instance.getBoolean("TAKEMETHERE_SCROLLING", true);
        int i = historyViewModelBuilder.emptyTextRes;
        // Example: an emptyTextRes of 0 falls back to the no-favorites string, and any other id is
        // used unchanged.
        this.emptyTextResId = i == 0 ? R.string.haf_history_no_favorites : i;
        this.filterEmptyHintResId = R.string.haf_history_stations_filter_empty_result_hint;
        this.emptyFilterResId = historyViewModelBuilder.filterHintRes;
        this.viewModels = new MediatorLiveData<>();
        this.viewModels.addSource(this.repository.getLiveItems(), new ItemsChangeObserver<>(this));
        this.viewModels.addSource(this.selectedLocation, new ModelChangeObserver(this));
        HistoryRepository historyRepository = historyViewModelBuilder.secondaryRepository;
        // When the second repository is null, no observer is attached for it.
        if (historyRepository != null) {
            this.viewModels.addSource(historyRepository.getLiveItems(), new HistoryChangeSnackbarObserver(this));
        }
        // Describes the deletion snackbar: a message, an undo label, an undo action bound to this
        // model, and a dismiss callback.
        HistorySnackbarWrapper historySnackbarWrapper = new HistorySnackbarWrapper(R.string.haf_history_item_deleted, R.string.haf_undo, new UndoDeleteAction(this), new Snackbar.Callback() {
            @Override
            public final void onDismissed(Snackbar bar, int i2) {
                // Every dismissal except event code 4 calls finallyRemoveDeletedItem; with code 4
                // that call is skipped.
                if (i2 != 4) {
                    HistoryViewModelBase.this.repository.finallyRemoveDeletedItem();
                }
            }
        });
        // undoState follows the repository's deleted item, and each value is mapped through an
        // event factory that carries the snackbar wrapper.
        this.undoState = (LiveData) LiveDataExtensionsKtKt.mapLiveData(this.repository.getDeletedItem(), new AlphaFadeOrDeleteEvent(1, historySnackbarWrapper));
    }

    public HistoryViewModelBase() {
        super();
        throw null;
    }

    /**
     * Builds a new row list from historyItems and publishes it with setValue, so it must be called
     * on the main thread.
     */
    public final void updateViewModels() {
        ArrayList<HistoryViewModel> listArrayList = new ArrayList<>();
        List<HistoryItem<T>> list = this.historyItems;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < this.historyItems.size(); i++) {
                // Only smart-location items can be filtered out, and only while a filter value
                // exists; all other items are always added.
                if ((this.historyItems.get(i).getData() instanceof SmartLocation) && this.selectedLocation.getValue() != null) {
                    Location location = ((SmartLocation) this.historyItems.get(i).getData()).getLocation();
                    // With a non-empty filter, a location is skipped if its product mask shares no
                    // bit with the filter or reports isAll. Example: filter {bus} skips a {train}
                    // location, keeps a {bus, train} one, and skips one whose mask is all
                    // products.
                    if (this.selectedLocation.getValue().isNotEmpty() && (!location.getProductMask().intersects(this.selectedLocation.getValue()) || location.getProductMask().isAll())) {
                        continue;
                    }
                }
                listArrayList.add(new HistoryItemHistoryViewModel(this.historyItems.get(i)));
            }
        }
        // When no rows remain, a null or empty filter shows emptyTextResId and an active filter
        // shows the filter hint. Both rows pass emptyFilterResId as the second value.
        if (listArrayList.size() == 0) {
            MutableLiveData<BitFlags> liveData = this.selectedLocation;
            int i2 = this.emptyFilterResId;
            if (liveData.getValue() == null || !this.selectedLocation.getValue().isNotEmpty()) {
                listArrayList.add(new EmptyListTextHistoryViewModel(this.emptyTextResId, i2));
            } else {
                listArrayList.add(new EmptyListTextHistoryViewModel(this.filterEmptyHintResId, i2));
            }
        }
        // The bar goes at index 0, ahead of the items or the empty row, only when both the
        // scrolling flag and the enabled flag are set.
        if (this.takeMeThereScrolling && this.takeMeThereEnabled) {
            listArrayList.add(0, new TakeMeThereBarHistoryViewModel());
        }
        this.viewModels.setValue(listArrayList);
    }
}
