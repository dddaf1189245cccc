/*
 * An immutable holder that bundles a ProviderFactory16, a TripRepository, a ComponentFsgProvider
 * and a ComponentProvider2 so they travel as one value. The constructor stores them without
 * checks.
 */
package talnolor;

public final class TripContext2 {
	public final ProviderFactory16 config;
	public final TripRepository repository;
	public final ComponentFsgProvider resolver;
	public final ComponentProvider2 formatter;

	public TripContext2(ProviderFactory16 providerFactory16, TripRepository tripRepository, ComponentFsgProvider componentFsgProvider, ComponentProvider2 componentProvider2) {
		this.config = providerFactory16;
		this.repository = tripRepository;
		this.resolver = componentFsgProvider;
		this.formatter = componentProvider2;
	}

}
