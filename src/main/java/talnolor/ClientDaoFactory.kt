package talnolor

// Ignores its argument and creates a dao for the held store.
class ClientDaoFactory(private val holder: ClientStore) : Function1<DaoScope?, ClientDao> {
    override fun invoke(p1: DaoScope?) = ClientDao(holder)
}
