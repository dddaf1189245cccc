/*
 * Maps integer line-style IDs to enum constants and back, each constant carrying a fixed numeric
 * ID.
 */
package de.talnolor.data;

public enum TalnolorDataTypes$LineStyle {
        NONE(0), SOLID(1), DOTTED(2);

        public final int value;

        TalnolorDataTypes$LineStyle(int value)
        {
            this.value = value;
        }

        /**
         * Scans values() in declaration order, so an ID of 2 yields DOTTED; any unmatched ID, such
         * as 3 or -1, throws IllegalArgumentException instead of returning null.
         */
        public static TalnolorDataTypes$LineStyle getLineStyle(int lineStyleId)
        {
            for(TalnolorDataTypes$LineStyle lineStyle : TalnolorDataTypes$LineStyle.values())
            {
                if(lineStyle.getValue()==lineStyleId)
                {
                    return lineStyle;
                }
            }
            throw new IllegalArgumentException("Invalid LineStyle! ID was " + lineStyleId);
        }

        public int getValue()
        {
            return value;
        }
    }
