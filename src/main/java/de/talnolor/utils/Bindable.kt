package de.talnolor.utils

/**
 * A view holder that shows one item: [bind] fills its views from the item.
 */
interface Bindable<T> {
    fun bind(content: T)
}
