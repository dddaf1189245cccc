/*
 * Helpers that map raw selection-handle offsets to anchors within one selectable's text layout.
 * adjustSelection runs while a handle is dragged and uses the selectable id, the line and the drag
 * direction. From these it keeps the previous anchor, uses a lazily computed target, or anchors at
 * the raw offset. createSelection resolves both ends through resolveOffset, which takes the start
 * or end of a packed boundary range depending on crossing.
 */
package talnolor;

import kotlin.Lazy;

public final class SelectionLayoutKt {
   /**
    * Both lazy values are unsynchronized, computed at most once, and computed only on the paths
    * that read them.
    */
   public static final Selection.AnchorInfo adjustSelection(SingleSelectionLayout layout, SelectableInfo info, Selection.AnchorInfo previousAnchor) {
      boolean isStartHandle = layout.isStartHandle;
      int currentOffset = isStartHandle ? info.rawStartHandleOffset : info.rawEndHandleOffset;
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      Lazy lineNumber = LazyKt.lazy(mode, new ResolveItemLambda(info, currentOffset));
      int startOffset = info.rawStartHandleOffset;
      int endOffset = info.rawEndHandleOffset;
      int otherOffset = isStartHandle ? endOffset : startOffset;
      Lazy targetAnchor = LazyKt.lazy(mode, new ClosestIndexLambda(info, currentOffset, otherOffset, layout, lineNumber));
      // A previous anchor whose selectable id is not 1 always yields the target anchor.
      if (1L != previousAnchor.selectableId) {
         return (Selection.AnchorInfo) targetAnchor.getValue();
      }

      int previousOffset = info.rawPreviousHandleOffset;
      // A handle that has not moved keeps the previous anchor as it is.
      if (currentOffset == previousOffset) {
         return previousAnchor;
      }

      TextLayoutResult textLayoutResult = info.textLayoutResult;
      int previousLine = textLayoutResult.multiParagraph.getLineForOffset(previousOffset);
      // When the lazy line value differs from the line of the previous handle offset, the target
      // anchor is used.
      if (((Number) lineNumber.getValue()).intValue() != previousLine) {
         return (Selection.AnchorInfo) targetAnchor.getValue();
      }

      int previousSelectionOffset = previousAnchor.offset;
      // The packed range around the previous anchor's offset holds the start in the high 32 bits
      // and the end in the low 32 bits.
      long wordBoundary = textLayoutResult.getWordBoundary(previousSelectionOffset);
      // No previous handle position, or the handle moves outward: snap only if the previous anchor sat on a word edge
      if (previousOffset == -1 || currentOffset != previousOffset && ((isStartHandle
            ^ (startOffset < endOffset ? CrossStatus.NOT_CROSSED : startOffset > endOffset ? CrossStatus.CROSSED : CrossStatus.COLLAPSED) == CrossStatus.CROSSED) ? currentOffset < previousOffset : currentOffset > previousOffset)) {
         // Example: with handles not crossed, a start handle moving from 5 to 3 counts as outward.
         // With boundary 4..8 and a previous anchor at 4, the anchor is on an edge, so the target
         // anchor is used. A previous anchor at 6 would give the raw anchor at 3.
         if (previousSelectionOffset != (int) (wordBoundary >> 32) && previousSelectionOffset != (int) (wordBoundary & 0xffffffffL)) {
            return info.anchorForOffset(currentOffset);
         }
         return (Selection.AnchorInfo) targetAnchor.getValue();
      }
      // Reached only for inward moves, which shrink the selection; these anchor at the raw handle
      // offset.
      return info.anchorForOffset(currentOffset);
   }

   /**
    * Both anchors resolve with granularity 1 through the helper. The crossed flag makes start and
    * end take opposite halves of the packed range.
    */
   public static final Selection createSelection(SingleSelectionLayout layout, BoundaryFunction textLayoutHelper) {
      boolean crossed = layout.crossingState() == CrossStatus.CROSSED;
      SelectableInfo info = layout.info;
      Selection.AnchorInfo start = resolveOffset(info, crossed, true, 1, textLayoutHelper);
      return new Selection(start, resolveOffset(info, crossed, false, 1, textLayoutHelper), crossed);
   }

   /**
    * Keeps the selectable id of the given anchor but takes the offset and its bidi run direction
    * from info.
    */
   public static final Selection.AnchorInfo createPoint(Selection.AnchorInfo anchorInfo, SelectableInfo info, int offset) {
      return new Selection.AnchorInfo(info.textLayoutResult.getBidiRunDirection(offset), offset, anchorInfo.selectableId);
   }

   public static final Selection.AnchorInfo resolveOffset(SelectableInfo info, boolean crossed, boolean isStart, int granularity, BoundaryFunction textLayoutHelper) {
      int offset = isStart ? info.rawStartHandleOffset : info.rawEndHandleOffset;
      // Any granularity other than 1 skips the boundary lookup and anchors at the raw handle
      // offset.
      if (granularity != 1) {
         return info.anchorForOffset(offset);
      } else {
         long resolvedOffset = textLayoutHelper.getBoundary(info, offset);
         long boundary;
         // the packed range holds the start in the high and the end in the low 32 bits
         if (crossed ^ isStart) {
            boundary = resolvedOffset >> 32;
         } else {
            boundary = resolvedOffset & 4294967295L;
         }

         return info.anchorForOffset((int) boundary);
      }
   }
}
