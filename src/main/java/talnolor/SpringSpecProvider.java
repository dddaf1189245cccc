/*
 * Ignores its argument and returns a repeatable wrapping createTween(700, 0, null, 6), with count
 * 2.
 */
package talnolor;

public final class SpringSpecProvider implements Callback1 {
    @Override
    public final Object invoke(Object obj) {
        Scope scope = (Scope) obj;
        return AnimationSpecs.repeatable(FlowFactories.createTween(700, 0, null, 6), 2);
    }
}
