/*
 * Handles a journey selection callback for the main map screen. It clears the map state, then
 * selects the journey in the filter view model with its index and flag.
 */
package talnolor;

public final class JourneySelectListener implements ThreeArgFunction {
    public final MainMapScreen screen;

    public JourneySelectListener(MainMapScreen mainMapScreen) {
        this.screen = mainMapScreen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        de.talnolor.model.JourneyItem journey = (de.talnolor.model.JourneyItem) obj;
        int index = (Integer) obj2;
        boolean flag = (Boolean) obj3;
        // A null journey does nothing, but the unit value is still returned.
        if (journey != null) {
            MainMapScreen mainMapScreen = this.screen;
            // The map is reset before the selection is applied, so the new selection starts from a
            // cleared map.
            mainMapScreen.getMapViewModel().reset();
            mainMapScreen.getFilterViewModel().select(journey, index, true, flag);
        }
        return UnitValue.INSTANCE;
    }
}
