/*
 * Declares one method that yields an int value.
 */
package talnolor;

public interface IntValueProvider {
    int getInt();
}
