/*
 * Each call to invoke throws UnavailableException. The generic rethrow lets it escape without a
 * throws clause, because the cast to T is unchecked.
 */
package talnolor;

public final class SneakyThrowingSupplier implements NoArgFunction {
    @Override
    public final Object invoke() {
        try {
            throw new UnavailableException();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
