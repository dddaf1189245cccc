package talnolor;

/**
 * Class with no state or behaviour.
 */
public final class EmptyMarker {
    public EmptyMarker() {
    }
}
