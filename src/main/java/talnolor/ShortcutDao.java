/*
 * The Java form of a suspending data-access contract for shortcuts. Every method takes a
 * Continuation last and returns Object, which carries either the finished result or the coroutine
 * suspension marker.
 */
package talnolor;

import kotlin.coroutines.Continuation;

import de.talnolor.shortcuts.ShortcutCandidate;
import de.talnolor.shortcuts.ShortcutType;

import java.util.List;

public interface ShortcutDao {
    Object addCandidates(List<String> systemIds, Continuation<? super kotlin.Unit> continuation);

    /**
     * Completes with an Integer; it is the only method here that yields a number.
     */
    Object addShortcut(ShortcutType shortcutType, Continuation<? super Integer> continuation);

    Object addShortcuts(ShortcutCandidate[] shortcutCandidateArr, Continuation<? super kotlin.Unit> continuation);

    Object deleteShortcut(ShortcutType shortcutType, String str, Continuation<? super kotlin.Unit> shortcutUsageContinuation);

    Object getShortcuts(Continuation<? super List<ShortcutCandidate>> continuation);

    /**
     * Unlike the other methods that take a list of ids, this completes with a list of
     * ShortcutCandidate instead of Unit.
     */
    Object removeShortcuts(List<String> systemIds, Continuation<? super List<ShortcutCandidate>> continuation);

    Object replaceCandidates(List<String> systemIds, Continuation<? super kotlin.Unit> continuation);

    Object updateShortcut(ShortcutType shortcutType, String str, Continuation<? super kotlin.Unit> continuation);
}
