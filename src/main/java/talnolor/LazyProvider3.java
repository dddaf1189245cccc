/*
 * Lazy factory chosen by index. Index 0 builds a serializer, and any other index yields a named
 * profile wrapping the ShowIndividualTransportDetails singleton with no annotations.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class LazyProvider3 implements NoArgFunction {

	public LazyProvider3(int providerIndex) {
		index = providerIndex;
	}

	public final int index;

	@Override
	public final Object invoke() {

		switch (index) {
			case 0:
				return SerializerFactory.create();

			default:
				return new NamedProfile<>("de.talnolor.map.viewmodel.MapBehaviour.ShowIndividualTransportDetails",
						MapBehaviour.ShowIndividualTransportDetails.INSTANCE, new Annotation[0]);
		}
	}
}
