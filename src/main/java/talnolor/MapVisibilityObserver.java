/*
 * An observer that, on each Boolean update, stores the value as the map content's live-map flag,
 * then shows the mode button when that value or isoParser is true.
 */
package talnolor;

import de.talnolor.maps.view.DefaultMapContent;
import de.talnolor.utils.ViewUtils;

public final class MapVisibilityObserver implements ValueObserver {
	public final DefaultMapContent mapContent;

	public MapVisibilityObserver(DefaultMapContent mapContent) {
		this.mapContent = mapContent;
	}

	@Override
	public final void onChanged(Object obj) {
		Boolean isVisible = (Boolean)obj;
		int defaultValue = DefaultMapContent.defaultValue;
		DefaultMapContent mapContent = this.mapContent;
		mapContent.getClass();
		mapContent.liveMapEnabled = isVisible;
		ViewUtils.setVisible(mapContent.modeButton, isVisible || mapContent.isoParser);
	}
}
