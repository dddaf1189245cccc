/*
 * Asks a location whether it is mocked. The underlying call needs API level 31 or later.
 */
package talnolor;

import android.annotation.TargetApi;
import android.location.Location;

public final class LocationMockChecker {

    @TargetApi(31)
    public static boolean isMock(Location location) {
        return location.isMock();
    }
}
