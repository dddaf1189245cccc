/*
 * Resolves RequestFactory2 from the scope without a qualifier and wraps it in a
 * UserMessageActionHolder, ignoring the parameters.
 */
package talnolor

class TliSingleFactory : (DependencyScope, DependencyParameters) -> UserMessageActionHolder {
    override fun invoke (p1: DependencyScope, p2: DependencyParameters): UserMessageActionHolder {
        return UserMessageActionHolder(p1.get(RequestFactory2::class, null))

    }

}
