package talnolor;

/**
 * Final subclass of w88.a that declares no fields or methods.
 */
public final class DefaultEngineBase extends w88.a {
}
