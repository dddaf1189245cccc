package talnolor;

import java.util.ArrayList;

public final class SharedListHolder {
    /**
     * Mutable static state shared across the process with no synchronization, and null until
     * someone assigns it.
     */
    public static ArrayList list;
}
