package talnolor;

import kotlin.coroutines.Continuation;

import de.talnolor.shortcuts.ShortcutCandidate;
import de.talnolor.shortcuts.ShortcutType;

import java.util.ArrayList;
import java.util.List;

/**
 * Suspending operations; each takes the continuation that resumes the caller.
 */
public interface ShortcutRepository2 {
    Object addCandidates(ArrayList arrayList, Continuation<Object> continuation);

    Object addShortcut(ShortcutType shortcutType, Continuation<Object> continuation);

    Object addShortcuts(ShortcutCandidate[] shortcutCandidateArr, Continuation<Object> continuation);

    /**
     * The string argument picks one shortcut within the given type.
     */
    Object deleteShortcut(ShortcutType shortcutType, String str, Continuation<Object> shortcutUsageContinuation);

    /**
     * Returns the list or a suspension marker, as with the other methods.
     */
    Object getShortcuts(Continuation<Object> continuation);

    Object removeShortcuts(List list, Continuation<Object> continuation);

    Object replaceCandidates(ArrayList arrayList, Continuation<Object> continuation);

    Object updateShortcut(ShortcutType shortcutType, String str, Continuation<Object> continuation);
}
