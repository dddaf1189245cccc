package talnolor

/**
 * An item that a list identifies by its key ([RssChannelQuery] kind 0 maps an item to it).
 */
interface KeyedItem {
    val key: Any
}
