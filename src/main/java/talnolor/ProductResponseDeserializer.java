/*
 * Gson deserializer that builds a product response from either a JSON object or a bare JSON array.
 * Products come from the object's products member. They default to an empty list when the input is
 * an array, when the member yields null, or when parsing throws; an exception is only logged.
 * Categories come from the array itself or from the object's categories member. They are first
 * parsed in one pass as a list, and if that gives null or an empty list, they are parsed again
 * element by element as tags.
 */
package talnolor;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductResponseDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        List list;
        products: {
            if (jsonElement instanceof JsonObject) {
                try {
                    // A null result falls through to the empty list, and so does any exception,
                    // which is logged and then swallowed.
                    ActionModel[] actionModelArr = (ActionModel[]) jsonDeserializationContext.deserialize((JsonArray) jsonElement.getAsJsonObject().members.get("products"), ActionModel[].class);
                    if (actionModelArr != null) {
                        list = Arrays.asList(actionModelArr);
                        break products;
                    }
                } catch (Exception e) {
                    ChunkedLogger.log("ProductEndpointResponseDeserializer", "Failed parsing products: " + e.getMessage());
                }
            }
            list = new ArrayList();
        }
        JsonArray jsonArray;
        if (jsonElement instanceof JsonArray) {
            jsonArray = jsonElement.getAsJsonArray();
        } else {
            // For an object without a categories member this is null; the fallback below then
            // leaves categories as an empty list.
            jsonArray = (JsonArray) jsonElement.getAsJsonObject().members.get("categories");
        }
        List categories = (List) jsonDeserializationContext.deserialize(jsonArray, JsonUtils.categoryListType);
        if (categories == null || categories.isEmpty()) {
            // fall back to deserializing the categories one by one
            ArrayList arrayList = new ArrayList();
            categories = arrayList;
            // This guard covers the object-without-categories case; iteration is by index over the
            // array's backing element list.
            if (jsonArray != null) {
                ArrayList<JsonElement> elements = jsonArray.elements;
                int size = elements.size();
                int i = 0;
                while (i < size) {
                    Object element = elements.get(i);
                    i++;
                    arrayList.add((TagInterface) jsonDeserializationContext.deserialize((JsonElement) element, TagInterface.class));
                }
            }
        }
        // The response is constructed first, and its products and categories fields are set
        // afterwards.
        ProductResponse response = new ProductResponse(0);
        response.products = list;
        response.categories = categories;
        return response;
    }
}
