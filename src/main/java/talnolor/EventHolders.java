package talnolor;

import de.talnolor.utils.livedata.Event;

/**
 * Shared process-wide event streams. The message stream starts holding an event with empty text;
 * the others start empty.
 */
public final class EventHolders {
    public static final LiveValue<Event<String>> messageEvent = new LiveValue<>(new Event(""));
    public static final LiveValue<Event<Unit>> actionEvent = new LiveValue<>();
    public static final LiveValue<Event<String>> errorEvent = new LiveValue<>();
}
