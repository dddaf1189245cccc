/*
 * Composable wrapper that either skips its group or runs the wrapped content in a fresh column
 * scope.
 */
package talnolor;

public final class ContentWrapper5 implements TwoArgFunction {

    public final ComposableLambda2 content;

    public ContentWrapper5(final ComposableLambda2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // Skipping needs both conditions: the low two bits of changed equal 2 and the composer is
        // skipping. For example, 6 qualifies and 7 does not.
        if ((((Number) changed).intValue() & 0x3) == 0x2) {
            if (((Composer) composer).getSkipping()) {
                ((Composer) composer).skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Otherwise the content runs with a new ColumnScopeWeights and a changed value of 0.
        this.content.invoke(new ColumnScopeWeights(), ((Composer)composer), (Integer)0);
        return Unit.INSTANCE;
    }
}
