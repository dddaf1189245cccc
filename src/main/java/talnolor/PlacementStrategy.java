/*
 * Computes a child's offset within a span. Center and Start are the two provided strategies, each
 * a stateless singleton.
 */
package talnolor;

public interface PlacementStrategy {
    int place(int size, int space, int startIndex, int endIndex);

    public static final class CenterAlignment implements PlacementStrategy {
        public static final CenterAlignment INSTANCE = new CenterAlignment();

        @Override
        public final int place(int totalSize, int childSize, int startOffset, int endOffset) {
            // Centers within the space left after both offsets, using integer division: total 101,
            // child 21 and offsets 10 and 10 give 81/2 - 21/2 = 40 - 10 = 30.
            return ((totalSize - startOffset - endOffset) / 2) - (childSize / 2);
        }

        @Override
        public final String toString() {
            return "Center";
        }
    }

    public static final class StartAlignment implements PlacementStrategy {
        public static final StartAlignment INSTANCE = new StartAlignment();

        @Override
        public final int place(int totalSize, int childSize, int startOffset, int endOffset) {
            // Always 0, whatever the arguments.
            return 0;
        }

        @Override
        public final String toString() {
            return "Start";
        }
    }
}
