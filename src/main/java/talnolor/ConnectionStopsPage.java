/*
 * Singleton page description that declares variant, color and icon properties and supplies the
 * stops content lambda and a fixed header text.
 */
package talnolor;

public final class ConnectionStopsPage extends ComposableBase {

    /**
     * INSTANCE must stay above the property fields: their static initializers call methods on it,
     * and if they ran first they would hit null.
     */
    public static final ConnectionStopsPage INSTANCE = new ConnectionStopsPage();

    public static final String headerTitle = "ConnectionStops";

    public static final SelectableOptions<LineStyle2> variantProperty =
            INSTANCE.getEnumProperty("variant", LineStyle2.DEFAULT);

    public static final SelectableOptions<Color3> colorProperty = INSTANCE.getColorProperty("color");
    public static final SelectableOptions<Integer> iconProperty = INSTANCE.getIconProperty("icon");

    @Override
    public final TwoArgFunction<Composer, Integer, Unit> ContextualContent() {
        return StopsContent.INSTANCE;
    }

    @Override
    public final String getHeaderText() {
        return ConnectionStopsPage.headerTitle;
    }
}
