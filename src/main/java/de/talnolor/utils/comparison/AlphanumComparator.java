package de.talnolor.utils.comparison;

import java.util.Comparator;

/**
 * Compares texts in natural order: runs of digits compare by their number, everything else
 * character by character, so "Stop 2" sorts before "Stop 10". A null text sorts first.
 */
public class AlphanumComparator implements Comparator<String> {

    @Override
    public int compare(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return s1 == null ? (s2 == null ? 0 : -1) : 1;
        }
        int i1 = 0;
        int i2 = 0;
        while (i1 < s1.length() && i2 < s2.length()) {
            String chunk1 = chunk(s1, i1);
            String chunk2 = chunk(s2, i2);
            i1 += chunk1.length();
            i2 += chunk2.length();
            int result;
            if (Character.isDigit(chunk1.charAt(0)) && Character.isDigit(chunk2.charAt(0))) {
                // Leading zeros don't count: the shorter number without them is the smaller one.
                String n1 = stripZeros(chunk1);
                String n2 = stripZeros(chunk2);
                result = n1.length() != n2.length() ? n1.length() - n2.length() : n1.compareTo(n2);
            } else {
                result = chunk1.compareTo(chunk2);
            }
            if (result != 0) {
                return result;
            }
        }
        return (s1.length() - i1) - (s2.length() - i2);
    }

    /** The run of digits or of other characters that starts at the index. */
    private static String chunk(String s, int start) {
        boolean digits = Character.isDigit(s.charAt(start));
        int end = start + 1;
        while (end < s.length() && Character.isDigit(s.charAt(end)) == digits) {
            end++;
        }
        return s.substring(start, end);
    }

    private static String stripZeros(String number) {
        int i = 0;
        while (i < number.length() - 1 && number.charAt(i) == '0') {
            i++;
        }
        return number.substring(i);
    }
}
