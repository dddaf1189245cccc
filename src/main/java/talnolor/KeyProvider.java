/*
 * Contract for anything that exposes a string key.
 */
package talnolor;

public interface KeyProvider {

    String getKey();
}
