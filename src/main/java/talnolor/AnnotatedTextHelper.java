/*
 * Appends text to an AnnotatedText builder wrapped in a string annotation whose range covers
 * exactly the appended characters.
 */
package talnolor;

public final class AnnotatedTextHelper {
    public static final void appendWithAnnotation(AnnotatedText.Builder builder, String annotation, String alternateText) {
        // Empty text is rejected because the annotation range would span no characters.
        if (alternateText.length() <= 0) {
            ArgumentErrors.fail("alternateText can't be an empty string.");
        }
        StringBuilder sb = builder.text;
        // The range starts at the current text length and keeps end 0 until it is popped. It is
        // pushed on the stack and also recorded in ranges.
        AnnotatedText.Builder.Range range = new AnnotatedText.Builder.Range<>(new StringAnnotation(annotation), sb.length(), 0, 4);
        builder.stack.add(range);
        builder.ranges.add(range);
        builder.stack.size();
        builder.append(alternateText);
        // Pops the range that was just pushed and sets its end to the text length after the
        // append.
        if (builder.stack.isEmpty()) {
            StateErrors.fail("Nothing to pop.");
        }
        ((AnnotatedText.Builder.Range) builder.stack.remove(builder.stack.size() - 1)).end = sb.length();
    }
}
