package talnolor

import kotlin.jvm.internal.Lambda

class CacheEntryRemover(
    val owner: Leaf,
    val index: Int,
    val filter: KeyIndexTable<Any?>
) : Lambda<Unit>(1), UnaryFunction<Activatable, Unit> {

    override fun invoke(obj: Activatable) {
        // Only act while the entry still belongs to this leaf and table
        if (owner.slot != index || filter != owner.entries) return
        // Only OwnerGroup objects carry the group and items that the removal below updates.
        if (obj !is OwnerGroup) return
        val table = filter
        val ctrl = table.controlBytes
        // Each long holds the control bytes of 8 slots
        val lastGroup = ctrl.size - 2  // index of the last group
        // An empty control array gives a negative index, so no group is scanned.
        if (lastGroup >= 0) {
            var i = 0
            while (true) {
                var ctrlWord = ctrl[i]
                // Skip groups whose slots are all empty or deleted
                if (((ctrlWord.inv() shl 7) and ctrlWord and -9187201950435737472L) != -9187201950435737472L) {
                    // The last group holds fewer than 8 slots
                    val bytesInThisBlock = 8 - ((i - lastGroup).inv() ushr 31)
                    // Process each control byte in this block
                    for (j in 0 until bytesInThisBlock) {
                        // A control byte below 128 marks a full slot; shifting the word by 8 after
                        // each slot keeps slot j in the low byte.
                        if ((ctrlWord and 0xffL) < 128L) {
                            // Key present in this slot
                            val slotIndex = (i shl 3) + j
                            val key = table.keys[slotIndex]
                            // Entries recorded under a slot other than this remover's index are
                            // the ones removed.
                            val shouldRemove = (table.values[slotIndex] != index)
                            if (shouldRemove) {
                                // Remove from group mapping
                                Preferences.removeScope(obj.group, key, owner)
                                if (key is Leafable<*>) {
                                    // The item is dropped only once no other scope in the group
                                    // still holds the key.
                                    if (!obj.group.contains(key)) {
                                        Preferences.removeValue(obj.items, key)
                                    }
                                    owner.callback?.remove(key)
                                }
                            }
                            if (shouldRemove) {
                                // The slot is marked deleted only after the group, items and
                                // callback have been updated.
                                table.markSlotDeleted(slotIndex)
                            }
                        }
                        ctrlWord = ctrlWord shr 8
                    }
                    // A partial block is the last one
                    if (bytesInThisBlock != 8) {
                        break
                    }
                }
                // Move to the next group of control bytes
                if (i == lastGroup) break
                i++
            }
        }
    }
}
