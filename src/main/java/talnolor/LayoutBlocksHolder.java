/*
 * A Gson-mapped holder that pairs product params, stored under "params", with a raw
 * "layout_blocks" JSON object; toString renders the holder back to JSON through JsonUtils.
 */
package talnolor;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class LayoutBlocksHolder
{
	@SerializedName("params")
	private ProductParams identifier;

	@SerializedName("layout_blocks")
	private JsonObject layoutBlocks;

	public final void setLayoutBlocks(JsonObject jsonObject) {
		this.layoutBlocks = jsonObject;
	}

	@Override
	public final String toString() {
		return JsonUtils.toJson(this);
	}

	public LayoutBlocksHolder() {
	}

	public LayoutBlocksHolder(ProductParams productParams) {
		this.identifier = productParams;
	}
}
