/*
 * Gson deserializer that turns a JSON array into a list of ProductItem and CategoryItemList
 * entries. deserialize stores the context in a field. parseItems then maps each element through
 * that context and recurses into a category's nested items.
 */
package talnolor;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public class LayoutItemDeserializer implements JsonDeserializer {
    /**
     * Set on every deserialize call and read by parseItems, so parseItems works only after
     * deserialize has run.
     */
    public JsonDeserializationContext context;

    public final ArrayList parseItems(JsonArray jsonArray) {
        ArrayList arrayList = new ArrayList();
        Iterator it = jsonArray.a.iterator();
        while (it.hasNext()) {
            JsonElement jsonElement = (JsonElement) it.next();
            ItemModel itemModel = (ItemModel) this.context.a(jsonElement, ItemModel.class);
            // Elements that map to neither ProductModel nor CategoryModel are dropped without
            // error.
            if (itemModel instanceof ProductModel) {
                ProductIdentifier productIdentifier = ((ProductModel) itemModel).getProductIdentifier();
                arrayList.add(new ProductItem(productIdentifier));
            } else if (itemModel instanceof CategoryModel) {
                CategoryModel categoryModel = (CategoryModel) itemModel;
                CategoryName name = categoryModel.getName();
                LocalizedText localizedText = new LocalizedText(name.getPrimary(), name.getSecondary());
                String subtitle = categoryModel.getSubtitle();
                String identifier = categoryModel.getIdentifier();
                // A category with no icon gets a null IconResource instead of failing.
                IconResource iconResource = categoryModel.getIcon() != null ? new IconResource(categoryModel.getIcon().getType(), categoryModel.getIcon().getPath()) : null;
                CategoryData categoryData = new CategoryData(localizedText, subtitle, identifier, iconResource);
                CategoryItemList categoryItemList = new CategoryItemList(categoryData);
                // Nested items are parsed recursively with the same context. For example, a
                // category whose items hold one product becomes one CategoryItemList holding one
                // ProductItem.
                if (jsonElement.j().a.containsKey("items")) {
                    categoryItemList.addItems(parseItems(jsonElement.j().v("items").i()));
                }
                arrayList.add(categoryItemList);
            }
        }
        return arrayList;
    }

    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        this.context = jsonDeserializationContext;
        return parseItems(jsonElement.i());
    }
}
