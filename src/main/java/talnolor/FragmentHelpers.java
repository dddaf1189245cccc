/*
 * Fragment transaction and string helpers.
 */
package talnolor;

public final class FragmentHelpers {

    public static androidx.fragment.app.FragmentTransaction createTransaction(androidx.fragment.app.FragmentManager receiver, androidx.fragment.app.FragmentManager manager) {
        // The receiver is only null-checked; the transaction comes from manager.
        receiver.getClass();
        return manager.beginTransaction();
    }

    /**
     * For example, concat(3, "a", "b") gives "a3b".
     */
    public static String concat(int i, String prefix, String suffix) {
        return new StringBuilder(prefix).append(i).append(suffix).toString();
    }
}
