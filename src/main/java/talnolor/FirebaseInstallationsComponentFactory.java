/*
 * Firebase component factory that passes the container to the registrar's a method and returns
 * whatever that produces.
 */
package talnolor;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class FirebaseInstallationsComponentFactory implements ComponentFactory {

   @Override
   public final Object create(ComponentContainer container) {
      return FirebaseInstallationsRegistrar.a(container);
   }
}
