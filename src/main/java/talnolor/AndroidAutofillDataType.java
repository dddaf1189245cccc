/*
 * A content data type whose instances all compare equal and share one hash, since equals accepts
 * any instance of this class and hashCode and toString return fixed values.
 */
package talnolor;

@ImmutableMarker
public final class AndroidAutofillDataType implements ContentDataType {
   public AndroidAutofillDataType() {
   }

   /**
    * The argument is not stored, so every instance behaves the same as one made with the
    * no-argument constructor.
    */
   public AndroidAutofillDataType(int androidAutofillType) {
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof AndroidAutofillDataType)) {
         return false;
      } else {
         ((AndroidAutofillDataType)other).getClass();
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(1);
   }

   @Override
   public final String toString() {
      return "AndroidContentDataType(androidAutofillType=1)";
   }
}
