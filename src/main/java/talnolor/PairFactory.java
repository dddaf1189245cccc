/*
 * Two-argument callback that casts its inputs to Journey and JourneyContext and returns them, in
 * that order, as a Pair2.
 */
package talnolor;

import de.talnolor.model.Journey;
import de.talnolor.model.JourneyContext;

public final class PairFactory implements Callback2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Journey journey = (Journey) obj;
        JourneyContext journeyContext = (JourneyContext) obj2;
        return new Pair2<>(journey, journeyContext);
    }
}
