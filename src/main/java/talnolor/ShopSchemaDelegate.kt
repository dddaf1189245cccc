/*
 * Defines the Room open delegate for a schema of nineteen tables: it creates the tables, drops
 * them, and checks that an existing database has the column layout the entities expect.
 * createAllTables runs one CREATE TABLE IF NOT EXISTS per table and then records an identity hash
 * in room_master_table. dropAllTables removes the same nineteen tables. validateSchema rebuilds an
 * expected TableInfo for each table from hard-coded column descriptions and compares it with what
 * read returns for that table name, stopping at the first difference. Each table is described
 * twice, once as DDL and once as column descriptions, so a change to one must be mirrored in the
 * other.
 */
package talnolor

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection

import de.rendavia.mticket.database.MobileShopRoomDatabase_Impl
import talnolor.TableInfo.Companion.read

/**
 * Keeps the database implementation it was built for, which onOpen uses later. The superclass
 * receives 15 as its version plus two hash strings. The first hash is the same literal that
 * createAllTables writes into room_master_table, so a schema change has to update both places
 * together.
 */
public class `ShopSchemaDelegate`(
  private val `database`: MobileShopRoomDatabase_Impl,
) : RoomOpenDelegate(15, "7224496413dd0715d999d8f04566aad3", "e198d962c3fe4672f9bd6fa2ebf0a068") {
  /**
   * Every statement uses IF NOT EXISTS, so running this against a database that already has some
   * of these tables leaves those tables and their rows untouched. It also leaves them in their old
   * shape, so an outdated table is not altered here and only shows up as a mismatch in
   * validateSchema. Table order does not matter, because no table declares a foreign key on
   * another.
   */
  public override fun createAllTables(connection: SQLiteConnection) {
    // The text id is the only key. lat and lon are REAL and required, and region is the only
    // nullable column, matching the flags validateSchema expects for location.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `location` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `region` TEXT, `complete_name` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // time is the sole primary key, so two invocation rows with the same time value cannot both be
    // stored. exception is the only column allowed to be null.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `invocation` (`time` INTEGER NOT NULL, `kind` INTEGER NOT NULL, `method` TEXT NOT NULL, `args` TEXT NOT NULL, `result` TEXT NOT NULL, `exception` TEXT, PRIMARY KEY(`time`))")
    // AUTOINCREMENT makes SQLite keep a sqlite_sequence entry so that ids of deleted rows are not
    // handed out again. product_identifier is nullable here, unlike in favorite and top_seller.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `credit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_identifier` TEXT, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `credit_text` TEXT NOT NULL)")
    // The composite key lists port, protocol and host in that order. validateSchema records that
    // key order, not the column order in the table, as key positions 1, 2 and 3.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `htaccess` (`protocol` TEXT NOT NULL, `port` INTEGER NOT NULL, `host` TEXT NOT NULL, `realm` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`port`, `protocol`, `host`))")
    // One text key maps to one cart_product text value, so saving a preset under an existing
    // identifier conflicts with the primary key.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `product_presets` (`identifier` TEXT NOT NULL, `cart_product` TEXT NOT NULL, PRIMARY KEY(`identifier`))")
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `resource` (`identifier` TEXT NOT NULL, `hash` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `size` INTEGER NOT NULL, `url` TEXT NOT NULL, `resource_hash` TEXT NOT NULL, PRIMARY KEY(`identifier`))")
    // Only id, label, authUri, doneUri and hasPKCE are required. hasPKCE has the DEFAULT literal
    // false, which validateSchema expects as the exact string "false".
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `tconnect_server` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `authUri` TEXT NOT NULL, `doneUri` TEXT NOT NULL, `registrationDoneUri` TEXT, `requestCodeParam` TEXT, `requestErrorParam` TEXT, `requestErrorDescriptionParam` TEXT, `logoIdentifier` TEXT, `personalDataUri` TEXT, `personalDataDoneUri` TEXT, `personalDataCancelUri` TEXT, `hasPKCE` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))")
    // begin and end are SQL keywords, and the backtick quoting lets them serve as column names.
    // semester_id is a plain integer key without AUTOINCREMENT, so callers supply it.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `semester` (`semester_id` INTEGER NOT NULL, `semester_type` INTEGER NOT NULL, `name` TEXT NOT NULL, `begin` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`semester_id`))")
    // date is stored as TEXT, not INTEGER. Values keep whatever format the writer used, and
    // comparisons or ORDER BY on this column are textual rather than numeric.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `log_message` (`message_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_code` TEXT NOT NULL, `message` TEXT NOT NULL, `date` TEXT NOT NULL, `params` TEXT NOT NULL)")
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `customer_storage` (`name` TEXT NOT NULL, `json_map` TEXT NOT NULL, PRIMARY KEY(`name`))")
    // from and to are SQL keywords and only work as column names because of the backtick quoting.
    // Only id, type, interval, content and historyNeverShowAgain are required; the from/to bounds
    // and all history fields apart from historyNeverShowAgain may be null.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `from` INTEGER, `to` INTEGER, `type` TEXT NOT NULL, `interval` TEXT NOT NULL, `title` TEXT, `content` TEXT NOT NULL, `actions` TEXT, `historyLastShownTimestamp` INTEGER, `historyLastShownSessionId` TEXT, `historyLastCancelTimestamp` INTEGER, `historyLastCancelSessionId` TEXT, `historyNeverShowAgain` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // data and icon are both required. id is assigned by AUTOINCREMENT, the same way as in credit,
    // holidays, favorite, top_seller and trip.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `ticket_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `icon` INTEGER NOT NULL)")
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `holidays` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL)")
    // Only name and product_identifier are required; the product reference, path, summary and
    // next-action columns are all optional here.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `product_identifier` TEXT NOT NULL, `product_ref` TEXT, `product_path` TEXT, `favorite_field_summary` TEXT, `next_action_type` TEXT, `next_action` TEXT)")
    // Unlike favorite, next_action_type and next_action are required here. weight is declared
    // TEXT, not as a numeric type.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `top_seller` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `product_identifier` TEXT NOT NULL, `description` TEXT, `parameter` TEXT NOT NULL, `parameter_hash` TEXT NOT NULL, `weight` TEXT NOT NULL, `next_action_type` TEXT NOT NULL, `next_action` TEXT NOT NULL)")
    // Three columns carry defaults: storableAsFavorite defaults to 0, while ticketSecurityEnabled
    // and ticketSecurityFallback default to the literal false. validateSchema mirrors these two
    // different literals exactly, so neither may be normalised on one side only.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `product` (`product_identifier` TEXT NOT NULL, `ticketName` TEXT NOT NULL, `ticketMatchingName` TEXT NOT NULL, `ticketDescription` TEXT NOT NULL, `ticketDescriptionHtml` TEXT, `saleDateFrom` INTEGER, `saleDateTo` INTEGER, `anonymous` INTEGER NOT NULL, `unsaleable` INTEGER NOT NULL, `instantValidityHint` TEXT, `divergentPriceHint` TEXT, `purchasableViaTimetable` INTEGER NOT NULL, `externalId` TEXT, `storableAsFavorite` INTEGER NOT NULL DEFAULT 0, `processChangeRelation` TEXT, `needsAuthentication` INTEGER NOT NULL, `semesterType` INTEGER NOT NULL, `startingPrice` TEXT, `currency` TEXT NOT NULL, `blocks` TEXT NOT NULL, `nextAction` TEXT NOT NULL, `ticketSecurityEnabled` INTEGER NOT NULL DEFAULT false, `ticketSecurityFallback` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`product_identifier`))")
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `valid_from` INTEGER, `valid_to` INTEGER, `validity_text` TEXT, `tickets` TEXT NOT NULL)")
    // The ticket security columns here default to 0, unlike product's equivalents, which default
    // to false. price, vat and currency are optional TEXT columns, whereas product requires
    // currency.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `ticket_meta` (`meta_id` TEXT NOT NULL, `purchase_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `anonymous` INTEGER NOT NULL, `customer_code` TEXT NOT NULL, `validity_begin` INTEGER NOT NULL, `validity_end` INTEGER NOT NULL, `display_validity_end` INTEGER NOT NULL, `display_ticket_template_end` INTEGER NOT NULL, `valid_date_time` TEXT, `purchase_timestamp` INTEGER NOT NULL, `distribution_method` TEXT NOT NULL, `next_actions` TEXT NOT NULL, `price` TEXT, `vat` TEXT, `currency` TEXT, `device_identifier` TEXT, `activation` TEXT NOT NULL, `return_trip_validity_begin` INTEGER, `return_trip_validity_end` INTEGER, `has_template` INTEGER NOT NULL, `loading` INTEGER NOT NULL, `download_error` INTEGER NOT NULL, `ticket_security_enabled` INTEGER NOT NULL DEFAULT 0, `ticket_security_fallback` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`meta_id`))")
    // ticket and ticket_meta both carry a purchase_id column, but neither declares a foreign key
    // or index on it. The database therefore enforces no relation between the two tables.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS `ticket` (`ticket_id` TEXT NOT NULL, `purchase_id` TEXT NOT NULL, `meta` TEXT NOT NULL, `meta_signature` TEXT, `template` TEXT, `template_signature` TEXT, `certificate` TEXT, `aztec_content` TEXT, PRIMARY KEY(`ticket_id`))")
    // Created alongside the entity tables so the identity hash has somewhere to be stored on a
    // fresh database.
    executeSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // The fixed id together with INSERT OR REPLACE keeps a single row, overwriting any earlier
    // hash instead of adding a second one. The hash literal must equal the first hash passed to
    // the superclass constructor.
    executeSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7224496413dd0715d999d8f04566aad3')")
  }

  /**
   * Drops the nineteen entity tables in the same order createAllTables creates them and leaves
   * room_master_table in place. IF EXISTS lets the call succeed even when some of the tables are
   * already missing.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    executeSql(connection, "DROP TABLE IF EXISTS `location`")
    executeSql(connection, "DROP TABLE IF EXISTS `invocation`")
    executeSql(connection, "DROP TABLE IF EXISTS `credit`")
    executeSql(connection, "DROP TABLE IF EXISTS `htaccess`")
    executeSql(connection, "DROP TABLE IF EXISTS `product_presets`")
    executeSql(connection, "DROP TABLE IF EXISTS `resource`")
    executeSql(connection, "DROP TABLE IF EXISTS `tconnect_server`")
    executeSql(connection, "DROP TABLE IF EXISTS `semester`")
    executeSql(connection, "DROP TABLE IF EXISTS `log_message`")
    executeSql(connection, "DROP TABLE IF EXISTS `customer_storage`")
    executeSql(connection, "DROP TABLE IF EXISTS `messages`")
    executeSql(connection, "DROP TABLE IF EXISTS `ticket_user`")
    executeSql(connection, "DROP TABLE IF EXISTS `holidays`")
    executeSql(connection, "DROP TABLE IF EXISTS `favorite`")
    executeSql(connection, "DROP TABLE IF EXISTS `top_seller`")
    executeSql(connection, "DROP TABLE IF EXISTS `product`")
    executeSql(connection, "DROP TABLE IF EXISTS `trip`")
    executeSql(connection, "DROP TABLE IF EXISTS `ticket_meta`")
    executeSql(connection, "DROP TABLE IF EXISTS `ticket`")
  }

  /**
   * Left empty, so no seed rows are inserted after the tables are created.
   */
  public override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * The only work done on open is handing the connection to the database object supplied at
   * construction.
   */
  public override fun onOpen(connection: SQLiteConnection) {
    database.internalInitInvalidationTracker(connection)
  }

  /**
   * Nothing is prepared before migrations run.
   */
  public override fun onPreMigrate(connection: SQLiteConnection) {
  }

  /**
   * Runs after migrations. No table in this schema declares a foreign key, so there is no declared
   * relation here for the check to find broken.
   */
  public override fun onPostMigrate(connection: SQLiteConnection) {
    ForeignKeyUtil.checkForeignKeys(connection)
  }

  /**
   * Checks the tables one at a time in creation order. For each table it builds the expected
   * shape, compares it with read's result for the same name, and on the first difference returns a
   * failure naming that table; later tables are not examined. Each Column call gives the name, the
   * primary-key position (0 for non-key columns), the creation source, the declared type, the
   * default text (null when there is none) and a not-null flag. All of these values must agree
   * with the DDL in createAllTables.
   */
  public override fun validateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    // For location, id gets key position 1 because it is the single primary key. region carries
    // false as the last argument because the DDL leaves it nullable.
    val _columnsLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsLocation.put("id", TableInfo.Column("id", 1, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsLocation.put("type", TableInfo.Column("type", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsLocation.put("name", TableInfo.Column("name", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsLocation.put("region", TableInfo.Column("region", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsLocation.put("complete_name", TableInfo.Column("complete_name", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsLocation.put("lat", TableInfo.Column("lat", 0, TableInfo.CREATED_FROM_ENTITY, "REAL", null, true))
    _columnsLocation.put("lon", TableInfo.Column("lon", 0, TableInfo.CREATED_FROM_ENTITY, "REAL", null, true))
    _columnsLocation.put("time", TableInfo.Column("time", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    // No table in this schema has foreign keys or indices, so every block passes empty sets. An
    // index added to the DDL would need a matching entry here for the comparison to keep
    // succeeding.
    val _foreignKeysLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesLocation: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoLocation: TableInfo = TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation)
    val _existingLocation: TableInfo = read(connection, "location")
    // Any difference counts as a mismatch, whether in the column set, a type, a key position, a
    // default or a nullability flag.
    if (!_infoLocation.equals(_existingLocation)) {
      // trimMargin drops the blank first line and strips the leading bar from each remaining line.
      // The message therefore reads as the table name with its entity class and a period, a
      // newline, " Expected:", a newline, the expected description, a newline, " Found:", a
      // newline, and the found description.
      return ValidationResult(false, """
          |location(de.rendavia.mticket.model.location.BaseLocationEntity).
          | Expected:
          |""".trimMargin() + _infoLocation + """
          |
          | Found:
          |""".trimMargin() + _existingLocation)
    }
    // invocation: time is the key at position 1 and exception is the only column with false as its
    // not-null flag, matching the DDL.
    val _columnsInvocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsInvocation.put("time", TableInfo.Column("time", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsInvocation.put("kind", TableInfo.Column("kind", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsInvocation.put("method", TableInfo.Column("method", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsInvocation.put("args", TableInfo.Column("args", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsInvocation.put("result", TableInfo.Column("result", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsInvocation.put("exception", TableInfo.Column("exception", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    val _foreignKeysInvocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesInvocation: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoInvocation: TableInfo = TableInfo("invocation", _columnsInvocation, _foreignKeysInvocation, _indicesInvocation)
    val _existingInvocation: TableInfo = read(connection, "invocation")
    if (!_infoInvocation.equals(_existingInvocation)) {
      return ValidationResult(false, """
          |invocation(de.rendavia.mticket.peer.invocation.InvocationEventEntity).
          | Expected:
          |""".trimMargin() + _infoInvocation + """
          |
          | Found:
          |""".trimMargin() + _existingInvocation)
    }
    // credit: id is INTEGER at key position 1. AUTOINCREMENT appears only in the DDL and has no
    // counterpart in these column descriptions.
    val _columnsCredit: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCredit.put("id", TableInfo.Column("id", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsCredit.put("product_identifier", TableInfo.Column("product_identifier", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsCredit.put("name", TableInfo.Column("name", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsCredit.put("description", TableInfo.Column("description", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsCredit.put("credit_text", TableInfo.Column("credit_text", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    val _foreignKeysCredit: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCredit: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCredit: TableInfo = TableInfo("credit", _columnsCredit, _foreignKeysCredit, _indicesCredit)
    val _existingCredit: TableInfo = read(connection, "credit")
    if (!_infoCredit.equals(_existingCredit)) {
      return ValidationResult(false, """
          |credit(de.rendavia.mticket.model.credit.CreditInfoEntity).
          | Expected:
          |""".trimMargin() + _infoCredit + """
          |
          | Found:
          |""".trimMargin() + _existingCredit)
    }
    val _columnsHtaccess: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Worked example: the DDL says PRIMARY KEY(port, protocol, host), so port gets 1, protocol 2
    // and host 3, even though protocol is the first column in the table. realm, username and
    // password are non-key columns and get 0.
    _columnsHtaccess.put("protocol", TableInfo.Column("protocol", 2, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsHtaccess.put("port", TableInfo.Column("port", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsHtaccess.put("host", TableInfo.Column("host", 3, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsHtaccess.put("realm", TableInfo.Column("realm", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsHtaccess.put("username", TableInfo.Column("username", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsHtaccess.put("password", TableInfo.Column("password", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    val _foreignKeysHtaccess: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesHtaccess: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoHtaccess: TableInfo = TableInfo("htaccess", _columnsHtaccess, _foreignKeysHtaccess, _indicesHtaccess)
    val _existingHtaccess: TableInfo = read(connection, "htaccess")
    if (!_infoHtaccess.equals(_existingHtaccess)) {
      return ValidationResult(false, """
          |htaccess(de.rendavia.mticket.model.manifest.SimpleHtaccessEntity).
          | Expected:
          |""".trimMargin() + _infoHtaccess + """
          |
          | Found:
          |""".trimMargin() + _existingHtaccess)
    }
    // product_presets: both columns are required, and identifier is the single key.
    val _columnsProductPresets: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsProductPresets.put("identifier", TableInfo.Column("identifier", 1, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsProductPresets.put("cart_product", TableInfo.Column("cart_product", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    val _foreignKeysProductPresets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesProductPresets: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoProductPresets: TableInfo = TableInfo("product_presets", _columnsProductPresets, _foreignKeysProductPresets, _indicesProductPresets)
    val _existingProductPresets: TableInfo = read(connection, "product_presets")
    if (!_infoProductPresets.equals(_existingProductPresets)) {
      return ValidationResult(false, """
          |product_presets(de.rendavia.mticket.peer.product.ProductPresetEntity).
          | Expected:
          |""".trimMargin() + _infoProductPresets + """
          |
          | Found:
          |""".trimMargin() + _existingProductPresets)
    }
    // resource: all six columns are required. hash and resource_hash are separate required text
    // columns, and size is the only INTEGER column.
    val _columnsResource: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsResource.put("identifier", TableInfo.Column("identifier", 1, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsResource.put("hash", TableInfo.Column("hash", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsResource.put("mime_type", TableInfo.Column("mime_type", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsResource.put("size", TableInfo.Column("size", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsResource.put("url", TableInfo.Column("url", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsResource.put("resource_hash", TableInfo.Column("resource_hash", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    val _foreignKeysResource: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesResource: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoResource: TableInfo = TableInfo("resource", _columnsResource, _foreignKeysResource, _indicesResource)
    val _existingResource: TableInfo = read(connection, "resource")
    if (!_infoResource.equals(_existingResource)) {
      return ValidationResult(false, """
          |resource(de.rendavia.mticket.peer.resource.ResourceEntity).
          | Expected:
          |""".trimMargin() + _infoResource + """
          |
          | Found:
          |""".trimMargin() + _existingResource)
    }
    // tconnect_server: eight of its thirteen columns are nullable, from registrationDoneUri
    // through personalDataCancelUri; id, label, authUri, doneUri and hasPKCE are required.
    val _columnsTconnectServer: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTconnectServer.put("id", TableInfo.Column("id", 1, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTconnectServer.put("label", TableInfo.Column("label", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTconnectServer.put("authUri", TableInfo.Column("authUri", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTconnectServer.put("doneUri", TableInfo.Column("doneUri", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTconnectServer.put("registrationDoneUri", TableInfo.Column("registrationDoneUri", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTconnectServer.put("requestCodeParam", TableInfo.Column("requestCodeParam", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTconnectServer.put("requestErrorParam", TableInfo.Column("requestErrorParam", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTconnectServer.put("requestErrorDescriptionParam", TableInfo.Column("requestErrorDescriptionParam", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTconnectServer.put("logoIdentifier", TableInfo.Column("logoIdentifier", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTconnectServer.put("personalDataUri", TableInfo.Column("personalDataUri", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTconnectServer.put("personalDataDoneUri", TableInfo.Column("personalDataDoneUri", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTconnectServer.put("personalDataCancelUri", TableInfo.Column("personalDataCancelUri", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    // The default is the text "false", exactly as written after DEFAULT in the DDL. Changing the
    // DDL literal without changing this string would make the comparison fail.
    _columnsTconnectServer.put("hasPKCE", TableInfo.Column("hasPKCE", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", "false", true))
    val _foreignKeysTconnectServer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTconnectServer: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTconnectServer: TableInfo = TableInfo("tconnect_server", _columnsTconnectServer, _foreignKeysTconnectServer,
        _indicesTconnectServer)
    val _existingTconnectServer: TableInfo = read(connection, "tconnect_server")
    if (!_infoTconnectServer.equals(_existingTconnectServer)) {
      return ValidationResult(false, """
          |tconnect_server(de.rendavia.mticket.model.tconnect.TConnectServerEntity).
          | Expected:
          |""".trimMargin() + _infoTconnectServer + """
          |
          | Found:
          |""".trimMargin() + _existingTconnectServer)
    }
    // semester: begin and end appear unquoted here, while the DDL needs backticks for them. The
    // key semester_id is INTEGER at position 1.
    val _columnsSemester: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSemester.put("semester_id", TableInfo.Column("semester_id", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsSemester.put("semester_type", TableInfo.Column("semester_type", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsSemester.put("name", TableInfo.Column("name", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsSemester.put("begin", TableInfo.Column("begin", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsSemester.put("end", TableInfo.Column("end", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    val _foreignKeysSemester: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesSemester: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoSemester: TableInfo = TableInfo("semester", _columnsSemester, _foreignKeysSemester, _indicesSemester)
    val _existingSemester: TableInfo = read(connection, "semester")
    if (!_infoSemester.equals(_existingSemester)) {
      return ValidationResult(false, """
          |semester(de.rendavia.mticket.model.semester.SemesterEntity).
          | Expected:
          |""".trimMargin() + _infoSemester + """
          |
          | Found:
          |""".trimMargin() + _existingSemester)
    }
    // log_message: all five columns are required. date is TEXT, matching its declaration in the
    // DDL.
    val _columnsLogMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsLogMessage.put("message_id", TableInfo.Column("message_id", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsLogMessage.put("message_code", TableInfo.Column("message_code", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsLogMessage.put("message", TableInfo.Column("message", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsLogMessage.put("date", TableInfo.Column("date", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsLogMessage.put("params", TableInfo.Column("params", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    val _foreignKeysLogMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesLogMessage: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoLogMessage: TableInfo = TableInfo("log_message", _columnsLogMessage, _foreignKeysLogMessage, _indicesLogMessage)
    val _existingLogMessage: TableInfo = read(connection, "log_message")
    if (!_infoLogMessage.equals(_existingLogMessage)) {
      return ValidationResult(false, """
          |log_message(de.rendavia.mticket.model.log.LogMessageEntity).
          | Expected:
          |""".trimMargin() + _infoLogMessage + """
          |
          | Found:
          |""".trimMargin() + _existingLogMessage)
    }
    // customer_storage: name is the text key, so each name has at most one json_map row.
    val _columnsCustomerStorage: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCustomerStorage.put("name", TableInfo.Column("name", 1, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsCustomerStorage.put("json_map", TableInfo.Column("json_map", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    val _foreignKeysCustomerStorage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCustomerStorage: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCustomerStorage: TableInfo = TableInfo("customer_storage", _columnsCustomerStorage, _foreignKeysCustomerStorage, _indicesCustomerStorage)
    val _existingCustomerStorage: TableInfo = read(connection, "customer_storage")
    if (!_infoCustomerStorage.equals(_existingCustomerStorage)) {
      return ValidationResult(false, """
          |customer_storage(de.rendavia.mticket.peer.storage.StorageEntity).
          | Expected:
          |""".trimMargin() + _infoCustomerStorage + """
          |
          | Found:
          |""".trimMargin() + _existingCustomerStorage)
    }
    // messages: the map keys and column names use the bare words from and to, while the DDL quotes
    // them. Of the thirteen columns, eight carry false as their last argument.
    val _columnsMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsMessages.put("id", TableInfo.Column("id", 1, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsMessages.put("from", TableInfo.Column("from", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsMessages.put("to", TableInfo.Column("to", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsMessages.put("type", TableInfo.Column("type", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsMessages.put("interval", TableInfo.Column("interval", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsMessages.put("title", TableInfo.Column("title", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsMessages.put("content", TableInfo.Column("content", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsMessages.put("actions", TableInfo.Column("actions", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsMessages.put("historyLastShownTimestamp", TableInfo.Column("historyLastShownTimestamp", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsMessages.put("historyLastShownSessionId", TableInfo.Column("historyLastShownSessionId", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsMessages.put("historyLastCancelTimestamp", TableInfo.Column("historyLastCancelTimestamp", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsMessages.put("historyLastCancelSessionId", TableInfo.Column("historyLastCancelSessionId", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    // historyNeverShowAgain is the only required history column and has no default, so every
    // insert has to supply it.
    _columnsMessages.put("historyNeverShowAgain", TableInfo.Column("historyNeverShowAgain", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    val _foreignKeysMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesMessages: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
    val _existingMessages: TableInfo = read(connection, "messages")
    if (!_infoMessages.equals(_existingMessages)) {
      return ValidationResult(false, """
          |messages(de.rendavia.mticket.messages.MessageEntity).
          | Expected:
          |""".trimMargin() + _infoMessages + """
          |
          | Found:
          |""".trimMargin() + _existingMessages)
    }
    // ticket_user: the key id plus two required columns, data as TEXT and icon as INTEGER.
    val _columnsTicketUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTicketUser.put("id", TableInfo.Column("id", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTicketUser.put("data", TableInfo.Column("data", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicketUser.put("icon", TableInfo.Column("icon", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    val _foreignKeysTicketUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTicketUser: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTicketUser: TableInfo = TableInfo("ticket_user", _columnsTicketUser, _foreignKeysTicketUser, _indicesTicketUser)
    val _existingTicketUser: TableInfo = read(connection, "ticket_user")
    if (!_infoTicketUser.equals(_existingTicketUser)) {
      return ValidationResult(false, """
          |ticket_user(de.rendavia.mticket.model.ticketuser.TicketUserEntity).
          | Expected:
          |""".trimMargin() + _infoTicketUser + """
          |
          | Found:
          |""".trimMargin() + _existingTicketUser)
    }
    // holidays: the key id and a required integer timestamp; the table has no other columns.
    val _columnsHolidays: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsHolidays.put("id", TableInfo.Column("id", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsHolidays.put("timestamp", TableInfo.Column("timestamp", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    val _foreignKeysHolidays: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesHolidays: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoHolidays: TableInfo = TableInfo("holidays", _columnsHolidays, _foreignKeysHolidays, _indicesHolidays)
    val _existingHolidays: TableInfo = read(connection, "holidays")
    if (!_infoHolidays.equals(_existingHolidays)) {
      return ValidationResult(false, """
          |holidays(de.rendavia.mticket.model.manifest.HolidayEntity).
          | Expected:
          |""".trimMargin() + _infoHolidays + """
          |
          | Found:
          |""".trimMargin() + _existingHolidays)
    }
    // favorite: product_identifier is required here, unlike in credit. next_action_type and
    // next_action are optional here but required in top_seller.
    val _columnsFavorite: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsFavorite.put("id", TableInfo.Column("id", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsFavorite.put("name", TableInfo.Column("name", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsFavorite.put("product_identifier", TableInfo.Column("product_identifier", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsFavorite.put("product_ref", TableInfo.Column("product_ref", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsFavorite.put("product_path", TableInfo.Column("product_path", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsFavorite.put("favorite_field_summary", TableInfo.Column("favorite_field_summary", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsFavorite.put("next_action_type", TableInfo.Column("next_action_type", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsFavorite.put("next_action", TableInfo.Column("next_action", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    val _foreignKeysFavorite: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesFavorite: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoFavorite: TableInfo = TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite)
    val _existingFavorite: TableInfo = read(connection, "favorite")
    if (!_infoFavorite.equals(_existingFavorite)) {
      return ValidationResult(false, """
          |favorite(de.rendavia.mticket.buyticket.favorite.BaseFavoriteEntity).
          | Expected:
          |""".trimMargin() + _infoFavorite + """
          |
          | Found:
          |""".trimMargin() + _existingFavorite)
    }
    // top_seller: every column except description is required, and weight is expected as TEXT,
    // matching the DDL.
    val _columnsTopSeller: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTopSeller.put("id", TableInfo.Column("id", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTopSeller.put("name", TableInfo.Column("name", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTopSeller.put("product_identifier", TableInfo.Column("product_identifier", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTopSeller.put("description", TableInfo.Column("description", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTopSeller.put("parameter", TableInfo.Column("parameter", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTopSeller.put("parameter_hash", TableInfo.Column("parameter_hash", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTopSeller.put("weight", TableInfo.Column("weight", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTopSeller.put("next_action_type", TableInfo.Column("next_action_type", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTopSeller.put("next_action", TableInfo.Column("next_action", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    val _foreignKeysTopSeller: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTopSeller: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTopSeller: TableInfo = TableInfo("top_seller", _columnsTopSeller, _foreignKeysTopSeller, _indicesTopSeller)
    val _existingTopSeller: TableInfo = read(connection, "top_seller")
    if (!_infoTopSeller.equals(_existingTopSeller)) {
      return ValidationResult(false, """
          |top_seller(de.rendavia.mticket.model.product.BaseTopSellerEntity).
          | Expected:
          |""".trimMargin() + _infoTopSeller + """
          |
          | Found:
          |""".trimMargin() + _existingTopSeller)
    }
    // product: twenty-three columns are expected, keyed by product_identifier. The descriptions
    // must keep the camel-case names used in the DDL for this table, which differ from the
    // snake-case names used elsewhere.
    val _columnsProduct: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsProduct.put("product_identifier", TableInfo.Column("product_identifier", 1, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsProduct.put("ticketName", TableInfo.Column("ticketName", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsProduct.put("ticketMatchingName", TableInfo.Column("ticketMatchingName", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsProduct.put("ticketDescription", TableInfo.Column("ticketDescription", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsProduct.put("ticketDescriptionHtml", TableInfo.Column("ticketDescriptionHtml", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsProduct.put("saleDateFrom", TableInfo.Column("saleDateFrom", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsProduct.put("saleDateTo", TableInfo.Column("saleDateTo", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsProduct.put("anonymous", TableInfo.Column("anonymous", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsProduct.put("unsaleable", TableInfo.Column("unsaleable", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsProduct.put("instantValidityHint", TableInfo.Column("instantValidityHint", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsProduct.put("divergentPriceHint", TableInfo.Column("divergentPriceHint", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsProduct.put("purchasableViaTimetable", TableInfo.Column("purchasableViaTimetable", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsProduct.put("externalId", TableInfo.Column("externalId", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    // storableAsFavorite expects the default text "0", while the two ticket security columns below
    // expect "false". Each string mirrors its own DDL literal.
    _columnsProduct.put("storableAsFavorite", TableInfo.Column("storableAsFavorite", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", "0", true))
    _columnsProduct.put("processChangeRelation", TableInfo.Column("processChangeRelation", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsProduct.put("needsAuthentication", TableInfo.Column("needsAuthentication", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsProduct.put("semesterType", TableInfo.Column("semesterType", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsProduct.put("startingPrice", TableInfo.Column("startingPrice", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsProduct.put("currency", TableInfo.Column("currency", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsProduct.put("blocks", TableInfo.Column("blocks", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsProduct.put("nextAction", TableInfo.Column("nextAction", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    // ticketSecurityEnabled and ticketSecurityFallback both expect the default text "false",
    // matching DEFAULT false in the product DDL.
    _columnsProduct.put("ticketSecurityEnabled", TableInfo.Column("ticketSecurityEnabled", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", "false", true))
    _columnsProduct.put("ticketSecurityFallback", TableInfo.Column("ticketSecurityFallback", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", "false", true))
    val _foreignKeysProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesProduct: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoProduct: TableInfo = TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct)
    val _existingProduct: TableInfo = read(connection, "product")
    if (!_infoProduct.equals(_existingProduct)) {
      return ValidationResult(false, """
          |product(de.rendavia.mticket.model.product.BaseProductEntity).
          | Expected:
          |""".trimMargin() + _infoProduct + """
          |
          | Found:
          |""".trimMargin() + _existingProduct)
    }
    // trip: valid_from and valid_to are nullable integers, while tickets is a required text
    // column.
    val _columnsTrip: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrip.put("id", TableInfo.Column("id", 1, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTrip.put("name", TableInfo.Column("name", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTrip.put("description", TableInfo.Column("description", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTrip.put("valid_from", TableInfo.Column("valid_from", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsTrip.put("valid_to", TableInfo.Column("valid_to", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsTrip.put("validity_text", TableInfo.Column("validity_text", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTrip.put("tickets", TableInfo.Column("tickets", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    val _foreignKeysTrip: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrip: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrip: TableInfo = TableInfo("trip", _columnsTrip, _foreignKeysTrip, _indicesTrip)
    val _existingTrip: TableInfo = read(connection, "trip")
    if (!_infoTrip.equals(_existingTrip)) {
      return ValidationResult(false, """
          |trip(de.rendavia.mticket.peer.trip.TripEntity).
          | Expected:
          |""".trimMargin() + _infoTrip + """
          |
          | Found:
          |""".trimMargin() + _existingTrip)
    }
    // ticket_meta: twenty-six columns keyed by meta_id. Validity bounds are required integers, but
    // the return trip bounds are optional; price, vat and currency are optional text.
    val _columnsTicketMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTicketMeta.put("meta_id", TableInfo.Column("meta_id", 1, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicketMeta.put("purchase_id", TableInfo.Column("purchase_id", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicketMeta.put("title", TableInfo.Column("title", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicketMeta.put("description", TableInfo.Column("description", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicketMeta.put("anonymous", TableInfo.Column("anonymous", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTicketMeta.put("customer_code", TableInfo.Column("customer_code", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicketMeta.put("validity_begin", TableInfo.Column("validity_begin", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTicketMeta.put("validity_end", TableInfo.Column("validity_end", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTicketMeta.put("display_validity_end", TableInfo.Column("display_validity_end", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTicketMeta.put("display_ticket_template_end", TableInfo.Column("display_ticket_template_end", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTicketMeta.put("valid_date_time", TableInfo.Column("valid_date_time", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicketMeta.put("purchase_timestamp", TableInfo.Column("purchase_timestamp", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTicketMeta.put("distribution_method", TableInfo.Column("distribution_method", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicketMeta.put("next_actions", TableInfo.Column("next_actions", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicketMeta.put("price", TableInfo.Column("price", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicketMeta.put("vat", TableInfo.Column("vat", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicketMeta.put("currency", TableInfo.Column("currency", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicketMeta.put("device_identifier", TableInfo.Column("device_identifier", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicketMeta.put("activation", TableInfo.Column("activation", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicketMeta.put("return_trip_validity_begin", TableInfo.Column("return_trip_validity_begin", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsTicketMeta.put("return_trip_validity_end", TableInfo.Column("return_trip_validity_end", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, false))
    _columnsTicketMeta.put("has_template", TableInfo.Column("has_template", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTicketMeta.put("loading", TableInfo.Column("loading", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    _columnsTicketMeta.put("download_error", TableInfo.Column("download_error", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", null, true))
    // Both ticket security columns here expect the default text "0", unlike product, whose
    // equivalents expect "false".
    _columnsTicketMeta.put("ticket_security_enabled", TableInfo.Column("ticket_security_enabled", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", "0", true))
    _columnsTicketMeta.put("ticket_security_fallback", TableInfo.Column("ticket_security_fallback", 0, TableInfo.CREATED_FROM_ENTITY, "INTEGER", "0", true))
    val _foreignKeysTicketMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTicketMeta: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTicketMeta: TableInfo = TableInfo("ticket_meta", _columnsTicketMeta, _foreignKeysTicketMeta, _indicesTicketMeta)
    val _existingTicketMeta: TableInfo = read(connection, "ticket_meta")
    if (!_infoTicketMeta.equals(_existingTicketMeta)) {
      return ValidationResult(false, """
          |ticket_meta(de.rendavia.mticket.peer.ticket.TicketMetaEntity).
          | Expected:
          |""".trimMargin() + _infoTicketMeta + """
          |
          | Found:
          |""".trimMargin() + _existingTicketMeta)
    }
    // ticket: the last table checked. ticket_id is the key, purchase_id and meta are required, and
    // the remaining five columns may be null.
    val _columnsTicket: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTicket.put("ticket_id", TableInfo.Column("ticket_id", 1, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicket.put("purchase_id", TableInfo.Column("purchase_id", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicket.put("meta", TableInfo.Column("meta", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, true))
    _columnsTicket.put("meta_signature", TableInfo.Column("meta_signature", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicket.put("template", TableInfo.Column("template", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicket.put("template_signature", TableInfo.Column("template_signature", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicket.put("certificate", TableInfo.Column("certificate", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    _columnsTicket.put("aztec_content", TableInfo.Column("aztec_content", 0, TableInfo.CREATED_FROM_ENTITY, "TEXT", null, false))
    val _foreignKeysTicket: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTicket: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTicket: TableInfo = TableInfo("ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket)
    val _existingTicket: TableInfo = read(connection, "ticket")
    if (!_infoTicket.equals(_existingTicket)) {
      return ValidationResult(false, """
          |ticket(de.rendavia.mticket.model.ticket.BaseTicketEntity).
          | Expected:
          |""".trimMargin() + _infoTicket + """
          |
          | Found:
          |""".trimMargin() + _existingTicket)
    }
    // Reached only after all nineteen tables have matched; success carries no message.
    return ValidationResult(true, null)
  }
}
