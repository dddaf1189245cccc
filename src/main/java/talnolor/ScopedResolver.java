package talnolor;

/**
 * Interface whose runOn takes an int and a function of a Checker, and returns that function's
 * result type.
 */
public interface ScopedResolver {

    interface Checker {

        boolean isReady();
    }

    <T> T runOn(int timeoutMs, UnaryFunction<? super Checker, ? extends T> block);
}
