/*
 * Provides one shared unmodifiable empty string list; adding to it throws.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EmptyLists {
    public static final List<String> EMPTY = Collections.unmodifiableList(new ArrayList<>());
}
