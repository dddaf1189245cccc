/*
 * Abstract observable state holder with a visibility flag that starts false; subclasses supply
 * value access, observers and disposal.
 */
package talnolor;

public abstract class StateHolder5<S> {
    public final MutableState2 visible = StateFactory2.create(Boolean.FALSE);

    public abstract void addObserver(SubscriptionSource<S> observer);

    public abstract void dispose();

    public abstract S getInitialValue();

    public abstract S getValue();

    public abstract void setValue(S s);
}
