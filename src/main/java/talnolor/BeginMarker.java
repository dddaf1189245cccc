/*
 * Interface whose constant INITIALIZED is always true and whose initialization also loads the
 * nested Holder singleton.
 */
package talnolor;

public interface BeginMarker {
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        Holder holder = Holder.INSTANCE;
        return true;
    }

    final class Holder {
        public static final BeginMarker.Holder INSTANCE = new BeginMarker.Holder();
    }
}
