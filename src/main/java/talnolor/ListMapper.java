/*
 * Casts its argument to List and returns it; null passes through, other types throw.
 */
package talnolor;

import java.util.List;

public final class ListMapper implements UnaryFunction {
   @Override
   public final Object invoke(Object list) {
      return (List)list;
   }
}
