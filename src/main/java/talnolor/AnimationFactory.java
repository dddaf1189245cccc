/*
 * Builds a MobileShopViewModel for a given state owner from the providers held in a TripContext2.
 */
package talnolor;

public final class AnimationFactory implements ItemFactory {
    public final TripContext2 factory;

    public AnimationFactory(TripContext2 tripContext2) {
        this.factory = tripContext2;
    }

    @Override
    public final ViewModelBase create(StateHandle owner) {
        TripContext2 factory = this.factory;
        // Config and repository are fetched from their providers on every create call, while
        // resolver and formatter are passed on wrapped by SingletonProvider2.asLazy.
        return new MobileShopViewModel((AsyncRequestHandler) factory.config.get(), (MobileShopSession) factory.repository.get(), SingletonProvider2.asLazy(factory.resolver), SingletonProvider2.asLazy(factory.formatter), owner);
    }
}
