package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.app.MainConfig;

/**
 * Station table header marker whose pickers and pickability are set from outside.
 */
public class StationTableHeaderCell extends LocationStopMarker {
   public SectionViewAdapter leftPicker;
   public SectionViewAdapter rightPicker;
   public boolean headerVisible;

   public StationTableHeaderCell(Context ctx, de.talnolor.model.Location loc) {
      super(ctx, loc);
   }

   @Override
   public LiveData<Drawable> getIcon() {
      // The location icon is shown only when this config flag is on (off by default); otherwise an
      // empty LiveData is returned.
      if (MainConfig.instance.getBoolean("STATION_TABLE_HEADER_SHOW_LOCATION_ICON", false)) {
         return LiveDataExtensionsKt.mapLiveData(this.locationData, new SmartLocationDrawableMapper(this));
      }
      return new MutableLiveData<>(null);
   }

   @Override
   public boolean canBePicked() {
      // Picking is only allowed while the header is visible.
      return this.headerVisible;
   }

   @Override
   public MessagesAdapter getLeftPicker() {
      return this.leftPicker;
   }

   @Override
   public MessagesAdapter getRightPicker() {
      return this.rightPicker;
   }
}
