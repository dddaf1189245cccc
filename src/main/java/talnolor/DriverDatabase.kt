/*
 * Opens a table session on the driver and builds DriverQueries over it.
 */
package talnolor

class DriverDatabase(driver: DatabaseDriver) : TableSession(driver), DriverDatabaseContract {

    val driverHelper = DriverQueries(driver)

    object Schema

}
