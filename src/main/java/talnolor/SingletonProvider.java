/*
 * A supplier whose kind picks what it returns: 0 calls MessageFactory.create, 1 builds an
 * ArrayListSerializer of strings, and any other value returns the navigation connector's
 * current-instruction flow delegate.
 */
package talnolor;

import de.talnolor.android.navigation.NavigationConnectorImpl;

public final class SingletonProvider implements NoArgFunction {
	public final int kind;

	public SingletonProvider(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return MessageFactory.create();
			case 1:
				return new ArrayListSerializer(StringSerializer.INSTANCE);
			default:
				return NavigationConnectorImpl.createCurrentInstructionFlowDelegate();
		}
	}
}
