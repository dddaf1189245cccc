/*
 * Extends Headers3 with a shared Holder singleton exposed through the interface constant instance.
 */
package talnolor;

public interface HeadersWithInstance extends Headers3 {
    static final class Holder {
        public static final HeadersWithInstance.Holder instance = new HeadersWithInstance.Holder();
    }

    /**
     * Interface fields are implicitly public static final, so this is one shared Holder for all
     * implementers.
     */
    HeadersWithInstance.Holder instance = HeadersWithInstance.Holder.instance;
}
