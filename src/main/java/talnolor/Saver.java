/*
 * Converts an Original into its Saveable form within a given SaverScope.
 */
package talnolor;

public interface Saver<Original, Saveable> {
    Saveable save(SaverScope saverScope, Original original);
}
