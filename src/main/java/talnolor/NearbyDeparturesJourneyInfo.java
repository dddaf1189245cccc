/*
 * Narrows the station board journey info to a single line cut off with a trailing ellipsis, and
 * reports its own fixed info name.
 */
package talnolor;

import android.content.Context;
import android.text.TextUtils;

public final class NearbyDeparturesJourneyInfo extends StationBoardJourneyInfo {

    @Override
    public int getMaxLines() {
        return 1;
    }

    @Override
    public TextUtils.TruncateAt getEllipsize() {
        return TextUtils.TruncateAt.END;
    }

    @Override
    public String getInfoName() {
        return "HomeNearbyDeparturesJourneyInfo";
    }

    public NearbyDeparturesJourneyInfo(Context context) {
        super(context);
    }
}
