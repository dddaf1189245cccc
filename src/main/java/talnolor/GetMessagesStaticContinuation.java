/*
 * Holds the resumption state of a suspending messages request: when resumed it stores the incoming
 * result, marks the label and calls the handler's transform again with itself as the continuation.
 */
package talnolor;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@CoroutineDebugInfo(c = "de.rendavia.mobileservice.messages.MessagesRequestHandlerImpl", f = "MessagesRequestHandlerImpl.kt", l = {26, 33}, m = "getMessagesStatic")
public final class GetMessagesStaticContinuation extends ContinuationBase {
    public boolean flag;
    public Object result;
    public int label;
    public final MessagesRemoteSource handler;

    public GetMessagesStaticContinuation(MessagesRemoteSource messagesRemoteSource, ContinuationBase continuation) {
        super(continuation);
        this.handler = messagesRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = obj;
        // Setting the sign bit flags this call as a resumption while the lower bits of label keep
        // the suspension point; the annotation lists two such points.
        this.label |= Integer.MIN_VALUE;
        // Passes null and false along with this continuation and returns whatever transform
        // yields.
        return this.handler.transform(null, false, this);
    }
}
