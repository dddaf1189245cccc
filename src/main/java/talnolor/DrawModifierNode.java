/*
 * Modifier node that draws by handing its draw scope to drawBlock. drawBlock must be set before
 * draw runs.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class DrawModifierNode extends Modifier.Node implements DrawNode {
    public UnaryFunction<? super ContentDrawScope, Unit> drawBlock;

    @Override
    public final void draw(LayoutNodeDrawScope contentDrawScope) {
        this.drawBlock.invoke(contentDrawScope);
    }

    public DrawModifierNode() {
        super();
        throw null;
    }

    public DrawModifierNode(int i) {}
}
