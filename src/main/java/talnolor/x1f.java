/*
 * Immutable holder for a scroll capture candidate: a node, its depth, its viewport bounds in the
 * window and its coordinates. toString names each part.
 */
package talnolor;

public final class x1f {
    public final a8f a;
    public final int b;
    public final po8 c;
    public final ufc d;

    public x1f(a8f node, int depth, po8 viewportBoundsInWindow, ufc coordinates) {
        this.a = node;
        this.b = depth;
        this.c = viewportBoundsInWindow;
        this.d = coordinates;
    }

    @Override
    public final String toString() {
        // The output reads, for example, ScrollCaptureCandidate(node=..., depth=2,
        // viewportBoundsInWindow=..., coordinates=...).
        StringBuilder builder = new StringBuilder("ScrollCaptureCandidate(node=");
        builder.append(a);
        builder.append(", depth=");
        builder.append(b);
        builder.append(", viewportBoundsInWindow=");
        builder.append(c);
        builder.append(", coordinates=");
        builder.append(d);
        builder.append(')');
        return builder.toString();
    }
}
