/*
 * Bit flags for line endings, with readable names for single and combined values.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

@Immutable
public final class LineEndingFlag {
    public final int value;
    public LineEndingFlag(int value) {
        this.value = value;
    }

    /**
     * Distinct powers of two, so any mix can be ORed into one int and tested bit by bit.
     */
    public static final int CR = 0b00000001;
    public static final int LF = 0b00000010;
    public static final int CRLF = 0b00000100;

    public static final List<LineEndingFlag> ALL_FLAGS = ArrayUtils2.listOf(new LineEndingFlag[]{new LineEndingFlag(CR), new LineEndingFlag(LF), new LineEndingFlag(CRLF)});

    public static String describe(int flags) {
        switch(flags) {
            case CR:       return "CR";
            case LF:       return "LF";
            case CRLF:     return "CRLF";
            // For combined values the loop keeps each flag whose bits are all in flags: for 3, CR
            // (1|3=3) and LF (2|3=3) stay, CRLF (4|3=7) does not, giving "[CR, LF]"; 0 matches
            // none and gives "[]".
            default:
                ArrayList<LineEndingFlag> list = new ArrayList<LineEndingFlag>();
                for(LineEndingFlag flag: ALL_FLAGS) if( (flag.value | flags) == flags ) list.add(flag);
                return list.toString();
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality depends on the int value alone, so new LineEndingFlag(1) equals the CR entry in
        // ALL_FLAGS.
        return (obj instanceof LineEndingFlag && value == ((LineEndingFlag)obj).value) ;
    }

    @Override
    public int hashCode()
    {
        return Integer.hashCode(value);
    }

    @Override
    public String toString()
    {
        return describe(value);
    }
}
