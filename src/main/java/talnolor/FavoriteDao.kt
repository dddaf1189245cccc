/*
 * Implements FavoriteRepository2 over the favorite table of a Room database. Each suspend method
 * wraps its arguments in an operation object and runs it through RoomDatabaseUtil.perform.
 * loadAll, findByName and deleteById pass the flags true, false, and every other method passes
 * false, true. observeFavorites instead builds a Flow tied to the favorite table, so it emits
 * again after writes to that table. FavoriteInsertAdapter holds the insert statement and maps
 * entity fields to its columns.
 */
package talnolor

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import de.rendavia.mticket.buyticket.favorite.BaseFavoriteEntity
import kotlinx.coroutines.flow.Flow

class FavoriteDao(private val database: RoomDatabase) : FavoriteRepository2 {
    val insertAdapter = FavoriteInsertAdapter()

    override fun observeFavorites(): Flow<List<BaseFavoriteEntity>> {
        // Only tables named in this array re-trigger the flow, so a write to any other table
        // causes no new emission.
        return RoomFlowsKt.createFlow(database, false, arrayOf("favorite"), CreateFlowBlock(1));
    }

    override suspend fun loadAll(): List<BaseFavoriteEntity>? {
        return RoomDatabaseUtil.perform(FavoriteLoader(), database, true, false);
    }

    override suspend fun loadById(id: Int) {
        RoomDatabaseUtil.perform(FavoriteDeleter(id), database, false, true);
    }

    override suspend fun findByName(name: String): BaseFavoriteEntity? {
        return RoomDatabaseUtil.perform(FavoriteByNameQuery(name), database, true, false);
    }

    override suspend fun save(entity: BaseFavoriteEntity) {
        RoomDatabaseUtil.perform(SaveFavoriteTransaction(this, entity), database, false, true);
    }

    override suspend fun deleteById(id: Int): Int? {
        return RoomDatabaseUtil.perform(DeleteByIdTransaction(id), database, true, false);
    }

    override suspend fun updateName(id: Int, name: String) {
        RoomDatabaseUtil.perform(FavoriteNameUpdate(name, id), database, false, true);
    }

    override suspend fun saveRecent() {
        RoomDatabaseUtil.perform(DeleteFavoritesTransaction(), database, false, true);
    }

    override suspend fun saveAll(entityList: ArrayList<String>) {
        // Deletes rows whose product_identifier is not in entityList and whose next_action_type is
        // set. Rows with a null next_action_type stay, whatever their identifier.
        val builder = StringBuilderWrapper.of("DELETE FROM favorite WHERE product_identifier NOT IN (");
        // The placeholders are sized from the list, and SqlArgsExecutor gets that same list, so
        // both must change together.
        PlaceholderAppender.append(entityList.size, builder);
        builder.append(") AND next_action_type IS NOT NULL");
        RoomDatabaseUtil.perform(SqlArgsExecutor(builder.toString(), entityList), database, false, true);
    }
    
    override suspend fun insert(
        id: Int,
        name: String,
        productIdentifier: String,
        favoriteFieldSummary: String,
        nextActionType: String,
        nextAction: String
    ) {
        // name goes before id here, the reverse of this method's parameter order, so keep that
        // order when editing this call.
        RoomDatabaseUtil.perform(
            FavoriteUpdateAction(
                name,
                id,
                productIdentifier,
                favoriteFieldSummary,
                nextActionType,
                nextAction
            ), database, false, true
        );
    }

    class FavoriteInsertAdapter : EntityInsertAdapter<BaseFavoriteEntity>() {
        override fun createQuery(): String {
            // nullif(?, 0) stores an id of 0 as NULL. OR ABORT makes a constraint conflict fail
            // this statement.
            return "INSERT OR ABORT INTO `favorite` (`id`,`name`,`product_identifier`,`product_ref`,`product_path`,`favorite_field_summary`,`next_action_type`,`next_action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }

        override fun bind(statement: SQLiteStatement, entity: BaseFavoriteEntity) {
            // Indexes 1 to 8 follow the column list in createQuery. Name and product identifier
            // are bound directly, while each nullable field binds SQL NULL when it is absent.
            statement.bindLong(1, entity.id.toLong());
            statement.bindText(2, entity.favoriteName);
            statement.bindText(3, entity.productIdentifier);
            val productRef = entity.productRef
            if (productRef == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, productRef);
            }
            val productPath = entity.productPath
            if (productPath == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, productPath);
            }
            val favoriteFieldSummary = entity.favoriteFieldSummary
            if (favoriteFieldSummary == null) {
                statement.bindNull(6);
            } else {
                statement.bindText(6, favoriteFieldSummary);
            }
            val nextActionType = entity.nextActionType
            if (nextActionType == null) {
                statement.bindNull(7);
            } else {
                statement.bindText(7, nextActionType);
            }
            val nextAction = entity.nextAction
            if (nextAction == null) {
                statement.bindNull(8);
            } else {
                statement.bindText(8, nextAction);
            }
        }
    }
}
