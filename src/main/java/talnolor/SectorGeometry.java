package talnolor;

public final class SectorGeometry {
    /**
     * 32 sectors of 11.25 degrees, mirrored and rotated so that sector 8 (90 degrees) maps to 0.
     * Example: sector 0 gives 90, sector 16 gives 270.
     */
    public static final float sectorToAngle(int sector) {
        float rawAngleDegrees = (((float) sector) * 360.0f) / 32.0f;
        float f = -1;
        float offsetFromNorth = (rawAngleDegrees - 90.0f) * f;
        if (offsetFromNorth < 0.0f) {
            offsetFromNorth += 360.0f;
        }
        if (offsetFromNorth < 0.0f) {
            return offsetFromNorth + 360.0f;
        }
        if (offsetFromNorth > 360.0f) {
            return offsetFromNorth - 360.0f;
        }
        return offsetFromNorth;
    }

    /**
     * Live map markers show when the user has switched the live map on. Otherwise they show only on
     * an enabled live map with no livemap button or toolbox toggle, with every configured filter
     * active, and with live map settings present.
     */
    public static final boolean shouldShowBadge(LiveMapOptions options, SelectedItem selectedItem, FilterState filterState) {
        if (options == null) {
            return selectedItem != null && selectedItem.getEnabled();
        }
        if ((options.getJourneyFilter() || options.getConnectionFilter()) && filterState != null && !filterState.isJourneyActive() && !filterState.isConnectionActive()) {
            return false;
        }
        if (!options.getEnabled() || options.getLivemapButton() || options.getToolboxToggle() || ((options.getConnectionFilter() && (filterState == null || !filterState.isConnectionActive())) || ((options.getJourneyFilter() && (filterState == null || !filterState.isJourneyActive())) || selectedItem == null || selectedItem.getEnabled()))) {
            return (selectedItem == null || !selectedItem.getEnabled()) ? false : true;
        }
        return true;
    }
}
