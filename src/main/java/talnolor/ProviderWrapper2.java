/*
 * Provider holder that returns the ProviderEntry given at construction, unchanged, on every call.
 */
package talnolor;

public final class ProviderWrapper2 extends ProviderHolder {
   public final ProviderEntry provider;

   public ProviderWrapper2(ProviderEntry provider) {
      this.provider = provider;
   }

   @Override
   public ProviderEntry getProvider() {
      return this.provider;
   }
}
