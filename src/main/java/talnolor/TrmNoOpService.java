/*
 * Do-nothing TrmService: each method returns at once without side effects, getTrmFragment gives
 * null and hasBanner gives false. It keeps no state, so its methods may be called any number of
 * times and in any order.
 */
package talnolor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.talnolor.ticketing.TicketEosConnector;
import de.talnolor.trm.TrmBannerPosition;
import de.talnolor.trm.TrmLocation;
import de.talnolor.trm.TrmService;

import java.util.List;
import java.util.Map;

public final class TrmNoOpService implements TrmService {
    @Override
    public final void init(@NonNull Context context, @NonNull TicketEosConnector connector, @NonNull LiveData<Map<String, String>> data, @NonNull Map<String, String> deprecateds, @NonNull Tracker tracker, @Nullable String str) {

    }

    @Override
    public final void callCampaignsActivity(@NonNull Context context, @NonNull Map<String, String> data, @Nullable String str) {

    }

    @Override
    public final void callEventsActivity(@NonNull Context context, @Nullable String str) {

    }

    @Override
    public final void callCouponsActivity(@NonNull Context context, @Nullable String str) {

    }

    @Override
    public final void callNewsActivity(@NonNull Context context, @Nullable String str) {

    }

    @Override
    public final void callLoyaltyActivity(@NonNull Context context) {

    }

    @Override
    public final Fragment getTrmFragment(@NonNull Context context, @NonNull String str) {
        // Callers receive null and must check it before using the fragment.
        return null;
    }

    @Override
    public final boolean hasBanner(@NonNull TrmBannerPosition position) {
        // Reports no banner for any position.
        return false;
    }

    @Override
    public final void addLoyaltyBanner(@NonNull Context context, @NonNull ViewGroup viewGroup) {

    }

    @Override
    public final void addBanner(@NonNull Activity activity, @NonNull ViewGroup viewGroup, @NonNull TrmBannerPosition position, @NonNull List<TrmLocation> locationsDeprecated) {

    }

    @Override
    public final void showPopup(@NonNull final Activity activity,
                          @NonNull final TrmBannerPosition position,
                          @NonNull List<TrmLocation> locationsDeprecated) {
    }

    @Override
    public final void onNewFirebaseToken(@NonNull Context context, @NonNull String str) {

    }

    @Override
    public final void onFirebaseMessageReceived(@NonNull final Context context,
                                          @NonNull final Map<String, String> data) {
    }

    @Override
    public final void setTempParam(@NonNull String str, @NonNull String str2) {

    }

    @Override
    public final void clearTempParams() {

    }

    @Override
    public final void onAppClosed(@NonNull Context context) {

    }

}
