/*
 * Persists ticket users: each user's data map is stored as JSON in a DAO row with a has-icon flag,
 * and the avatar bitmap as a PNG file named after an id, under an avatars folder in the given
 * directory. Saving inserts the row first and uses the id returned by insert for the file name,
 * while loading and deleting use the entity or user id. toUserModel reverses the save, and getAll
 * wraps the DAO's observed rows together with this store in a TicketUserFlow. Each file operation
 * creates the avatars folder first if it is missing.
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import de.rendavia.mticket.model.ticketuser.TicketUserEntity
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

class AvatarStore(private val fileDir: File, private val ticketUserDao: TicketUserDao, private val favoriteRepository: FavoriteRepository) : AvatarRepository {
    private val avatarPath = "avatars" + File.separator
    /**
     * A type token lets Gson read the stored JSON back as a HashMap of strings despite generic
     * erasure.
     */
    private val hashMapTypeToken = object : TypeToken<HashMap<String, String>>() {}.type
    private val classTag = AvatarStore::class.java.simpleName

    override suspend fun findUser(id: Long): TicketUser? {
        return ticketUserDao.findById(id)?.let { toUserModel(it) }
    }

    fun ensureAvatarDirectory() {
        val avatarDirectory = File(avatarDirectoryPath())
        if (!avatarDirectory.exists()) {
            avatarDirectory.mkdirs()
        }
    }

    fun avatarDirectoryPath(): String = fileDir.absolutePath + File.separator + avatarPath

    override suspend fun saveUser(user: TicketUser) {
        val userId = user.id
        val data = JsonUtils.gson.toJson(user.data)
        val hasIcon = user.decodedIcon != null
        // The avatar file name must match the id that toUserModel and deleteAvatar later use to
        // find it.
        val primaryId = ticketUserDao.insert(TicketUserEntity(userId, data, hasIcon))
        ensureAvatarDirectory()
        user.decodedIcon?.let { avatar ->
            try {
                // PNG is lossless, so quality 100 does not change the output. A failed write is
                // logged and swallowed, which leaves a row with hasIcon true but no file;
                // toUserModel then loads that user with a null avatar.
                FileOutputStream(avatarDirectoryPath() + "Avatar${primaryId}.png").use { fileOutputStream ->
                    avatar.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                }
            } catch (e: Throwable) {
                ChunkedLogger.logThrowable(classTag, e)
            }
        }
    }

    override suspend fun deleteAvatar(user: TicketUser) {
        val userId = user.id
        ticketUserDao.delete(userId)
        favoriteRepository.deleteFavorite(userId)
        ensureAvatarDirectory()
        // list() can return null if the folder cannot be read, and then no file is deleted.
        File(avatarDirectoryPath()).list()?.let { files ->
            val avatarFileName = "Avatar$userId.png"
            if (files.contains(avatarFileName)) {
                File(avatarDirectoryPath() + avatarFileName).delete()
            }
        }
    }

    fun toUserModel(dbModel: TicketUserEntity): TicketUser {
        val id = dbModel.id
        // A null parse result, which Gson returns for empty input, becomes an empty map.
        val data = JsonUtils.gson.fromJson<Map<String, String>>(dbModel.data, hashMapTypeToken) ?: emptyMap()
        val avatar = if (dbModel.hasIcon) {
            val primaryId = dbModel.id
            ensureAvatarDirectory()
            try {
                // Only a missing file is caught, and the stream opened here is closed after
                // decoding.
                FileInputStream(avatarDirectoryPath() + "Avatar${primaryId}.png").use { BitmapFactory.decodeStream(it) }
            } catch (e: FileNotFoundException) {
                ChunkedLogger.logThrowable(classTag, e)
                null
            }
        } else {
            null
        }
        return TicketUser(id, data, avatar)
    }

    override fun getAll(): TicketUserFlow {
        return TicketUserFlow(ticketUserDao.observeAll(), this)
    }
}
