package talnolor;

/**
 * Contains markers that are used with a MutableStateFlow
 */
public final class FlowMarkers {

    public static final TagWrapper noneMarker = new TagWrapper("NONE");

    public static final TagWrapper pendingMarker = new TagWrapper("PENDING");

    /**
     * Wraps a value in a MutableStateFlow, replacing null with a marker
     */
    public static final MutableStateFlow wrapState(Object obj) {
        // Null is stored as NULL_MARKER, so the flow's value is never null.
        return new MutableStateFlow<>(obj == null ? Sentinels.NULL_MARKER : obj);
    }
}
