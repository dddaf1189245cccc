package talnolor;

import android.content.Context;
import android.content.SharedPreferences;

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
    void injectTicketDetailFragment(TicketDetailFragment ticketDetailFragment);

    Router getRouter();

    void injectLogMessageRepositoryWrapper(LogMessageRepositoryWrapper logMessageRepository);

    void injectPaymentParameterFragment(PaymentParameterFragment paymentParameterFragment);

    void injectSessionState(SessionState sessionState);

    void injectResourceRepository(ResourceRepository resourceRepository);

    void injectContactFragment(ContactFragment contactFragment);

    void injectLocationSearchFragment(LocationSearchFragment2 locationSearchFragment);

    AuthService getAuthService();

    void injectNavigationBaseFragment(NavigationBaseFragment navigationBaseFragment);

    void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment);

    void injectBindingHolder(BindingHolder bindingHolder);

    void injectCreditListFragment(CreditListFragment creditListFragment);

    void injectDateFixedViewType(DateFixedViewType dateFixedViewType);

    void injectConfigurationFragment(ConfigurationFragment configurationFragment);

    ImageLoader getImageLoader();

    /**
     * Workers are created by the work scheduler rather than by the graph, so they are injected
     * here after construction.
     */
    void injectResourceWorker(ResourceWorker resourceWorker);

    void injectProductListFragment(ProductListFragment productListFragment);

    AppPreferences getPreferences();

    TicketFactory getTicketFactory();

    void injectTicketUserViewType(TicketUserViewType ticketUserViewType);

    void injectContextBinder(ContextBinder contextBinder);

    void injectRegistrationFragment(RegistrationFragment registrationFragment);

    ConnectRequestController getConnectRequestController();

    void injectItemData(ItemData itemData);

    void injectLoginFragment(LoginFragment loginFragment);

    Clock getClock();

    void injectCustomerDataFragment(CustomerDataFragment customerDataFragment);

    void injectTicketRepository(TicketRepository ticketRepository);

    HandlersHolder getHandlersHolder();

    BackendChangeService getBackendChangeService();

    OfferSource getOfferSource();

    void injectExternalProductFragment(ExternalProductFragment externalProductFragment);

    void injectReceiptFragment(ReceiptFragment receiptFragment);

    /**
     * The manifest sync worker is also injected after construction.
     */
    void injectManifestSyncWorker(ManifestSyncWorker manifestSyncWorker);

    /**
     * Exposes the shared preferences store held by the graph.
     */
    SharedPreferences getSharedPreferences();

    AppLogger getLogger();

    void injectFavoriteListFragment(FavoriteListFragment favoriteListFragment);

    void injectProductFragment(ProductFragment productFragment);

    void injectItemsFragment(ItemsFragment itemsFragment);

    void injectCustomerDataNavigationHelper(CustomerDataNavigationHelper customerDataNavigationHelper);

    void injectProductVoucherFragment(ProductVoucherFragment productVoucherFragment);

    void injectAccountDeletionFragment(AccountDeletionFragment accountDeletionFragment);

    void injectSubProductChoice(SubProductChoice subProductChoice);

    void injectProductRequestHandler(ProductRequestHandler productRequestHandler);

    void injectTicketListFragment(TicketListFragment ticketListFragment);

    void injectTConnectBrowserFragment(TConnectBrowserFragment tConnectBrowserFragment);

    void injectProductCategoryFragment(ProductCategoryFragment productCategoryFragment);

    HtaccessRepository getHtaccessRepository();

    void injectImageFragment(ImageFragment imageFragment);

    void injectReceiptListFragment(ReceiptListFragment receiptListFragment);

    void injectSummaryFragment(SummaryFragment summaryFragment);

    void injectTicketsFragment(TicketsFragment ticketsFragment);

    void injectAppInfoFragment(AppInfoFragment appInfoFragment);

    void injectTicketMetaRepositoryWrapper(TicketMetaRepositoryWrapper ticketMetaRepository);

    LocationProvider getLocationProvider();

    void injectProductsWidgetUpdateWorker(ProductsWidgetUpdateWorker updateWorker);

    void injectTicketDownloadWorker(TicketDownloadWorker ticketDownloadWorker);

    NetworkConfig getNetworkConfig();

    void injectTripListFragment(TripListFragment tripListFragment);

    void injectBackendListFragment(BackendListFragment backendListFragment);

    void injectTicketSyncWorker(TicketSyncWorker ticketSyncWorker);

    void injectPaymentListFragment(PaymentListFragment paymentListFragment);

    void injectIdentificationFragment(IdentificationFragment identificationFragment);

    UserProfile getUserProfile();

    void injectProductRepositoryWrapper(ProductRepositoryWrapper productRepository);

    TicketStore getTicketStore();

    void injectLogWorker(LogWorker logWorker);

    SessionStore getSessionStore();

    /**
     * The ticket activity receives its dependencies through this method.
     */
    void injectTickeosTicketActivity(TickeosTicketActivity tickeosTicketActivity);

    void injectTicketInfoFragment(TicketInfoFragment ticketInfoFragment);

    void injectTConnectClientListFragment(TConnectClientListFragment tConnectClientListFragment);

    /**
     * Builds the graph from the application context and an application-wide coroutine scope.
     */
    interface Factory {
        /**
         * Both arguments are bound into the graph when it is created.
         */
        ApplicationComponent create(Context applicationContext, CoroutineScopeWrapper applicationScope);
    }
}
