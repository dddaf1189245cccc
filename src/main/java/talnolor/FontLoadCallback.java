/*
 * Resumes a waiting continuation with the outcome of a font load: the loaded Typeface on success,
 * or an IllegalStateException naming the requested font and the failure reason code.
 */
package talnolor;

import android.graphics.Typeface;

public final class FontLoadCallback extends ThemeCache.FontCallback
{
  public final ResultContinuation continuation;
  public final FontDescriptor fontRequest;

  public FontLoadCallback(ResultContinuation continuation, FontDescriptor fontRequest)
  {
    super();
    this.continuation = continuation;
    this.fontRequest = fontRequest;
  }

  @Override
  public final void onLoadFailed(int reason)
  {
    IllegalStateException error = new IllegalStateException("Unable to load font " + this.fontRequest + " (reason=" + reason + ")");
    this.continuation.resumeWithError(error);
  }

  @Override
  public final void onLoaded(Typeface typeface)
  {
    this.continuation.resumeWith(typeface);
  }
}
