/*
 * A Gson serializer that writes a MobileShopLocation as a JSON object holding its runtime class
 * name, name, region, identifier, type and geo location.
 */
package talnolor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DataSerializer implements JsonSerializer {
	@Override
	public final JsonElement a(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
		MobileShopLocation mobileShopLocation = (MobileShopLocation) obj;
		JsonObject jsonObject = new JsonObject();
		// The runtime class is taken from the object itself, so a subclass instance records its
		// own class name under "class" rather than the base type.
		String name = mobileShopLocation.getClass().getName();
		jsonObject.t("class", name);
		jsonObject.t("name", mobileShopLocation.getName());
		jsonObject.t("region", mobileShopLocation.getRegion());
		jsonObject.t("identifier", mobileShopLocation.getIdentifier());
		jsonObject.r(mobileShopLocation.getType(), "type");
		// The geo location is turned into a JSON element through the serialization context before
		// it is added.
		jsonObject.p(jsonSerializationContext.b(mobileShopLocation.getGeoLocation()), "geoLocation");
		return jsonObject;
	}
}
