/*
 * Describes a request to select a text range, with value equality on both ends, and applies it to
 * a selection event after clamping.
 */
package talnolor;

public final class SetSelectionCommand implements Listener2 {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }

    @Override
    public final int hashCode() {
        // Equal start and end values give equal hashes, consistent with equals.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetSelectionCommand(start=");
        sb.append(this.start);
        sb.append(", end=");
        return TextBuilderUtils.appendIntAndChar(sb, this.end, ')');
    }

    @Override
    public final void onEvent(SelectionEvent selectionEvent) {
        // Both ends are clamped to [0, text length] and then put in order. On five characters,
        // start 8 and end 2 select 2 to 5; equal ends select an empty range.
        int clampedStart = ClampUtils.clamp(this.start, 0, selectionEvent.text.length());
        int clampedEnd = ClampUtils.clamp(this.end, 0, selectionEvent.text.length());
        if (clampedStart < clampedEnd) {
            selectionEvent.select(clampedStart, clampedEnd);
            return;
        }
        selectionEvent.select(clampedEnd, clampedStart);
    }
}
