/*
 * Composable body that shows a NotificationBadge whose count is read from
 * NotificationBadgePreview.countProperty through the current composer, skipping under the same
 * flag and composer test as the other content lambdas.
 */
package talnolor;

public final class ComposeIntContent implements TwoArgFunction {
    public static final ComposeIntContent INSTANCE = new ComposeIntContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer getSkipping = (Composer) obj;
        if ((((Number)obj2).intValue() & 3) == 2 && getSkipping.getSkipping()) {
            getSkipping.skipToGroupEnd();
        }
        else {
            NotificationBadgeKt.NotificationBadge(((Number)NotificationBadgePreview.countProperty.read(getSkipping)).intValue(), null, getSkipping, 0, 2);
        }
        return Unit.INSTANCE;
    }
}
