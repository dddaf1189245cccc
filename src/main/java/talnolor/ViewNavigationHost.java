/*
 * Interface for types that supply a ViewNavigation through provideSource.
 */
package talnolor;

public interface ViewNavigationHost {
    ViewNavigation provideSource();
}
