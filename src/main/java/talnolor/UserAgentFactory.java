/*
 * A Firebase component factory that returns the result of DefaultUserAgentPublisher.a for the
 * container it is given.
 */
package talnolor;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class UserAgentFactory implements ComponentFactory {
	@Override
	public final Object create(ComponentContainer componentContainer) {
		return DefaultUserAgentPublisher.a(componentContainer);
	}
}
