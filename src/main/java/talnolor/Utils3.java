package talnolor;

/**
 * Declares no members or methods; it has no behaviour.
 */
public final class Utils3 {

}
