/*
 * Decodes a JSON tree into TreeNode values. An element with an items key becomes a
 * CategoryTreeNode whose children are parsed recursively, and any other element becomes a
 * ProductTreeNode. deserialize takes the overlayState element from the decoder and hands it to
 * parseNode. serialize picks the generated serializer of the concrete subtype.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder

internal object TreeNodeDtoSerializer : KSerializer<TreeNode> {

    private fun parseNode(
        decoder: JourneyMapProvider,
        element: SerializableOption
    ): TreeNode {
        return if (element.jsonObject["items"] != null) {
            // If items casts to null, mapState is skipped and the category gets an empty child
            // list.
            val items: JsonElementList<SerializableOption> =
                (element.jsonObject["items"] as SerializableOption?)?.mapState ?: JsonElementList(
                    emptyList()
                )
            val nodes: ItemList<TreeNode?> = ItemLists.newList()
            for (item in items) {
                nodes.add(parseNode(decoder, item))
            }
            val nodeList = ItemLists.fromList(nodes)
            val serialization: Serialization = decoder.cameraState

            val category =
                serialization.decodeFromJsonElement(TreeNode.CategoryTreeNode.serializer(), element) as TreeNode.CategoryTreeNode
            // The recursively parsed nodes replace whatever items the category serializer decoded.
            category.items = nodeList
            category
        } else {
            decoder.cameraState.decodeFromJsonElement(TreeNode.ProductTreeNode.serializer(), element)
        }
    }

    /**
     * The getter builds a new descriptor on every access.
     */
    override val descriptor: TypeInfo3
        get() = buildClassSerialDescriptor("de.rendavia.mobileservice.product.dto.TreeNodeDto") {}

    override fun serialize(encoder: Encoder2, value: TreeNode) {
        when (value) {
            is TreeNode.CategoryTreeNode -> encoder.encodeSerializableValue(TreeNode.CategoryTreeNode.serializer(), value)
            is TreeNode.ProductTreeNode -> encoder.encodeSerializableValue(TreeNode.ProductTreeNode.serializer(), value)
        }
    }

    override fun deserialize(decoder: Decoder): TreeNode {
        // Throws ClassCastException for any decoder that is not a JourneyMapProvider.
        val jsonDecoder = decoder as JourneyMapProvider
        val element: SerializableOption = jsonDecoder.overlayState
        return parseNode(jsonDecoder, element)
    }
}
