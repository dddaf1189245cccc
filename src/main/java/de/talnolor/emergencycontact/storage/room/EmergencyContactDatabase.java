/*
 * Abstract database that exposes the emergency contact DAO, with a static field for a shared
 * instance.
 */
package de.talnolor.emergencycontact.storage.room;

import haf.BaseRoomDatabase;
import haf.EmergencyContactDao;

public abstract class EmergencyContactDatabase extends BaseRoomDatabase {

    public static EmergencyContactDatabase instance;

    public abstract EmergencyContactDao contactDao();

}
