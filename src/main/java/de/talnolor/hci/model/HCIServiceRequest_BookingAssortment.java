package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import talnolor.BaseRequest;
import x7.Expose;

/**
 * Requests available booking assortments.
 */
public class HCIServiceRequest_BookingAssortment
    extends BaseRequest
{

    /**
     * Date, used in queries that are time independent.
     * 
     * example: 20060822
     */
    @Expose
    private String date;
    /**
     * flags
     */
    @Expose
    private String flags;
    /**
     * Supplier id, if supplier was already chosen.
     */
    @Expose
    private String supplier;

    /**
     * Date, used in queries that are time independent.
     * 
     * example: 20060822
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Nullable
    public String getDate() {
        // Per the field note, an eight-digit year-month-day string such as 20060822; no format
        // check is made here.
        return date;
    }

    /**
     * flags
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Nullable
    public String getFlags() {
        return flags;
    }

    /**
     * Supplier id, if supplier was already chosen.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Nullable
    public String getSupplier() {
        // Null when no supplier has been chosen yet.
        return supplier;
    }

    /**
     * Date, used in queries that are time independent.
     * <p>
     * example: 20060822
     *     
     * @param date
     *     allowed object is
     *     {@link String }
     *     example: 20060822
     *     
     */
    public void setDate(String date) {
        // Stored as given; a value not in the eight-digit form is not rejected here.
        this.date = date;
    }

    /**
     * flags
     * 
     * @param flags
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFlags(String flags) {
        this.flags = flags;
    }

    /**
     * Supplier id, if supplier was already chosen.
     * 
     * @param supplier
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSupplier(String supplier) {
        // Leave null to ask for assortments without a preselected supplier.
        this.supplier = supplier;
    }
}
