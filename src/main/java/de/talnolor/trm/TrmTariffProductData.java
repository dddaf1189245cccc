/*
 * Wraps a single product identifier as tariff product data. Every other accessor returns a fixed
 * empty value: null for objects, 0 for numbers and false for the flat-fare flag. Consumers can
 * therefore rely only on getProductIdentifier.
 */
package de.talnolor.trm;

import androidx.annotation.NonNull;

import de.talnolor.data.TariffProductData;

import de.talnolor.model.TariffLocationDataModel;
import talnolor.TicketLibraryType;

import java.util.Date;
import java.util.List;

/**
 * Minimal implementation of {@link TariffProductData} providing only a product ID.
 */
public class TrmTariffProductData implements TariffProductData {

    /**
     * The field is public and not final, so it can be reassigned after construction. The getter
     * returns whatever value it holds at the time of the call.
     */
    public String productIdentifier;

    public TrmTariffProductData(@NonNull String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    @Override
    public String getComfortLevelIdentifier() {
        return null;
    }

    @Override
    public String getCurrency() {
        return null;
    }

    @Override
    public String getCustomerTypeIdentifier() {
        return null;
    }

    @Override
    public TariffLocationDataModel getDestinationLocation() {
        return null;
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public int getPrice() {
        // Price and quantity both read as 0, which looks the same as a real zero value.
        return 0;
    }

    @Override
    public String getProductIdentifier() {
        return productIdentifier;
    }

    @Override
    public String getProductOwnerIdentifier() {
        return null;
    }

    @Override
    public int getQuantity() {
        return 0;
    }

    @Override
    public String getReconstructionKey() {
        return null;
    }

    @Override
    public String getService() {
        return null;
    }

    @Override
    public TariffLocationDataModel getStartLocation() {
        return null;
    }

    @Override
    public String getTariffLevelIdentifier() {
        return null;
    }

    @Override
    public List<String> getTariffZoneIdentifiers() {
        return null;
    }

    @Override
    public Date getValidityBegin() {
        return null;
    }

    @Override
    public TariffLocationDataModel getViaLocation() {
        return null;
    }

    @Override
    public boolean isFlatFare() {
        return false;
    }

    @Override
    public TicketLibraryType requiredLibrary() {
        // No required library is reported, so consumers get null here.
        return null;
    }
}
