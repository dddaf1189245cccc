/*
 * Holds a shared list of two header names.
 */
package talnolor;

import java.util.List;

public final class HopByHopHeaders {
    public static final List<String> HOP_BY_HOP_HEADERS = ArrayUtilsKt.asList2(new String[]{"Transfer-Encoding", "Upgrade"});
}
