/*
 * Strikethrough span tagged with the TextSpanMarker interface.
 */
package talnolor;

import android.text.style.StrikethroughSpan;

public final class StrikethroughTextSpan extends StrikethroughSpan implements TextSpanMarker {
}
