/*
 * Coroutine continuation for FileDownloader.downloadToFile that keeps its url, file and step
 * between suspension points. On resume it stores the result, sets the sign bit of step and calls
 * downloadToFile again with null arguments and itself.
 */
package talnolor;

import java.io.File;

@DebugMetadata(c = "de.talnolor.maps.utils.NetworkMapDownloader", f = "NetworkMapDownloader.kt", l = {102, 110}, m = "downloadInternal")
public final class DownloadInternalContinuation extends ContinuationImpl {
    public File file;
    public final FileDownloader owner;
    public Object result;
    public int step;
    public String url;

    public DownloadInternalContinuation(FileDownloader fileDownloader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fileDownloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.step |= Integer.MIN_VALUE;
        return this.owner.downloadToFile(null, null, null, this);
    }
}
