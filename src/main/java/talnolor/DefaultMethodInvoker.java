/*
 * Calls a method's body on clazz as a special call, bypassing overrides. It builds a
 * MethodHandles.Lookup through that class's private constructor, binds the receiver, then passes
 * the arguments. The reflected constructor is cached statically after its first use.
 */
package talnolor;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public final class DefaultMethodInvoker {

	@IgnoreJRERequirement
	public static Object invokeSuperDefault(Method method, Class<?> clazz, Object object, Object args[]) throws Throwable {
		Constructor<MethodHandles.Lookup> constructor = lookupConstructor;
		// The cache fill is unsynchronized, so concurrent first calls may each look the
		// constructor up; the later store replaces an equivalent one.
		if (constructor == null) {
			constructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
			constructor.setAccessible(true);
			lookupConstructor = constructor;
		}
		// A mode of -1 sets every access bit, so the lookup may unreflect special calls into
		// clazz.
		final Object o = constructor.newInstance(clazz, -1);
		final MethodHandle special = ((MethodHandles.Lookup) o).unreflectSpecial(method, clazz);
		final MethodHandle boundA = special.bindTo(object);
		return boundA.invokeWithArguments(args);
	}

	public static Constructor<MethodHandles.Lookup> lookupConstructor;
}
