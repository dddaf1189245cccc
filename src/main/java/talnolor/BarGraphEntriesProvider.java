/*
 * Lazily produces data for one of two sources chosen by kind. Kind 0 treats source as a
 * ConnectionLabelsModel and returns UI models for only those connection sections that
 * BarGraphUtils marks as shown in the bar graph, in section order. Any other kind treats source as
 * a PoiFragment and returns PoiFragment.j0 of it.
 */
package talnolor;

import com.siemens.sdk.flow.poi.presentation.standard.PoiFragment;

import de.talnolor.utils.BarGraphUtils;

import java.util.ArrayList;

public final class BarGraphEntriesProvider implements NoArgFunction {
    public final int kind;
    public final Object source;

    public BarGraphEntriesProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ConnectionLabelsModel connectionLabelsModel = (ConnectionLabelsModel) this.source;
                Iterable sections = connectionLabelsModel.connection.getSections();
                ArrayList arrayList = new ArrayList<>();
                int i = 0;
                for (Object next : sections) {
                    int nextIndex = i + 1;
                    // Only true once the index wraps negative after Integer.MAX_VALUE sections.
                    if (i < 0) {
                        ArrayUtils2.throwIndexOverflow();
                        throw null;
                    }
                    // Visibility is decided by the section's position i in the connection, so i
                    // must advance for every section, kept or not.
                    if (BarGraphUtils.isConSectionShownInBarGraph(connectionLabelsModel.connection, i, false)) {
                        arrayList.add(next);
                    }
                    i = nextIndex;
                }
                ArrayList arrayList2 = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(arrayList, 10));
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    Object section = arrayList.get(index);
                    index++;
                    arrayList2.add(ProductUiMapper.map((DurationSource) section, false));
                }
                return arrayList2;
            }
            default:
                return PoiFragment.j0((PoiFragment) this.source);
        }
    }
}
