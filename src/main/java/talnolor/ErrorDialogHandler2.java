/*
 * Casts its argument to Throwable and builds an error dialog for it with ErrorDialogFactory, using
 * the fragment's context. It then shows the dialog and returns the value returned by show.
 */
package talnolor;

public final class ErrorDialogHandler2 implements UnaryFunction {
    public final ErrorFragment fragment;

    public ErrorDialogHandler2(ErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(Object throwable) {
        Throwable error = (Throwable)throwable;
        int value = ErrorFragment.DEFAULT_VALUE;
        return ErrorDialogFactory.create(fragment.requireContext(), error).show();
    }
}
