/*
 * Supplies the result of DefaultFactory.create on each invoke call.
 */
package talnolor;

public final class DefaultFactoryProvider implements NoArgFunction {
   @Override
   public final Object invoke() {
      return DefaultFactory.create();
   }
}
