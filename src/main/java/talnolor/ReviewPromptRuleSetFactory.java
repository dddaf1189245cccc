/*
 * Each call wraps the ModelDefaults.Holder.DEFAULT constant in a new ValueWrapper.
 */
package talnolor;

public final class ReviewPromptRuleSetFactory implements NullaryFunction {
    @Override
    public final Object invoke() {
        return new ValueWrapper<>(de.talnolor.model.ModelDefaults.Holder.DEFAULT);
    }
}
