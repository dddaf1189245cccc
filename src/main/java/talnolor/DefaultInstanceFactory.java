/*
 * Each invocation returns whatever DefaultInstances.create() produces for that call.
 */
package talnolor;

public final class DefaultInstanceFactory implements NoArgFunction {
    @Override
    public Object invoke() {
        Object o;
        o = DefaultInstances.create();
        return o;
    }
}
