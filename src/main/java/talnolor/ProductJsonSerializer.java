/*
 * Turns a LabelProvider product into a Gson JsonObject. It records the runtime class name,
 * quantity, identifiers, validity start, price, currency and the ticket identifier list. The three
 * locations are handed to the serialization context, so their form depends on the adapters
 * registered there.
 */
package talnolor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class ProductJsonSerializer implements JsonSerializer {
    @Override
    public final JsonElement a(Object src, Type typeOfSrc, JsonSerializationContext context) {
        LabelProvider product = (LabelProvider) src;

        JsonObject data = new JsonObject();
        data.t("class", product.getClass().getName());
        data.r(product.getQuantity(), "quantity");
        // Keys do not follow getter names: productOwnerIdentifier takes getSubtitle,
        // productIdentifier getLabel, tariffLevelIdentifier getTitle, comfortLevelIdentifier
        // getFooter and customerTypeIdentifier getDescription.
        data.t("productOwnerIdentifier", product.getSubtitle());
        data.t("productIdentifier", product.getLabel());
        Date validityBegin = product.getValidityBegin();
        // A null validity begin is written as -1; otherwise the value is epoch milliseconds.
        data.r(validityBegin == null ? -1L : validityBegin.getTime(), "validityBegin");
        data.r(product.getPrice(), "price");
        data.t("currency", product.getCurrency());
        data.t("tariffLevelIdentifier", product.getTitle());
        data.t("comfortLevelIdentifier", product.getFooter());
        data.t("customerTypeIdentifier", product.getDescription());
        // tickets is filled and then added to data.
        JsonArray tickets = new JsonArray();
        List<String> stringList = product.getTicketIdentifiers();
        // A null list still produces an empty array under tariffZoneIdentifiers, never a missing
        // key.
        if (stringList != null) {
            for (String ticket : stringList) {
                tickets.p(new JsonPrimitive(ticket));
            }
        }
        data.p(tickets, "tariffZoneIdentifiers");
        data.p(context.b(product.getStartLocation()), "startLocation");
        data.p(context.b(product.getViaLocation()), "viaLocation");
        data.p(context.b(product.getDestLocation()), "destLocation");
        return data;
    }
}
