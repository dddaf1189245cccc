package talnolor;

/**
 * A yes/no check whose meaning is left to each subclass.
 */
public abstract class Condition2 {
    public abstract boolean isSatisfied();
}
