/*
 * Supplies a single int through count().
 */
package talnolor;

public interface CountProvider {
    int count();
}
