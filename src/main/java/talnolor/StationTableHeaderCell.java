/*
 * Location stop marker used as a station-table header with left and right pickers. It is
 * selectable only while headerVisible is set. It shows a location icon only when the main config
 * flag enables it.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.app.MainConfig;

public class StationTableHeaderCell extends LocationStopMarker {
   public SectionViewAdapter leftPicker;
   public SectionViewAdapter rightPicker;
   public boolean headerVisible;

   public StationTableHeaderCell(Context ctx, de.talnolor.model.Location loc) {
      super(ctx, loc);
   }

   @Override
   public LiveData<Drawable> iconLiveData() {
      // When the flag is off or absent, a LiveData holding null is returned, so observers receive
      // no icon.
      if (MainConfig.instance.getBoolean("STATION_TABLE_HEADER_SHOW_LOCATION_ICON", false)) {
         return (LiveData) LiveDataExtensionsKt.mapLiveData(getPrimaryLocation(), new SmartLocationDrawableMapper(this)::invoke);
      }
      return new MutableLiveData<>(null);
   }

   @Override
   public boolean isSelectable() {
      return this.headerVisible;
   }

   /**
    * The fields are declared as SectionViewAdapter but returned as MessagesAdapter, so
    * SectionViewAdapter must be assignable to MessagesAdapter for this to compile.
    */
   public MessagesAdapter getLeftPicker() {
      return this.leftPicker;
   }

   public MessagesAdapter getRightPicker() {
      return this.rightPicker;
   }
}
