/*
 * Creates a navigation status for a given context, and can be reset.
 */
package talnolor;

public interface SourceFactory {
    NavigationStatus create(NavigationContext navigationContext);

    void reset();
}
