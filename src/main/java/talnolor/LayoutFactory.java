/*
 * Grid layout factory that keeps the IntArrayPair it was given. It passes that pair into every
 * GridLayout it creates, together with each call's index, item specs, spans and line index.
 */
package talnolor;

import java.util.List;

public final class LayoutFactory extends GridLayoutFactory {
   public final IntArrayPair layoutFactory;

   public LayoutFactory(IntArrayPair pair, int start, int end, SpanLookup spanLookup, IndexedSource2 source) {
      super(pair, start, end, spanLookup, source);
      this.layoutFactory = pair;
   }

   @Override
   public final GridLayout createLayout(int index, ItemSpec[] specs, List<GridItemSpan> spans, int lineIndex) {
      return new GridLayout(index, specs, this.layoutFactory, spans, lineIndex);
   }
}
