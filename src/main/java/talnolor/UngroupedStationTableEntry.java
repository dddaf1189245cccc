/*
 * Station table entry that always reports the ungrouped layout resource. It keeps activeLayoutId
 * in step with its expanded state by choosing between two stored layout ids. refresh does nothing.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.model.StationTableEntry;

public final class UngroupedStationTableEntry extends Refreshable {
    public int activeLayoutId;
    public final int groupedLayoutId;
    public final int collapsedLayoutId;
    public final int expandedLayoutId;

    public UngroupedStationTableEntry(ContextHolder contextHolder, StationTableEntry journey, boolean primaryFlag, boolean expanded, boolean secondaryFlag, int groupedLayoutId, int collapsedLayoutId, int expandedLayoutId) {
        super(contextHolder, journey, primaryFlag, expanded, secondaryFlag);
        this.groupedLayoutId = groupedLayoutId;
        this.collapsedLayoutId = collapsedLayoutId;
        this.expandedLayoutId = expandedLayoutId;
        // Called after the layout ids are assigned, because setExpanded reads them. For example,
        // expanded true makes activeLayoutId equal to expandedLayoutId.
        this.setExpanded(expanded);
    }

    @Override
    public final int getLayoutResource() {
        return R.layout.haf_view_stationtable_entry_ungrouped;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.activeLayoutId = expanded ? this.expandedLayoutId : this.collapsedLayoutId;
    }
}
