/*
 * Gives its callers a set of string keys.
 */
package talnolor;

import java.util.Set;

public interface StringSetProvider {
    Set<String> getKeys();
}
