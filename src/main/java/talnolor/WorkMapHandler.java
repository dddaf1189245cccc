/*
 * Passes each map it is invoked with to the G method of the stored work DAO and returns the unit
 * result. An argument that is not a HashMap fails with ClassCastException.
 */
package talnolor;

import java.util.HashMap;

public final class WorkMapHandler implements UnaryFunction {
    public final androidx.work.impl.model.f dao;

    public WorkMapHandler(androidx.work.impl.model.f dao) {
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        this.dao.G((HashMap) obj);
        return UnitResult.INSTANCE;
    }
}
