package talnolor;

/**
 * Resolves a tariff list, preferring one built from the connection, then the source's list, then
 * the fallback.
 */
public final class TariffResolver implements TriFunction {
    public final FareOverviewViewModel owner;

    public TariffResolver(FareOverviewViewModel fareOverviewViewModel) {
        this.owner = fareOverviewViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        de.talnolor.tariff.TariffSource tariffSource = (de.talnolor.tariff.TariffSource) obj;
        de.talnolor.model.Connection connection = (de.talnolor.model.Connection) obj2;
        de.talnolor.tariff.TariffList fallback = (de.talnolor.tariff.TariffList) obj3;
        de.talnolor.tariff.TariffList tariffList = null;
        if (connection != null) {
            // With a connection, the built result is returned directly, even when a source or
            // fallback is also given.
            return TariffBuilder.buildTariffResult(this.owner.getApplication(), connection.getTariff(), false, connection, null);
        } else if (tariffSource != null) {
            tariffList = tariffSource.getTariffList();
        }
        // Fallback is used only when no connection is given and the source is null or has no list.
        return tariffList == null ? fallback : tariffList;
    }
}
