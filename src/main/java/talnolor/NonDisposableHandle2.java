/*
 * A shared no-op disposable. dispose does nothing, and every instance compares equal to every
 * other and has the same constant hash code, so any instance matches the singleton.
 */
package talnolor;

public final class NonDisposableHandle2 implements Disposable {
    public static final NonDisposableHandle2 INSTANCE = new NonDisposableHandle2();

    @Override
    public final void dispose() {}

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NonDisposableHandle2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 207988788;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
