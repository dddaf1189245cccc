/*
 * Gson-mapped wrapper around an optional return trip, serialized under the key return_trip.
 * Equality and hash depend only on that trip.
 */
package talnolor;

import com.google.gson.annotations.SerializedName;

import java.time.Instant;
import java.util.Objects;

public class ReturnTripHolder {
   @SerializedName(
      value = "return_trip"
   )
   private ReturnTripInfo returnTrip;

   public static ReturnTripHolder create(TicketActivationDto activation, Instant today) {
      ReturnTripHolder holder = new ReturnTripHolder();
      // Builds the trip from the activation's return trip and the given instant; activation must
      // be non-null.
      holder.returnTrip = ReturnTripInfo.from(activation.getReturnTrip(), today);
      return holder;
   }

   public ReturnTripInfo getReturnTrip() {
      return this.returnTrip;
   }

   public boolean hasReturnTrip() {
      return this.returnTrip != null;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ReturnTripHolder)) {
         return false;
      } else {
         ReturnTripHolder that = (ReturnTripHolder)o;
         return Objects.equals(this.returnTrip, that.returnTrip);
      }
   }

   public int hashCode() {
      // A null trip hashes to 0, which matches equals, where two holders with null trips are
      // equal.
      return this.returnTrip != null ? this.returnTrip.hashCode() : 0;
   }
}
