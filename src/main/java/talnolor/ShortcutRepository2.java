package talnolor;

import de.talnolor.shortcuts.ShortcutCandidate;
import de.talnolor.shortcuts.ShortcutType;

import java.util.ArrayList;
import java.util.List;

/**
 * Suspending operations; each takes the continuation that resumes the caller.
 */
public interface ShortcutRepository2 {
    Object addCandidates(ArrayList arrayList, ShortcutListContinuation continuation);

    Object addShortcut(ShortcutType shortcutType, AddShortcutContinuation continuation);

    Object addShortcuts(ShortcutCandidate[] shortcutCandidateArr, AddShortcutsContinuation continuation);

    /**
     * The string argument picks one shortcut within the given type.
     */
    Object deleteShortcut(ShortcutType shortcutType, String str, ShortcutUsageContinuation shortcutUsageContinuation);

    /**
     * Returns the list or a suspension marker, as with the other methods.
     */
    Object getShortcuts(cq2 continuation);

    Object removeShortcuts(List list, ShortcutListContinuation continuation);

    Object replaceCandidates(ArrayList arrayList, ShortcutListContinuation continuation);

    Object updateShortcut(ShortcutType shortcutType, String str, UpdateShortcutContinuation continuation);
}
