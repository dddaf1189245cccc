/*
 * Singleton representing no meaningful value, returned by lambdas in this package after running.
 */
package talnolor;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public final class Unit {
   @Override
   @NotNull
   @NonNull
   public String toString()
   {
      return "kotlin.Unit";
   }
   public static final Unit INSTANCE = new Unit();
}
