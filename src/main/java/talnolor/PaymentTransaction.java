package talnolor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Data model class aggregating all fields needed to make a payment transaction.
 */
public final class PaymentTransaction implements Parcelable
{
    /**
     * Supports parcelling
     */
    public static final Creator<PaymentTransaction> CREATOR = new Creator<>()
    {
        @Override
        public PaymentTransaction createFromParcel(final Parcel in)
        {
            return new PaymentTransaction(in);
        }

        @Override
        public PaymentTransaction[] newArray(final int size)
        {
            return new PaymentTransaction[size];
        }
    };

    /**
     * Key of the payment transaction
     */
    private String transaction_key;

    /**
     * total_price of all products in {@link PaymentTransaction#getProductMap()}
     */
    private BigDecimal total_price;

    /**
     * Products to be booked in the payment transaction, keyed by their GUID.
     */
    private Map<String, CartProduct> products = new HashMap<>();

    /**
     * Values of the payment method fields.
     */
    private Map<String, String> payment_method = new HashMap<>();

    /**
     * Values of the customer consent fields.
     */
    private Map<String, String> customer_consent = new HashMap<>();

    /**
     * Values of the customer fields.
     */
    private Map<String, String> customer = new HashMap<>();

    /**
     * Vouchers of the basket.
     */
    private List<ProductGroup> vouchers = new ArrayList<>();

    public PaymentTransaction()
    {
    }

    /**
     * Field order here must match writeToParcel exactly; any reordering on one side only corrupts
     * every later field.
     */
    public PaymentTransaction(final Parcel in)
    {
        transaction_key = in.readString();
        // The price is written with writeSerializable, so it must be read back the same way and in
        // the same slot order as writeToParcel.
        total_price = (BigDecimal) in.readSerializable();
        products = new HashMap<>();
        in.readMap(products, CartProduct.class.getClassLoader());
        payment_method = new HashMap<>();
        in.readMap(payment_method, String.class.getClassLoader());
        customer_consent = new HashMap<>();
        in.readMap(customer_consent, String.class.getClassLoader());
        customer = new HashMap<>();
        in.readMap(customer, String.class.getClassLoader());
        vouchers = new ArrayList<>();
        in.readList(vouchers, ProductGroup.class.getClassLoader());
    }

    public void setTransactionKey(final String transactionKey)
    {
        transaction_key = transactionKey;
    }

    public BigDecimal getTotalPrice()
    {
        return total_price;
    }

    public void setTotalPrice(final BigDecimal totalPrice)
    {
        total_price = totalPrice;
    }

    public Map<String, CartProduct> getProductMap()
    {
        return products;
    }

    /**
     * Stores the given ID in the payment method fields under the key "id".
     *
     * @param id The new ID
     */
    public void setId(final String id)
    {
        // Guards a null map so the "id" entry can always be stored.
        if (payment_method == null)
        {
            payment_method = new HashMap<>();
        }
        payment_method.put("id", id);
    }

    public void putPaymentMethods(final HashMap<String, String> paymentMethods)
    {
        // Merges into the existing entries: keys already present are overwritten, others are kept.
        payment_method.putAll(paymentMethods);
    }

    public Map<String, String> getPaymentMethod()
    {
        return payment_method;
    }

    public Map<String, String> getCustomer()
    {
        return customer;
    }

    /**
     * @return the uri stored in the PaymentMethod
     */
    public Uri getDoneUrl()
    {
        // Returns null when no "done_url" value has been stored.
        final String doneUrl = payment_method.get("done_url");
        if (doneUrl != null)
        {
            return Uri.parse(doneUrl);
        }
        else
        {
            return null;
        }
    }


    /**
     * @return the transaction as {@link BuyRequestDto} for the payment transaction request
     */
    public BuyRequestDto toTransactionData()
    {
        // Products are sent as basket items keyed by the same GUID keys as the product map; the
        // field maps are passed as they are.
        return new BuyRequestDto(transaction_key,
                total_price,
                products.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> new BasketItemDto(entry.getValue().getGuid(), entry.getValue().getTotalPrice(), entry.getValue().getName(), entry.getValue().getDescription()))),
                payment_method,
                customer_consent,
                customer,
                vouchers.stream().
                        map(this::transformToFormutableProductGroup).
                        collect(Collectors.toList())
        );
    }

    /**
     * Copies only id, total price, min, max, value and fields into the request group.
     */
    private FormutableProductGroup transformToFormutableProductGroup(final ProductGroup productGroup)
    {
        final FormutableProductGroup result = new FormutableProductGroup();

        result.setId(productGroup.getId());
        result.setTotalPrice(productGroup.getTotalPrice());

        result.setMin(productGroup.getMin());
        result.setMax(productGroup.getMax());
        result.setValue(productGroup.getValue());
        result.setFields(productGroup.getFields());

        return result;
    }

    /**
     * Add data field values from the form containing these fields.
     *
     * @param fields
     *         the fields defining this data.
     * @param values
     *         the values added by the user to these fields.
     * @throws IllegalArgumentException if both lists differ in size
     */
    public void fillFieldsFromValues(final ArrayList<BaseLayoutField> fields, final ArrayList<String> values)
    {
        // Fields and values are paired by index, so equal sizes are required before any value is
        // stored.
        if (fields.size() != values.size())
        {
            throw new IllegalArgumentException("fields (size=" + fields.size() + ") and values (size=" + values.size() + ") have a different size");
        }
        for (int i = 0; i < fields.size(); i += 1)
        {
            final BaseLayoutField baseLayoutField = fields.get(i);
            // A field goes into the map named by its request block; a later field with the same
            // name overwrites the earlier value.
            if ("payment_method".equals(baseLayoutField.getRequestBlock()))
            {
                payment_method.put((baseLayoutField).getName(), values.get(i));
            }
            else if ("customer_consent".equals(baseLayoutField.getRequestBlock()))
            {
                customer_consent.put((baseLayoutField).getName(), values.get(i));
            }
            else if ("customer".equals(baseLayoutField.getRequestBlock()))
            {
                customer.put((baseLayoutField).getName(), values.get(i));
            }
            else
            {
                int debugLevel = DebugConfig.level;
            }
        }
    }

    /**
     * Removes all products that are not valid at the given timestamp.
     *
     * @param timestamp The current timestamp
     * @return The number of removed products
     */
    public int removeExpiredProducts(final long timestamp)
    {
        int removed = 0;
        // Removal goes through the iterator so the map can shrink while it is walked.
        final Iterator<Map.Entry<String, CartProduct>> iterator = products.entrySet().iterator();
        while (iterator.hasNext())
        {
            if (!iterator.next().getValue().isValidAt(timestamp))
            {
                iterator.remove();
                removed++;
            }
        }
        return removed;
    }

    /**
     * A null price leaves products and vouchers untouched; otherwise the products are replaced,
     * with a duplicate GUID keeping the last product.
     */
    public void applyBasket(final ProductPrice productPrice)
    {
        if (productPrice != null)
        {
            final List<CartProduct> newProducts = productPrice.getProducts();
            products.clear();
            for (final CartProduct product : newProducts)
            {
                products.put(product.getGuid(), product);
            }

            vouchers = productPrice.getVouchers();
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(transaction_key);
        dest.writeSerializable(total_price);
        dest.writeMap(products);
        dest.writeMap(payment_method);
        dest.writeMap(customer_consent);
        dest.writeMap(customer);
        dest.writeList(vouchers);
    }

    public List<ProductGroup> getVouchers()
    {
        return vouchers;
    }

    public boolean hasVouchers()
    {
        // Null and empty voucher lists both count as having no vouchers.
        return vouchers != null && vouchers.size() > 0;
    }

    public ArrayList<CartProduct> getProductList()
    {
        // Returns a new list, so changing it leaves the product map unchanged.
        return new ArrayList<>(products.values());
    }

}
