// Stand-in for the etmo (Motics) mobile ticket SDK's de.incloud.etmo.api.MoticsFactory.
package de.incloud.etmo.api;

import android.content.Context;

import de.incloud.etmo.api.error.MigrationException;

public final class MoticsFactory {
    private MoticsFactory() {
    }

    public static Motics getMotics(int orgId, Context context, MoticsEnvironment environment) throws MigrationException {
        return new Motics(orgId, context, environment);
    }
}
