/*
 * Both lifecycle callbacks throw a NullPointerException instead of returning.
 */
package talnolor;

public final class UnsupportedCallbacks implements LifecycleCallbacks3 {
    @Override
    public void onStart() {
        throw null;
    }

    @Override
    public void onStop() {
        throw null;
    }
}
