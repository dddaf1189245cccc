package talnolor;

import com.google.gson.reflect.TypeToken;

import de.talnolor.model.Location2;
import java.util.List;

/**
 * TypeToken for a list of {@link Location2}
 */
class ProductListTypeToken extends TypeToken<List<Location2>> {
    /**
     * The anonymous subclass keeps the generic list type for Gson at runtime.
     */
    public ProductListTypeToken() {}
}
