/*
 * Read-only contract for one tariff product: identifiers for the product, its owner, customer
 * type, comfort level and tariff level, plus currency, price, quantity, zones, validity begin and
 * the ticket library it needs. The start, via and destination locations and the reconstruction key
 * are nullable; all other object getters are declared non-null.
 */
package de.talnolor.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.model.TariffLocationDataModel;
import talnolor.TicketLibraryType;

import java.util.Date;
import java.util.List;

public interface TariffProductData {
    @NonNull
    String getComfortLevelIdentifier();

    @NonNull
    String getCurrency();

    @NonNull
    String getCustomerTypeIdentifier();

    @Nullable
    TariffLocationDataModel getDestinationLocation();

    @NonNull
    String getPath();

    int getPrice();

    @NonNull
    String getProductIdentifier();

    @NonNull
    String getProductOwnerIdentifier();

    int getQuantity();

    @Nullable
    String getReconstructionKey();

    @NonNull
    String getService();

    @Nullable
    TariffLocationDataModel getStartLocation();

    @NonNull
    String getTariffLevelIdentifier();

    @NonNull
    List<String> getTariffZoneIdentifiers();

    @NonNull
    Date getValidityBegin();

    @Nullable
    TariffLocationDataModel getViaLocation();

    boolean isFlatFare();

    @NonNull
    TicketLibraryType requiredLibrary();
}
