/*
 * Casts its argument to a HashMap, passes it to the stored work DAO's H method and returns ghi.a.
 */
package talnolor;

import java.util.HashMap;

public final class WorkDataHandler implements UnaryFunction {
    public final androidx.work.impl.model.f workDao;

    public WorkDataHandler(androidx.work.impl.model.f workDao) {
        this.workDao = workDao;
    }

    @Override
    public final Object invoke(Object p1) {
        HashMap it = (HashMap) p1;
        workDao.H(it);
        return ghi.a;
    }
}
