/*
 * Holds the collaborators of a map layer and encodes outgoing command lists. sendWithWelcome puts
 * a FinishComposingTextCommand in front of the given commands, encodes the list with the
 * VisibilityState's list encoder and passes the result to the callback. The full constructor takes
 * every collaborator except the listener, which it always sets to the shared placeholder.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class MapLayerController {
    public final MapWriter writer;
    public final ConnectionSearchState encoder;
    public final boolean enabled;
    public final boolean visible;
    public final StylePolicy stylePolicy;
    public final IconProvider iconProvider;
    public final LabelProvider labelProvider;
    public final Scheduler scheduler;
    public final AnonymousHolder.Listener listener;
    public final VisibilityState.Callback callback;
    public final int maxCount;
    public final VisibilityState reader;

    public MapLayerController(VisibilityState visibilityState, MapWriter mapWriter, ConnectionSearchState connectionSearchState, boolean enabled, boolean visible, StylePolicy stylePolicy, IconProvider iconProvider, LabelProvider labelProvider, Scheduler scheduler, VisibilityState.Callback callback, int maxCount) {
        this.reader = visibilityState;
        this.writer = mapWriter;
        this.encoder = connectionSearchState;
        this.enabled = enabled;
        this.visible = visible;
        this.stylePolicy = stylePolicy;
        this.iconProvider = iconProvider;
        this.labelProvider = labelProvider;
        this.scheduler = scheduler;
        this.listener = AnonymousHolder.placeholder;
        this.callback = callback;
        this.maxCount = maxCount;
    }

    public final void sendWithWelcome(List<? extends MapCommand> list) {
        ListEncoder listEncoder = this.reader.listEncoder;
        // Works on the list from toMutableList so the command can be inserted at index 0, ahead of
        // all given commands; an empty input gives a one-element list.
        ArrayList mutableList = CollectionHelpers.toMutableList(list);
        mutableList.add(0, new FinishComposingTextCommand());
        ConnectionSearchState encoded = listEncoder.encode(mutableList);
        this.callback.invoke(encoded);
    }

    /**
     * Always fails with a NullPointerException, so instances come only from the full constructor.
     */
    public MapLayerController() {
        throw null;
    }
}
