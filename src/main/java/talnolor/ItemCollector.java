/*
 * Holds one mutable list, empty at construction, that callers fill directly.
 */
package talnolor;

import java.util.ArrayList;

public final class ItemCollector {
    public final ArrayList items = new ArrayList<>();
}
