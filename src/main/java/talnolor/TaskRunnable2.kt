/*
 * Runs one of two tasks picked by id. For id 0, when the ContentCaptureTracker is enabled, it lays
 * out the Compose view and then diffs the tracker's saved node map against the current one. Ids
 * that vanished become VIEW_DISAPPEAR events, new nodes report their text, and kept nodes report
 * text only when its first entry changed. It then rebuilds the saved map and the root snapshot
 * from the current nodes and clears checkingChanges, so the next run diffs against this pass. Each
 * map walk reads group metadata directly, with key index equal to group times eight plus slot.
 */
package talnolor

import androidx.compose.ui.platform.AndroidComposeView
import com.swmansion.gesturehandler.react.RNGestureHandlerModule

internal class TaskRunnable2(
    private val id: Int,
    private val target: Any?
)  :  Runnable {
    override fun run() {
        // Any id other than 0 casts target to RNGestureHandlerModule, and a target of another type
        // throws ClassCastException.
        when (id) {
            0 -> {
                val tracker = target as ContentCaptureTracker
                // When the tracker is disabled, nothing runs and checkingChanges keeps its value.
                if (tracker.isEnabled()) {
                    val view: AndroidComposeView = tracker.view
                    // Measure and layout happen before any node map is read, so the diff below
                    // sees the tree after this layout.
                    view.measureAndLayout(true)
                    // previousNodes is the map saved by the last run. Both passes below read it
                    // before it is cleared and refilled.
                    val previousNodes = tracker.previousNodes
                    // Each metadata long packs eight slot bytes; a slot is in use when its high bit is clear.
                    val previousKeys = previousNodes.keys
                    val previousMetadata = previousNodes.metadata
                    // The last group index read is metadata.size - 2, and an array shorter than
                    // two longs skips the walk. For example, size 4 walks groups 0, 1 and 2.
                    val previousLastGroup = previousMetadata.size - 2
                    if (previousLastGroup >= 0) {
                        var group = 0
                        // The loop ends at the last group, either through the check below or
                        // through the slotCount break, which fires only on that same group.
                        while (true) {
                            var slots = previousMetadata[group]
                            // A group failing this test is skipped whole, without reading any of
                            // its slot bytes.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Before the last group, group - lastGroup is negative, its
                                // inverse is non-negative and the shift gives 0, so 8 slots are
                                // read. On the last group the inverse is -1 and the shift gives 1,
                                // so 7 slots are read.
                                val slotCount = 8 - ((group - previousLastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        // Slot position maps to key index group * 8 + slot, so
                                        // group 2, slot 3 is index 19.
                                        val nodeId = previousKeys[(group shl 3) + slot]
                                        // An id saved last run but absent now is queued as a
                                        // disappearance stamped with snapshotTimestamp. A Unit is
                                        // also offered to boundsChannel through trySend, which
                                        // does not suspend.
                                        if (!tracker.currentNodes().contains(nodeId)) {
                                            tracker.pendingEvents.add(
                                                CaptureEvent(nodeId, tracker.snapshotTimestamp, CaptureEventType.VIEW_DISAPPEAR, null)
                                            )
                                            tracker.boundsChannel.trySend(Unit)
                                        }
                                    }
                                    // Moves the next slot's byte into the low eight bits for the
                                    // in-use test.
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            // This is also reached for groups the mask test skipped, so an empty
                            // last group still ends the loop.
                            if (group == previousLastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    val semanticsOwner = view.semanticsOwner
                    // Runs after the disappearance pass and before the text pass, comparing the
                    // unmerged root against previousRoot. The text pass reads currentNodes() after
                    // this call.
                    tracker.checkForNewNodes(semanticsOwner.unmergedRootSemanticsNode, tracker.previousRoot)
                    val currentNodes = tracker.currentNodes()
                    val currentKeys = currentNodes.keys
                    val currentMetadata = currentNodes.metadata
                    // Same group walk as above, now over the current nodes.
                    val currentLastGroup = currentMetadata.size - 2
                    if (currentLastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = currentMetadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount = 8 - ((group - currentLastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val nodeId = currentKeys[(group shl 3) + slot]
                                        // A null previousCopy means the node was not in the map
                                        // saved by the last run.
                                        val previousCopy = previousNodes.get(nodeId)
                                        // The key comes from currentKeys, and if currentNodes()
                                        // has no entry for it this throws.
                                        val node = currentNodes.get(nodeId)?.node
                                            ?: throw missingKeyException("no value for specified key")
                                        val config = node.config
                                        val semanticsId = node.id
                                        val properties = config.properties
                                        // For a new node, the text property is reported whenever
                                        // its config holds one, with no older value to compare.
                                        if (previousCopy == null) {
                                            // Walks the config's property map with the same group
                                            // scheme, looking only for the text key.
                                            val propertyKeys = properties.keys
                                            val propertyMetadata = properties.metadata
                                            val propertyLastGroup = propertyMetadata.size - 2
                                            if (propertyLastGroup >= 0) {
                                                var propertyGroup = 0
                                                while (true) {
                                                    var propertySlots = propertyMetadata[propertyGroup]
                                                    if (((propertySlots.inv() shl 7) and propertySlots and -9187201950435737472L)
                                                        != -9187201950435737472L) {
                                                        val propertySlotCount = 8 - ((propertyGroup - propertyLastGroup).inv() ushr 31)
                                                        for (propertySlot in 0 until propertySlotCount) {
                                                            if ((propertySlots and 0xffL) < 128L) {
                                                                val propertyKey = propertyKeys[(propertyGroup shl 3) + propertySlot]
                                                                val textKey = NodeProperties.text
                                                                if (propertyKey == textKey) {
                                                                    // Only the first text entry is sent. A null or empty
                                                                    // list gives null, which toString() turns into the
                                                                    // string "null".
                                                                    val texts = propertyOrNull(config, textKey)
                                                                    val firstText = texts?.firstOrNull()
                                                                    tracker.sendTextChange(semanticsId, firstText.toString())
                                                                }
                                                            }
                                                            propertySlots = propertySlots shr 8
                                                        }
                                                        if (propertySlotCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (propertyGroup == propertyLastGroup) {
                                                        break
                                                    }
                                                    propertyGroup++
                                                }
                                            }
                                        } else {
                                            // For a known node, the text key is read from both the
                                            // saved and the current config. A change is sent only
                                            // when their first entries differ by equals.
                                            val propertyKeys = properties.keys
                                            val propertyMetadata = properties.metadata
                                            val propertyLastGroup = propertyMetadata.size - 2
                                            if (propertyLastGroup >= 0) {
                                                var propertyGroup = 0
                                                while (true) {
                                                    var propertySlots = propertyMetadata[propertyGroup]
                                                    if (((propertySlots.inv() shl 7) and propertySlots and -9187201950435737472L)
                                                        != -9187201950435737472L) {
                                                        val propertySlotCount = 8 - ((propertyGroup - propertyLastGroup).inv() ushr 31)
                                                        for (propertySlot in 0 until propertySlotCount) {
                                                            if ((propertySlots and 0xffL) < 128L) {
                                                                val propertyKey = propertyKeys[(propertyGroup shl 3) + propertySlot]
                                                                val textKey = NodeProperties.text
                                                                if (propertyKey == textKey) {
                                                                    val oldTexts = propertyOrNull(previousCopy.config, textKey)
                                                                    val oldText = oldTexts?.firstOrNull()
                                                                    val newTexts = propertyOrNull(config, textKey)
                                                                    val newText = newTexts?.firstOrNull()
                                                                    // Two nulls compare equal, so a node with no text in
                                                                    // either pass sends nothing.
                                                                    if (oldText != newText) {
                                                                        tracker.sendTextChange(semanticsId, newText.toString())
                                                                    }
                                                                }
                                                            }
                                                            propertySlots = propertySlots shr 8
                                                        }
                                                        if (propertySlotCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (propertyGroup == propertyLastGroup) {
                                                        break
                                                    }
                                                    propertyGroup++
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == currentLastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // Cleared only after both passes, since they read the old snapshots. From here
                    // on, previousNodes holds this run's nodes.
                    previousNodes.clear()
                    val latestNodes = tracker.currentNodes()
                    val latestKeys = latestNodes.keys
                    val latestValues = latestNodes.values
                    val latestMetadata = latestNodes.metadata
                    val latestLastGroup = latestMetadata.size - 2
                    if (latestLastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = latestMetadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount = 8 - ((group - latestLastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val nodeId = latestKeys[index]
                                        val info = latestValues[index] as NodeInfo
                                        // Each entry is stored under the same id as a NodeSnapshot
                                        // pairing the node with the current node map.
                                        previousNodes.put(nodeId, NodeSnapshot(info.node, tracker.currentNodes()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == latestLastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // Saves the root snapshot that the next run's checkForNewNodes call compares
                    // against.
                    tracker.previousRoot = NodeSnapshot(semanticsOwner.unmergedRootSemanticsNode, tracker.currentNodes())
                    // Reset only on the enabled path, after all snapshots are saved.
                    tracker.checkingChanges = false
                }
            }
            else -> RNGestureHandlerModule.a(target as RNGestureHandlerModule)
        }
    }
}
