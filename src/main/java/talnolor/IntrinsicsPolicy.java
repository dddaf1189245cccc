/*
 * Answers intrinsic width and height queries through the single abstract measure step. Each
 * default method wraps every measurable of every row in an IntrinsicSizeWrapper tagged with the
 * min or max and width or height being asked, keeps the row structure, packs the given dimension
 * into constraints and reads back the width or height of the result.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicsPolicy {
    /**
     * Max width for a given height h: wrappers are tagged Max and Width, h goes in as the second
     * pack argument, and the result's width is returned.
     */
    default int maxIntrinsicWidth(IntrinsicMeasureScope intrinsics, List<? extends List<? extends IntrinsicMeasurable>> measurables, int h) {
       // measurables is cast to ArrayList, so any other List implementation throws
       // ClassCastException; rows need only be Lists. The copy is presized and mirrors the input,
       // e.g. rows of 2 and 3 measurables yield rows of 2 and 3 wrappers in the same order.
       ArrayList wrappers = new ArrayList(((ArrayList)measurables).size());
       int rowCount = ((ArrayList)measurables).size();

       for(int i = 0; i < rowCount; ++i) {
          List row = (List)((ArrayList)measurables).get(i);
          ArrayList rowWrappers = new ArrayList(((List)row).size());
          int colCount = ((List)row).size();

          for(int j = 0; j < colCount; ++j) {
             IntrinsicMeasurable measurable = (IntrinsicMeasurable)((List)row).get(j);
             IntrinsicSizeWrapper wrapper = new IntrinsicSizeWrapper(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width);
             rowWrappers.add(wrapper);
          }

          wrappers.add(rowWrappers);
       }

       long constraintsAreaSize = ConstraintsHelper.pack(0, h, 7);
       // The scope wraps intrinsics together with its own layout direction, so measure sees the
       // caller's direction.
       MeasureScopeWrapper scope = new MeasureScopeWrapper(intrinsics, intrinsics.getLayoutDirection());
       int result = this.measure(scope, (List)wrappers, constraintsAreaSize).getWidth();
       return result;
    }

    /**
     * Min height for a given width w: wrappers are tagged Min and Height, w goes in as the first
     * pack argument, and the result's height is returned.
     */
    default int minIntrinsicHeight(IntrinsicMeasureScope intrinsics, List<? extends List<? extends IntrinsicMeasurable>> measurables, int w) {
       ArrayList wrappers = new ArrayList(((ArrayList)measurables).size());
       int rowCount = ((ArrayList)measurables).size();

       for(int i = 0; i < rowCount; ++i) {
          List row = (List)((ArrayList)measurables).get(i);
          ArrayList rowWrappers = new ArrayList(((List)row).size());
          int colCount = ((List)row).size();

          for(int j = 0; j < colCount; ++j) {
             IntrinsicMeasurable measurable = (IntrinsicMeasurable)((List)row).get(j);
             IntrinsicSizeWrapper wrapper = new IntrinsicSizeWrapper(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height);
             rowWrappers.add(wrapper);
          }

          wrappers.add(rowWrappers);
       }

       long constraintsAreaSize = ConstraintsHelper.pack(w, 0, 13);
       MeasureScopeWrapper scope = new MeasureScopeWrapper(intrinsics, intrinsics.getLayoutDirection());
       int result = this.measure(scope, (List)wrappers, constraintsAreaSize).getHeight();
       return result;
    }

    /**
     * Same as minIntrinsicHeight but tagged Max, so measure sees each child's max intrinsic
     * height.
     */
    default int maxIntrinsicHeight(IntrinsicMeasureScope intrinsics, List<? extends List<? extends IntrinsicMeasurable>> measurables, int w) {
       ArrayList wrappers = new ArrayList(((ArrayList)measurables).size());
       int rowCount = ((ArrayList)measurables).size();

       for(int i = 0; i < rowCount; ++i) {
          List row = (List)((ArrayList)measurables).get(i);
          ArrayList rowWrappers = new ArrayList(((List)row).size());
          int colCount = ((List)row).size();

          for(int j = 0; j < colCount; ++j) {
             IntrinsicMeasurable measurable = (IntrinsicMeasurable)((List)row).get(j);
             IntrinsicSizeWrapper wrapper = new IntrinsicSizeWrapper(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height);
             rowWrappers.add(wrapper);
          }

          wrappers.add(rowWrappers);
       }

       long constraintsAreaSize = ConstraintsHelper.pack(w, 0, 13);
       MeasureScopeWrapper scope = new MeasureScopeWrapper(intrinsics, intrinsics.getLayoutDirection());
       int result = this.measure(scope, (List)wrappers, constraintsAreaSize).getHeight();
       return result;
    }

    /**
     * Same as maxIntrinsicWidth but tagged Min; an empty measurables list still calls measure,
     * with an empty wrapper list.
     */
    default int minIntrinsicWidth(IntrinsicMeasureScope intrinsics, List<? extends List<? extends IntrinsicMeasurable>> measurables, int h) {
       ArrayList wrappers = new ArrayList(((ArrayList)measurables).size());
       int rowCount = ((ArrayList)measurables).size();

       for(int i = 0; i < rowCount; ++i) {
          List row = (List)((ArrayList)measurables).get(i);
          ArrayList rowWrappers = new ArrayList(((List)row).size());
          int colCount = ((List)row).size();

          for(int j = 0; j < colCount; ++j) {
             IntrinsicMeasurable measurable = (IntrinsicMeasurable)((List)row).get(j);
             IntrinsicSizeWrapper wrapper = new IntrinsicSizeWrapper(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width);
             rowWrappers.add(wrapper);
          }

          wrappers.add(rowWrappers);
       }

       long constraintsAreaSize = ConstraintsHelper.pack(0, h, 7);
       MeasureScopeWrapper scope = new MeasureScopeWrapper(intrinsics, intrinsics.getLayoutDirection());
       int result = this.measure(scope, (List)wrappers, constraintsAreaSize).getWidth();
       return result;
    }

    /**
     * Receives the wrapper rows from the intrinsic defaults through a raw List cast, and its width
     * or height is the whole intrinsic answer.
     */
    MeasureResult measure(MeasureScope scope, List<? extends List<? extends JourneyProvider>> measurables, long constraintsRect);

}
