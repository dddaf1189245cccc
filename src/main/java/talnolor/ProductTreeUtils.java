/*
 * Recursive helpers over a tree of tags, in which CategoryItemList nodes hold child lists and
 * ProductHolder nodes are leaves. Each helper walks the list depth-first, recursing into groups
 * and ignoring tags of any other type. attachProductInfo sets each holder's base product from
 * action models, and filterValidAt depends on that base product to keep only products valid at a
 * given time.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class ProductTreeUtils {
    /**
     * Returns a new tree in which each group is copied with its category and its filtered
     * children; a group is kept even when all its children are dropped, so empty groups can
     * appear.
     */
    public static ArrayList filterValidAt(List<TagInterface> list, long j) {
        ArrayList arrayList = new ArrayList();
        for (TagInterface item : list) {
            if (item instanceof ProductHolder) {
                ProductHolder holder = (ProductHolder) item;
                // Holders without a base product are dropped.
                if (holder.getBaseProduct() != null && holder.getBaseProduct().isValidAt(j)) {
                    arrayList.add(item);
                }
            } else if (item instanceof CategoryItemList) {
                CategoryItemList group = (CategoryItemList) item;
                CategoryItemList filteredGroup = new CategoryItemList(group.getCategory());
                filteredGroup.addItems(filterValidAt(group.getItems(), j));
                arrayList.add(filteredGroup);
            }
        }
        return arrayList;
    }

    /**
     * Flattens the tree into product identifiers in depth-first order, keeping duplicates.
     */
    public static ArrayList collectProducts(List<TagInterface> list) {
        ArrayList arrayList = new ArrayList();
        for (TagInterface item : list) {
            if (item instanceof CategoryItemList) {
                arrayList.addAll(collectProducts(((CategoryItemList) item).getItems()));
            } else if (item instanceof ProductHolder) {
                arrayList.add(((ProductHolder) item).getProductIdentifier());
            }
        }
        return arrayList;
    }

    /**
     * Lists the category of each group that directly contains productId; a match at the top level
     * adds nothing while parentGroup is null. A null or empty list gives an empty result.
     */
    public static ArrayList collectGroupsOf(List<TagInterface> list, CategoryItemList parentGroup, ProductIdentifier productId) {
        ArrayList arrayList = new ArrayList();
        if (list != null && !list.isEmpty()) {
            for (TagInterface item : list) {
                if (item instanceof CategoryItemList) {
                    CategoryItemList group = (CategoryItemList) item;
                    arrayList.addAll(collectGroupsOf(group.getItems(), group, productId));
                } else if ((item instanceof ProductHolder) && ((ProductHolder) item).getProductIdentifier().equals(productId) && parentGroup != null) {
                    arrayList.add(parentGroup.getCategory());
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the children of the first group with categoryId, searching depth-first, or an empty
     * list when nothing matches or list is null.
     */
    public static List<TagInterface> findGroupItems(List<TagInterface> list, CategoryId categoryId) {
        if (list == null) {
            return new ArrayList();
        }
        for (TagInterface item : list) {
            if (item instanceof CategoryItemList) {
                CategoryItemList group = (CategoryItemList) item;
                if (group.getCategory().getId().equals(categoryId)) {
                    // Returns the group's own list, not a copy.
                    return group.getItems();
                }
                List<TagInterface> listFindGroupItems = findGroupItems(group.getItems(), categoryId);
                // An empty result looks the same as a matching group with no children, so in that
                // case the search goes on through later siblings.
                if (!listFindGroupItems.isEmpty()) {
                    return listFindGroupItems;
                }
            }
        }
        return new ArrayList();
    }

    /**
     * Throws on a null list; a group at any depth counts as a match.
     */
    public static boolean containsGroup(List<TagInterface> list, CategoryId categoryId) {
        for (TagInterface item : list) {
            if (item instanceof CategoryItemList) {
                CategoryItemList group = (CategoryItemList) item;
                if (group.getCategory().getId().equals(categoryId) || containsGroup(group.getItems(), categoryId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any holder at any depth has productId.
     */
    public static boolean containsProduct(List<TagInterface> list, ProductIdentifier productId) {
        for (TagInterface item : list) {
            if (item instanceof ProductHolder) {
                if (((ProductHolder) item).getProductIdentifier().equals(productId)) {
                    return true;
                }
            } else if ((item instanceof CategoryItemList) && containsProduct(((CategoryItemList) item).getItems(), productId)) {
                return true;
            }
        }
        return false;
    }

    public static void attachProductInfo(List<TagInterface> list, List<ActionModel> list2) {
        for (TagInterface item : list) {
            if (item instanceof CategoryItemList) {
                attachProductInfo(((CategoryItemList) item).getItems(), list2);
            } else if (item instanceof ProductHolder) {
                ProductHolder holder = (ProductHolder) item;
                ProductIdentifier productId = holder.getProductIdentifier();
                for (ActionModel action : list2) {
                    if (productId.equals(action.getProductIdentifier())) {
                        // Every matching action is applied in turn, so the last match in list2
                        // wins; a holder with no match keeps its current base product.
                        holder.setBaseProduct(action);
                    }
                }
            }
        }
    }
}
