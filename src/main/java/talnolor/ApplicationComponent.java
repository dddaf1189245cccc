package talnolor;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

import de.rendavia.mticket.services.log.LogWorker;
import de.rendavia.mticket.services.resources.ResourceWorker;
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker;
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker;
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker;
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateWorker;
import de.rendavia.mticket.ticket.TickeosTicketActivity;

/**
 * Dependency graph of the app: the get methods expose shared services and the inject methods fill
 * in the dependencies of fragments, workers and other objects built outside the graph.
 */
public interface ApplicationComponent {
    NetworkClient getNetworkClient();

    QuickCheckoutPrefs getQuickCheckoutPrefs();

    /**
     * Each inject method fills in the dependencies of an instance that was created elsewhere, such
     * as a fragment made by the framework.
     */
    void inject(TicketDetailFragment ticketDetailFragment);

    Router getRouter();

    void inject(LogMessageRepositoryWrapper logMessageRepository);

    void inject(PaymentParameterFragment paymentParameterFragment);

    void inject(SessionState sessionState);

    void inject(ResourceRepository resourceRepository);

    void inject(ContactFragment contactFragment);

    void inject(LocationSearchFragment2 locationSearchFragment);

    AuthService getAuthService();

    void inject(NavigationBaseFragment navigationBaseFragment);

    void inject(SubscriptionFragment subscriptionFragment);

    void inject(BindingHolder bindingHolder);

    void inject(CreditListFragment creditListFragment);

    void inject(DateFixedViewType dateFixedViewType);

    void inject(ConfigurationFragment configurationFragment);

    ImageLoader getImageLoader();

    /**
     * Workers are created by the work scheduler rather than by the graph, so they are injected
     * here after construction.
     */
    void inject(ResourceWorker resourceWorker);

    void inject(ProductListFragment productListFragment);

    AppPreferences getPreferences();

    TicketFactory getTicketFactory();

    void inject(TicketUserViewType ticketUserViewType);

    void inject(ContextBinder contextBinder);

    void inject(RegistrationFragment registrationFragment);

    ConnectRequestController getConnectRequestController();

    void inject(ItemData itemData);

    void inject(LoginFragment loginFragment);

    Clock getClock();

    void inject(CustomerDataFragment customerDataFragment);

    void inject(TicketRepository ticketRepository);

    HandlersHolder getHandlersHolder();

    BackendChangeService getBackendChangeService();

    OfferSource getOfferSource();

    void inject(ExternalProductFragment externalProductFragment);

    void inject(ReceiptFragment receiptFragment);

    /**
     * The manifest sync worker is also injected after construction.
     */
    void inject(ManifestSyncWorker manifestSyncWorker);

    /**
     * Exposes the shared preferences store held by the graph.
     */
    SharedPreferences getSharedPreferences();

    AppLogger getLogger();

    void inject(FavoriteListFragment favoriteListFragment);

    void inject(ProductFragment productFragment);

    void inject(ItemsFragment itemsFragment);

    void inject(CustomerDataNavigationHelper customerDataNavigationHelper);

    void inject(ProductVoucherFragment productVoucherFragment);

    void inject(AccountDeletionFragment accountDeletionFragment);

    void inject(SubProductChoice subProductChoice);

    void inject(ProductRequestHandler productRequestHandler);

    void inject(TicketListFragment ticketListFragment);

    void inject(TConnectBrowserFragment tConnectBrowserFragment);

    void inject(ProductCategoryFragment productCategoryFragment);

    HtaccessRepository getHtaccessRepository();

    void inject(ImageFragment imageFragment);

    void inject(ReceiptListFragment receiptListFragment);

    void inject(SummaryFragment summaryFragment);

    void inject(TicketsFragment ticketsFragment);

    void inject(AppInfoFragment appInfoFragment);

    void inject(TicketMetaRepositoryWrapper ticketMetaRepository);

    LocationProvider getLocationProvider();

    void inject(ProductsWidgetUpdateWorker updateWorker);

    void inject(TicketDownloadWorker ticketDownloadWorker);

    NetworkConfig getNetworkConfig();

    void inject(TripListFragment tripListFragment);

    void inject(BackendListFragment backendListFragment);

    void inject(TicketSyncWorker ticketSyncWorker);

    void inject(PaymentListFragment paymentListFragment);

    void inject(IdentificationFragment identificationFragment);

    UserProfile getUserProfile();

    void inject(ProductRepositoryWrapper productRepository);

    TicketStore getTicketStore();

    void inject(LogWorker logWorker);

    SessionStore getSessionStore();

    /**
     * The ticket activity receives its dependencies through this method.
     */
    void inject(TickeosTicketActivity tickeosTicketActivity);

    void inject(TicketInfoFragment ticketInfoFragment);

    void inject(TConnectClientListFragment tConnectClientListFragment);

    /**
     * Builds the graph from the application context and an application-wide coroutine scope.
     */
    interface Factory {
        /**
         * Both arguments are bound into the graph when it is created.
         */
        ApplicationComponent create(Context applicationContext, CoroutineScope applicationScope);
    }
}
