/*
 * Appends an object's string form line by line, splitting on CRLF, CR or LF and writing each piece
 * as "prefix: line" followed by CRLF; a null item appends nothing.
 */
package talnolor;

import java.util.Iterator;

public final class TextLogFormatter
{
    public static final TextRegex LINE_SPLITTER = new TextRegex("\r\n|\r|\n");

    public static final <T> void appendPrefixed(StringBuilder sb, String prefix, T item)
    {
        if (item != null)
        {
            String str = item.toString();
            Iterator itr = LINE_SPLITTER.split(str).iterator();
            while (itr.hasNext()) {
                String next = (String) itr.next();
                sb.append(prefix + ": " + next + "\r\n");
            }
        }
    }

}
