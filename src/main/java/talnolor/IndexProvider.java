/*
 * A contract for any type that exposes a single int index through getIndex.
 */
package talnolor;

public interface IndexProvider {
    int getIndex();
}
