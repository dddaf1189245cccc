/*
 * StateHolderBase subclass that adds an insertion-ordered map of entries.
 */
package talnolor;

import java.util.LinkedHashMap;

public final class LinkedStateMap extends StateHolderBase {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
