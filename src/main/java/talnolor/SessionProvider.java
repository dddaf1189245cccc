/*
 * Provider that wraps the MobileShopDao from parentProvider in a new InvocationRepository on every
 * get call.
 */
package talnolor;

public final class SessionProvider implements Provider4 {
	public final MobileShopDaoProvider parentProvider;

	public SessionProvider(MobileShopDaoProvider mobileShopDaoProvider) {
		this.parentProvider = mobileShopDaoProvider;
	}

	@Override
	public final Object get() {
		MobileShopDao dao = (MobileShopDao) parentProvider.get();
		return new InvocationRepository(dao);
	}
}
