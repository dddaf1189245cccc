/*
 * Shares a single d1g instance, built from a lambda that yields DefaultState(0).
 */
package talnolor

public object LazyHolder {
    public val lazyValue: d1g<DefaultState> = d1g { DefaultState(0) }
}
