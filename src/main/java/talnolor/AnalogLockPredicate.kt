/*
 * Decides whether an order's last item, when it is a NextBikeOrderItemResponseDto, offers a lock
 * type of analog_code_lock or fork_lock.
 */
package talnolor

class AnalogLockPredicate : (Order2?) -> Boolean {



   override fun invoke(order : Order2?) : Boolean {
         val lockTypes : List<String>?
         val items : List<OrderItemResponseDto>?
         items = order?.orderResponseDto?.items
         lockTypes = (items?.lastOrNull() as? NextBikeOrderItemResponseDto)?.offer?.offerProperties?.lockTypes
         // A null order, a missing or differently typed last item, or an empty lock list all yield
         // false.
         if (lockTypes == null || lockTypes.isEmpty()) {
            return false
         }

         else {
            for (lockType : String in lockTypes) {
                  if (lockType == "analog_code_lock" || lockType == "fork_lock") {
                     return true
                  }
            }
            return false
         }
   }


}
