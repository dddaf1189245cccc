/*
 * Models a category and product tree: category nodes hold child nodes in items, nesting to any
 * depth, while product nodes are leaves carrying only an identifier. Encoding and decoding of the
 * sealed type go through TreeNodeDtoSerializer.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = TreeNodeDtoSerializer::class)
sealed class TreeNodeDto {

    /**
     * items is the only var property here, so a category's children can be swapped after
     * construction.
     */
    @Serializable
    @SerialName("de.rendavia.mobileservice.product.dto.TreeNodeDto.CategoryTreeNodeDto")
    data class CategoryTreeNodeDto(
        val type: String,
        @SerialName("category_identifier") val categoryIdentifier: CategoryIdentifier,
        @SerialName("category_name") val categoryName: String,
        @SerialName("category_description") val categoryDescription: String,
        var items: List<TreeNodeDto>,
        @SerialName("resource_identifier") val resourceIdentifier: ResourceIdentifier? = null,
    ) : TreeNodeDto()

    @Serializable
    @SerialName("de.rendavia.mobileservice.product.dto.TreeNodeDto.ProductTreeNodeDto")
    data class ProductTreeNodeDto(
        @SerialName("product_identifier") val productIdentifier: PresetIdentifier,
    ) : TreeNodeDto()
}
