/*
 * Declares suspend storage operations for ticket users. The companion helper reuses an existing id
 * or saves the user when the store does not know it.
 */
package talnolor

import de.rendavia.mticket.model.ticketuser.TicketUserEntity

abstract class TicketUserStore
{
    abstract suspend fun findUserId(user: TicketUserEntity): Long

    abstract fun getDao(): MappedFlow<List<TicketUserEntity>>

    abstract suspend fun loadUser(id: Long): SelectedUserEntity?

    abstract suspend fun saveUserData(id: Long, name: String, isSelected: Boolean)

    abstract suspend fun removeUser(id: Long)

    companion object
    {
        @JvmStatic
        suspend fun resolveUserId(store: TicketUserStore, newUser: TicketUserEntity): Long
        {
            val userId = store.findUserId(newUser)
            // -1 means not found, so a lookup result of 7 returns 7 without saving anything.
            if (userId != -1L)
            {
                return userId
            }

            store.saveUserData(newUser.id, newUser.data, newUser.hasIcon)
            return newUser.id
        }
    }
}
