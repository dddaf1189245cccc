/*
 * Modifier node that carries start and end value states and a float animation spec. Its fold
 * returns the node itself and ignores both arguments.
 */
package talnolor;

public final class FloatAnimationNode extends androidx.compose.ui.d.c implements ParentDataNode {

    public ValueState startState;
    public ValueState endState;
    public AnimSpec<Float> floatAnimation;

    @Override
    public final Object fold(Density receiver, Object initial) {
        return this;
    }

    public FloatAnimationNode() {
        throw null;
    }

    public FloatAnimationNode(int i) {
    }
}
