/*
 * A serializable response with a product list and a category tree. The tree property is encoded
 * under the serial name "categories".
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.product.dto.ProductResponseDto")
internal data class ProductResponseDto(
        val products: List<ProductDto>,
        @SerialName("categories")
        val categoryTree: List<TreeNode>
)
