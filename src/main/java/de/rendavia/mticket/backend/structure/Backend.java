/*
 * Holds one backend's configuration and turns it into service URLs, web-view links, feature
 * switches and client identity strings. Every service URL goes through buildUrl, which joins the
 * protocol, the host from resolveHost (a non-empty override wins over the configured host), an
 * optional port, the route from resolveRoute and a relative path. Static resources go through
 * rebuildStaticUrl instead, which uses the static route and a hashed last segment. Feature
 * switches are membership tests on the licenses list, so that list must be set before any of them
 * runs. Web-view links are built with Uri.Builder on the product list route and may carry the
 * session's authorization, read through SessionManager, as a Base64 query parameter.
 */
package de.rendavia.mticket.backend.structure;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import de.rendavia.mticket.TickeosLibraryProduct;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.hash.HashUtil;
import de.rendavia.mticket.version.VersionUtil;
import de.rendavia.mticket.model.login.LoginResponse;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.TimeZone;

/**
 * Only clientName and applicationKey have setters in this class; fields without an initializer
 * start as null, false or 0, and the getters return them as they are.
 */
public class Backend {

    private static final String TAG = "Backend";

    private String clientName;
    private String identifier;
    private String displayName;
    private String backendHost;
    private String backendType;
    private String appTheme;
    private boolean backendIsDefault;
    private String backendPosition;
    private boolean optionWebViewExternalPreconfiguration;
    private long signatureEnforceDate = 1483225200000L;
    private long delayForPurchaseRetry = 10000;
    /**
     * 24 * 60 * 60 * 1000 is computed in int as 86,400,000, well below the int limit, then widened
     * to long; a larger span written the same way would be multiplied in int before widening.
     */
    private long cartDeleteOffset = 24 * 60 * 60 * 1000; // 1 day
    private String vuIdentifier;
    private String timezone;
    private String applicationKey;
    private String serviceOptionsFilename;
    private String infoOptionsFilename;
    private String androidOnly;
    private String iosOnly;
    private List<String> licenses;
    private String vuFullName;

    private String ticketUserFilename = "tickeos_ticketuser_fields";

    /**
     * Used as the scheme of every URL and link built here. The path fields below are relative and
     * are appended directly after the route, so they must not start with a slash.
     */
    private String webservice_protocol = "https";
    private String webservice_path_manifest = "manifest";
    private String webservice_path_product = "product";
    /**
     * The query rides inside the path: java.net.URL splits it off as the query part, so the file
     * becomes /index.php/mobileService/product?storable=true with the default route.
     */
    private String webservice_path_product_storable = "product?storable=true";
    private String webservice_path_messages = "messages";
    private String webservice_path_login = "login";
    private String webservice_path_logout = "logout";
    private String webservice_path_claimTicket = "claimTicket";
    private String webservice_path_external_entitlement = "customer/external_entitlement/link";
    private String webservice_path_contingent = "contingent";
    private String webservice_external_entitlement_fields = "customer/external_entitlement/fields";
    /**
     * Name of the query parameter that appendAuthorization adds to the product list and external
     * preconfiguration links.
     */
    private String webservice_key_authorization = "authorization";
    private String webservice_path_customer_storages = "customer/storages";
    private String webservice_path_customer_data = "customer/current";

    private String optionExtraWebviewRegistrationUrl;
    private String optionExtraWebviewRegistrationDoneUrl;
    private String optionExtraWebviewForgotPasswordUrl;
    private String optionExtraWebviewForgotPasswordDoneUrl;
    private String optionExtraWebviewRegistrationKeyUsername = "username";

    private String keystoreName = "";
    private String keystorePassword = "";

    private String optionExtraTrackerEventPrefix = "TICKeosMobileShop.";

    /**
     * Null or empty means resolveHost falls back to backendHost.
     */
    private String overriddenHost = null;

    /**
     * When null, buildUrl and rebuildStaticUrl leave the port to the protocol default. Links built
     * with Uri.Builder never include a port, even when this is set.
     */
    private Port mPort = null;

    /**
     * Must end with a slash because buildUrl appends the path with no separator; for example, this
     * route plus login gives /index.php/mobileService/login. An overriddenRoute needs the same
     * trailing slash.
     */
    private String backendRoute = "/index.php/mobileService/";

    private String overriddenRoute = null;

    /**
     * Only rebuildStaticUrl uses this route; overriddenRoute does not replace it.
     */
    private String backendStaticRoute = "/uploads/mobile/";

    /**
     * Defaults to true and is only exposed through isVerifyCertificates.
     */
    private boolean optionVerifyCertificates = true;

    private String optionExtraMatomoUrl;
    private String optionExtraMatomoSiteId;
    private String optionExtraMatomoDispatchInterval;
    private String optionExtraMatomoEventPrefix;

    private String layoutBlockFile = "tickeos_layoutblock_default";
    private String layoutBlockFileNoBackground = "tickeos_layoutblock_default_no_bg";
    private String bottomNavigationLayoutFile;

    private String statusBarFile = "tickeos_status_bar_bg";

    private String optionExternalProductServiceFallback = "talnolor";
    private String optionExtraWebViewProductListRoute;

    /**
     * Same precedence as resolveHost: a non-empty overriddenRoute wins, and an empty string counts
     * as unset. TextUtils.isEmpty already treats null as empty, so the explicit null check only
     * short-circuits.
     */
    private String resolveRoute() {
        String route;
        if (overriddenRoute != null && !TextUtils.isEmpty(overriddenRoute)) {
            route = overriddenRoute;
        } else {
            route = backendRoute;
        }
        return route;
    }

    /**
     * Each has* check is an exact, case-sensitive contains on licenses. A missing entry returns
     * false, and a null licenses list throws NullPointerException.
     */
    public final boolean hasAddressBook() {
        return licenses.contains("mobileShop.AddressBook");
    }

    public final boolean hasProductUserProfiles() {
        return licenses.contains("mobileShop.ProductUserProfiles");
    }

    public final boolean hasExternalStationInterface() {
        return licenses.contains("mobileShop.ExternalStationInterface");
    }

    public final boolean hasBiometricConfirmation() {
        return licenses.contains("mobileShop.BiometricConfirmation");
    }

    public final boolean hasProductsAppWidget() {
        return licenses.contains("mobileShop.ProductsAppWidget");
    }

    public final boolean hasTicketsAppWidget() {
        return licenses.contains("mobileShop.TicketsAppWidget");
    }

    public final boolean hasInAppWidget() {
        return licenses.contains("mobileShop.InAppWidget");
    }

    public final boolean hasTicketAlwaysFullBrightness() {
        return licenses.contains("mobileShop.TicketAlwaysFullBrightness");
    }

    public final boolean hasTracking() {
        return licenses.contains("mobileShop.Tracking");
    }

    public final boolean hasNativeLogin() {
        return licenses.contains("mobileShop.NativeLogin");
    }

    /**
     * Inverted switch: the list is hidden unless the ShowProductList license is present, so an
     * empty licenses list hides it.
     */
    public final boolean hidesProductList() {
        return !licenses.contains("mobileShop.ShowProductList");
    }

    public final boolean hasProductListStartingPrice() {
        return licenses.contains("mobileShop.ProductListStartingPrice");
    }

    public final boolean hasJumpToJourneyPlannerOnPurchaseList() {
        return licenses.contains("mobileShop.JumpToJourneyPlannerOnPurchaseList");
    }

    public final boolean hasRegistration() {
        return licenses.contains("mobileShop.Registration");
    }

    public final boolean hasProductVoucher() {
        return licenses.contains("mobileShop.ProductVoucher");
    }

    public final boolean hasQRCodeScanner() {
        return licenses.contains("mobileShop.QRCodeScanner");
    }

    public final boolean hasDashboard() {
        return licenses.contains("mobileShop.Dashboard");
    }

    public final boolean hasTitleTextAllCaps() {
        return licenses.contains("mobileShop.TitleTextAllCaps");
    }

    public final boolean hasButtonTextNotAllCaps() {
        return licenses.contains("mobileShop.ButtonTextNotAllCaps");
    }

    public final boolean hasPrefillCustomerDataGuestCheckout() {
        return licenses.contains("mobileShop.PrefillCustomerDataGuestCheckout");
    }

    public final boolean hasSecureTicketing() {
        return licenses.contains("mobileShop.SecureTicketing");
    }

    public final boolean hasPersonalTopseller() {
        return licenses.contains("mobileShop.PersonalTopseller");
    }

    public final boolean hasJumpToJourneyPlannerOnDashboard() {
        return licenses.contains("mobileShop.JumpToJourneyPlannerOnDashboard");
    }

    public final boolean hasLoginButtonAtBottom() {
        return licenses.contains("mobileShop.LoginButtonAtBottom");
    }

    public final boolean hasDisableAppWidgetProgressBitmap() {
        return licenses.contains("mobileShop.DisableAppWidgetProgressBitmap");
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final boolean hasCreateFavouriteFromPurchase() {
        return licenses.contains("mobileShop.CreateFavouriteFromPurchase");
    }

    public final boolean hasSkipPurchaseConfirmation() {
        return licenses.contains("mobileShop.SkipPurchaseConfirmation");
    }

    public final boolean hasLinkExternalEntitlement() {
        return licenses.contains("mobileShop.LinkExternalEntitlement");
    }

    public final boolean hasPurchaseDialog() {
        return licenses.contains("mobileShop.PurchaseDialog");
    }

    public final boolean hasQuickCheckoutSwipeToBuy() {
        return licenses.contains("mobileShop.QuickCheckoutSwipeToBuy");
    }

    public final boolean hasInstantValidityHintHideNeverShowAgain() {
        return licenses.contains("mobileShop.InstantValidityHintHideNeverShowAgain");
    }

    public final boolean hasDisplaySwitchesInsteadOfCheckboxes() {
        return licenses.contains("mobileShop.DisplaySwitchesInsteadOfCheckboxes");
    }

    public final boolean hasShowCustomerConsentInline() {
        return licenses.contains("mobileShop.ShowCustomerConsentInline");
    }

    public final boolean hasCertificatePinning() {
        return licenses.contains("mobileShop.CertificatePinning");
    }

    public final boolean hasDarkMode() {
        return licenses.contains("mobileShop.DarkMode");
    }

    public final boolean hasApplicationShortcuts() {
        return licenses.contains("mobileShop.ApplicationShortcuts");
    }

    public final boolean hasExternalProductInterface() {
        return licenses.contains("mobileShop.ExternalProductInterface");
    }

    public final boolean hasReverseLogicForPurchaseViaJourneyPlanner() {
        return licenses.contains("mobileShop.ReverseLogicForPurchaseViaJourneyPlanner");
    }

    public final boolean hasCanUpdateCartProducts() {
        return licenses.contains("mobileShop.CanUpdateCartProducts");
    }

    public final boolean hasDashboardLink() {
        return licenses.contains("mobileShop.DashboardLink");
    }

    public final boolean hasKeepUnregisteredTicketsOnBackendChange() {
        return licenses.contains("mobileShop.KeepUnregisteredTicketsOnBackendChange");
    }

    public final boolean hasSeasonTicketManagement() {
        return licenses.contains("mobileShop.SeasonTicketManagement");
    }

    public final boolean hasProductDataReverseSearch() {
        return licenses.contains("mobileShop.ProductDataReverseSearch");
    }

    /**
     * Exact, case-sensitive comparison with live, so Live or LIVE count as not live. A null
     * backendType throws NullPointerException rather than returning false.
     */
    public final boolean isLive() {
        return backendType.equals("live");
    }

    public final String getDisplayName() {
        return displayName;
    }

    /**
     * A null or empty override falls back to backendHost. The result is the host or authority of
     * every URL and link built here.
     */
    public final String resolveHost() {
        String host;
        if (overriddenHost != null && !TextUtils.isEmpty(overriddenHost)) {
            host = overriddenHost;
        } else {
            host = backendHost;
        }
        return host;
    }

    public final String getClientName() {
        return clientName;
    }

    public final String getVuIdentifier() {
        return vuIdentifier;
    }

    public final String getApplicationKey() {
        return applicationKey;
    }

    public final boolean hasReportCrashToGraylog() {
        return licenses.contains("mobileShop.ReportCrashToGraylog");
    }

    public final String getRegistrationUrl() {
        return optionExtraWebviewRegistrationUrl;
    }

    public final String getRegistrationDoneUrl() {
        return optionExtraWebviewRegistrationDoneUrl;
    }

    public final String getRegistrationKeyUsername() {
        return optionExtraWebviewRegistrationKeyUsername;
    }

    public final String getForgotPasswordUrl() {
        return optionExtraWebviewForgotPasswordUrl;
    }

    public final String getForgotPasswordDoneUrl() {
        return optionExtraWebviewForgotPasswordDoneUrl;
    }

    public final String getTrackerEventPrefix() {
        return optionExtraTrackerEventPrefix;
    }

    public final String getKeystoreName() {
        return keystoreName;
    }

    public final String getKeystorePassword() {
        return keystorePassword;
    }

    public final String getExternalProductServiceFallback() {
        return optionExternalProductServiceFallback;
    }

    public final String getServiceOptionsFilename() {
        return serviceOptionsFilename;
    }

    public final String getInfoOptionsFilename() {
        return infoOptionsFilename;
    }

    public final String getTicketUserFilename() {
        return ticketUserFilename;
    }

    public final String getWebserviceProtocol() {
        return webservice_protocol;
    }

    @Override
    public String toString() {
        // Lists fields as name=value pairs: strings are quoted, while booleans, longs and the
        // licenses list are not. overriddenHost, overriddenRoute, mPort and the storable-product
        // and customer paths are left out, so the printed host and route can differ from what
        // resolveHost and resolveRoute return.
        return "Backend{"
                + "webservice_protocol='" + webservice_protocol + '\''
                + ", webservice_path_manifest='" + webservice_path_manifest + '\''
                + ", webservice_path_product='" + webservice_path_product + '\''
                + ", webservice_path_messages='" + webservice_path_messages + '\''
                + ", webservice_path_login='" + webservice_path_login + '\''
                + ", webservice_path_logout='" + webservice_path_logout + '\''
                + ", webservice_path_claimTicket='" + webservice_path_claimTicket + '\''
                + ", webservice_path_external_entitlement='" + webservice_path_external_entitlement + '\''
                + ", webservice_path_contingent='" + webservice_path_contingent + '\''
                + ", webservice_external_entitlement_fields='" + webservice_external_entitlement_fields + '\''
                + ", webservice_key_authorization='" + webservice_key_authorization + '\''
                + ", androidOnly='" + androidOnly + '\''
                + ", iosOnly='" + iosOnly + '\''
                + ", vuIdentifier='" + vuIdentifier + '\''
                + ", vuFullName='" + vuFullName + '\''
                + ", identifier='" + identifier + '\''
                + ", displayName='" + displayName + '\''
                + ", backendType='" + backendType + '\''
                + ", signatureEnforceDate=" + signatureEnforceDate
                + ", timezone='" + timezone + '\''
                + ", clientName='" + clientName + '\''
                + ", applicationKey='" + applicationKey + '\''
                + ", optionExtraWebviewRegistrationUrl='" + optionExtraWebviewRegistrationUrl + '\''
                + ", optionExtraWebviewRegistrationDoneUrl='" + optionExtraWebviewRegistrationDoneUrl + '\''
                + ", optionExtraWebviewForgotPasswordUrl='" + optionExtraWebviewForgotPasswordUrl + '\''
                + ", optionExtraWebviewForgotPasswordDoneUrl='" + optionExtraWebviewForgotPasswordDoneUrl + '\''
                + ", optionExtraWebviewRegistrationKeyUsername='" + optionExtraWebviewRegistrationKeyUsername + '\''
                + ", optionExtraWebViewProductListRoute='" + optionExtraWebViewProductListRoute + '\''
                + ", optionWebViewExternalPreconfiguration=" + optionWebViewExternalPreconfiguration
                + ", serviceOptionsFilename='" + serviceOptionsFilename + '\''
                + ", infoOptionsFilename='" + infoOptionsFilename + '\''
                + ", ticketUserFilename='" + ticketUserFilename + '\''
                + ", delayForPurchaseRetry=" + delayForPurchaseRetry
                + ", cartDeleteOffset=" + cartDeleteOffset
                + ", keystoreName='" + keystoreName + '\''
                + ", keystorePassword='" + keystorePassword + '\''
                + ", optionExtraTrackerEventPrefix='" + optionExtraTrackerEventPrefix + '\''
                + ", licenses=" + licenses
                + ", backendHost='" + backendHost + '\''
                + ", backendRoute='" + backendRoute + '\''
                + ", backendStaticRoute='" + backendStaticRoute + '\''
                + ", appTheme='" + appTheme + '\''
                + ", backendIsDefault=" + backendIsDefault
                + ", backendPosition='" + backendPosition + '\''
                + ", optionVerifyCertificates=" + optionVerifyCertificates
                + ", optionExtraMatomoUrl='" + optionExtraMatomoUrl + '\''
                + ", optionExtraMatomoSiteId='" + optionExtraMatomoSiteId + '\''
                + ", optionExtraMatomoDispatchInterval='" + optionExtraMatomoDispatchInterval + '\''
                + ", optionExtraMatomoEventPrefix='" + optionExtraMatomoEventPrefix + '\''
                + ", layoutBlockFile='" + layoutBlockFile + '\''
                + ", layoutBlockFileNoBackground='" + layoutBlockFileNoBackground + '\''
                + ", bottomNavigationLayoutFile='" + bottomNavigationLayoutFile + '\''
                + ", statusBarFile='" + statusBarFile + '\''
                + ", optionExternalProductServiceFallback='" + optionExternalProductServiceFallback + '\''
                + '}';
    }

    public final String getAppTheme() {
        return appTheme;
    }

    public final String getLayoutBlockFile() {
        return layoutBlockFile;
    }

    public final String getLayoutBlockFileNoBackground() {
        return layoutBlockFileNoBackground;
    }

    public final String getStatusBarFile() {
        return statusBarFile;
    }

    public final boolean hasRequestReceipt() {
        return licenses.contains("mobileShop.RequestReceipt");
    }

    public final boolean hasRepurchaseTicket() {
        return licenses.contains("mobileShop.RepurchaseTicket");
    }

    /**
     * Each get*Url that delegates to buildUrl shares its host, port and route rules and returns
     * null when no URL can be formed.
     */
    public final URL getExternalProductUrl() {
        return buildUrl("product/external");
    }

    public final URL getRequestReceiptUrl() {
        return buildUrl("requestReceipt");
    }

    /**
     * Unlike buildUrl, this uses a fixed path instead of resolveRoute and never adds mPort. It
     * returns null if the URL cannot be formed.
     */
    public final URL getAppReEntryFallbackUrl() {
        URL url = null;
        try {
            url = new URL(webservice_protocol, resolveHost(), "/index.php/mobile/webViews/appReEntryFallback");
        } catch (MalformedURLException e) {
            e.getMessage();
        }
        return url;
    }

    public final URL getMessagesUrl() {
        return buildUrl(webservice_path_messages);
    }

    public final URL getLogoutUrl() {
        return buildUrl(webservice_path_logout);
    }

    public final URL getClaimTicketUrl() {
        return buildUrl(webservice_path_claimTicket);
    }

    public final URL getExternalEntitlementUrl() {
        return buildUrl(webservice_path_external_entitlement);
    }

    public final URL getContingentUrl() {
        return buildUrl(webservice_path_contingent);
    }

    public final URL getExternalEntitlementFieldsUrl() {
        return buildUrl(webservice_external_entitlement_fields);
    }

    public final URL getCurrentCustomerUrl() {
        return buildUrl(webservice_path_customer_data);
    }

    public final void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public final void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    public final URL getProductPresetsUrl() {
        return buildUrl("productPresets");
    }

    public final boolean isExternalPreconfiguration() {
        return optionWebViewExternalPreconfiguration;
    }

    public final boolean isVerifyCertificates() {
        return optionVerifyCertificates;
    }

    public final URL getSyncUrl() {
        return buildUrl("sync");
    }

    public final boolean hasSortTicketZones() {
        return licenses.contains("mobileShop.SortTicketZones");
    }

    public final boolean hasKeepDuplicateTarifZones() {
        return licenses.contains("mobileShop.KeepDuplicateTarifZones");
    }

    public final boolean hasProductFavourites() {
        return licenses.contains("mobileShop.ProductFavourites");
    }

    public final boolean hasStayLoggedIn() {
        return licenses.contains("mobileShop.StayLoggedIn");
    }

    public final boolean hasPaymentManager() {
        return licenses.contains("mobileShop.PaymentManager");
    }

    public final boolean hasCustomerData() {
        return licenses.contains("mobileShop.CustomerData");
    }

    public final boolean hasLoginData() {
        return licenses.contains("mobileShop.LoginData");
    }

    public final boolean hasRestorePassword() {
        return licenses.contains("mobileShop.RestorePassword");
    }

    public final boolean hasCredit() {
        return licenses.contains("mobileShop.Credit");
    }

    public final boolean hasTicketNotifications() {
        return licenses.contains("mobileShop.TicketNotifications");
    }

    public final boolean hasGuestCheckout() {
        return licenses.contains("mobileShop.GuestCheckout");
    }

    public final boolean hasStationLocator() {
        return licenses.contains("mobileShop.StationLocator");
    }

    public final boolean hasIndividualProductRange() {
        return licenses.contains("mobileShop.IndividualProductRange");
    }

    public final boolean hasDefaultPaymentSettable() {
        return licenses.contains("mobileShop.DefaultPaymentSettable");
    }

    public final boolean hasBeaconTicketInspection() {
        return licenses.contains("mobileShop.BeaconTicketInspection");
    }

    public final boolean hasMultipleCartProducts() {
        return licenses.contains("mobileShop.MultipleCartProducts");
    }

    public final boolean hasQuickCheckout() {
        return licenses.contains("mobileShop.QuickCheckout");
    }

    public final URL getConnectListUrl() {
        return buildUrl("connect/list");
    }

    public final URL getConnectRevokeUrl() {
        return buildUrl("connect/revoke");
    }

    public final String getPurchaseSuccessLink() {
        final Uri.Builder builder = (new Uri.Builder())
                .scheme(webservice_protocol)
                .authority(resolveHost())
                .appendPath(optionExtraWebViewProductListRoute)
                .appendPath("purchase_success");
        return builder.toString();
    }

    /**
     * Same shape as getPurchaseSuccessLink, with login_success as the last segment and no
     * authorization parameter.
     */
    public final String getLoginSuccessLink() {
        final Uri.Builder builder = (new Uri.Builder())
                .scheme(webservice_protocol)
                .authority(resolveHost())
                .appendPath(optionExtraWebViewProductListRoute)
                .appendPath("login_success");
        return builder.toString();
    }

    public final boolean isBackendDefault() {
        return backendIsDefault;
    }

    /**
     * 86,400,000 by default, from the field initializer.
     */
    public final long getCartDeleteOffset() {
        return cartDeleteOffset;
    }

    /**
     * A null or empty storage yields the collection path customer/storages. Any other name is
     * appended after a slash and is not encoded, so storage abc gives customer/storages/abc under
     * the route.
     */
    public final URL getCustomerStorageUrl(String storage) {
        URL storageUrl;
        if (storage == null || "".equals(storage)) {
            storageUrl = buildUrl(webservice_path_customer_storages);
        } else {
            storageUrl = buildUrl(webservice_path_customer_storages + "/" + storage);
        }
        return storageUrl;
    }

    public final URL getCartPriceUrl() {
        return buildUrl("cartPrice");
    }

    public final URL getBuyUrl() {
        return buildUrl("buy");
    }

    public final URL getTicketUrl() {
        return buildUrl("ticket");
    }

    public final URL getLogUrl() {
        return buildUrl("log");
    }

    public final URL getResourceListUrl() {
        return buildUrl("resource_list");
    }

    public final URL getPaymentMethodListUrl() {
        return buildUrl("payment_method/list");
    }

    public final URL getPaymentMethodEvalUrl() {
        return buildUrl("payment_method/eval");
    }

    public final URL getPaymentMethodAddUrl() {
        return buildUrl("payment_method/add");
    }

    public final URL getPaymentMethodRemoveUrl() {
        return buildUrl("payment_method/remove");
    }

    public final URL getPaymentMethodSetDefaultUrl() {
        return buildUrl("payment_method/set_default");
    }

    public final URL getCustomerFieldsUrl() {
        return buildUrl("customer/fields");
    }

    public final URL getCustomerSaveUrl() {
        return buildUrl("customer/save");
    }

    public final URL getCustomCreditUrl() {
        return buildUrl("customer/credit");
    }

    public final URL getCustomerPasswordResetUrl() {
        return buildUrl("customer/password/reset");
    }

    public final URL getCustomerLoginCredentialsFieldsUrl() {
        return buildUrl("customer/login/credentials/fields");
    }

    public final URL getCustomerLoginCredentialsSaveUrl() {
        return buildUrl("customer/login/credentials/save");
    }

    public final URL getCustomerConfirmationEmailSendUrl() {
        return buildUrl("customer/confirmation/email/send");
    }

    public final URL getConnectAuthorizeUrl() {
        return buildUrl("connect/authorize");
    }

    public final URL getConnectCreateAccessTokenUrl() {
        return buildUrl("connect/create_access_token");
    }

    /**
     * Joins resolveRoute and pathParam with no separator, so the route supplies the slash. With
     * mPort set, the four-argument URL constructor puts that port in the URL; otherwise the port
     * stays at -1 and the protocol default applies. A MalformedURLException, for example from an
     * unknown protocol, leaves url null, so callers receive null.
     */
    private URL buildUrl(final String pathParam) {
        URL url = null;
        try {
            if (mPort != null) {
                url = new URL(webservice_protocol, resolveHost(), mPort.getPort(), resolveRoute() + pathParam);
            } else {
                url = new URL(webservice_protocol, resolveHost(), resolveRoute() + pathParam);
            }
        } catch (MalformedURLException e) {
            e.getMessage();
        }
        return url;
    }

    /**
     * Same shape as the other link builders, ending in purchase_cancel, with no port and no
     * authorization parameter.
     */
    public final String getPurchaseCancelLink() {
        final Uri.Builder builder = (new Uri.Builder())
                .scheme(webservice_protocol)
                .authority(resolveHost())
                .appendPath(optionExtraWebViewProductListRoute)
                .appendPath("purchase_cancel");
        return builder.toString();
    }

    public final boolean hasConnect() {
        return licenses.contains("mobileShop.Connect");
    }
    /**
     * This value feeds both getUserAgent and the hash input of rebuildStaticUrl, so changing it
     * changes every static resource URL as well as the user agent.
     */
    public static String getApiVersion() {
        return "2020.11";
    }

    public static String getPlatformName() {
        return "Android";
    }

    /**
     * A null or empty timezone falls back to Europe/Berlin. An ID that Java does not recognize
     * makes TimeZone.getTimeZone return GMT instead of failing.
     */
    public final TimeZone getTimeZone() {
        TimeZone timeZone;
        if (timezone != null && !TextUtils.isEmpty(timezone)) {
            timeZone = TimeZone.getTimeZone(timezone);
        } else {
            timeZone = TimeZone.getTimeZone("Europe/Berlin");
        }
        return timeZone;
    }

    /**
     * Gives the release string, then ", SDK: ", then the API level number, for example 11, SDK:
     * 30.
     */
    public static String getOsVersionInfo() {
        return Build.VERSION.RELEASE + ", SDK: " + Build.VERSION.SDK_INT;
    }

    /**
     * Format is MANUFACTURER DEVICE - 'MODEL', with the model wrapped in single quotes.
     */
    public static String getDeviceInfo() {
        return new StringBuilder().append(Build.MANUFACTURER).append(" ").append(Build.DEVICE).append(" - '")
                .append(Build.MODEL)
                .append("'")
                .toString();
    }
    public final URL getProductUrl() {
        return buildUrl(webservice_path_product);
    }

    public final long getSignatureEnforceDate() {
        return signatureEnforceDate;
    }

    public final URL getLoginUrl() {
        return buildUrl(webservice_path_login);
    }

    /**
     * Goes through rebuildStaticUrl, so the URL sits under the static route rather than the
     * service route; getMessageUrl and getManifestUrlById work the same way.
     */
    public final URL getProductUrlById(final String productId) {
        return rebuildStaticUrl(webservice_path_product, productId);
    }

    public final URL getProductStorableUrl() {
        return buildUrl(webservice_path_product_storable);
    }

    /**
     * Builds the product_list link like the purchase links. It then lets appendAuthorization add
     * the authorization parameter, so the same backend yields different links depending on the
     * session state behind context.
     */
    public final String getProductListLink(Context context) {
        final Uri.Builder builder = (new Uri.Builder())
                .scheme(webservice_protocol)
                .authority(resolveHost())
                .appendPath(optionExtraWebViewProductListRoute)
                .appendPath("product_list");
        appendAuthorization(context, builder, this.webservice_key_authorization);
        return builder.toString();
    }

    public final URL getMessageUrl(final String messageId) {
        return rebuildStaticUrl(webservice_path_messages, messageId);
    }

    /**
     * Only null counts as unset here; an empty string reports true although the link builders
     * would then append an empty segment.
     */
    public final boolean hasProductListRoute() {
        return optionExtraWebViewProductListRoute != null;
    }

    public final long getDelayForPurchaseRetry() {
        return delayForPurchaseRetry;
    }

    /**
     * Null check only; an empty URL string still counts as present.
     */
    public final boolean hasForgotPasswordUrl() {
        return optionExtraWebviewForgotPasswordUrl != null;
    }

    /**
     * Returns the field itself, so changes made through the returned list affect every has* check.
     */
    public final List<String> getLicenses() {
        return licenses;
    }

    public final URL getManifestUrl() {
        return buildUrl(webservice_path_manifest);
    }

    public final URL getManifestUrlById(final String manifestId) {
        return rebuildStaticUrl(webservice_path_manifest, manifestId);
    }

    /**
     * Pattern is clientName/versionName/apiVersion/identifier (device info; platform; OS info),
     * for example <client>/1.2/2020.11/<id> (Maker dev - 'Model'; Android; 11, SDK: 30). A null
     * clientName or identifier appears as the text null.
     */
    public final String getUserAgent(Context context) {
        return clientName + "/" +
                VersionUtil.getVersionName(context) + "/" +
                getApiVersion() + "/" +
                identifier + " (" +
                Backend.getDeviceInfo() + "; " +
                Backend.getPlatformName() + "; " +
                Backend.getOsVersionInfo() + ")";
    }

    /**
     * Null check only; an empty URL string still counts as present.
     */
    public final boolean hasRegistrationUrl() {
        return optionExtraWebviewRegistrationUrl != null;
    }

    // Adds the Base64 encoded authorization as query parameter when the session uses authorization auth
    private static void appendAuthorization(Context context, Uri.Builder builder, String fieldName) {
        // Nothing is appended unless the session is logged in and its auth type is AUTHORIZATION;
        // any other state leaves the builder unchanged.
        if (SessionManager.isLoggedIn(context)) {
            if (SessionManager.getAuthType(context) == MobileShopAuthType.AUTHORIZATION) {
                // Wraps the stored authorization data in a LoginResponse, so the parameter carries
                // the JSON that Gson produces for that object rather than the raw value.
                LoginResponse loginResponse = new LoginResponse();
                loginResponse.setAuthorization(SessionManager.getAuthorizationData(context));
                String auth = GsonProvider.getGson().toJson(loginResponse);
                LogCat.v(TAG, "addAuthorizationParameter");
                String b64AuthEncoded = null;
                try {
                    // NO_WRAP keeps the Base64 text on one line. appendQueryParameter then
                    // percent-encodes characters such as +, / and =. UTF-8 is a charset that every
                    // Java platform must support.
                    b64AuthEncoded = Base64.encodeToString(auth.getBytes("UTF-8"), Base64.NO_WRAP);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                builder.appendQueryParameter(fieldName, b64AuthEncoded);
            }
        }
    }

    /**
     * Query parameters appear in the order of the checks below, and authorization comes last when
     * it is added. Each optional value of tickeosLibraryProduct is omitted when null or empty;
     * tickeosLibraryProduct itself must not be null.
     */
    public final String getExternalPreconfigurationLink(Context context, TickeosLibraryProduct tickeosLibraryProduct) {
        final Uri.Builder builder = (new Uri.Builder())
                .scheme(webservice_protocol)
                .authority(resolveHost())
                .appendPath(optionExtraWebViewProductListRoute)
                .appendPath("external_preconfiguration");

        if (tickeosLibraryProduct.getProductIdentifier() != null) {
            builder.appendQueryParameter(
                    "productIdentifier",
                    tickeosLibraryProduct.getProductIdentifier()
            );
        }

        // Only positive values are sent, divided by 1000 with integer division, so
        // 1,700,000,000,999 becomes 1700000000. Zero or a negative value omits the parameter.
        if (tickeosLibraryProduct.getValidityBegin() > 0) {
            builder.appendQueryParameter(
                    "validityBegin",
                    Long.toString(tickeosLibraryProduct.getValidityBegin() / 1000)
            );
        }

        if (tickeosLibraryProduct.getStartLocation() != null) {
            builder.appendQueryParameter(
                    "startLocation",
                    tickeosLibraryProduct.getStartLocation().toQueryValue()
            );
        }

        // Only the first tariff zone identifier is sent, as viaZone; the rest of the list is
        // ignored, and a null or empty list sends nothing.
        if (tickeosLibraryProduct.getTariffZoneIdentifiers() != null
                && tickeosLibraryProduct.getTariffZoneIdentifiers().size() > 0
        ) {
            builder.appendQueryParameter(
                    "viaZone",
                    tickeosLibraryProduct.getTariffZoneIdentifiers().get(0)
            );
        }

        if (tickeosLibraryProduct.getDestinationLocation() != null) {
            builder.appendQueryParameter(
                    "destinationLocation",
                    tickeosLibraryProduct.getDestinationLocation().toQueryValue()
            );
        }

        // Called after the product parameters, so the authorization parameter ends the query when
        // the session provides one.
        appendAuthorization(context, builder, webservice_key_authorization);
        return builder.toString();
    }

    // Static resource URL whose last path segment is the hash of client name, API version and entity
    private URL rebuildStaticUrl(final String entity, final String entityId) {
        URL url = null;
        try {
            // The pieces are joined with | separators, for example <clientName>|2020.11|product.
            // entityId is not part of the hash input, so every id of one entity shares the same
            // last segment, as in /uploads/mobile/42/<hash>. A null clientName enters the hash as
            // the text null.
            String path = clientName + "|" + Backend.getApiVersion() + "|" + entity;
            final String hashedPath = HashUtil.hash(path);
            // Port handling and the null result on a malformed URL match buildUrl.
            if (mPort != null) {
                url = new URL(webservice_protocol, resolveHost(), mPort.getPort(), backendStaticRoute + entityId + "/" + hashedPath);
            } else {
                url = new URL(webservice_protocol, resolveHost(), backendStaticRoute + entityId + "/" + hashedPath);
            }
        } catch (MalformedURLException e) {
            e.getMessage();
        }
        return url;
    }
}
