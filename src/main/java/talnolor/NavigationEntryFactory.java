/*
 * A function that creates a new ProfileDialog instance each time it is invoked.
 */
package talnolor;

public final class NavigationEntryFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return ProfileDialog.newInstance();
    }
}
