/*
 * Abstract database class that declares one accessor for each data-access object, plus one for a
 * favourites repository. Concrete subclasses supply the implementations. Callers reach every table
 * group only through these accessors.
 */
package de.rendavia.mticket.database;

import talnolor.CacheDao;
import talnolor.ConfigDao;
import talnolor.EntryDao;
import talnolor.FavoriteRepository2;
import talnolor.HistoryDao;
import talnolor.IndexDao;
import talnolor.ItemDao;
import talnolor.LinkDao;
import talnolor.LogDao;
import talnolor.MappingDao;
import talnolor.MessageDao;
import talnolor.MetadataDao;
import talnolor.QueueDao;
import talnolor.RecordDao;
import talnolor.ResourceDao;
import talnolor.RoomDatabaseBase;
import talnolor.SessionDao;
import talnolor.SettingsDao;
import talnolor.StateDao;
import talnolor.StorageDao;

public abstract class MobileShopRoomDatabase extends RoomDatabaseBase {

    /**
     * The only accessor here that returns a repository type rather than a type named as a DAO.
     */
    public abstract FavoriteRepository2 favoriteRepository();

    public abstract CacheDao cacheDao();

    public abstract EntryDao entryDao();

    public abstract RecordDao recordDao();

    public abstract ItemDao itemDao();

    public abstract StateDao stateDao();

    public abstract HistoryDao historyDao();

    public abstract SettingsDao settingsDao();

    public abstract SessionDao sessionDao();

    public abstract MetadataDao metadataDao();

    public abstract ResourceDao resourceDao();

    public abstract IndexDao indexDao();

    public abstract MessageDao messageDao();

    public abstract QueueDao queueDao();

    public abstract LinkDao linkDao();

    public abstract MappingDao mappingDao();

    public abstract ConfigDao configDao();

    public abstract LogDao logDao();

    public abstract StorageDao storageDao();
}
