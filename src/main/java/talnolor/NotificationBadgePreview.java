/*
 * Preview entry for a badge. Its single instance registers a "count" property with choices 1, 123
 * and 123456, each labelled by its digits.
 */
package talnolor;

public final class NotificationBadgePreview extends ComposableBase {
    public static final SelectableOptions<Integer> countProperty;
    public static final NotificationBadgePreview instance;
    public static final String headerText;

    static {
        instance = new NotificationBadgePreview();
        headerText = "NotificationBadge";
        Pair2[] options = new Pair2[]{new Pair2<>("1", 1),
                new Pair2<>("123", 123),
                new Pair2<>("123456", 123456)
        };
        // This runs after instance is assigned, because getProperty is called on it.
        countProperty = instance.getProperty("count", CollectionsKt.listOf(options));
    }

    @Override
    public Function22<Composer, Integer, Unit> ContextualContent() {
        return NotificationBadgePreviewLambdas.badgeContent;
    }

    public String getHeaderText() {
        return headerText;
    }
}
