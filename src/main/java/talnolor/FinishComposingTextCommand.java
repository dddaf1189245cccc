/*
 * Editing command with no state; setting both composition bounds to -1 marks the buffer as having
 * no composition.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

/**
 * Finishes an ongoing composition by clearing the composition range.
 */
public final class FinishComposingTextCommand implements Listener2 {
    @Override
    public final void onEvent(EditingBuffer buffer) {
        buffer.compositionStart = -1;
        buffer.compositionEnd = -1;
    }

    @Override
    public final boolean equals(Object other) {
        // All instances are interchangeable, so equality is a type check and hashCode comes from
        // the class, which keeps the two consistent.
        return other instanceof FinishComposingTextCommand;
    }

    @Override
    public final int hashCode() {
        return Reflection.getOrCreateKotlinClass(FinishComposingTextCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "FinishComposingTextCommand()";
    }
}
