/*
 * List item content lambda that casts its four arguments and returns Unit without emitting
 * anything.
 */
package talnolor;

public final class Defaults4Lambda implements Function4 {
    public static final Defaults4Lambda INSTANCE = new Defaults4Lambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ListItemScope ListItem = (ListItemScope) obj;
        ComposableNode it = (ComposableNode) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        return Unit.INSTANCE;
    }
}
