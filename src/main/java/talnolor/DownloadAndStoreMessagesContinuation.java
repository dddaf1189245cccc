/*
 * Resume state for ManifestSyncWorker.downloadAndStoreMessages. It holds the worker, the value
 * passed in on resume, a label, and the storage and manifest version kept between suspensions. On
 * resume, invokeSuspend stores the value, sets the label's sign bit and calls
 * downloadAndStoreMessages again with this object and a null second argument.
 */
package talnolor;

import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@ok3(c = "de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker", f = "ManifestSyncWorker.kt", l = { 277, 275, 285, 291, 299, 306, 313, 320 }, m = "downloadAndStoreMessages")
public final class DownloadAndStoreMessagesContinuation extends cq2 {
    public CipherOperation2 storage;
    public Object result;
    public final ManifestSyncWorker worker;
    public int label;
    public String manifestVersion;

    public DownloadAndStoreMessagesContinuation(ManifestSyncWorker manifestSyncWorker, cq2 continuation) {
        super(continuation);
        this.worker = manifestSyncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE changes only the top bit, so the lower bits of label stay as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return ManifestSyncWorker.downloadAndStoreMessages(this.worker, null, this);
    }
}
