/*
 * Combines the product attribute flags of every journey in a JourneyGroup with BitFlags.plus,
 * starting from ZERO; a null group, a null journey list or an empty list gives ZERO.
 */
package talnolor;

public final class RouteLegMerger implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        de.talnolor.model.JourneyGroup leg = (de.talnolor.model.JourneyGroup) obj;
        String str = ConnectionOverview.TAG;
        if (leg != null) {
            Iterable iterable = leg.getJourneys();
            if (iterable != null) {
                de.talnolor.model.BitFlags.Companion.getClass();
                de.talnolor.model.BitFlags result = de.talnolor.model.BitFlags.ZERO;
                for (de.talnolor.model.StationTableEntry journey : (Iterable<de.talnolor.model.StationTableEntry>) iterable) {
                    // Journeys are folded in list order, and each plus call produces the next
                    // running total.
                    result = result.plus(journey.getProduct().getAttributes().getFlags());
                }
                if (result != null) {
                    return result;
                }
            }
        }
        de.talnolor.model.BitFlags.Companion.getClass();
        return de.talnolor.model.BitFlags.ZERO;
    }
}
