/*
 * Declares one operation that takes a messages request, a boolean flag and a continuation, and
 * returns an object.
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
    /**
     * Callers must handle I/O failures and the listed JCA key, algorithm, padding and block-size
     * exceptions.
     */
    Object transform(MessagesRequest messagesRequest, boolean z, ContinuationImpl continuationImpl) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
