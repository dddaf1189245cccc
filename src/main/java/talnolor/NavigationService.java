package talnolor;


import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import kotlinx.coroutines.flow.Flow;
import android.content.Context;

import de.talnolor.model.BoundingBox;
import de.talnolor.model.Connection;
import de.talnolor.model.GeoPoint;

/**
 * Turn-by-turn navigation contract with Compose flyout slots and data flows.
 */
public interface NavigationService {
    Instance INSTANCE = Instance.INSTANCE;

    void FlyoutContent(BoxScope boxScope, androidx.compose.ui.Modifier modifier, Composer composer, int changed);

    void FlyoutHeader(String title, String subtitle, BoxScope boxScope, androidx.compose.ui.Modifier modifier, NoArgFunction<Unit> onClick, Composer composer, int changed);

    Flow<BoundingBox> getBounds();

    String getCurrentConnectionChecksum();

    String getCurrentConnectionReconstructionContext();

    Flow<NavigationInstruction> getCurrentInstruction();

    Flow<NavigationMessage> getMessage();

    Flow<GeoPoint> getUserPosition();

    boolean handleMessageClick(Context context, NavigationMessage message);

    /**
     * May throw NavigationInitException.
     */
    void init(Context context, TwoArgFunction<? super String, ? super Continuation2<? super Result2<Connection>>, ? extends Object> connectionLoader) throws NavigationInitException;

    void requestMessageClose();

    void resetNavigation();

    final class Instance {
        public static final NavigationService.Instance INSTANCE = new NavigationService.Instance();
        /**
         * Built lazily on first getInstance call through NavigationConnectorFactory.
         */
        public static final LazyValue lazyInstance = LazyFactory.lazy(new NavigationConnectorFactory());

        /**
         * Every call returns the same lazily created value.
         */
        public static NavigationService getInstance() {
            return (NavigationService) NavigationService.Instance.lazyInstance.getValue();
        }
    }
}
