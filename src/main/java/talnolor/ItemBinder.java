/*
 * Extends SerializationStrategy with a bind step for an item and its holder.
 */
package talnolor;

public interface ItemBinder<T> extends SerializationStrategy<T> {
   void bind(Encoder2 binder, ItemHolder viewHolder, T item, boolean enabled);
}
