package talnolor;

import de.talnolor.model.Stop2;
import kotlin.jvm.functions.Function2;

public final class PairFirstSelector implements Function2<Stop2, Boolean, Stop2> {
    @Override
    public final Stop2 invoke(Stop2 stop, Boolean bool) {
        return stop;
    }
}
