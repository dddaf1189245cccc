/*
 * Maps offsets over the whole text with the stored paint: mapForward asks TextRunCursor.find and
 * mapBackward asks TextCursor.nextCursor, each given the full text length as the bound.
 */
package talnolor;

import android.text.TextPaint;

public final class TextBoundaryMeasure extends BoundaryMapping
{
    public final CharSequence text;
    public final TextPaint paint;

    public TextBoundaryMeasure(CharSequence text, TextPaint paint)
    {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int mapForward(int offset)
    {
        CharSequence charSequence = this.text;
        return TextRunCursor.find(this.paint, charSequence, charSequence.length(), offset);
    }

    @Override
    public final int mapBackward(int offset)
    {
        CharSequence charSequence = this.text;
        return TextCursor.nextCursor(this.paint, charSequence, charSequence.length(), offset);
    }

}
