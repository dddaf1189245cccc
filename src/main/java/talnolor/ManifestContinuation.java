/*
 * Holds the suspended state of one getStaticManifest call on a ManifestRequestHandler and resumes
 * it.
 */
package talnolor;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The debug metadata names the handler class and getStaticManifest as the suspend function this
 * continuation belongs to.
 */
@DebugMetadata(c = "de.rendavia.mobileservice.manifest.ManifestRequestHandlerImpl", f = "ManifestRequestHandlerImpl.kt", l = {35, 42}, m = "getStaticManifest")
public final class ManifestContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int state;
    public final ManifestRequestHandler handler;

    public ManifestContinuation(ManifestRequestHandler handler, ContinuationImpl cq) {
        super(cq);
        this.handler = handler;
    }

    public final Object invokeSuspend(Object obj) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = obj;
        // Stores the resumed result, sets the sign bit of state, and re-enters getStaticManifest
        // with this object as its continuation, so that method can test the flag to tell a resume
        // from a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.handler.getStaticManifest(null, false, this);
    }
}
