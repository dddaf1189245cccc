/*
 * Picks a tariff list: one built from the connection when there is one, otherwise the info box's
 * list, otherwise the fallback.
 */
package talnolor;

import de.talnolor.model.Connection;
import de.talnolor.tariff.TariffInfoBoxContent;
import de.talnolor.tariff.TariffList;

import kotlin.jvm.functions.Function3;

public final class TariffResolver implements Function3<TariffInfoBoxContent, Connection, TariffList, TariffList> {
    public final FareOverviewViewModel owner;

    public TariffResolver(FareOverviewViewModel fareOverviewViewModel) {
        this.owner = fareOverviewViewModel;
    }

    @Override
    public final TariffList invoke(TariffInfoBoxContent tariffSource, Connection connection, TariffList fallback) {
        TariffList tariffList = null;
        if (connection != null) {
            // A connection wins even over a non-null tariffSource, and its built result skips the
            // fallback check.
            return TariffBuilder.buildTariffResult(this.owner.getApplication(), connection.getTariff(), false, connection, null);
        } else if (tariffSource != null) {
            tariffList = tariffSource.getTariffList();
        }
        // Both inputs null, or a source whose list is null, give the fallback.
        return tariffList == null ? fallback : tariffList;
    }
}
