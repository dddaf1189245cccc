/*
 * Action that returns NavigationItem's companion serializer each time it is invoked.
 */
package talnolor;

public final class SerializerProvider implements r36 {
    @Override // haf.r36
    public final Object invoke() {
        return de.talnolor.model.NavigationItem.Companion.serializer();
    }
}
