/*
 * Singleton composable descriptor with the header text "BadgeGroup", whose contextual content is
 * BadgeComposables.content.
 */
package talnolor;

public final class BadgeGroup extends ComposableBase {
    public static final BadgeGroup INSTANCE = new BadgeGroup();
    public static final String HEADER_TEXT = "BadgeGroup";
    public static final SelectableOptions<Integer> badgeCount;
    public static final SelectableOptions<Boolean> showEcoCheckBadge;

    @Override // talnolor.ComposableBase
    public final h46<uy1, Integer, ghi> ContextualContent() {
        return BadgeComposables.content;
    }

    static {
        // This works only because INSTANCE is declared above this block, since static initializers
        // run in text order; the item count is labelled "Badges" with bounds 1 and 8.
        SelectableOptions<Integer> itemCountProperty = INSTANCE.getItemCountProperty("Badges", 1, 8);
        badgeCount = itemCountProperty;
        showEcoCheckBadge = INSTANCE.getBooleanProperty("showEcoCheckBadge");
    }

    @Override // talnolor.ComposableBase
    public final String getHeaderText() {
        return HEADER_TEXT;
    }
}
