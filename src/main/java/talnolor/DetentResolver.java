/*
 * Maps a sheet detent index to a fixed int code, given how many detents exist. Index -1 is
 * accepted for every count, and each valid count accepts indexes from 0 up to count minus 1. Any
 * other count or index throws IllegalArgumentException with both numbers in the message.
 */
package talnolor;

public final class DetentResolver {
    /**
     * Codes by count: for 1, index -1 gives 5 and 0 gives 3. For 2, -1 gives 5, 0 gives 4 and 1
     * gives 3. For 3, -1 gives 5, 0 gives 4, 1 gives 6 and 2 gives 3.
     */
    public static int resolveDetent(int index, int detentCount) {
        if (detentCount != 1) {
            if (detentCount != 2) {
                if (detentCount != 3) {
                    throw new IllegalArgumentException(MessageBuilder.build("[RNScreens] Invalid detentCount/index combination ", detentCount, " / ", index));
                }
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new IllegalArgumentException(MessageBuilder.build("[RNScreens] Invalid detentCount/index combination ", detentCount, " / ", index));
                            }
                            return 3;
                        }
                        return 6;
                    }
                } else {
                    return 5;
                }
            } else {
                if (index != -1) {
                    if (index == 0) {
                        return 4;
                    }
                    if (index != 1) {
                        throw new IllegalArgumentException(MessageBuilder.build("[RNScreens] Invalid detentCount/index combination ", detentCount, " / ", index));
                    }
                    return 3;
                }
                return 5;
            }
            // This is reached only when detentCount is 3 and index is 0.
            return 4;
        }
        if (index != -1) {
            if (index == 0) {
                return 3;
            }
            throw new IllegalArgumentException(MessageBuilder.build("[RNScreens] Invalid detentCount/index combination ", detentCount, " / ", index));
        }
        return 5;
    }
}
