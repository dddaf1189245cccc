package talnolor;

/**
 * Abstract predicate whose subclasses decide, through isSatisfied, whether the condition holds.
 */
public abstract class ChangeableCondition {
    public abstract boolean isSatisfied();
}
