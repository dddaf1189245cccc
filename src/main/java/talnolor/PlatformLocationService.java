/*
 * Location service backed by the Google Play services fused location client, which is obtained
 * from the context once per instance. The task from createLastLocationCallback checks permission
 * first and completes with null without it. Searches build a location request from the tracker's
 * interval and attach listeners to the client's task when started. Each FusedLocationSearch uses
 * its stopped flag as a lock for start and stop. Location results with a non-null f() are wrapped
 * as GeoPosition and reported through onResult.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import de.talnolor.positioning.GeoPosition;
import de.talnolor.positioning.LocationService;
import de.talnolor.positioning.PositionListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlatformLocationService extends LocationService {
   @SuppressLint("StaticFieldLeak")
   public static PlatformLocationService instance;
   public final zzbi client;

   public PlatformLocationService(Context context) {
      super(context);
      this.client = LocationServices.a(context);
   }

   @Override
   @SuppressLint({"MissingPermission"})
   public LocationService.LastLocationTask createLastLocationCallback(final LocationService.LastLocationCallback callback) {
      return new LocationService.LastLocationTask(callback) {
         @Override
         public void run() {
            // Without location permission, the task completes at once with null and the client is
            // not queried.
            if (PlatformLocationService.this.isLocationPermissionGranted()) {
               PlatformLocationService.this.client.c().b(new LastLocationTaskListener(this));
            } else {
               this.set(null);
            }
         }
      };
   }

   @Override
   public boolean isConnected() {
      // Always reports connected, whatever the client's state.
      return true;
   }

   @Override
   public LocationService.Search search(PositionTracker tracker) {
      return new PlatformLocationService.FusedLocationSearch(tracker);
   }

   public final class FusedLocationSearch extends LocationService.Search {
      /**
       * Set on stop and cleared on start. The same object is the lock both methods synchronize on.
       */
      public final AtomicBoolean stopped = new AtomicBoolean(false);
      public final LocationCallback locationCallback = new LocationCallback() {
         @Override
         @SuppressLint({"MissingPermission"})
         public void onLocationAvailability(LocationAvailability availability) {
            super.onLocationAvailability(availability);
            // On each availability change, queries client.c() again and attaches
            // AvailabilityLocationListener through b and AvailabilityFailureListener through d.
            PlatformLocationService.this.client.c().b(new AvailabilityLocationListener(this)).d(new AvailabilityFailureListener(this));
         }

         @Override
         public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            // Results whose f() is null are ignored rather than reported.
            if (result.f() != null) {
               FusedLocationSearch.this.onResult(new GeoPosition(result.f()));
            }
         }
      };
      public final LocationRequest request;

      public FusedLocationSearch(PositionTracker tracker) {
         super(tracker);
         int requestedInterval = tracker.interval;
         long updateInterval;
         long updateFastestInterval;
         // Example: an interval of 5000 ms is used for both values. An interval of 0 or less falls
         // back to 3000 ms, with 1000 ms for the second value.
         if (requestedInterval > 0) {
            updateInterval = requestedInterval;
            updateFastestInterval = updateInterval;
         } else {
            updateInterval = 3000L;
            updateFastestInterval = 1000L;
         }
         // Built once per search with priority value 100 and the chosen interval. The second value
         // is passed to b, and a produces the request.
         LocationRequest.Builder builder = new LocationRequest.Builder(100, updateInterval);
         builder.b(updateFastestInterval);
         this.request = builder.a();
      }

      @Override
      public void onStop() {
         synchronized (this.stopped) {
            this.stopped.set(true);
            // Callback removal runs under the same lock as onStart, so a start and a stop cannot
            // interleave.
            PlatformLocationService.this.client.b(this.locationCallback);
         }
      }

      @Override
      @SuppressLint({"MissingPermission"})
      public void onStart() {
         synchronized (this.stopped) {
            this.stopped.set(false);
            // Reported errors do not end the method: the client task is still queried and
            // listeners are attached even when the service is disabled or permission is denied.
            if (!PlatformLocationService.this.isLocationServiceEnabled()) {
               this.onError(PositionListener.ErrorType.ERR_NOT_AVAILABLE);
            }

            if (!PlatformLocationService.this.isLocationPermissionGranted()) {
               this.onError(PositionListener.ErrorType.PERMISSION_DENIED);
            }

            Task task = PlatformLocationService.this.client.c();
            task.b(new SearchLocationListener(this));
            task.d(new SearchFailureListener(this));
         }
      }
   }
}
