package talnolor;

/**
 * Extends uza with a single getter that returns an a79 navigator.
 */
public interface NavigationHost extends uza {
    a79 getNavigator();
}
