package talnolor

import android.content.Context

class RescheduleMigration(
    val mContext: Context,
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    // Newer schemas keep the flag in the database, older ones in shared preferences
    override fun migrate(db: SqlDatabase) {
        // The flag is set in the database only when the target version is 10 or higher.
        if (this.endVersion >= 10) {
            db.execSQLWithArgs(arrayOf("reschedule_needed", 1))
        } else {
            // Mode 0 is private; apply() writes asynchronously, so migrate does not wait for disk.
            mContext.getSharedPreferences(
                "androidx.work.util.preferences",
                0
            ).edit()
                .putBoolean("reschedule_needed", true)
                .apply()
        }
    }
}
