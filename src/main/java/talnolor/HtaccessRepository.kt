/*
 * Converts between SimpleHtaccessEntity rows from HtaccessDao and HtaccessEntry objects handed to
 * DataSource callers. Every read path (one-shot, paged or as a Flow) runs each row through
 * toAuthEntry, which passes username and password through CredentialCipher.encrypt with a
 * ByteMixer built from the entry. saveEntries goes the other way: for each entry it builds a
 * ByteMixer and decrypts both fields before inserting the row.
 */
package talnolor

import de.rendavia.mticket.model.manifest.SimpleHtaccessEntity
import java.security.InvalidAlgorithmParameterException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HtaccessRepository(private val htaccessDao: HtaccessDao) : DataSource {
    override suspend fun fetchData(host: String, realm: String): List<HtaccessEntry> {
        return htaccessDao.getAllWithMatchingHostAndRealm(host, realm).map {
            toAuthEntry(it)
        }
    }

    override fun getDataSource(): Flow<List<HtaccessEntry>> {
        return htaccessDao.getAll().map {
            it.map { simpleHtaccessEntity ->
                toAuthEntry(simpleHtaccessEntity)
            }
        }
    }

    suspend fun deleteAll() {
        htaccessDao.deleteAll()
    }

    override suspend fun fetchPage(host: String, loadingSize: Int, realm: String): List<HtaccessEntry> {
        return htaccessDao.getMatchingEntries(host, loadingSize, realm).map {
            toAuthEntry(it)
        }
    }

    @Throws(InvalidAlgorithmParameterException::class)
    suspend fun saveEntries(authEntries: List<HtaccessEntry>) {
        // A null decrypt result is stored as an empty string, and the whole list is built before
        // the single insertAll call.
        val list = authEntries.map { entry ->
            val byteMixer = ByteMixer(entry)
            SimpleHtaccessEntity(
                protocol = entry.protocol,
                port = entry.port,
                host = entry.host,
                realm = entry.realm,
                username = CredentialCipher.decrypt(entry.username, byteMixer) ?: "",
                password = CredentialCipher.decrypt(entry.password, byteMixer) ?: ""
            )
        }
        htaccessDao.insertAll(list)
    }

    companion object {
        fun toAuthEntry(entity: SimpleHtaccessEntity) = HtaccessEntry().apply {
            host = entity.host
            realm = entity.realm
            protocol = entity.protocol
            port = entity.port
            // The ByteMixer is created only after the four fields are copied, just as saveEntries
            // builds it from an entry that already carries them.
            val byteMixer = ByteMixer(this)
            username = CredentialCipher.encrypt(entity.username, byteMixer)
            password = CredentialCipher.encrypt(entity.password, byteMixer)
        }
    }

}
