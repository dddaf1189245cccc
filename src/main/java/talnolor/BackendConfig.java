/*
 * Holds the settings of one backend server and derives from them the URLs, user agent and feature
 * switches the app uses. Web-view URLs are built with Uri.Builder from the https scheme, the host
 * chosen by getHost and a configured path, and two of them also get the session authorization
 * through appendAuthorization. buildUrl instead returns a java.net.URL for a mobile-service path
 * under the chosen route, with an optional port. Most boolean methods report whether a named entry
 * is present in licenses, while a few report whether a path or URL field is non-null. Host and
 * route each prefer a non-empty override over the stored value, and only the client name and
 * application key have setters here.
 */
package talnolor;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.TickeosActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;

/**
 * Backend information for a server.
 */
public final class BackendConfig {

    /**
     * Tag for the error that buildUrl logs when it cannot build a URL.
     */
    private static final String LOG_TAG = "n50";

    /**
     * Scheme of every URL built here, both the Uri.Builder ones and those from buildUrl, so
     * changing it changes all of them together; when buildUrl sets no explicit port, the default
     * port also follows from this scheme.
     */
    private final String webservice_protocol =                      "https";
    private final String webservice_path_manifest =                 "manifest";
    private final String webservice_path_product =                  "product";
    private final String webservice_path_product_storable =         "product?storable=true";
    private final String webservice_path_messages =                 "messages";
    private final String webservice_path_login =                    "login";
    private final String webservice_path_logout =                   "logout";
    private final String webservice_path_claimTicket =              "claimTicket";
    private final String webservice_path_external_entitlement =     "customer/external_entitlement/link";
    private final String webservice_external_entitlement_fields =   "customer/external_entitlement/fields";
    private final String webservice_key_authorization =             "authorization";
    private final String webservice_path_customer_storages =        "customer/storages";
    private final String webservice_path_customer_data =            "customer/current";

    private String androidOnly;

    @Nullable
    private String iosOnly;

    private String vuIdentifier;
    private String vuFullName;
    private String identifier;
    private String displayName;
    private String backendType;
    private String timezone;

    private String productVoucherUrl;

    private String clientName;
    private String applicationKey;
    private String optionExtraWebviewRegistrationUrl;
    private String optionExtraWebviewRegistrationDoneUrl;
    private String optionExtraWebviewForgotPasswordUrl;
    private String optionExtraWebviewForgotPasswordDoneUrl;
    /**
     * Default that getRegistrationKeyUsername returns as long as nothing assigns another value.
     */
    private String optionExtraWebviewRegistrationKeyUsername = "username";
    private String serviceOptionsFilename;
    private String infoOptionsFilename;
    private String ticketUserFilename = "eos_ms_tickeos_ticketuser_fields";
    private long delayForPurchaseRetry = 10000L;
    private String mobileServiceAPIVersion;
    /**
     * 24 * 60 * 60 = 86,400 is computed as an int, and the final multiplication by 1000L turns it
     * into the long 86,400,000, the number of milliseconds in one day.
     */
    private long cartDeleteOffset = 24 * 60 * 60 * 1000L;
    private String optionExtraTrackerEventPrefix = "TICKeosMobileShop.";
    private String eosConnectClientId;
    private String xixoTenant;
    private String xixoEnvironment;
    private List<String> licenses;
    private String backendHost;
    /**
     * When non-null and non-empty, getHost returns this instead of backendHost, which redirects
     * every URL built in this class at once.
     */
    @Nullable
    private String overriddenHost = null;
    /**
     * Port used only by buildUrl; null means the URL carries no explicit port. The Uri.Builder
     * URLs ignore this field because they set just the host as the authority.
     */
    @Nullable
    private BackendPort mPort = null;
    /**
     * buildUrl joins this prefix to each path by plain string concatenation, so the route
     * "/index.php/mobileService/" plus "login" gives "/index.php/mobileService/login", and a path
     * with a leading slash would produce a double slash.
     */
    private String backendRoute = "/index.php/mobileService/";
    /**
     * Takes precedence over backendRoute in buildUrl under the same non-null, non-empty rule that
     * overriddenHost follows.
     */
    @Nullable
    private String overriddenRoute = null;
    private String backendStaticRoute = "/uploads/mobile/";
    private String appTheme;
    private boolean backendIsDefault;
    private String backendPosition;

    private String optionExtraWebViewLoginSuccessPath;
    private String optionExtraWebViewProductListPath;
    private String optionExtraWebViewPurchaseCancelPath;
    private String optionExtraWebViewPurchaseSuccessPath;
    private String optionExtraWebViewExternalPreconfigurationPath;
    private String optionExtraMatomoUrl;
    private String optionExtraMatomoSiteId;
    private String optionExtraMatomoDispatchInterval;
    private String optionExtraMatomoEventPrefix;
    private String bottomNavigationLayoutFile;
    private String statusBarFile = "eos_ms_tickeos_status_bar_bg";
    private String statusBarFileDark = "eos_ms_tickeos_status_bar_bg";
    private String optionExternalProductServiceFallback = "talnolor";
    private int moticsID;

    /**
     * Leaves every field without an initializer at null, false or 0, so licenses, backendType, the
     * path fields and the host must be assigned before the methods that read them; any license
     * check on a fresh instance throws NullPointerException.
     */
    public BackendConfig() {
    }

    /**
     * Get the url for the mobile shop product list.
     *
     * @param context Context
     * @return Url for the mobile shop product list.
     */
    public final String buildProductListUrl(final Context context) {
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder
                .scheme(webservice_protocol)
                .authority(getHost())
                .path(optionExtraWebViewProductListPath);
        // Among the URL builders here, only this one and buildPreconfigurationUrl attach the
        // session authorization; the cancel, success and login-success URLs never do.
        appendAuthorization(context, uriBuilder);

        return uriBuilder.toString();
    }

    /**
     * Get the purchase cancel url.
     *
     * @return Purchase cancel url.
     */
    public final String getPurchaseCancelUrl() {
        // Uses the same host selection as the other builders, so an overriddenHost also moves the
        // cancel target; no query parameters are added.
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder
                .scheme(webservice_protocol)
                .authority(getHost())
                .path(optionExtraWebViewPurchaseCancelPath);

        return uriBuilder.toString();
    }

    /**
     * Get the purchase success url.
     *
     * @return Purchase success url.
     */
    public final String getPurchaseSuccessUrl() {
        // Built exactly like the cancel URL, differing only in the configured path.
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder
                .scheme(webservice_protocol)
                .authority(getHost())
                .path(optionExtraWebViewPurchaseSuccessPath);

        return uriBuilder.toString();
    }

    public final String getForgotPasswordDoneUrl() {
        return optionExtraWebviewForgotPasswordDoneUrl;
    }

    /**
     * Returned unchanged and possibly null; hasForgotPasswordUrl tests for exactly that null case.
     */
    public final String getForgotPasswordUrl() {
        return optionExtraWebviewForgotPasswordUrl;
    }

    public final String getRegistrationDoneUrl() {
        return optionExtraWebviewRegistrationDoneUrl;
    }

    public final String getRegistrationKeyUsername() {
        return optionExtraWebviewRegistrationKeyUsername;
    }

    /**
     * Returned unchanged and possibly null; hasRegistrationUrl tests for exactly that null case.
     */
    public final String getRegistrationUrl() {
        return optionExtraWebviewRegistrationUrl;
    }

    public final String getXixoEnvironment() {
        return xixoEnvironment;
    }

    public final String getXixoTenant() {
        return xixoTenant;
    }

    public final String getApplicationKey() {
        return applicationKey;
    }

    /**
     * Nothing here caches the key, so the next getApplicationKey call returns the new value.
     */
    public final void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    public final long getCartDeleteOffset() {
        return cartDeleteOffset;
    }

    /**
     * Returns the name of the client
     *
     * @return the name of the client
     */
    public final String getClientName() {
        return clientName;
    }

    /**
     * The new name appears in the next getUserAgent and createClientInfo calls, since both read
     * the field each time they run.
     */
    public final void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getExternalProductServiceFallback() {
        return optionExternalProductServiceFallback;
    }

    @Nullable
    public final String getHost() {
        // TextUtils.isEmpty makes an override of "" count as absent, so the result falls back to
        // backendHost; null is returned only when no override applies and backendHost is null.
        if (overriddenHost != null && !TextUtils.isEmpty(overriddenHost)) {
            return overriddenHost;
        }
        return backendHost;
    }

    public final String getInfoOptionsFilename() {
        return infoOptionsFilename;
    }

    public final String getIdentifier() {
        return identifier;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it alters every license
     * check below.
     */
    public final List<String> getLicenses() {
        return licenses;
    }

    public final String getMobileServiceApiVersion() {
        return mobileServiceAPIVersion;
    }

    public final int getMoticsId() {
        return moticsID;
    }

    @Nullable
    public final BackendPort getPort() {
        return mPort;
    }

    public final String getStatusBarFile() {
        return statusBarFile;
    }

    public final String getStatusBarFileDark() {
        return statusBarFileDark;
    }

    public final String getAppTheme() {
        return appTheme;
    }

    @NonNull
    public final String getTicketUserFilename() {
        return ticketUserFilename;
    }

    public final boolean isProductListHidden() {
        // The test is inverted: the product list is hidden unless licenses holds
        // "mobileShop.ShowProductList". With licenses ["mobileShop.Dashboard"] the result is true.
        return !licenses.contains("mobileShop.ShowProductList");
    }

    /**
     * Returns a {@link TimeZone} from the stored identifier string or the default "Europe/Berlin".
     *
     * @return the {@link TimeZone}
     */
    @NonNull
    public final TimeZone getTimeZone() {
        // Only a null or empty value falls back to the default. A non-empty unknown ID such as
        // "Nowhere/Town" goes to TimeZone.getTimeZone, which returns GMT for IDs it does not
        // recognise, not Europe/Berlin.
        if (timezone != null && !TextUtils.isEmpty(timezone)) {
            return TimeZone.getTimeZone(timezone);
        } else {
            return TimeZone.getTimeZone("Europe/Berlin");
        }
    }

    public final String getTrackerEventPrefix() {
        return optionExtraTrackerEventPrefix;
    }

    /**
     * Generates the full URL to a path at the mobile service endpoint.
     *
     * @param path path to append to the mobile service endpoint
     * @return URL to the given path or null if an error occurred
     */
    @Nullable
    public final URL buildUrl(final String path) {
        try {

            if (mPort != null) {
                return new URL(webservice_protocol,
                        getHost(),
                        mPort.getNumber(),
                        ((overriddenRoute != null && !TextUtils.isEmpty(overriddenRoute)) ? overriddenRoute : backendRoute) + path);
            }
            return new URL(webservice_protocol,
                    getHost(),
                    ((overriddenRoute != null && !TextUtils.isEmpty(overriddenRoute)) ? overriddenRoute : backendRoute) + path);
        } catch (final MalformedURLException e) {
            // The failure is logged together with the path and turned into null instead of an
            // exception, so every caller must handle a null URL.
            Log.e(LOG_TAG, "getUrl() failed for path \"" + path + "\": " + e.getMessage());
            return null;
        }
    }

    /**
     * Builds the user agent string, which is: {@code <clientName>/<version>/<mobileServiceAPIVersion>/<identifier> (<device name>; Android; <os version>)}
     *
     * @param context Context
     * @return the user agent string
     */
    public final String getUserAgent(@NonNull final Context context) {
        // Each value goes through %s, so an unset one appears as the text "null". Example: client
        // C, version 1.2, API 3 and identifier x give C/1.2/3/x, followed by device and OS text in
        // parentheses such as (M d1 - 'X1'; Android; 13, SDK: 33).
        return String.format(
                "%s/%s/%s/%s (%s; Android; %s)",
                clientName,
                AppVersionProvider.getValue(context, AppVersionKey.VERSION),
                mobileServiceAPIVersion,
                identifier,
                getDeviceName(),
                getOsVersion());
    }

    /**
     * Returns valid URL for the login success on the mobile webservice.
     *
     * @return valid url
     */
    public final String getLoginSuccessUrl() {
        // Built the same way as the purchase URLs, without authorization, using the login-success
        // path.
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder
                .scheme(webservice_protocol)
                .authority(getHost())
                .path(optionExtraWebViewLoginSuccessPath);
        return uriBuilder.toString();
    }

    /**
     * Passes the same six values in the same order as getUserAgent, but as separate fields instead
     * of one formatted string; a change to the inputs of either method should be mirrored in the
     * other so the two stay consistent.
     */
    public final UserAgentConfiguration createClientInfo(@NonNull final Context context) {
        return new UserAgentConfiguration(
                clientName,
                AppVersionProvider.getValue(context, AppVersionKey.VERSION),
                mobileServiceAPIVersion,
                identifier,
                getDeviceName(),
                getOsVersion());
    }

    /**
     * Append the authorization data to a uri builder.
     *
     * @param context    Context
     * @param uriBuilder uri builder
     */
    public static void appendAuthorization(final Context context, final Uri.Builder uriBuilder) {
        // The session is looked up through the service locator for this context on each call, so
        // the parameter reflects the login state at the moment the URL is built.
        final MobileShopSession session = ServiceLocator.getService(context).getMobileShopSession();
        // Nothing is appended unless a session exists and its auth type is
        // OptionContext.AUTHORIZATION; in every other case the builder is left unchanged.
        if (session.hasSession() && session.getAuthType() == OptionContext.AUTHORIZATION) {
            // Only the authorization types are copied from the session into the LoginResponse that
            // gets serialised.
            final LoginResponse authorization = new LoginResponse();
            authorization.setAuthorizationTypes(session.getAuthorizations());
            // The JSON is encoded as UTF-8 and then as Base64 with NO_WRAP, so no line breaks end
            // up inside the value. appendQueryParameter then percent-encodes characters such as +,
            // / and = that Base64 output can contain.
            uriBuilder.appendQueryParameter(
                    "authorization",
                    Base64.encodeToString(
                            JsonUtils.gson.toJson(authorization).getBytes(StandardCharsets.UTF_8),
                            Base64.NO_WRAP));
        }
    }

    /**
     * Get the human readable device name.
     *
     * @return Device name
     */
    public static String getDeviceName() {
        // Example: manufacturer M, device d1 and model X1 give "M d1 - 'X1'".
        return Build.MANUFACTURER + " " + Build.DEVICE + " - '" + Build.MODEL + "'";
    }

    /**
     * Get the os name with the version.
     *
     * @return Os name with version
     */
    public static String getOsVersion() {
        // Example: release 13 on SDK level 33 gives "13, SDK: 33".
        return Build.VERSION.RELEASE + ", SDK: " + Build.VERSION.SDK_INT;
    }

    // region boolean Options

    public final boolean hasReverseLogicForPurchaseViaJourneyPlanner() {
        // Like every license check here, this is an exact, case-sensitive match on the full entry
        // string. A missing entry gives false, and a null licenses list throws
        // NullPointerException.
        return licenses.contains("mobileShop.ReverseLogicForPurchaseViaJourneyPlanner");
    }

    public final boolean hasSecureTicketingMotics() {
        return licenses.contains("mobileShop.SecureTicketing.Motics");
    }

    public final boolean hasMultipleCartProducts() {
        return licenses.contains("mobileShop.MultipleCartProducts");
    }

    public final boolean hasShowCustomerConsentInline() {
        return licenses.contains("mobileShop.ShowCustomerConsentInline");
    }

    public final boolean hasSkipPurchaseConfirmation() {
        return licenses.contains("mobileShop.SkipPurchaseConfirmation");
    }

    public final boolean hasSortTicketZones() {
        return licenses.contains("mobileShop.SortTicketZones");
    }

    public final boolean hasSubscriptionManagement() {
        return licenses.contains("mobileShop.SubscriptionManagement");
    }

    public final boolean hasConnect() {
        return licenses.contains("mobileShop.Connect");
    }

    public final boolean hasTicketSync2() {
        return licenses.contains("mobileShop.TicketSync2");
    }

    public final boolean hasProductUserProfiles() {
        return licenses.contains("mobileShop.ProductUserProfiles");
    }

    public final boolean hasGuestCheckout() {
        return licenses.contains("mobileShop.GuestCheckout");
    }

    public final boolean hasTicketsAppWidget() {
        return licenses.contains("mobileShop.TicketsAppWidget");
    }

    public final boolean hasApplicationShortcuts() {
        return licenses.contains("mobileShop.ApplicationShortcuts");
    }

    public final boolean hasTracking() {
        return licenses.contains("mobileShop.Tracking");
    }

    public final boolean hasBeaconTicketInspection() {
        return licenses.contains("mobileShop.BeaconTicketInspection");
    }

    /**
     * This is a plain field read, not a license lookup, so it works even while licenses is null.
     */
    public final boolean isBackendDefault() {
        return backendIsDefault;
    }

    public final boolean hasRepurchaseTicket() {
        return licenses.contains("mobileShop.RepurchaseTicket");
    }

    /**
     * The comparison with "live" is case-sensitive, so "Live" gives false. A null backendType
     * throws NullPointerException because equals is called on it.
     */
    public final boolean isBackendLive() {
        return backendType.equals("live");
    }

    public final boolean hasCanUpdateCartProducts() {
        return licenses.contains("mobileShop.CanUpdateCartProducts");
    }

    public final boolean hasLoginData() {
        return licenses.contains("mobileShop.LoginData");
    }

    public final boolean hasCreateFavouriteFromPurchase() {
        return licenses.contains("mobileShop.CreateFavouriteFromPurchase");
    }

    /**
     * Tests only for null, so an empty path still counts as configured, unlike getHost and
     * getTimeZone, which treat an empty value as missing.
     */
    public final boolean hasExternalPreconfigurationPath() {
        return optionExtraWebViewExternalPreconfigurationPath != null;
    }

    public final boolean hasExternalStationInterface() {
        return licenses.contains("mobileShop.ExternalStationInterface");
    }

    /**
     * Applies the same null-only test to the path that buildProductListUrl uses.
     */
    public final boolean hasProductListPath() {
        return optionExtraWebViewProductListPath != null;
    }

    public final boolean hasCredit() {
        return licenses.contains("mobileShop.Credit");
    }

    public final boolean hasForgotPasswordUrl() {
        return optionExtraWebviewForgotPasswordUrl != null;
    }

    public final boolean hasCustomerData() {
        return licenses.contains("mobileShop.CustomerData");
    }

    /**
     * Applies the same null-only test to the value that getRegistrationUrl returns.
     */
    public final boolean hasRegistrationUrl() {
        return optionExtraWebviewRegistrationUrl != null;
    }

    public final boolean hasDashboard() {
        return licenses.contains("mobileShop.Dashboard");
    }

    public final boolean hasDashboardLink() {
        return licenses.contains("mobileShop.DashboardLink");
    }

    public final boolean hasDefaultPaymentSettable() {
        return licenses.contains("mobileShop.DefaultPaymentSettable");
    }

    public final boolean hasDisableAppWidgetProgressBitmap() {
        return licenses.contains("mobileShop.DisableAppWidgetProgressBitmap");
    }

    public final boolean hasDisplaySwitchesInsteadOfCheckboxes() {
        return licenses.contains("mobileShop.DisplaySwitchesInsteadOfCheckboxes");
    }

    public final boolean hasProductFavourites() {
        return licenses.contains("mobileShop.ProductFavourites");
    }

    public final boolean hasAddressBook() {
        return licenses.contains("mobileShop.AddressBook");
    }

    public final boolean hasExternalProductInterface() {
        return licenses.contains("mobileShop.ExternalProductInterface");
    }

    public final boolean hasBiometricConfirmation() {
        return licenses.contains("mobileShop.BiometricConfirmation");
    }

    public final boolean hasStationLocator() {
        return licenses.contains("mobileShop.StationLocator");
    }

    public final boolean hasGooglePay() {
        return licenses.contains("mobileShop.GooglePay");
    }

    public final boolean hasPurchaseDialog() {
        return licenses.contains("mobileShop.PurchaseDialog");
    }

    public final boolean hasInstantValidityHintHideNeverShowAgain() {
        return licenses.contains("mobileShop.InstantValidityHintHideNeverShowAgain");
    }

    public final boolean hasZonesRequiredDialog() {
        return licenses.contains("mobileShop.ZonesRequiredDialog");
    }

    public final boolean hasJumpToJourneyPlannerOnDashboard() {
        return licenses.contains("mobileShop.JumpToJourneyPlannerOnDashboard");
    }

    public final boolean hasJumpToJourneyPlannerOnPurchaseList() {
        return licenses.contains("mobileShop.JumpToJourneyPlannerOnPurchaseList");
    }

    public final boolean hasKeepDuplicateTarifZones() {
        return licenses.contains("mobileShop.KeepDuplicateTarifZones");
    }

    public final boolean hasLinkExternalEntitlement() {
        return licenses.contains("mobileShop.LinkExternalEntitlement");
    }

    public final boolean hasNativeLogin() {
        return licenses.contains("mobileShop.NativeLogin");
    }

    public final boolean hasPaymentManager() {
        return licenses.contains("mobileShop.PaymentManager");
    }

    public final boolean hasPayPal() {
        return licenses.contains("mobileShop.PayPal");
    }

    public final boolean hasPersonalTopseller() {
        return licenses.contains("mobileShop.PersonalTopseller");
    }

    public final boolean hasPrefillCustomerDataGuestCheckout() {
        return licenses.contains("mobileShop.PrefillCustomerDataGuestCheckout");
    }

    public final boolean hasProductDataReverseSearch() {
        return licenses.contains("mobileShop.ProductDataReverseSearch");
    }

    public final boolean hasProductListStartingPrice() {
        return licenses.contains("mobileShop.ProductListStartingPrice");
    }

    public final boolean hasProductVoucher() {
        return licenses.contains("mobileShop.ProductVoucher");
    }

    public final boolean hasQRCodeScanner() {
        return licenses.contains("mobileShop.QRCodeScanner");
    }

    public final boolean hasProductsAppWidget() {
        return licenses.contains("mobileShop.ProductsAppWidget");
    }

    public final boolean hasQuickCheckout() {
        return licenses.contains("mobileShop.QuickCheckout");
    }

    public final boolean hasQuickCheckoutSwipeToBuy() {
        return licenses.contains("mobileShop.QuickCheckoutSwipeToBuy");
    }

    public final boolean hasRequestReceipt() {
        return licenses.contains("mobileShop.RequestReceipt");
    }

    // endregion

    /**
     * Builds the url for the preconfiguration of an external product call.
     *
     * @param activity activity used to read the authorization
     * @param product  product to preconfigure
     * @return Url for the preconfiguration of an external product call.
     */
    @NonNull
    public final String buildPreconfigurationUrl(
            final @NonNull TickeosActivity activity,
            final @NonNull TickeosLibraryProduct product) {
        // Parameters are appended in a fixed order, each only when its value is present, and the
        // authorization goes last. A product with no optional data therefore yields just the base
        // URL plus any authorization.
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder
                .scheme(webservice_protocol)
                .authority(this.getHost())
                .path(optionExtraWebViewExternalPreconfigurationPath);

        // Product identifier
        final String productIdentifier = product.productIdentifier;
        if (productIdentifier != null) {
            uriBuilder.appendQueryParameter("productIdentifier", productIdentifier);
        }

        // Validity begin
        final long validityBegin = product.validityBegin;
        // Only positive values are sent, divided by 1000 with integer division: 90500 becomes
        // "90", while 0 or a negative value leaves the parameter out.
        if (validityBegin > 0) {
            uriBuilder.appendQueryParameter("validityBegin", Long.toString(validityBegin / 1000));
        }

        // Start location
        final Location startLocation = product.startLocation;
        // The location is sent only by its ID.
        if (startLocation != null) {
            uriBuilder.appendQueryParameter(
                    "startLocation",
                    startLocation.getId());
        }

        // Via zone
        final List<String> viaZones = product.viaZones;
        // The size check skips an empty list, and only the first zone is sent, so ["A", "B"]
        // yields viaZone=A.
        if (viaZones != null && viaZones.size() >= 1) {
            uriBuilder.appendQueryParameter("viaZone", viaZones.get(0));
        }

        // Destination location
        final Location destinationLocation = product.destinationLocation;
        if (destinationLocation != null) {
            uriBuilder.appendQueryParameter(
                    "destinationLocation",
                    destinationLocation.getId());
        }

        // The activity serves as the Context for the session lookup in appendAuthorization.
        appendAuthorization(activity, uriBuilder);

        return uriBuilder.toString();
    }

    @Override
    public final String toString() {
        // Lists most fields but leaves out overriddenHost, mPort, overriddenRoute,
        // mobileServiceAPIVersion, moticsID and the web-view path options. The printed host and
        // route can therefore differ from what getHost and buildUrl actually use.
        return "Backend{" +
                "webservice_protocol='" + webservice_protocol + '\'' +
                ", webservice_path_manifest='" + webservice_path_manifest + '\'' +
                ", webservice_path_product='" + webservice_path_product + '\'' +
                ", webservice_path_messages='" + webservice_path_messages + '\'' +
                ", webservice_path_login='" + webservice_path_login + '\'' +
                ", webservice_path_logout='" + webservice_path_logout + '\'' +
                ", webservice_path_claimTicket='" + webservice_path_claimTicket + '\'' +
                ", webservice_path_external_entitlement='" + webservice_path_external_entitlement + '\'' +
                ", webservice_external_entitlement_fields='" + webservice_external_entitlement_fields + '\'' +
                ", webservice_key_authorization='" + webservice_key_authorization + '\'' +
                ", androidOnly='" + androidOnly + '\'' +
                ", iosOnly='" + iosOnly + '\'' +
                ", vuIdentifier='" + vuIdentifier + '\'' +
                ", vuFullName='" + vuFullName + '\'' +
                ", identifier='" + identifier + '\'' +
                ", displayName='" + displayName + '\'' +
                ", backendType='" + backendType + '\'' +
                ", timezone='" + timezone + '\'' +
                ", productVoucherUrl='" + productVoucherUrl + '\'' +
                ", clientName='" + clientName + '\'' +
                ", applicationKey='" + applicationKey + '\'' +
                ", optionExtraWebviewRegistrationUrl='" + optionExtraWebviewRegistrationUrl + '\'' +
                ", optionExtraWebviewRegistrationDoneUrl='" + optionExtraWebviewRegistrationDoneUrl + '\'' +
                ", optionExtraWebviewForgotPasswordUrl='" + optionExtraWebviewForgotPasswordUrl + '\'' +
                ", optionExtraWebviewForgotPasswordDoneUrl='" + optionExtraWebviewForgotPasswordDoneUrl + '\'' +
                ", optionExtraWebviewRegistrationKeyUsername='" + optionExtraWebviewRegistrationKeyUsername + '\'' +
                ", serviceOptionsFilename='" + serviceOptionsFilename + '\'' +
                ", infoOptionsFilename='" + infoOptionsFilename + '\'' +
                ", ticketUserFilename='" + ticketUserFilename + '\'' +
                ", delayForPurchaseRetry=" + delayForPurchaseRetry +
                ", cartDeleteOffset=" + cartDeleteOffset +
                ", optionExtraTrackerEventPrefix='" + optionExtraTrackerEventPrefix + '\'' +
                ", eosConnectClientId='" + eosConnectClientId + '\'' +
                ", xixoTenant='" + xixoTenant + '\'' +
                ", xixoEnvironment='" + xixoEnvironment + '\'' +
                ", licenses=" + licenses +
                ", backendHost='" + backendHost + '\'' +
                ", backendRoute='" + backendRoute + '\'' +
                ", backendStaticRoute='" + backendStaticRoute + '\'' +
                ", appTheme='" + appTheme + '\'' +
                ", backendIsDefault=" + backendIsDefault +
                ", backendPosition='" + backendPosition + '\'' +
                ", optionExtraMatomoUrl='" + optionExtraMatomoUrl + '\'' +
                ", optionExtraMatomoSiteId='" + optionExtraMatomoSiteId + '\'' +
                ", optionExtraMatomoDispatchInterval='" + optionExtraMatomoDispatchInterval + '\'' +
                ", optionExtraMatomoEventPrefix='" + optionExtraMatomoEventPrefix + '\'' +
                ", bottomNavigationLayoutFile='" + bottomNavigationLayoutFile + '\'' +
                ", statusBarFile='" + statusBarFile + '\'' +
                ", statusBarFileDark='" + statusBarFileDark + '\'' +
                ", optionExternalProductServiceFallback='" + optionExternalProductServiceFallback + '\'' +
                '}';
    }
}
