package de.talnolor.location.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;

import de.talnolor.model.StationTableEntry;

import talnolor.NearbyDeparturesJourneyInfo;
import talnolor.SectionViewAdapter;
import talnolor.StationBoardJourneyInfo;

/**
 * Compact grouped entry, using the nearby-departures view model.
 */
public class StationTableEntryGroupedCompactView extends StationTableEntryGroupedView {
    @Override
    public final SectionViewAdapter createAdapter(StationTableEntry journey2) {
        // Without a message model the adapter holds no sections, so this compact variant shows no
        // message list.
        return new SectionViewAdapter(getContext(), null, journey2, false);
    }

    @Override
    public final StationBoardJourneyInfo createViewModel() {
        return new NearbyDeparturesJourneyInfo(getContext());
    }

    public StationTableEntryGroupedCompactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
