/*
 * Two-argument function that returns its Stop unchanged and ignores the Boolean.
 */
package talnolor;

import de.talnolor.model.Stop;
import kotlin.jvm.functions.Function2;

public final class PairFirstSelector implements Function2<Stop, Boolean, Stop> {
    @Override
    public final Stop invoke(Stop stop, Boolean bool) {
        return stop;
    }
}
