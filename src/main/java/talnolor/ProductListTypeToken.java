package talnolor;

import com.google.gson.reflect.TypeToken;

import de.talnolor.model.Location;
import java.util.List;

/**
 * TypeToken for a list of {@link Location}
 */
class ProductListTypeToken extends TypeToken<List<Location>> {
    /**
     * The anonymous subclass keeps the generic list type for Gson at runtime.
     */
    public ProductListTypeToken() {}
}
