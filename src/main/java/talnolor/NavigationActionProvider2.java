/*
 * Defers a navigation call: each invocation passes the stored navigator and target to the static
 * androidx.navigation.b.a.i and returns its result.
 */
package talnolor;

public final class NavigationActionProvider2 implements NoArgFunction {
    public final androidx.navigation.b.a navigator;
    public final NavigationTarget destination;

    public NavigationActionProvider2(androidx.navigation.b.a navigator, NavigationTarget destination) {
        this.navigator = navigator;
        this.destination = destination;
    }

    @Override
    public final Object invoke() {
        return androidx.navigation.b.a.i(this.navigator, this.destination);
    }
}
