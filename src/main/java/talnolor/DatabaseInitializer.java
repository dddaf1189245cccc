package talnolor;

public final class DatabaseInitializer implements NoArgFunction {
    public final DbConfig config;
    public final DatabaseHelper.OpenCallback openCallback;
    public final String databaseName;

    public DatabaseInitializer(DbConfig config, DatabaseHelper.OpenCallback openCallback, String databaseName) {
        this.config = config;
        this.openCallback = openCallback;
        this.databaseName = databaseName;
    }

    @Override
    public final Object invoke() {
        // Checked before opening, so a call made from inside configuration fails without opening a
        // second connection.
        if (config.initializing) {
            throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
        }
        SqlConnection connection = openCallback.driver.open(this.databaseName);
        if (!config.configured) {
            try {
                config.initializing = true;
                DatabaseHelper.configureDatabase(config, connection);
            } finally {
                // Cleared in finally so that a configuration failure does not make the next
                // attempt look recursive.
                config.initializing = false;
            }
        } else {
            if (config.getDatabaseConfiguration().journalMode == tpe.c.WRITE_AHEAD_LOGGING) {
                SqlExtensionsKt.executeSql(connection, "PRAGMA synchronous = NORMAL");
            } else {
                SqlExtensionsKt.executeSql(connection, "PRAGMA synchronous = FULL");
            }
            DatabaseHelper.applyConnectionPragmas(connection);
            config.openDelegate.onOpened(connection);
        }
        return connection;
    }
}
