/*
 * Builds and opens the on-device SQLite store for reservation data through Room, at schema version
 * 4, with eight tables: rule, units_value, locations, coordinates, payment_framework_info,
 * payment_event, reserve and reservations. createOpenHelper wraps a RoomOpenHelper delegate whose
 * hooks create, drop, validate and open that schema, then hands the delegate to the configured
 * SQLite helper factory. After the database opens, the invalidation tracker watches the same eight
 * tables, clearAllTables empties them in one transaction, and reserveDao lazily hands out one
 * ReserveDao_Impl bound to this instance. The table list appears in five places (create, drop,
 * validate, tracker, clear), and all five must stay in step.
 */
package com.syletro.driverapp.reservation.data.datasource.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syletro.driverapp.reservation.data.datasource.local.dao.ReserveDao;
import com.syletro.driverapp.reservation.data.datasource.local.dao.ReserveDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete, final subclass of ReserveRoomDataBase. The RoomDatabase base class calls
 * createOpenHelper, createInvalidationTracker, getRequiredTypeConverters,
 * getRequiredAutoMigrationSpecs and getAutoMigrations while it sets itself up. App code calls only
 * clearAllTables and reserveDao directly. Every table-level operation below runs against whichever
 * SupportSQLiteDatabase the helper from createOpenHelper yields. The base class also supplies the
 * shared state used here: mCallbacks, mDatabase and the transaction methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReserveRoomDataBase_Impl extends ReserveRoomDataBase {
  // Cached DAO. It stays null until the first reserveDao call and then keeps one instance for the
  // life of this database object. The field is volatile, so a reference written inside the
  // synchronized block is visible to threads that read it on the unlocked fast path. Without
  // volatile, such a thread could see a reference to an object whose construction it cannot yet
  // observe.
  private volatile ReserveDao _reserveDao;

  // The base class calls this once during setup, and it returns a helper that has not opened the
  // file yet. The version given to the Delegate (4) and the first hash string after the delegate
  // describe the schema in this class. createAllTables writes the same hash into
  // room_master_table, so a freshly created file matches what is expected. The identity check on
  // open reads only the stored hash. If a table changes but the hash stays the same, an existing
  // file is not detected as different. So the SQL, the validation maps, the version and the hash
  // in both places have to change together.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper acts as the SQLite callback and routes create, upgrade, downgrade and open
    // events to the delegate methods below. For a new file it calls createAllTables and then
    // onCreate. On a version change it looks in the configuration for a migration path and runs
    // onPreMigrate, the migrations, onValidateSchema and onPostMigrate. When no path exists and
    // destructive fallback is allowed, it calls dropAllTables and then createAllTables instead. On
    // every open it compares the stored identity hash before calling onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Builds all eight tables plus the room_master_table bookkeeping table. Every CREATE uses IF
      // NOT EXISTS, so running this against a file that already holds some of these tables does
      // not throw. A table that already exists is left exactly as it is: its columns are not
      // altered to match the statement. For that reason, schema changes to an existing file go
      // through migrations, not through this method.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Declares its key with a table-level PRIMARY KEY(id) and no AUTOINCREMENT, unlike the six
        // tables after it. Only id and name are NOT NULL. The other columns are flattened nested
        // groups that join a prefix to the child column name. Each of twelve timing groups repeats
        // the units_value shape, so prefix duration_max plus id, units and magnitude gives
        // duration_maxid, duration_maxunits and duration_maxmagnitude. The payment_framework_info
        // group adds id plus three payment_event shapes. The total is 2 + 12×3 + 10 = 48 columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rule` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `duration_maxid` INTEGER, `duration_maxunits` TEXT, `duration_maxmagnitude` TEXT, `duration_minid` INTEGER, `duration_minunits` TEXT, `duration_minmagnitude` TEXT, `timedelta_reserve_ahead_maxid` INTEGER, `timedelta_reserve_ahead_maxunits` TEXT, `timedelta_reserve_ahead_maxmagnitude` TEXT, `timedelta_create_grace_periodid` INTEGER, `timedelta_create_grace_periodunits` TEXT, `timedelta_create_grace_periodmagnitude` TEXT, `timedelta_early_startid` INTEGER, `timedelta_early_startunits` TEXT, `timedelta_early_startmagnitude` TEXT, `timedelta_times_lockedid` INTEGER, `timedelta_times_lockedunits` TEXT, `timedelta_times_lockedmagnitude` TEXT, `timedelta_vehicle_confirmedid` INTEGER, `timedelta_vehicle_confirmedunits` TEXT, `timedelta_vehicle_confirmedmagnitude` TEXT, `timedelta_max_lateid` INTEGER, `timedelta_max_lateunits` TEXT, `timedelta_max_latemagnitude` TEXT, `start_time_resolutionid` INTEGER, `start_time_resolutionunits` TEXT, `start_time_resolutionmagnitude` TEXT, `end_time_resolutionid` INTEGER, `end_time_resolutionunits` TEXT, `end_time_resolutionmagnitude` TEXT, `duration_defaultid` INTEGER, `duration_defaultunits` TEXT, `duration_defaultmagnitude` TEXT, `duration_adjust_endid` INTEGER, `duration_adjust_endunits` TEXT, `duration_adjust_endmagnitude` TEXT, `payment_framework_infoid` INTEGER, `payment_framework_infoat_creationid` INTEGER, `payment_framework_infoat_creationprocess_type` TEXT, `payment_framework_infoat_creationdisclaimer` TEXT, `payment_framework_infoat_cancelid` INTEGER, `payment_framework_infoat_cancelprocess_type` TEXT, `payment_framework_infoat_canceldisclaimer` TEXT, `payment_framework_infoupon_modifyid` INTEGER, `payment_framework_infoupon_modifyprocess_type` TEXT, `payment_framework_infoupon_modifydisclaimer` TEXT, PRIMARY KEY(`id`))");
        // Standalone form of the three-column shape that rule, reserve and reservations repeat
        // under prefixes. AUTOINCREMENT makes SQLite keep a per-table counter in sqlite_sequence,
        // so an id is never handed out twice, even after its row is deleted. DELETE in
        // clearAllTables does not reset that counter, so after a clear the new ids continue from
        // the old maximum instead of restarting at 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `units_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `units` TEXT, `magnitude` TEXT)");
        // Twelve columns: id, hasAvailable, and a location group whose own coordinates group nests
        // one level deeper. That nesting gives locationcoordinatesid, locationcoordinateslat and
        // locationcoordinateslng. Here id, hasAvailable, locationid, name, address and all three
        // coordinate columns are NOT NULL. Only zipcode, city, state and country may be null, so
        // an insert that leaves any of the others null fails with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasAvailable` INTEGER NOT NULL, `locationid` INTEGER NOT NULL, `locationname` TEXT NOT NULL, `locationaddress` TEXT NOT NULL, `locationzipcode` TEXT, `locationcity` TEXT, `locationstate` TEXT, `locationcountry` TEXT, `locationcoordinatesid` INTEGER NOT NULL, `locationcoordinateslat` REAL NOT NULL, `locationcoordinateslng` REAL NOT NULL)");
        // Unprefixed form of the coordinates shape that appears inside locations and four times
        // inside reservations. lat and lng are REAL NOT NULL here and in locations. In
        // reservations the same trio is nullable under every prefix.
        db.execSQL("CREATE TABLE IF NOT EXISTS `coordinates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL)");
        // Ten columns: an id plus three payment_event shapes under the prefixes at_creation,
        // at_cancel and upon_modify. Joining each prefix to id, process_type and disclaimer gives
        // at_creationid, at_creationprocess_type and so on. The same ten columns reappear under
        // the payment_framework_info prefix in rule and under longer prefixes in reserve and
        // reservations.
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_framework_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `at_creationid` INTEGER, `at_creationprocess_type` TEXT, `at_creationdisclaimer` TEXT, `at_cancelid` INTEGER, `at_cancelprocess_type` TEXT, `at_canceldisclaimer` TEXT, `upon_modifyid` INTEGER, `upon_modifyprocess_type` TEXT, `upon_modifydisclaimer` TEXT)");
        // Base three-column shape for one payment step: an auto-assigned id, then process_type and
        // disclaimer, both nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `process_type` TEXT, `disclaimer` TEXT)");
        // Holds two NOT NULL INTEGER bounds, start_reserve and end_reserve, plus all 48 rule
        // columns under the prefix current_rules, for 51 columns in all. Every prefixed column is
        // nullable here, including current_rulesid and current_rulesname, which are NOT NULL in
        // the rule table itself. A reserve row can therefore be stored with no rule data at all.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reserve` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_reserve` INTEGER NOT NULL, `end_reserve` INTEGER NOT NULL, `current_rulesid` INTEGER, `current_rulesname` TEXT, `current_rulesduration_maxid` INTEGER, `current_rulesduration_maxunits` TEXT, `current_rulesduration_maxmagnitude` TEXT, `current_rulesduration_minid` INTEGER, `current_rulesduration_minunits` TEXT, `current_rulesduration_minmagnitude` TEXT, `current_rulestimedelta_reserve_ahead_maxid` INTEGER, `current_rulestimedelta_reserve_ahead_maxunits` TEXT, `current_rulestimedelta_reserve_ahead_maxmagnitude` TEXT, `current_rulestimedelta_create_grace_periodid` INTEGER, `current_rulestimedelta_create_grace_periodunits` TEXT, `current_rulestimedelta_create_grace_periodmagnitude` TEXT, `current_rulestimedelta_early_startid` INTEGER, `current_rulestimedelta_early_startunits` TEXT, `current_rulestimedelta_early_startmagnitude` TEXT, `current_rulestimedelta_times_lockedid` INTEGER, `current_rulestimedelta_times_lockedunits` TEXT, `current_rulestimedelta_times_lockedmagnitude` TEXT, `current_rulestimedelta_vehicle_confirmedid` INTEGER, `current_rulestimedelta_vehicle_confirmedunits` TEXT, `current_rulestimedelta_vehicle_confirmedmagnitude` TEXT, `current_rulestimedelta_max_lateid` INTEGER, `current_rulestimedelta_max_lateunits` TEXT, `current_rulestimedelta_max_latemagnitude` TEXT, `current_rulesstart_time_resolutionid` INTEGER, `current_rulesstart_time_resolutionunits` TEXT, `current_rulesstart_time_resolutionmagnitude` TEXT, `current_rulesend_time_resolutionid` INTEGER, `current_rulesend_time_resolutionunits` TEXT, `current_rulesend_time_resolutionmagnitude` TEXT, `current_rulesduration_defaultid` INTEGER, `current_rulesduration_defaultunits` TEXT, `current_rulesduration_defaultmagnitude` TEXT, `current_rulesduration_adjust_endid` INTEGER, `current_rulesduration_adjust_endunits` TEXT, `current_rulesduration_adjust_endmagnitude` TEXT, `current_rulespayment_framework_infoid` INTEGER, `current_rulespayment_framework_infoat_creationid` INTEGER, `current_rulespayment_framework_infoat_creationprocess_type` TEXT, `current_rulespayment_framework_infoat_creationdisclaimer` TEXT, `current_rulespayment_framework_infoat_cancelid` INTEGER, `current_rulespayment_framework_infoat_cancelprocess_type` TEXT, `current_rulespayment_framework_infoat_canceldisclaimer` TEXT, `current_rulespayment_framework_infoupon_modifyid` INTEGER, `current_rulespayment_framework_infoupon_modifyprocess_type` TEXT, `current_rulespayment_framework_infoupon_modifydisclaimer` TEXT)");
        // Uses a caller-keyed PRIMARY KEY(id) without AUTOINCREMENT, and reservation_type is the
        // only other NOT NULL column. The 137 columns break down as follows. There are 12
        // top-level fields and 3 user columns. Vehicle has 32, counting vehicle_type,
        // vehicle_group and default_file nesting. Invoice has 13 and rules has the full 48.
        // Organization has 3, the two gps groups 3 each, and the two reserved-location groups 10
        // each. The vehiclevehicle_groupdisplay_info group has only id, at_creationid and
        // at_creationdisclaimer, with no process_type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reservations` (`id` INTEGER NOT NULL, `created_time` INTEGER, `modified_time` INTEGER, `status` TEXT, `reservation_type` TEXT NOT NULL, `brokers` TEXT, `start_reserved` INTEGER, `start_reserved_limit` INTEGER, `start_used` INTEGER, `end_reserved` INTEGER, `end_reserved_limit` INTEGER, `end_used` INTEGER, `userid` INTEGER, `userfirst_name` TEXT, `userlast_name` TEXT, `vehicleid` INTEGER, `vehiclelicense_plate` TEXT, `vehiclename` TEXT, `vehiclebrokers` TEXT, `vehiclevehicle_typeid` INTEGER, `vehiclevehicle_typemake` TEXT, `vehiclevehicle_typemodel` TEXT, `vehiclevehicle_typeasset_class` TEXT, `vehiclevehicle_typedefault_fileid` INTEGER, `vehiclevehicle_typedefault_filedisplay_name` TEXT, `vehiclevehicle_typedefault_filefilename` TEXT, `vehiclevehicle_typedefault_filethumbnail_url` TEXT, `vehiclevehicle_typedefault_filename` TEXT, `vehiclevehicle_typedefault_fileurl_path` TEXT, `vehiclevehicle_groupid` INTEGER, `vehiclevehicle_grouplabel` TEXT, `vehiclevehicle_groupname` TEXT, `vehiclevehicle_groupdefault_fileid` INTEGER, `vehiclevehicle_groupdefault_filedisplay_name` TEXT, `vehiclevehicle_groupdefault_filefilename` TEXT, `vehiclevehicle_groupdefault_filethumbnail_url` TEXT, `vehiclevehicle_groupdefault_filename` TEXT, `vehiclevehicle_groupdefault_fileurl_path` TEXT, `vehiclevehicle_groupdisplay_infoid` INTEGER, `vehiclevehicle_groupdisplay_infoat_creationid` INTEGER, `vehiclevehicle_groupdisplay_infoat_creationdisclaimer` TEXT, `vehicledefault_fileid` INTEGER, `vehicledefault_filedisplay_name` TEXT, `vehicledefault_filefilename` TEXT, `vehicledefault_filethumbnail_url` TEXT, `vehicledefault_filename` TEXT, `vehicledefault_fileurl_path` TEXT, `invoiceid` INTEGER, `invoicestatus` TEXT, `invoicedescription` TEXT, `invoiceinvoiced` INTEGER, `invoicepaid_card` INTEGER, `invoicepaid_credit` INTEGER, `invoicetax` INTEGER, `invoicepre_auth` INTEGER, `invoicepast_due` INTEGER, `invoicedue_time` INTEGER, `invoiceinvoiceItems` TEXT, `invoiceaccount_customerid` INTEGER, `invoiceaccount_customercustomer_name` TEXT, `rulesid` INTEGER, `rulesname` TEXT, `rulesduration_maxid` INTEGER, `rulesduration_maxunits` TEXT, `rulesduration_maxmagnitude` TEXT, `rulesduration_minid` INTEGER, `rulesduration_minunits` TEXT, `rulesduration_minmagnitude` TEXT, `rulestimedelta_reserve_ahead_maxid` INTEGER, `rulestimedelta_reserve_ahead_maxunits` TEXT, `rulestimedelta_reserve_ahead_maxmagnitude` TEXT, `rulestimedelta_create_grace_periodid` INTEGER, `rulestimedelta_create_grace_periodunits` TEXT, `rulestimedelta_create_grace_periodmagnitude` TEXT, `rulestimedelta_early_startid` INTEGER, `rulestimedelta_early_startunits` TEXT, `rulestimedelta_early_startmagnitude` TEXT, `rulestimedelta_times_lockedid` INTEGER, `rulestimedelta_times_lockedunits` TEXT, `rulestimedelta_times_lockedmagnitude` TEXT, `rulestimedelta_vehicle_confirmedid` INTEGER, `rulestimedelta_vehicle_confirmedunits` TEXT, `rulestimedelta_vehicle_confirmedmagnitude` TEXT, `rulestimedelta_max_lateid` INTEGER, `rulestimedelta_max_lateunits` TEXT, `rulestimedelta_max_latemagnitude` TEXT, `rulesstart_time_resolutionid` INTEGER, `rulesstart_time_resolutionunits` TEXT, `rulesstart_time_resolutionmagnitude` TEXT, `rulesend_time_resolutionid` INTEGER, `rulesend_time_resolutionunits` TEXT, `rulesend_time_resolutionmagnitude` TEXT, `rulesduration_defaultid` INTEGER, `rulesduration_defaultunits` TEXT, `rulesduration_defaultmagnitude` TEXT, `rulesduration_adjust_endid` INTEGER, `rulesduration_adjust_endunits` TEXT, `rulesduration_adjust_endmagnitude` TEXT, `rulespayment_framework_infoid` INTEGER, `rulespayment_framework_infoat_creationid` INTEGER, `rulespayment_framework_infoat_creationprocess_type` TEXT, `rulespayment_framework_infoat_creationdisclaimer` TEXT, `rulespayment_framework_infoat_cancelid` INTEGER, `rulespayment_framework_infoat_cancelprocess_type` TEXT, `rulespayment_framework_infoat_canceldisclaimer` TEXT, `rulespayment_framework_infoupon_modifyid` INTEGER, `rulespayment_framework_infoupon_modifyprocess_type` TEXT, `rulespayment_framework_infoupon_modifydisclaimer` TEXT, `organizationid` INTEGER, `organizationid_slug` TEXT, `organizationname` TEXT, `start_gps_coordinatesid` INTEGER, `start_gps_coordinateslat` REAL, `start_gps_coordinateslng` REAL, `start_reserved_locationid` INTEGER, `start_reserved_locationname` TEXT, `start_reserved_locationaddress` TEXT, `start_reserved_locationzipcode` TEXT, `start_reserved_locationcity` TEXT, `start_reserved_locationstate` TEXT, `start_reserved_locationcountry` TEXT, `start_reserved_locationcoordinatesid` INTEGER, `start_reserved_locationcoordinateslat` REAL, `start_reserved_locationcoordinateslng` REAL, `end_reserved_locationid` INTEGER, `end_reserved_locationname` TEXT, `end_reserved_locationaddress` TEXT, `end_reserved_locationzipcode` TEXT, `end_reserved_locationcity` TEXT, `end_reserved_locationstate` TEXT, `end_reserved_locationcountry` TEXT, `end_reserved_locationcoordinatesid` INTEGER, `end_reserved_locationcoordinateslat` REAL, `end_reserved_locationcoordinateslng` REAL, `end_gps_coordinatesid` INTEGER, `end_gps_coordinateslat` REAL, `end_gps_coordinateslng` REAL, PRIMARY KEY(`id`))");
        // Single-row table that stores the schema identity hash. It appears in none of the drop,
        // tracker or clear lists, so it survives both dropAllTables and clearAllTables. The next
        // line rewrites its one row each time the tables are built.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, whether the table is new or left
        // over from a destructive rebuild. The hash string must equal the first hash passed after
        // the delegate, or the identity check on the next open rejects the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33c17f0f824e8662315771e1a91fe91b')");
      }

      // Called when RoomOpenHelper rebuilds the file destructively, and just before it calls
      // createAllTables again. All rows in the eight tables are lost. room_master_table is not
      // dropped here; createAllTables then overwrites its row. No table declares foreign keys (the
      // validation sets below are empty), so the order of the drops does not matter.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS on each drop means that an older file lacking one of these tables does not
        // abort the rebuild partway through.
        db.execSQL("DROP TABLE IF EXISTS `rule`");
        db.execSQL("DROP TABLE IF EXISTS `units_value`");
        db.execSQL("DROP TABLE IF EXISTS `locations`");
        db.execSQL("DROP TABLE IF EXISTS `coordinates`");
        db.execSQL("DROP TABLE IF EXISTS `payment_framework_info`");
        db.execSQL("DROP TABLE IF EXISTS `payment_event`");
        db.execSQL("DROP TABLE IF EXISTS `reserve`");
        db.execSQL("DROP TABLE IF EXISTS `reservations`");
        // mCallbacks is the base class's list of registered RoomDatabase callbacks and may be
        // null, hence the guard. The index loop reads the size once, so a callback added while the
        // loop runs is not called in this pass.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Runs after all eight drops and before createAllTables, so inside the callback none
            // of these tables exist. A callback that queries them at this point fails.
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a newly created file. Every table and the identity row
      // already exist when the registered callbacks get the database. With no callbacks
      // registered, this method does nothing.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has accepted the stored identity hash. It stores
      // the connection in mDatabase for the base class, initialises the invalidation tracker on
      // that same connection, and only then calls the registered callbacks. The order means a
      // callback that reads or writes through this database does so with change tracking already
      // set up.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step and removes the triggers Room uses to keep FTS tables in
      // sync. This stops a migration that alters or drops tables from colliding with those
      // triggers. The call is made whether or not any such triggers exist.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Does nothing. After migrations pass validation, RoomOpenHelper itself writes the new
      // identity hash, so no step is needed here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares each of the eight tables, in creation order, with what the live file actually
      // contains. For each one it builds the expected TableInfo, reads the real one with
      // TableInfo.read, and returns a failed result at the first mismatch, so later tables are not
      // checked. RoomOpenHelper runs this after migrations and turns a failed result into an
      // exception carrying the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity 48 equals the number of put calls that follow, but it is only an initial
        // size hint. A new column needs a put here and a matching column in the CREATE TABLE. A
        // stale capacity number does not change the comparison.
        final HashMap<String, TableInfo.Column> _columnsRule = new HashMap<String, TableInfo.Column>(48);
        // Column arguments in order: name, declared type, notNull, primary-key position, expected
        // default, and origin. Position 1 marks the first key column and 0 means not part of the
        // key. A null default means the column must have no default. TableInfo compares declared
        // types by SQLite affinity, so any spelling that maps to INTEGER affinity passes.
        _columnsRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // name is the only NOT NULL column in rule besides id. If this flag changes without the
        // CREATE TABLE changing too, every later migration fails validation on this table.
        _columnsRule.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The first of twelve three-column timing groups begins here. Every group is id INTEGER,
        // units TEXT, magnitude TEXT, all nullable with no key position, and each prefix must
        // match the one in the CREATE TABLE character for character.
        _columnsRule.put("duration_maxid", new TableInfo.Column("duration_maxid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_maxunits", new TableInfo.Column("duration_maxunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_maxmagnitude", new TableInfo.Column("duration_maxmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_minid", new TableInfo.Column("duration_minid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_minunits", new TableInfo.Column("duration_minunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_minmagnitude", new TableInfo.Column("duration_minmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_reserve_ahead_maxid", new TableInfo.Column("timedelta_reserve_ahead_maxid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_reserve_ahead_maxunits", new TableInfo.Column("timedelta_reserve_ahead_maxunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_reserve_ahead_maxmagnitude", new TableInfo.Column("timedelta_reserve_ahead_maxmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_create_grace_periodid", new TableInfo.Column("timedelta_create_grace_periodid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_create_grace_periodunits", new TableInfo.Column("timedelta_create_grace_periodunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_create_grace_periodmagnitude", new TableInfo.Column("timedelta_create_grace_periodmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_early_startid", new TableInfo.Column("timedelta_early_startid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_early_startunits", new TableInfo.Column("timedelta_early_startunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_early_startmagnitude", new TableInfo.Column("timedelta_early_startmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_times_lockedid", new TableInfo.Column("timedelta_times_lockedid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_times_lockedunits", new TableInfo.Column("timedelta_times_lockedunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_times_lockedmagnitude", new TableInfo.Column("timedelta_times_lockedmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_vehicle_confirmedid", new TableInfo.Column("timedelta_vehicle_confirmedid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_vehicle_confirmedunits", new TableInfo.Column("timedelta_vehicle_confirmedunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_vehicle_confirmedmagnitude", new TableInfo.Column("timedelta_vehicle_confirmedmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_max_lateid", new TableInfo.Column("timedelta_max_lateid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_max_lateunits", new TableInfo.Column("timedelta_max_lateunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("timedelta_max_latemagnitude", new TableInfo.Column("timedelta_max_latemagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("start_time_resolutionid", new TableInfo.Column("start_time_resolutionid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("start_time_resolutionunits", new TableInfo.Column("start_time_resolutionunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("start_time_resolutionmagnitude", new TableInfo.Column("start_time_resolutionmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("end_time_resolutionid", new TableInfo.Column("end_time_resolutionid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("end_time_resolutionunits", new TableInfo.Column("end_time_resolutionunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("end_time_resolutionmagnitude", new TableInfo.Column("end_time_resolutionmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_defaultid", new TableInfo.Column("duration_defaultid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_defaultunits", new TableInfo.Column("duration_defaultunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_defaultmagnitude", new TableInfo.Column("duration_defaultmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_adjust_endid", new TableInfo.Column("duration_adjust_endid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_adjust_endunits", new TableInfo.Column("duration_adjust_endunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("duration_adjust_endmagnitude", new TableInfo.Column("duration_adjust_endmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The payment_framework_info group starts here: its own id followed by three payment_event
        // shapes. Those shapes are at_creation, at_cancel and upon_modify, each with id,
        // process_type and disclaimer, which makes the last ten entries of this map.
        _columnsRule.put("payment_framework_infoid", new TableInfo.Column("payment_framework_infoid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("payment_framework_infoat_creationid", new TableInfo.Column("payment_framework_infoat_creationid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("payment_framework_infoat_creationprocess_type", new TableInfo.Column("payment_framework_infoat_creationprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("payment_framework_infoat_creationdisclaimer", new TableInfo.Column("payment_framework_infoat_creationdisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("payment_framework_infoat_cancelid", new TableInfo.Column("payment_framework_infoat_cancelid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("payment_framework_infoat_cancelprocess_type", new TableInfo.Column("payment_framework_infoat_cancelprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("payment_framework_infoat_canceldisclaimer", new TableInfo.Column("payment_framework_infoat_canceldisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("payment_framework_infoupon_modifyid", new TableInfo.Column("payment_framework_infoupon_modifyid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("payment_framework_infoupon_modifyprocess_type", new TableInfo.Column("payment_framework_infoupon_modifyprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRule.put("payment_framework_infoupon_modifydisclaimer", new TableInfo.Column("payment_framework_infoupon_modifydisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table may have no foreign keys and no indices. If an index or
        // foreign key were added to the live table by any other path, the sets would differ and
        // validation would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRule = new TableInfo("rule", _columnsRule, _foreignKeysRule, _indicesRule);
        // Reads the real column, foreign-key and index layout from the open database. For a table
        // that does not exist, the result has no columns, so the comparison below fails rather
        // than throwing.
        final TableInfo _existingRule = TableInfo.read(db, "rule");
        // equals compares columns, foreign keys and indices as a whole. A single differing
        // nullability, key position or type affinity in any of the 48 columns is enough to fail.
        if (!_infoRule.equals(_existingRule)) {
          // The message names the table and its entity class, then prints the expected layout
          // followed by the found one. That is usually enough to spot the one column that differs.
          return new RoomOpenHelper.ValidationResult(false, "rule(com.syletro.driverapp.reservation.data.datasource.local.model.RuleEntity).\n"
                  + " Expected:\n" + _infoRule + "\n"
                  + " Found:\n" + _existingRule);
        }
        // Mirrors the units_value CREATE TABLE: the key id at position 1, and the nullable units
        // and magnitude. AUTOINCREMENT does not appear in a Column, so this check sees only name,
        // type, nullability, key position and default.
        final HashMap<String, TableInfo.Column> _columnsUnitsValue = new HashMap<String, TableInfo.Column>(3);
        _columnsUnitsValue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitsValue.put("units", new TableInfo.Column("units", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnitsValue.put("magnitude", new TableInfo.Column("magnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitsValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitsValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnitsValue = new TableInfo("units_value", _columnsUnitsValue, _foreignKeysUnitsValue, _indicesUnitsValue);
        final TableInfo _existingUnitsValue = TableInfo.read(db, "units_value");
        if (!_infoUnitsValue.equals(_existingUnitsValue)) {
          return new RoomOpenHelper.ValidationResult(false, "units_value(com.syletro.driverapp.reservation.data.datasource.local.model.UnitsValueEntity).\n"
                  + " Expected:\n" + _infoUnitsValue + "\n"
                  + " Found:\n" + _existingUnitsValue);
        }
        // Twelve entries, matching the locations statement: two top-level fields plus ten location
        // columns, three of which are the nested coordinates.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(12);
        _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // hasAvailable is checked as a NOT NULL INTEGER. Declaring it nullable in the table would
        // fail here.
        _columnsLocations.put("hasAvailable", new TableInfo.Column("hasAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("locationid", new TableInfo.Column("locationid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("locationname", new TableInfo.Column("locationname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("locationaddress", new TableInfo.Column("locationaddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The four address parts from zipcode to country are the only nullable columns of
        // locations. Everything around them is NOT NULL.
        _columnsLocations.put("locationzipcode", new TableInfo.Column("locationzipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("locationcity", new TableInfo.Column("locationcity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("locationstate", new TableInfo.Column("locationstate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("locationcountry", new TableInfo.Column("locationcountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The nested coordinate trio is NOT NULL in locations, unlike the same shape inside
        // reservations, where all three may be null.
        _columnsLocations.put("locationcoordinatesid", new TableInfo.Column("locationcoordinatesid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("locationcoordinateslat", new TableInfo.Column("locationcoordinateslat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("locationcoordinateslng", new TableInfo.Column("locationcoordinateslng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(db, "locations");
        if (!_infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(com.syletro.driverapp.reservation.data.datasource.local.model.LocationsEntity).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // Three entries for the standalone coordinates table: the key id, with lat and lng both
        // REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCoordinates = new HashMap<String, TableInfo.Column>(3);
        _columnsCoordinates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoordinates.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoordinates.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoordinates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoordinates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoordinates = new TableInfo("coordinates", _columnsCoordinates, _foreignKeysCoordinates, _indicesCoordinates);
        final TableInfo _existingCoordinates = TableInfo.read(db, "coordinates");
        if (!_infoCoordinates.equals(_existingCoordinates)) {
          return new RoomOpenHelper.ValidationResult(false, "coordinates(com.syletro.driverapp.reservation.data.datasource.local.model.CoordinatesEntity).\n"
                  + " Expected:\n" + _infoCoordinates + "\n"
                  + " Found:\n" + _existingCoordinates);
        }
        // Ten entries: the key id, then the three prefixed payment_event shapes, all nullable.
        final HashMap<String, TableInfo.Column> _columnsPaymentFrameworkInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsPaymentFrameworkInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentFrameworkInfo.put("at_creationid", new TableInfo.Column("at_creationid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentFrameworkInfo.put("at_creationprocess_type", new TableInfo.Column("at_creationprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentFrameworkInfo.put("at_creationdisclaimer", new TableInfo.Column("at_creationdisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentFrameworkInfo.put("at_cancelid", new TableInfo.Column("at_cancelid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentFrameworkInfo.put("at_cancelprocess_type", new TableInfo.Column("at_cancelprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentFrameworkInfo.put("at_canceldisclaimer", new TableInfo.Column("at_canceldisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentFrameworkInfo.put("upon_modifyid", new TableInfo.Column("upon_modifyid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentFrameworkInfo.put("upon_modifyprocess_type", new TableInfo.Column("upon_modifyprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentFrameworkInfo.put("upon_modifydisclaimer", new TableInfo.Column("upon_modifydisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentFrameworkInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentFrameworkInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentFrameworkInfo = new TableInfo("payment_framework_info", _columnsPaymentFrameworkInfo, _foreignKeysPaymentFrameworkInfo, _indicesPaymentFrameworkInfo);
        final TableInfo _existingPaymentFrameworkInfo = TableInfo.read(db, "payment_framework_info");
        if (!_infoPaymentFrameworkInfo.equals(_existingPaymentFrameworkInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_framework_info(com.syletro.driverapp.reservation.data.datasource.local.model.PaymentFrameworkInfoEntity).\n"
                  + " Expected:\n" + _infoPaymentFrameworkInfo + "\n"
                  + " Found:\n" + _existingPaymentFrameworkInfo);
        }
        // The base payment_event shape: key id, with nullable process_type and disclaimer.
        final HashMap<String, TableInfo.Column> _columnsPaymentEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsPaymentEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEvent.put("process_type", new TableInfo.Column("process_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentEvent.put("disclaimer", new TableInfo.Column("disclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentEvent = new TableInfo("payment_event", _columnsPaymentEvent, _foreignKeysPaymentEvent, _indicesPaymentEvent);
        final TableInfo _existingPaymentEvent = TableInfo.read(db, "payment_event");
        if (!_infoPaymentEvent.equals(_existingPaymentEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_event(com.syletro.driverapp.reservation.data.datasource.local.model.PaymentEventEntity).\n"
                  + " Expected:\n" + _infoPaymentEvent + "\n"
                  + " Found:\n" + _existingPaymentEvent);
        }
        // 51 entries: id, the two time bounds, and all 48 rule columns renamed with the
        // current_rules prefix.
        final HashMap<String, TableInfo.Column> _columnsReserve = new HashMap<String, TableInfo.Column>(51);
        _columnsReserve.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // start_reserve and end_reserve are the only NOT NULL columns besides id, so a row cannot
        // be stored without both bounds.
        _columnsReserve.put("start_reserve", new TableInfo.Column("start_reserve", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("end_reserve", new TableInfo.Column("end_reserve", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here to the end of this map every column is nullable, even the prefixed copies of
        // rule's NOT NULL id and name. Setting notNull true here without matching SQL fails
        // validation.
        _columnsReserve.put("current_rulesid", new TableInfo.Column("current_rulesid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesname", new TableInfo.Column("current_rulesname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_maxid", new TableInfo.Column("current_rulesduration_maxid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_maxunits", new TableInfo.Column("current_rulesduration_maxunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_maxmagnitude", new TableInfo.Column("current_rulesduration_maxmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_minid", new TableInfo.Column("current_rulesduration_minid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_minunits", new TableInfo.Column("current_rulesduration_minunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_minmagnitude", new TableInfo.Column("current_rulesduration_minmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_reserve_ahead_maxid", new TableInfo.Column("current_rulestimedelta_reserve_ahead_maxid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_reserve_ahead_maxunits", new TableInfo.Column("current_rulestimedelta_reserve_ahead_maxunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_reserve_ahead_maxmagnitude", new TableInfo.Column("current_rulestimedelta_reserve_ahead_maxmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_create_grace_periodid", new TableInfo.Column("current_rulestimedelta_create_grace_periodid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_create_grace_periodunits", new TableInfo.Column("current_rulestimedelta_create_grace_periodunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_create_grace_periodmagnitude", new TableInfo.Column("current_rulestimedelta_create_grace_periodmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_early_startid", new TableInfo.Column("current_rulestimedelta_early_startid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_early_startunits", new TableInfo.Column("current_rulestimedelta_early_startunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_early_startmagnitude", new TableInfo.Column("current_rulestimedelta_early_startmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_times_lockedid", new TableInfo.Column("current_rulestimedelta_times_lockedid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_times_lockedunits", new TableInfo.Column("current_rulestimedelta_times_lockedunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_times_lockedmagnitude", new TableInfo.Column("current_rulestimedelta_times_lockedmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_vehicle_confirmedid", new TableInfo.Column("current_rulestimedelta_vehicle_confirmedid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_vehicle_confirmedunits", new TableInfo.Column("current_rulestimedelta_vehicle_confirmedunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_vehicle_confirmedmagnitude", new TableInfo.Column("current_rulestimedelta_vehicle_confirmedmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_max_lateid", new TableInfo.Column("current_rulestimedelta_max_lateid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_max_lateunits", new TableInfo.Column("current_rulestimedelta_max_lateunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulestimedelta_max_latemagnitude", new TableInfo.Column("current_rulestimedelta_max_latemagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesstart_time_resolutionid", new TableInfo.Column("current_rulesstart_time_resolutionid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesstart_time_resolutionunits", new TableInfo.Column("current_rulesstart_time_resolutionunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesstart_time_resolutionmagnitude", new TableInfo.Column("current_rulesstart_time_resolutionmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesend_time_resolutionid", new TableInfo.Column("current_rulesend_time_resolutionid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesend_time_resolutionunits", new TableInfo.Column("current_rulesend_time_resolutionunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesend_time_resolutionmagnitude", new TableInfo.Column("current_rulesend_time_resolutionmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_defaultid", new TableInfo.Column("current_rulesduration_defaultid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_defaultunits", new TableInfo.Column("current_rulesduration_defaultunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_defaultmagnitude", new TableInfo.Column("current_rulesduration_defaultmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_adjust_endid", new TableInfo.Column("current_rulesduration_adjust_endid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_adjust_endunits", new TableInfo.Column("current_rulesduration_adjust_endunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulesduration_adjust_endmagnitude", new TableInfo.Column("current_rulesduration_adjust_endmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoid", new TableInfo.Column("current_rulespayment_framework_infoid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoat_creationid", new TableInfo.Column("current_rulespayment_framework_infoat_creationid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoat_creationprocess_type", new TableInfo.Column("current_rulespayment_framework_infoat_creationprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoat_creationdisclaimer", new TableInfo.Column("current_rulespayment_framework_infoat_creationdisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoat_cancelid", new TableInfo.Column("current_rulespayment_framework_infoat_cancelid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoat_cancelprocess_type", new TableInfo.Column("current_rulespayment_framework_infoat_cancelprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoat_canceldisclaimer", new TableInfo.Column("current_rulespayment_framework_infoat_canceldisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoupon_modifyid", new TableInfo.Column("current_rulespayment_framework_infoupon_modifyid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoupon_modifyprocess_type", new TableInfo.Column("current_rulespayment_framework_infoupon_modifyprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserve.put("current_rulespayment_framework_infoupon_modifydisclaimer", new TableInfo.Column("current_rulespayment_framework_infoupon_modifydisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected on reserve. The current_rules columns are plain
        // copies, not references to the rule table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReserve = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReserve = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReserve = new TableInfo("reserve", _columnsReserve, _foreignKeysReserve, _indicesReserve);
        final TableInfo _existingReserve = TableInfo.read(db, "reserve");
        // A mismatch here reports the ReserveEntity layout, after the six earlier tables have
        // already passed.
        if (!_infoReserve.equals(_existingReserve)) {
          return new RoomOpenHelper.ValidationResult(false, "reserve(com.syletro.driverapp.reservation.data.datasource.local.model.ReserveEntity).\n"
                  + " Expected:\n" + _infoReserve + "\n"
                  + " Found:\n" + _existingReserve);
        }
        // 137 entries, the largest map: 12 + 3 + 32 + 13 + 48 + 3 + 3 + 10 + 10 + 3 = 137. The
        // tally follows the groups listed in the reservations CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsReservations = new HashMap<String, TableInfo.Column>(137);
        // The key column is checked at position 1 with notNull true, matching PRIMARY KEY(`id`) at
        // the end of the statement.
        _columnsReservations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("modified_time", new TableInfo.Column("modified_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // reservation_type is the one NOT NULL column besides the key, so a reservation cannot be
        // stored without it.
        _columnsReservations.put("reservation_type", new TableInfo.Column("reservation_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // brokers here, like vehiclebrokers and invoiceinvoiceItems further down, is a single TEXT
        // column, not a nested group.
        _columnsReservations.put("brokers", new TableInfo.Column("brokers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved", new TableInfo.Column("start_reserved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_limit", new TableInfo.Column("start_reserved_limit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_used", new TableInfo.Column("start_used", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved", new TableInfo.Column("end_reserved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_limit", new TableInfo.Column("end_reserved_limit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_used", new TableInfo.Column("end_used", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("userid", new TableInfo.Column("userid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("userfirst_name", new TableInfo.Column("userfirst_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("userlast_name", new TableInfo.Column("userlast_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehicleid", new TableInfo.Column("vehicleid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclelicense_plate", new TableInfo.Column("vehiclelicense_plate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclename", new TableInfo.Column("vehiclename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclebrokers", new TableInfo.Column("vehiclebrokers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The vehicle_type group, nested under the vehicle prefix, begins here: four own fields
        // and then a six-column default_file group.
        _columnsReservations.put("vehiclevehicle_typeid", new TableInfo.Column("vehiclevehicle_typeid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_typemake", new TableInfo.Column("vehiclevehicle_typemake", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_typemodel", new TableInfo.Column("vehiclevehicle_typemodel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_typeasset_class", new TableInfo.Column("vehiclevehicle_typeasset_class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_typedefault_fileid", new TableInfo.Column("vehiclevehicle_typedefault_fileid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_typedefault_filedisplay_name", new TableInfo.Column("vehiclevehicle_typedefault_filedisplay_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_typedefault_filefilename", new TableInfo.Column("vehiclevehicle_typedefault_filefilename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_typedefault_filethumbnail_url", new TableInfo.Column("vehiclevehicle_typedefault_filethumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_typedefault_filename", new TableInfo.Column("vehiclevehicle_typedefault_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_typedefault_fileurl_path", new TableInfo.Column("vehiclevehicle_typedefault_fileurl_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The vehicle_group group begins here: three own fields, a six-column default_file group,
        // and a three-column display_info group.
        _columnsReservations.put("vehiclevehicle_groupid", new TableInfo.Column("vehiclevehicle_groupid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_grouplabel", new TableInfo.Column("vehiclevehicle_grouplabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_groupname", new TableInfo.Column("vehiclevehicle_groupname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_groupdefault_fileid", new TableInfo.Column("vehiclevehicle_groupdefault_fileid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_groupdefault_filedisplay_name", new TableInfo.Column("vehiclevehicle_groupdefault_filedisplay_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_groupdefault_filefilename", new TableInfo.Column("vehiclevehicle_groupdefault_filefilename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_groupdefault_filethumbnail_url", new TableInfo.Column("vehiclevehicle_groupdefault_filethumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_groupdefault_filename", new TableInfo.Column("vehiclevehicle_groupdefault_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_groupdefault_fileurl_path", new TableInfo.Column("vehiclevehicle_groupdefault_fileurl_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // display_info has only id, at_creationid and at_creationdisclaimer. Adding a process_type
        // column to the table would require a matching entry here.
        _columnsReservations.put("vehiclevehicle_groupdisplay_infoid", new TableInfo.Column("vehiclevehicle_groupdisplay_infoid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_groupdisplay_infoat_creationid", new TableInfo.Column("vehiclevehicle_groupdisplay_infoat_creationid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehiclevehicle_groupdisplay_infoat_creationdisclaimer", new TableInfo.Column("vehiclevehicle_groupdisplay_infoat_creationdisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The vehicle's own default_file group, which shares its six-column shape with the two
        // default_file groups above.
        _columnsReservations.put("vehicledefault_fileid", new TableInfo.Column("vehicledefault_fileid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehicledefault_filedisplay_name", new TableInfo.Column("vehicledefault_filedisplay_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehicledefault_filefilename", new TableInfo.Column("vehicledefault_filefilename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehicledefault_filethumbnail_url", new TableInfo.Column("vehicledefault_filethumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehicledefault_filename", new TableInfo.Column("vehicledefault_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("vehicledefault_fileurl_path", new TableInfo.Column("vehicledefault_fileurl_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The invoice group: eleven own columns ending in invoiceItems, then a two-column
        // account_customer group, for thirteen in all.
        _columnsReservations.put("invoiceid", new TableInfo.Column("invoiceid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoicestatus", new TableInfo.Column("invoicestatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoicedescription", new TableInfo.Column("invoicedescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoiceinvoiced", new TableInfo.Column("invoiceinvoiced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoicepaid_card", new TableInfo.Column("invoicepaid_card", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoicepaid_credit", new TableInfo.Column("invoicepaid_credit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoicetax", new TableInfo.Column("invoicetax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoicepre_auth", new TableInfo.Column("invoicepre_auth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoicepast_due", new TableInfo.Column("invoicepast_due", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoicedue_time", new TableInfo.Column("invoicedue_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoiceinvoiceItems", new TableInfo.Column("invoiceinvoiceItems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoiceaccount_customerid", new TableInfo.Column("invoiceaccount_customerid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("invoiceaccount_customercustomer_name", new TableInfo.Column("invoiceaccount_customercustomer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The full 48-column rule layout, repeated under the rules prefix. It is the same list
        // reserve carries under current_rules, and all of it is nullable.
        _columnsReservations.put("rulesid", new TableInfo.Column("rulesid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesname", new TableInfo.Column("rulesname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_maxid", new TableInfo.Column("rulesduration_maxid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_maxunits", new TableInfo.Column("rulesduration_maxunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_maxmagnitude", new TableInfo.Column("rulesduration_maxmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_minid", new TableInfo.Column("rulesduration_minid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_minunits", new TableInfo.Column("rulesduration_minunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_minmagnitude", new TableInfo.Column("rulesduration_minmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_reserve_ahead_maxid", new TableInfo.Column("rulestimedelta_reserve_ahead_maxid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_reserve_ahead_maxunits", new TableInfo.Column("rulestimedelta_reserve_ahead_maxunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_reserve_ahead_maxmagnitude", new TableInfo.Column("rulestimedelta_reserve_ahead_maxmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_create_grace_periodid", new TableInfo.Column("rulestimedelta_create_grace_periodid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_create_grace_periodunits", new TableInfo.Column("rulestimedelta_create_grace_periodunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_create_grace_periodmagnitude", new TableInfo.Column("rulestimedelta_create_grace_periodmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_early_startid", new TableInfo.Column("rulestimedelta_early_startid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_early_startunits", new TableInfo.Column("rulestimedelta_early_startunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_early_startmagnitude", new TableInfo.Column("rulestimedelta_early_startmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_times_lockedid", new TableInfo.Column("rulestimedelta_times_lockedid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_times_lockedunits", new TableInfo.Column("rulestimedelta_times_lockedunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_times_lockedmagnitude", new TableInfo.Column("rulestimedelta_times_lockedmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_vehicle_confirmedid", new TableInfo.Column("rulestimedelta_vehicle_confirmedid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_vehicle_confirmedunits", new TableInfo.Column("rulestimedelta_vehicle_confirmedunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_vehicle_confirmedmagnitude", new TableInfo.Column("rulestimedelta_vehicle_confirmedmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_max_lateid", new TableInfo.Column("rulestimedelta_max_lateid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_max_lateunits", new TableInfo.Column("rulestimedelta_max_lateunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulestimedelta_max_latemagnitude", new TableInfo.Column("rulestimedelta_max_latemagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesstart_time_resolutionid", new TableInfo.Column("rulesstart_time_resolutionid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesstart_time_resolutionunits", new TableInfo.Column("rulesstart_time_resolutionunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesstart_time_resolutionmagnitude", new TableInfo.Column("rulesstart_time_resolutionmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesend_time_resolutionid", new TableInfo.Column("rulesend_time_resolutionid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesend_time_resolutionunits", new TableInfo.Column("rulesend_time_resolutionunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesend_time_resolutionmagnitude", new TableInfo.Column("rulesend_time_resolutionmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_defaultid", new TableInfo.Column("rulesduration_defaultid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_defaultunits", new TableInfo.Column("rulesduration_defaultunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_defaultmagnitude", new TableInfo.Column("rulesduration_defaultmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_adjust_endid", new TableInfo.Column("rulesduration_adjust_endid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_adjust_endunits", new TableInfo.Column("rulesduration_adjust_endunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulesduration_adjust_endmagnitude", new TableInfo.Column("rulesduration_adjust_endmagnitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoid", new TableInfo.Column("rulespayment_framework_infoid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoat_creationid", new TableInfo.Column("rulespayment_framework_infoat_creationid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoat_creationprocess_type", new TableInfo.Column("rulespayment_framework_infoat_creationprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoat_creationdisclaimer", new TableInfo.Column("rulespayment_framework_infoat_creationdisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoat_cancelid", new TableInfo.Column("rulespayment_framework_infoat_cancelid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoat_cancelprocess_type", new TableInfo.Column("rulespayment_framework_infoat_cancelprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoat_canceldisclaimer", new TableInfo.Column("rulespayment_framework_infoat_canceldisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoupon_modifyid", new TableInfo.Column("rulespayment_framework_infoupon_modifyid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoupon_modifyprocess_type", new TableInfo.Column("rulespayment_framework_infoupon_modifyprocess_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("rulespayment_framework_infoupon_modifydisclaimer", new TableInfo.Column("rulespayment_framework_infoupon_modifydisclaimer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Three organization columns: id, id_slug and name, all nullable.
        _columnsReservations.put("organizationid", new TableInfo.Column("organizationid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("organizationid_slug", new TableInfo.Column("organizationid_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("organizationname", new TableInfo.Column("organizationname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The first of two nullable gps coordinate trios. end_gps_coordinates at the bottom of the
        // map has the same three columns.
        _columnsReservations.put("start_gps_coordinatesid", new TableInfo.Column("start_gps_coordinatesid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_gps_coordinateslat", new TableInfo.Column("start_gps_coordinateslat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_gps_coordinateslng", new TableInfo.Column("start_gps_coordinateslng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A ten-column reserved-location group with the location shape from the locations table.
        // Here every column, including the nested coordinates, is nullable.
        _columnsReservations.put("start_reserved_locationid", new TableInfo.Column("start_reserved_locationid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_locationname", new TableInfo.Column("start_reserved_locationname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_locationaddress", new TableInfo.Column("start_reserved_locationaddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_locationzipcode", new TableInfo.Column("start_reserved_locationzipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_locationcity", new TableInfo.Column("start_reserved_locationcity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_locationstate", new TableInfo.Column("start_reserved_locationstate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_locationcountry", new TableInfo.Column("start_reserved_locationcountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_locationcoordinatesid", new TableInfo.Column("start_reserved_locationcoordinatesid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_locationcoordinateslat", new TableInfo.Column("start_reserved_locationcoordinateslat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("start_reserved_locationcoordinateslng", new TableInfo.Column("start_reserved_locationcoordinateslng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same ten columns under the end_reserved_location prefix.
        _columnsReservations.put("end_reserved_locationid", new TableInfo.Column("end_reserved_locationid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_locationname", new TableInfo.Column("end_reserved_locationname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_locationaddress", new TableInfo.Column("end_reserved_locationaddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_locationzipcode", new TableInfo.Column("end_reserved_locationzipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_locationcity", new TableInfo.Column("end_reserved_locationcity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_locationstate", new TableInfo.Column("end_reserved_locationstate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_locationcountry", new TableInfo.Column("end_reserved_locationcountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_locationcoordinatesid", new TableInfo.Column("end_reserved_locationcoordinatesid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_locationcoordinateslat", new TableInfo.Column("end_reserved_locationcoordinateslat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_reserved_locationcoordinateslng", new TableInfo.Column("end_reserved_locationcoordinateslng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_gps_coordinatesid", new TableInfo.Column("end_gps_coordinatesid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_gps_coordinateslat", new TableInfo.Column("end_gps_coordinateslat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReservations.put("end_gps_coordinateslng", new TableInfo.Column("end_gps_coordinateslng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReservations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReservations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReservations = new TableInfo("reservations", _columnsReservations, _foreignKeysReservations, _indicesReservations);
        final TableInfo _existingReservations = TableInfo.read(db, "reservations");
        // This is the last check. If reservations matches, all eight tables have passed.
        if (!_infoReservations.equals(_existingReservations)) {
          return new RoomOpenHelper.ValidationResult(false, "reservations(com.syletro.driverapp.reservation.data.datasource.local.model.ActiveReservationEntity).\n"
                  + " Expected:\n" + _infoReservations + "\n"
                  + " Found:\n" + _existingReservations);
        }
        // A valid result with a null message is reached only when every one of the eight
        // comparisons above succeeded.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "33c17f0f824e8662315771e1a91fe91b", "f2009356a3f60414cb0107c70e4c381b");
    // The file name and Android context come from the Room configuration, and the callback is the
    // RoomOpenHelper built above. With a null name, the platform helper gives an in-memory
    // database that is gone once it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so a different SQLite implementation can be
    // plugged in there without changing this class. Creating the helper does not open the file.
    // The callbacks above run on the first getWritableDatabase or getReadableDatabase call.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Writes made through Room to any of the eight named tables mark that table as changed, and
  // observers registered for those names are then notified. The empty shadow-table map means no
  // FTS tables are mapped, and the empty view map means no database views are tracked. A table
  // left out of this list would never notify observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rule","units_value","locations","coordinates","payment_framework_info","payment_event","reserve","reservations");
  }

  // Removes every row from the eight tables but keeps the tables themselves and the identity row.
  // It then shrinks the file when it is not nested inside another transaction.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    // Getting the writable database may open the file for the first time, which runs the create or
    // migration callbacks before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The base-class beginTransaction is used rather than the connection's own, so the
      // invalidation tracker is synced first. When the transaction ends, observers of the cleared
      // tables are notified.
      super.beginTransaction();
      // DELETE without WHERE removes all rows. No foreign keys link these tables, so the order of
      // the eight deletes does not matter.
      _db.execSQL("DELETE FROM `rule`");
      _db.execSQL("DELETE FROM `units_value`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `coordinates`");
      _db.execSQL("DELETE FROM `payment_framework_info`");
      _db.execSQL("DELETE FROM `payment_event`");
      _db.execSQL("DELETE FROM `reserve`");
      _db.execSQL("DELETE FROM `reservations`");
      // Marked successful only after all eight deletes. If any one of them throws, endTransaction
      // in the finally block rolls back all eight together.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the transaction. When no outer transaction remains, the base class
      // then tells the tracker to check for changed tables.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If this call was nested in an outer one, the
      // vacuum is skipped and the deletes commit only with that outer transaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the pages freed by the deletes. Because it sits in finally,
        // it also runs after a delete failed and was rolled back.
        _db.execSQL("VACUUM");
      }
    }
  }

  // The base class uses this map to check that every converter class a DAO needs was supplied to
  // the builder. The only entry is ReserveDao, whose list comes from
  // ReserveDao_Impl.getRequiredConverters.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReserveDao.class, ReserveDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, because there are no auto-migration spec classes for the builder to
  // supply.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no automatic migrations. Upgrading an older file depends entirely on Migration objects
  // passed to the builder or on destructive fallback. Without either, the open fails because no
  // migration path is found.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList with no arguments gives a fixed-size empty list. Code that tries to add to the
    // returned list gets UnsupportedOperationException.
    return Arrays.asList();
  }

  // Double-checked lazy creation. Once the field is set, callers return without locking. Threads
  // that see null lock on this database and check again, so two racing threads still create only
  // one ReserveDao_Impl.
  @Override
  public ReserveDao reserveDao() {
    if (_reserveDao != null) {
      return _reserveDao;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have created the DAO between the
        // unlocked read and acquiring the lock.
        if(_reserveDao == null) {
          // The DAO gets this database, so its queries and writes go through this instance's
          // helper, transactions and invalidation tracker.
          _reserveDao = new ReserveDao_Impl(this);
        }
        // Returns from inside the lock whichever instance is now stored, whether this thread
        // created it or the thread that won the race did.
        return _reserveDao;
      }
    }
  }
}
