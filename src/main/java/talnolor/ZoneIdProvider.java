/*
 * Builds a new WebTicketPresenter on every get call from four dependencies. Route data, a ZoneId
 * and a security data source come from the instance fields of three ClockSource holders, and a
 * background decoder comes from the settings provider.
 */
package talnolor;

import java.time.ZoneId;

/**
 * Provider that constructs a {@link WebTicketPresenter} using dependencies.
 */
public final class ZoneIdProvider implements Provider4 {
    public final ClockSource clockSource;
    public final ClockSource zoneId;
    public final ClockSource locale;
    public final SettingsProvider settingsProvider;

    public ZoneIdProvider(ClockSource clockSource, ClockSource zoneId, ClockSource locale,
                          SettingsProvider settingsProvider) {
        this.clockSource = clockSource;
        this.zoneId = zoneId;
        this.locale = locale;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // clockSource must hold RouteData, zoneId a ZoneId and locale a SecurityDataSource; each
        // cast throws ClassCastException if the held type differs.
        RouteData routeData = (RouteData) clockSource.instance;
        ZoneId zoneIdInstance = (ZoneId) zoneId.instance;
        SecurityDataSource securityDataSource = (SecurityDataSource) locale.instance;
        BackgroundDecoder backgroundDecoder = (BackgroundDecoder) settingsProvider.get();
        return new WebTicketPresenter(routeData, zoneIdInstance, securityDataSource, backgroundDecoder);
    }
}
