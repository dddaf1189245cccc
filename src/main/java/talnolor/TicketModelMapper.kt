/*
 * Converts a TreeNode tree into ticket models: product nodes become a ProductHolder, and category
 * nodes become a CategoryItemList whose children are converted by this same function.
 */
package talnolor

object TicketModelMapper {
    fun toTicketModel(node: TreeNode): TagTicketModel =
        when (node) {
            is TreeNode.ProductTreeNode ->
                ProductHolder(productIdentifier = ProductIdentifier.fromPresetIdentifier(node.productIdentifier))
            is TreeNode.CategoryTreeNode ->
                CategoryItemList(
                    categoryInfo = CategoryInfo(
                        categoryIdentifier = CategoryIdentifier(node.category.identifier, node.category.name),
                        description = node.description,
                        subtitle = node.subtitle,
                        resourceDetails = ResourceIdentifier(node.resource?.name, node.resource?.type)
                    )
                ).apply {
                    // Children keep their original order, recursion goes as deep as the tree, and
                    // an empty items list leaves the category with no items.
                    addItems(node.items.map { treeNode -> toTicketModel(treeNode) })
                }
        }
}
