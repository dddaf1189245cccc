/*
 * Resumption state for the suspending image download in OnlineImageView: invokeSuspend stores the
 * result and re-enters loadDrawable, passing itself as the continuation.
 */
package talnolor;

import de.talnolor.ui.view.OnlineImageView;

@DebugMetadata(c = "de.talnolor.ui.view.OnlineImageView", f = "OnlineImageView.kt", l = {173}, m = "downloadImage")
public final class ImageDownloadContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public final OnlineImageView view;

	public ImageDownloadContinuation(OnlineImageView onlineImageView, ContinuationImpl continuationImpl) {
		super(continuationImpl);
		this.view = onlineImageView;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting the sign bit marks the call as a resumption, not a fresh start.
		this.label |= Integer.MIN_VALUE;
		return OnlineImageView.loadDrawable(view, null, this);
	}
}
