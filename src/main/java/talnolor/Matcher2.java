package talnolor;

/**
 * Decides whether the given value callback meets a condition.
 */
public interface Matcher2 {
    boolean matches(ValueCallback2 crcCalculator);
}
