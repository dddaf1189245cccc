/*
 * Content type holding a set of string values.
 */
package talnolor;

import java.util.Set;

public final class StringSetHolder implements ContentType {
    public final Set<String> values;

    public StringSetHolder(Set<String> values) {
        this.values = values;
    }
}
