/*
 * Singleton describing one component's configurable properties. The static block registers each
 * property by name through INSTANCE's getter helpers, and the class supplies a fixed header text
 * and a preview composable. String properties are nullable, enum properties fall back to their
 * DEFAULT value, and the rest are boolean.
 */
package talnolor;

public final class ListItemDepartureProperties extends ComposableBase {
    /**
     * Declared before the static block, so it is already built when the block runs; static
     * initialisers run in textual order, and moving this line below the block would make the
     * registrations dereference null.
     */
    public static final ListItemDepartureProperties INSTANCE = new ListItemDepartureProperties();
    public static final String LIST_ITEM_DEPARTURE = "ListItemDeparture";
    public static final SelectableOptions<String> label;
    public static final SelectableOptions<String> direction;
    public static final SelectableOptions<String> description;
    public static final SelectableOptions<Boolean> hasMessagebox;
    public static final SelectableOptions<Boolean> showTime;
    public static final SelectableOptions<TimeVariant> timeVariant;
    public static final SelectableOptions<RealTimeRightVariant> realTimeRightVariant;
    public static final SelectableOptions<String> infoText;
    public static final SelectableOptions<Boolean> isSelectedFavorit;

    static {
        ListItemDepartureProperties listItemDepartureProperties = INSTANCE;
        label = listItemDepartureProperties.getNullableStringProperty("label");
        direction = listItemDepartureProperties.getNullableStringProperty("direction");
        description = listItemDepartureProperties.getNullableStringProperty("description");
        hasMessagebox = listItemDepartureProperties.getBooleanProperty("hasMessagebox");
        showTime = listItemDepartureProperties.getBooleanProperty("showTime");
        timeVariant = listItemDepartureProperties.getEnumProperty("timeVariant", TimeVariant.DEFAULT);
        realTimeRightVariant = listItemDepartureProperties.getEnumProperty("realTimeRightVariant", RealTimeRightVariant.DEFAULT);
        infoText = listItemDepartureProperties.getNullableStringProperty("infoText");
        isSelectedFavorit = listItemDepartureProperties.getBooleanProperty("isSelectedFavorit");
    }

    @Override
    public final String getHeaderText() {
        return LIST_ITEM_DEPARTURE;
    }

    @Override
    public final TwoArgFunction<Composer, Integer, Unit> ContextualContent() {
        // Returns the shared TicketMessagesPreview.preview instance rather than building content
        // here.
        return TicketMessagesPreview.preview;
    }
}
