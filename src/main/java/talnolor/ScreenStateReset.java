/*
 * Clears one via selection in the fragment's view model, picked by the state kind's ordinal: 0
 * clears primaryVia, 1 clears secondaryVia, 2 removes the entry at index from the via list, and
 * any other ordinal throws InterpolationException.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class ScreenStateReset implements NoArgFunction {
	public final ViaStateKind stateKind;
	public final ViaStopsFragment viewModel;
	public final int index;

	public ScreenStateReset(int i, ViaStateKind viaStateKind, ViaStopsFragment viaStopsFragment) {
		this.stateKind = viaStateKind;
		this.viewModel = viaStopsFragment;
		this.index = i;
	}

	@Override
	public final Object invoke() {
		int ordinal = this.stateKind.ordinal();
		ViaStopsFragment stops = this.viewModel;
		if (ordinal != 0) {
			if (ordinal != 1) {
				if (ordinal == 2) {
					ConnectionOptionsViewModel model = stops.getViewModel();
					List value = (List) model.viaList.getValue();
					// A missing list becomes an empty ArrayList, and otherwise the stored list
					// goes through CollectionHelpers.toMutableList; the result is published
					// through viaListLive.
					List list = value != null ? CollectionHelpers.toMutableList(value) : new ArrayList();
					// The int index removes by position, so an index outside the list throws
					// IndexOutOfBoundsException, and that includes every index on the empty
					// fallback.
					list.remove(this.index);
					model.viaListLive.setValue(list);
				} else {
					throw new InterpolationException();
				}
			} else {
				stops.getViewModel().secondaryVia.setValue(null);
			}
		} else {
			stops.getViewModel().primaryVia.setValue(null);
		}
		return Unit.INSTANCE;
	}
}
