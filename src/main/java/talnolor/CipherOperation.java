/*
 * Suspendable cipher operation contract taking a ManifestRequest, a boolean flag and a
 * continuation. Helper.execute calls it with the flag always set to true.
 */
package talnolor;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface CipherOperation {

    final class Helper {
        /**
         * The SuspendFrame is passed where a ResultContinuation is declared, so it must be
         * assignable to that type.
         */
        public static Object execute(CipherOperation cipherOperation, ManifestRequest manifestRequest, SuspendFrame frame) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            return cipherOperation.execute(manifestRequest, true, frame);
        }
    }

    /**
     * Implementations may raise I/O, key, algorithm, padding and block-size failures, and callers
     * must handle all of them.
     */
    Object execute(ManifestRequest manifestRequest, boolean z, ResultContinuation continuation) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
