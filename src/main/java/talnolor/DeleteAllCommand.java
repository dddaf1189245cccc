/*
 * Edit command that clears a TextEditBuffer by replacing its whole range with an empty string; all
 * instances are equal to each other.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class DeleteAllCommand implements Listener2 {

    public DeleteAllCommand() {
        super();
    }

    @Override
    public final void onEvent(TextEditBuffer context) {
        TextAlignControl buffer = context.buffer;
        // The range runs from 0 to the current buffer length, so it covers all of the text
        // whatever the length is.
        context.replace(0, buffer.length(), "");
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DeleteAllCommand;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the class, which matches equals ignoring state.
        return Reflection.getOrCreateKotlinClass(DeleteAllCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteAllCommand()";
    }
}
