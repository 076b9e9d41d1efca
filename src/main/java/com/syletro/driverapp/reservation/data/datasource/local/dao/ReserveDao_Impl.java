/*
 * Room data access object for reservation data, kept in four flat SQLite tables: reserve,
 * reservations, rule and locations. Every nested entity graph is written into prefixed columns and
 * rebuilt from them on read. The constructor prepares one insertion adapter and one whole-table
 * DELETE statement per table. Each suspend insert or delete runs inside its own transaction
 * through CoroutinesRoom, while the four list getters are blocking reads that turn each cursor row
 * back into entities. Writes and reads share one positional layout per table, so bind indexes,
 * INSERT column lists and getColumnIndexOrThrow names must change together. Three converter
 * instances turn statuses, broker maps and invoice item lists into strings and back.
 */
package com.syletro.driverapp.reservation.data.datasource.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syletro.driverapp.reservation.data.datasource.local.db.BrokersConverter;
import com.syletro.driverapp.reservation.data.datasource.local.db.InvoiceItemListConverter;
import com.syletro.driverapp.reservation.data.datasource.local.db.ReservationInvoiceStatusConverter;
import com.syletro.driverapp.reservation.data.datasource.local.db.ReservationStatusConverter;
import com.syletro.driverapp.reservation.data.datasource.local.model.AccountCustomerEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.ActiveReservationEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.AtCreationEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.CoordinatesEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.DefaultFileEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.DisplayInfoEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.InvoiceEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.InvoiceItemEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.LocationEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.LocationsEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.OrganizationEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.PaymentEventEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.PaymentFrameworkInfoEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.ReserveEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.RuleEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.UnitsValueEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.UserEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.VehicleEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.VehicleGroupEntity;
import com.syletro.driverapp.reservation.data.datasource.local.model.VehicleTypeEntity;
import com.syletro.sdk.api.model.broker.GenericBroker;
import com.syletro.sdk.api.model.constants.InvoiceStatus;
import com.syletro.sdk.api.model.constants.ReservationStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Column names flatten the nesting by joining each prefix to the child's column name with no
 * separator. For example, the reserve's current_rules prefix, the rule's duration_max prefix and
 * the id field give current_rulesduration_maxid. Every method here refers to those exact strings.
 * Renaming a prefix therefore means editing the INSERT text, the bind code and the cursor lookups
 * of that table in step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReserveDao_Impl implements ReserveDao {
  // The single database that every adapter, shared statement and query in this class is built on.
  // The transactions opened by the suspend methods begin and end on this instance.
  private final RoomDatabase __db;

  // Writes ReserveEntity rows into reserve. insertReserve reuses one compiled statement from this
  // adapter on every call, rebinding all 51 positions each time.
  private final EntityInsertionAdapter<ReserveEntity> __insertionAdapterOfReserveEntity;

  // Writes ActiveReservationEntity rows into reservations. Its bind method fills 137 positions,
  // the widest statement in this class, and getActiveReservationData is its exact inverse.
  private final EntityInsertionAdapter<ActiveReservationEntity> __insertionAdapterOfActiveReservationEntity;

  // Used in both directions for the reservation status: toReservationStatusString when binding
  // position 4 and fromReservationStatusString when reading the status column. Neither call site
  // checks for null first, so a null status or a NULL column reaches this converter. Its own null
  // handling decides what is stored and what comes back.
  private final ReservationStatusConverter __reservationStatusConverter = new ReservationStatusConverter();

  // Shared by the reservation-level brokers column and the vehicle's vehiclebrokers column. Unlike
  // the status converters, it is only called with a non-null map or string. A null map is stored
  // as NULL, and a NULL column yields a null map without touching the converter.
  private final BrokersConverter __brokersConverter = new BrokersConverter();

  // Converts the invoice status written at position 49 and read from invoicestatus. Like the
  // reservation status converter, it is handed null values as they are.
  private final ReservationInvoiceStatusConverter __reservationInvoiceStatusConverter = new ReservationInvoiceStatusConverter();

  // Encodes and decodes the invoice item list kept in the single invoiceinvoiceItems column,
  // position 58. A null list or a NULL column bypasses it, so the list never appears as separate
  // rows.
  private final InvoiceItemListConverter __invoiceItemListConverter = new InvoiceItemListConverter();

  // Writes RuleEntity rows into rule. They use the same 48-position rule layout that reserve
  // embeds from position 4 and reservations embeds from position 61.
  private final EntityInsertionAdapter<RuleEntity> __insertionAdapterOfRuleEntity;

  // Writes LocationsEntity rows into locations: an id, a hasAvailable value and a ten-column
  // embedded location, 12 positions per row.
  private final EntityInsertionAdapter<LocationsEntity> __insertionAdapterOfLocationsEntity;

  // Each of these four statements holds an unconditional DELETE for one whole table. The delete
  // methods acquire the statement, run it in a transaction and release it afterwards, so repeated
  // calls reuse one compiled statement instead of preparing new SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromReservation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromReserve;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromRule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromLocations;

  // Builds all adapters and statements up front. Each createQuery text is only compiled when Room
  // first acquires that statement, so constructing this object touches no tables. The anonymous
  // bind methods read the converter fields, which are already initialised by their field
  // initialisers before this body runs.
  public ReserveDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The reserve adapter. Its bind method writes the reserve's three scalars, then either the
    // whole current rule block or 48 NULLs.
    this.__insertionAdapterOfReserveEntity = new EntityInsertionAdapter<ReserveEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose key already exists replace the stored row instead of
        // failing. The 51 columns are the reserve's id and two times plus the 48-column current
        // rule block, matched one to one by the 51 placeholders. The first placeholder is wrapped
        // in nullif, so an id of 0 is written as NULL; for an integer primary key, SQLite then
        // assigns a new row id.
        return "INSERT OR REPLACE INTO `reserve` (`id`,`start_reserve`,`end_reserve`,`current_rulesid`,`current_rulesname`,`current_rulesduration_maxid`,`current_rulesduration_maxunits`,`current_rulesduration_maxmagnitude`,`current_rulesduration_minid`,`current_rulesduration_minunits`,`current_rulesduration_minmagnitude`,`current_rulestimedelta_reserve_ahead_maxid`,`current_rulestimedelta_reserve_ahead_maxunits`,`current_rulestimedelta_reserve_ahead_maxmagnitude`,`current_rulestimedelta_create_grace_periodid`,`current_rulestimedelta_create_grace_periodunits`,`current_rulestimedelta_create_grace_periodmagnitude`,`current_rulestimedelta_early_startid`,`current_rulestimedelta_early_startunits`,`current_rulestimedelta_early_startmagnitude`,`current_rulestimedelta_times_lockedid`,`current_rulestimedelta_times_lockedunits`,`current_rulestimedelta_times_lockedmagnitude`,`current_rulestimedelta_vehicle_confirmedid`,`current_rulestimedelta_vehicle_confirmedunits`,`current_rulestimedelta_vehicle_confirmedmagnitude`,`current_rulestimedelta_max_lateid`,`current_rulestimedelta_max_lateunits`,`current_rulestimedelta_max_latemagnitude`,`current_rulesstart_time_resolutionid`,`current_rulesstart_time_resolutionunits`,`current_rulesstart_time_resolutionmagnitude`,`current_rulesend_time_resolutionid`,`current_rulesend_time_resolutionunits`,`current_rulesend_time_resolutionmagnitude`,`current_rulesduration_defaultid`,`current_rulesduration_defaultunits`,`current_rulesduration_defaultmagnitude`,`current_rulesduration_adjust_endid`,`current_rulesduration_adjust_endunits`,`current_rulesduration_adjust_endmagnitude`,`current_rulespayment_framework_infoid`,`current_rulespayment_framework_infoat_creationid`,`current_rulespayment_framework_infoat_creationprocess_type`,`current_rulespayment_framework_infoat_creationdisclaimer`,`current_rulespayment_framework_infoat_cancelid`,`current_rulespayment_framework_infoat_cancelprocess_type`,`current_rulespayment_framework_infoat_canceldisclaimer`,`current_rulespayment_framework_infoupon_modifyid`,`current_rulespayment_framework_infoupon_modifyprocess_type`,`current_rulespayment_framework_infoupon_modifydisclaimer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReserveEntity value) {
        // Position 1 is the value nullif tests. Any id other than 0 is kept and, under OR REPLACE,
        // targets the row with that key. An id of 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        // Start and end are primitive longs in this entity, so unlike the reservation times they
        // have no NULL branch. They go to positions 2 and 3.
        stmt.bindLong(2, value.getStartReserve());
        stmt.bindLong(3, value.getEndReserve());
        // Positions 4 to 51 hold the embedded current rule. When the reserve has no rule, the else
        // branch at the end writes NULL to all 48. Because every position is written on every
        // call, a reused statement never keeps a value bound for an earlier row.
        final RuleEntity _tmpCurrentRules = value.getCurrentRules();
        if (_tmpCurrentRules != null) {
          // The rule id is bound whenever the rule exists. On read, this non-null column alone is
          // enough to bring the rule back as a RuleEntity, even if its name and every nested group
          // are null.
          stmt.bindLong(4, _tmpCurrentRules.getId());
          if (_tmpCurrentRules.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpCurrentRules.getName());
          }
          // Each UnitsValueEntity takes three consecutive positions: id, units, magnitude.
          // Duration max sits at 6 to 8, and the eleven groups after it each step by 3, ending
          // with duration adjust end at 39 to 41. An absent group gets NULL in all three
          // positions, which the reader turns back into null.
          final UnitsValueEntity _tmpDurationMax = _tmpCurrentRules.getDurationMax();
          if (_tmpDurationMax != null) {
            stmt.bindLong(6, _tmpDurationMax.getId());
            // Units and magnitude are both strings, so a magnitude is stored as text rather than a
            // number. Either may be null on its own without dropping the group, because the
            // group's id is still written at 6.
            if (_tmpDurationMax.getUnits() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpDurationMax.getUnits());
            }
            if (_tmpDurationMax.getMagnitude() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmpDurationMax.getMagnitude());
            }
          } else {
            stmt.bindNull(6);
            stmt.bindNull(7);
            stmt.bindNull(8);
          }
          // Duration min at positions 9 to 11, stored under the current_rulesduration_min columns
          // with the same three-position pattern.
          final UnitsValueEntity _tmpDurationMin = _tmpCurrentRules.getDurationMin();
          if (_tmpDurationMin != null) {
            stmt.bindLong(9, _tmpDurationMin.getId());
            if (_tmpDurationMin.getUnits() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpDurationMin.getUnits());
            }
            if (_tmpDurationMin.getMagnitude() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, _tmpDurationMin.getMagnitude());
            }
          } else {
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
          }
          // The reserve-ahead maximum goes to the current_rulestimedelta_reserve_ahead_max
          // columns, positions 12 to 14. The getter name and column name differ, so trace it by
          // position.
          final UnitsValueEntity _tmpReserveAheadMax = _tmpCurrentRules.getReserveAheadMax();
          if (_tmpReserveAheadMax != null) {
            stmt.bindLong(12, _tmpReserveAheadMax.getId());
            if (_tmpReserveAheadMax.getUnits() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpReserveAheadMax.getUnits());
            }
            if (_tmpReserveAheadMax.getMagnitude() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpReserveAheadMax.getMagnitude());
            }
          } else {
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
          // getGracePeriod is stored under the timedelta_create_grace_period columns, positions 15
          // to 17. The getter and column names differ, so trace this field by position when
          // changing it.
          final UnitsValueEntity _tmpGracePeriod = _tmpCurrentRules.getGracePeriod();
          if (_tmpGracePeriod != null) {
            stmt.bindLong(15, _tmpGracePeriod.getId());
            if (_tmpGracePeriod.getUnits() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpGracePeriod.getUnits());
            }
            if (_tmpGracePeriod.getMagnitude() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpGracePeriod.getMagnitude());
            }
          } else {
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
          // Early start goes to the timedelta_early_start columns at 18 to 20, three positions
          // after the grace period.
          final UnitsValueEntity _tmpEarlyStart = _tmpCurrentRules.getEarlyStart();
          if (_tmpEarlyStart != null) {
            stmt.bindLong(18, _tmpEarlyStart.getId());
            if (_tmpEarlyStart.getUnits() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpEarlyStart.getUnits());
            }
            if (_tmpEarlyStart.getMagnitude() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpEarlyStart.getMagnitude());
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
          }
          // getLockIn is stored under the timedelta_times_locked columns, positions 21 to 23. This
          // is another property whose column name does not follow its getter.
          final UnitsValueEntity _tmpLockIn = _tmpCurrentRules.getLockIn();
          if (_tmpLockIn != null) {
            stmt.bindLong(21, _tmpLockIn.getId());
            if (_tmpLockIn.getUnits() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpLockIn.getUnits());
            }
            if (_tmpLockIn.getMagnitude() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpLockIn.getMagnitude());
            }
          } else {
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
          }
          // Vehicle confirmed uses positions 24 to 26 under the timedelta_vehicle_confirmed
          // columns.
          final UnitsValueEntity _tmpVehicleConfirmed = _tmpCurrentRules.getVehicleConfirmed();
          if (_tmpVehicleConfirmed != null) {
            stmt.bindLong(24, _tmpVehicleConfirmed.getId());
            if (_tmpVehicleConfirmed.getUnits() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpVehicleConfirmed.getUnits());
            }
            if (_tmpVehicleConfirmed.getMagnitude() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpVehicleConfirmed.getMagnitude());
            }
          } else {
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
          }
          // Max late uses positions 27 to 29 under the timedelta_max_late columns.
          final UnitsValueEntity _tmpMaxLate = _tmpCurrentRules.getMaxLate();
          if (_tmpMaxLate != null) {
            stmt.bindLong(27, _tmpMaxLate.getId());
            if (_tmpMaxLate.getUnits() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpMaxLate.getUnits());
            }
            if (_tmpMaxLate.getMagnitude() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpMaxLate.getMagnitude());
            }
          } else {
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
          }
          // Start time resolution uses positions 30 to 32.
          final UnitsValueEntity _tmpStartTimeResolution = _tmpCurrentRules.getStartTimeResolution();
          if (_tmpStartTimeResolution != null) {
            stmt.bindLong(30, _tmpStartTimeResolution.getId());
            if (_tmpStartTimeResolution.getUnits() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpStartTimeResolution.getUnits());
            }
            if (_tmpStartTimeResolution.getMagnitude() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpStartTimeResolution.getMagnitude());
            }
          } else {
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
          }
          // End time resolution uses positions 33 to 35.
          final UnitsValueEntity _tmpEndTimeResolution = _tmpCurrentRules.getEndTimeResolution();
          if (_tmpEndTimeResolution != null) {
            stmt.bindLong(33, _tmpEndTimeResolution.getId());
            if (_tmpEndTimeResolution.getUnits() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpEndTimeResolution.getUnits());
            }
            if (_tmpEndTimeResolution.getMagnitude() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpEndTimeResolution.getMagnitude());
            }
          } else {
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
          }
          // Duration default uses positions 36 to 38.
          final UnitsValueEntity _tmpDurationDefault = _tmpCurrentRules.getDurationDefault();
          if (_tmpDurationDefault != null) {
            stmt.bindLong(36, _tmpDurationDefault.getId());
            if (_tmpDurationDefault.getUnits() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmpDurationDefault.getUnits());
            }
            if (_tmpDurationDefault.getMagnitude() == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindString(38, _tmpDurationDefault.getMagnitude());
            }
          } else {
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
          }
          // Duration adjust end at 39 to 41 is the last of the twelve three-column groups: 12 × 3
          // = 36 positions, from 6 through 41.
          final UnitsValueEntity _tmpDurationAdjustEnd = _tmpCurrentRules.getDurationAdjustEnd();
          if (_tmpDurationAdjustEnd != null) {
            stmt.bindLong(39, _tmpDurationAdjustEnd.getId());
            if (_tmpDurationAdjustEnd.getUnits() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmpDurationAdjustEnd.getUnits());
            }
            if (_tmpDurationAdjustEnd.getMagnitude() == null) {
              stmt.bindNull(41);
            } else {
              stmt.bindString(41, _tmpDurationAdjustEnd.getMagnitude());
            }
          } else {
            stmt.bindNull(39);
            stmt.bindNull(40);
            stmt.bindNull(41);
          }
          // Payment framework info spans positions 42 to 51: its own id at 42, then three
          // PaymentEventEntity groups of id, process type and disclaimer. They are creation (43 to
          // 45), cancellation (46 to 48) and modification (49 to 51). If the info object is
          // absent, all ten positions are NULL. If it exists but one event is absent, only that
          // event's three positions are NULL.
          final PaymentFrameworkInfoEntity _tmpPaymentFrameworkInfo = _tmpCurrentRules.getPaymentFrameworkInfo();
          if (_tmpPaymentFrameworkInfo != null) {
            stmt.bindLong(42, _tmpPaymentFrameworkInfo.getId());
            // The at-creation event fills 43 to 45. Its id is always written when the event
            // exists, so the event survives a round trip even with null process type and
            // disclaimer.
            final PaymentEventEntity _tmpAtCreation = _tmpPaymentFrameworkInfo.getAtCreation();
            if (_tmpAtCreation != null) {
              stmt.bindLong(43, _tmpAtCreation.getId());
              if (_tmpAtCreation.getProcessType() == null) {
                stmt.bindNull(44);
              } else {
                stmt.bindString(44, _tmpAtCreation.getProcessType());
              }
              if (_tmpAtCreation.getDisclaimer() == null) {
                stmt.bindNull(45);
              } else {
                stmt.bindString(45, _tmpAtCreation.getDisclaimer());
              }
            } else {
              stmt.bindNull(43);
              stmt.bindNull(44);
              stmt.bindNull(45);
            }
            // The at-cancel event fills 46 to 48.
            final PaymentEventEntity _tmpAtCancel = _tmpPaymentFrameworkInfo.getAtCancel();
            if (_tmpAtCancel != null) {
              stmt.bindLong(46, _tmpAtCancel.getId());
              if (_tmpAtCancel.getProcessType() == null) {
                stmt.bindNull(47);
              } else {
                stmt.bindString(47, _tmpAtCancel.getProcessType());
              }
              if (_tmpAtCancel.getDisclaimer() == null) {
                stmt.bindNull(48);
              } else {
                stmt.bindString(48, _tmpAtCancel.getDisclaimer());
              }
            } else {
              stmt.bindNull(46);
              stmt.bindNull(47);
              stmt.bindNull(48);
            }
            // The upon-modify event fills 49 to 51; position 51 is the statement's last
            // placeholder.
            final PaymentEventEntity _tmpUponModify = _tmpPaymentFrameworkInfo.getUponModify();
            if (_tmpUponModify != null) {
              stmt.bindLong(49, _tmpUponModify.getId());
              if (_tmpUponModify.getProcessType() == null) {
                stmt.bindNull(50);
              } else {
                stmt.bindString(50, _tmpUponModify.getProcessType());
              }
              if (_tmpUponModify.getDisclaimer() == null) {
                stmt.bindNull(51);
              } else {
                stmt.bindString(51, _tmpUponModify.getDisclaimer());
              }
            } else {
              stmt.bindNull(49);
              stmt.bindNull(50);
              stmt.bindNull(51);
            }
          } else {
            // Ten NULLs, 42 through 51, covering the info id and all three events. The count
            // matches the ten positions the non-null path fills.
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
            stmt.bindNull(45);
            stmt.bindNull(46);
            stmt.bindNull(47);
            stmt.bindNull(48);
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
          }
        } else {
          // No current rule, so all 48 rule positions from 4 through 51 are NULL. A field added to
          // the rule block has to shift this list, the branches above, the column list and the
          // reader in getReserveData together.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
        }
      }
    };
    // The reservations adapter. Its bind method is the write half of the layout that
    // getActiveReservationData reads back column by column.
    this.__insertionAdapterOfActiveReservationEntity = new EntityInsertionAdapter<ActiveReservationEntity>(__db) {
      @Override
      public String createQuery() {
        // Same OR REPLACE behaviour as reserve, but without nullif, so an id of 0 is inserted as a
        // literal 0. The 137 columns run in this order: id, times, status, type and brokers (1 to
        // 12); user (13 to 15); vehicle (16 to 47); invoice (48 to 60); rules (61 to 108);
        // organization (109 to 111); start GPS (112 to 114); start reserved location (115 to 124);
        // end reserved location (125 to 134); end GPS (135 to 137).
        return "INSERT OR REPLACE INTO `reservations` (`id`,`created_time`,`modified_time`,`status`,`reservation_type`,`brokers`,`start_reserved`,`start_reserved_limit`,`start_used`,`end_reserved`,`end_reserved_limit`,`end_used`,`userid`,`userfirst_name`,`userlast_name`,`vehicleid`,`vehiclelicense_plate`,`vehiclename`,`vehiclebrokers`,`vehiclevehicle_typeid`,`vehiclevehicle_typemake`,`vehiclevehicle_typemodel`,`vehiclevehicle_typeasset_class`,`vehiclevehicle_typedefault_fileid`,`vehiclevehicle_typedefault_filedisplay_name`,`vehiclevehicle_typedefault_filefilename`,`vehiclevehicle_typedefault_filethumbnail_url`,`vehiclevehicle_typedefault_filename`,`vehiclevehicle_typedefault_fileurl_path`,`vehiclevehicle_groupid`,`vehiclevehicle_grouplabel`,`vehiclevehicle_groupname`,`vehiclevehicle_groupdefault_fileid`,`vehiclevehicle_groupdefault_filedisplay_name`,`vehiclevehicle_groupdefault_filefilename`,`vehiclevehicle_groupdefault_filethumbnail_url`,`vehiclevehicle_groupdefault_filename`,`vehiclevehicle_groupdefault_fileurl_path`,`vehiclevehicle_groupdisplay_infoid`,`vehiclevehicle_groupdisplay_infoat_creationid`,`vehiclevehicle_groupdisplay_infoat_creationdisclaimer`,`vehicledefault_fileid`,`vehicledefault_filedisplay_name`,`vehicledefault_filefilename`,`vehicledefault_filethumbnail_url`,`vehicledefault_filename`,`vehicledefault_fileurl_path`,`invoiceid`,`invoicestatus`,`invoicedescription`,`invoiceinvoiced`,`invoicepaid_card`,`invoicepaid_credit`,`invoicetax`,`invoicepre_auth`,`invoicepast_due`,`invoicedue_time`,`invoiceinvoiceItems`,`invoiceaccount_customerid`,`invoiceaccount_customercustomer_name`,`rulesid`,`rulesname`,`rulesduration_maxid`,`rulesduration_maxunits`,`rulesduration_maxmagnitude`,`rulesduration_minid`,`rulesduration_minunits`,`rulesduration_minmagnitude`,`rulestimedelta_reserve_ahead_maxid`,`rulestimedelta_reserve_ahead_maxunits`,`rulestimedelta_reserve_ahead_maxmagnitude`,`rulestimedelta_create_grace_periodid`,`rulestimedelta_create_grace_periodunits`,`rulestimedelta_create_grace_periodmagnitude`,`rulestimedelta_early_startid`,`rulestimedelta_early_startunits`,`rulestimedelta_early_startmagnitude`,`rulestimedelta_times_lockedid`,`rulestimedelta_times_lockedunits`,`rulestimedelta_times_lockedmagnitude`,`rulestimedelta_vehicle_confirmedid`,`rulestimedelta_vehicle_confirmedunits`,`rulestimedelta_vehicle_confirmedmagnitude`,`rulestimedelta_max_lateid`,`rulestimedelta_max_lateunits`,`rulestimedelta_max_latemagnitude`,`rulesstart_time_resolutionid`,`rulesstart_time_resolutionunits`,`rulesstart_time_resolutionmagnitude`,`rulesend_time_resolutionid`,`rulesend_time_resolutionunits`,`rulesend_time_resolutionmagnitude`,`rulesduration_defaultid`,`rulesduration_defaultunits`,`rulesduration_defaultmagnitude`,`rulesduration_adjust_endid`,`rulesduration_adjust_endunits`,`rulesduration_adjust_endmagnitude`,`rulespayment_framework_infoid`,`rulespayment_framework_infoat_creationid`,`rulespayment_framework_infoat_creationprocess_type`,`rulespayment_framework_infoat_creationdisclaimer`,`rulespayment_framework_infoat_cancelid`,`rulespayment_framework_infoat_cancelprocess_type`,`rulespayment_framework_infoat_canceldisclaimer`,`rulespayment_framework_infoupon_modifyid`,`rulespayment_framework_infoupon_modifyprocess_type`,`rulespayment_framework_infoupon_modifydisclaimer`,`organizationid`,`organizationid_slug`,`organizationname`,`start_gps_coordinatesid`,`start_gps_coordinateslat`,`start_gps_coordinateslng`,`start_reserved_locationid`,`start_reserved_locationname`,`start_reserved_locationaddress`,`start_reserved_locationzipcode`,`start_reserved_locationcity`,`start_reserved_locationstate`,`start_reserved_locationcountry`,`start_reserved_locationcoordinatesid`,`start_reserved_locationcoordinateslat`,`start_reserved_locationcoordinateslng`,`end_reserved_locationid`,`end_reserved_locationname`,`end_reserved_locationaddress`,`end_reserved_locationzipcode`,`end_reserved_locationcity`,`end_reserved_locationstate`,`end_reserved_locationcountry`,`end_reserved_locationcoordinatesid`,`end_reserved_locationcoordinateslat`,`end_reserved_locationcoordinateslng`,`end_gps_coordinatesid`,`end_gps_coordinateslat`,`end_gps_coordinateslng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveReservationEntity value) {
        // The reservation id goes to position 1. With OR REPLACE, saving a reservation whose id
        // already exists overwrites every column of that row, including nested objects that are
        // now null.
        stmt.bindLong(1, value.getId());
        // Created and modified times are nullable Longs at positions 2 and 3, each bound as NULL
        // when absent.
        if (value.getCreatedTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreatedTime());
        }
        if (value.getModifiedTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getModifiedTime());
        }
        // The status is converted before the null test. A null status therefore reaches the
        // converter, and position 4 is NULL only if the converter returns null.
        final String _tmp = __reservationStatusConverter.toReservationStatusString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Position 5 is the reservation_type column, filled from getType. On read it goes back
        // into the type argument of the constructor.
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // Brokers are converted only when the map exists. A null map skips the converter and binds
        // NULL at position 6.
        final String _tmp_1;
        if (value.getBrokers() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = __brokersConverter.fromBrokers(value.getBrokers());
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Positions 7 to 12 hold six nullable times in column order: start reserved, start
        // reserved limit, start used, end reserved, end reserved limit, end used. The reader
        // passes them to the constructor in a different order.
        if (value.getStartReserved() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStartReserved());
        }
        if (value.getStartReservedLimit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getStartReservedLimit());
        }
        if (value.getStartUsed() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getStartUsed());
        }
        if (value.getEndReserved() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getEndReserved());
        }
        if (value.getEndReservedLimit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getEndReservedLimit());
        }
        if (value.getEndUsed() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEndUsed());
        }
        // The user block takes 13 to 15: id, first name, last name. When there is no user, all
        // three are NULL, and the reader returns a null user only in that case.
        final UserEntity _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(13, _tmpUser.getId());
          if (_tmpUser.getFirstName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUser.getFirstName());
          }
          if (_tmpUser.getLastName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUser.getLastName());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // The vehicle covers 32 positions, 16 to 47: its own four fields (16 to 19), vehicle type
        // (20 to 29), group (30 to 41) and vehicle default file (42 to 47).
        final VehicleEntity _tmpVehicle = value.getVehicle();
        if (_tmpVehicle != null) {
          stmt.bindLong(16, _tmpVehicle.getId());
          if (_tmpVehicle.getLicensePlate() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpVehicle.getLicensePlate());
          }
          if (_tmpVehicle.getName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpVehicle.getName());
          }
          // The vehicle's brokers use the same converter as the reservation's and are written at
          // 19, before the nested type, even though VehicleEntity's constructor takes brokers
          // last.
          final String _tmp_2;
          if (_tmpVehicle.getBrokers() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = __brokersConverter.fromBrokers(_tmpVehicle.getBrokers());
          }
          if (_tmp_2 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_2);
          }
          // Vehicle type at 20 to 29: id, make, model and asset class at 20 to 23, then its
          // default file at 24 to 29.
          final VehicleTypeEntity _tmpVehicleType = _tmpVehicle.getVehicleType();
          if (_tmpVehicleType != null) {
            stmt.bindLong(20, _tmpVehicleType.getId());
            if (_tmpVehicleType.getMake() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpVehicleType.getMake());
            }
            if (_tmpVehicleType.getModel() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpVehicleType.getModel());
            }
            if (_tmpVehicleType.getAssetClass() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpVehicleType.getAssetClass());
            }
            // A DefaultFileEntity always takes six positions: id, display name, filename,
            // thumbnail URL, name and URL path. This one sits at 24 to 29. The group's and the
            // vehicle's own default files use the same six-position shape at 33 to 38 and 42 to
            // 47.
            final DefaultFileEntity _tmpDefaultFile = _tmpVehicleType.getDefaultFile();
            if (_tmpDefaultFile != null) {
              stmt.bindLong(24, _tmpDefaultFile.getId());
              if (_tmpDefaultFile.getDisplayName() == null) {
                stmt.bindNull(25);
              } else {
                stmt.bindString(25, _tmpDefaultFile.getDisplayName());
              }
              if (_tmpDefaultFile.getFilename() == null) {
                stmt.bindNull(26);
              } else {
                stmt.bindString(26, _tmpDefaultFile.getFilename());
              }
              if (_tmpDefaultFile.getThumbnailUrl() == null) {
                stmt.bindNull(27);
              } else {
                stmt.bindString(27, _tmpDefaultFile.getThumbnailUrl());
              }
              if (_tmpDefaultFile.getName() == null) {
                stmt.bindNull(28);
              } else {
                stmt.bindString(28, _tmpDefaultFile.getName());
              }
              if (_tmpDefaultFile.getUrlPath() == null) {
                stmt.bindNull(29);
              } else {
                stmt.bindString(29, _tmpDefaultFile.getUrlPath());
              }
            } else {
              // The type has no default file, so its six positions, 24 to 29, are NULL.
              stmt.bindNull(24);
              stmt.bindNull(25);
              stmt.bindNull(26);
              stmt.bindNull(27);
              stmt.bindNull(28);
              stmt.bindNull(29);
            }
          } else {
            // No vehicle type, so the ten positions 20 to 29 are NULL, covering the nested default
            // file too.
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
          }
          // Vehicle group at 30 to 41: id, label and name (30 to 32), default file (33 to 38) and
          // display info (39 to 41).
          final VehicleGroupEntity _tmpGroup = _tmpVehicle.getGroup();
          if (_tmpGroup != null) {
            stmt.bindLong(30, _tmpGroup.getId());
            if (_tmpGroup.getLabel() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpGroup.getLabel());
            }
            if (_tmpGroup.getName() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpGroup.getName());
            }
            // The group's default file at 33 to 38, the same six-position shape as the type's.
            final DefaultFileEntity _tmpDefaultFile_1 = _tmpGroup.getDefaultFile();
            if (_tmpDefaultFile_1 != null) {
              stmt.bindLong(33, _tmpDefaultFile_1.getId());
              if (_tmpDefaultFile_1.getDisplayName() == null) {
                stmt.bindNull(34);
              } else {
                stmt.bindString(34, _tmpDefaultFile_1.getDisplayName());
              }
              if (_tmpDefaultFile_1.getFilename() == null) {
                stmt.bindNull(35);
              } else {
                stmt.bindString(35, _tmpDefaultFile_1.getFilename());
              }
              if (_tmpDefaultFile_1.getThumbnailUrl() == null) {
                stmt.bindNull(36);
              } else {
                stmt.bindString(36, _tmpDefaultFile_1.getThumbnailUrl());
              }
              if (_tmpDefaultFile_1.getName() == null) {
                stmt.bindNull(37);
              } else {
                stmt.bindString(37, _tmpDefaultFile_1.getName());
              }
              if (_tmpDefaultFile_1.getUrlPath() == null) {
                stmt.bindNull(38);
              } else {
                stmt.bindString(38, _tmpDefaultFile_1.getUrlPath());
              }
            } else {
              stmt.bindNull(33);
              stmt.bindNull(34);
              stmt.bindNull(35);
              stmt.bindNull(36);
              stmt.bindNull(37);
              stmt.bindNull(38);
            }
            // Display info takes three positions: its id at 39 and an AtCreationEntity at 40 to
            // 41. This event type has only an id and a disclaimer, unlike the three-field payment
            // events in the rule block.
            final DisplayInfoEntity _tmpDisplayInfo = _tmpGroup.getDisplayInfo();
            if (_tmpDisplayInfo != null) {
              stmt.bindLong(39, _tmpDisplayInfo.getId());
              final AtCreationEntity _tmpAtCreation = _tmpDisplayInfo.getAtCreation();
              if (_tmpAtCreation != null) {
                stmt.bindLong(40, _tmpAtCreation.getId());
                if (_tmpAtCreation.getDisclaimer() == null) {
                  stmt.bindNull(41);
                } else {
                  stmt.bindString(41, _tmpAtCreation.getDisclaimer());
                }
              } else {
                // Display info is present but has no at-creation value, so only 40 and 41 are
                // NULL. On read, the display info comes back with a null at-creation.
                stmt.bindNull(40);
                stmt.bindNull(41);
              }
            } else {
              stmt.bindNull(39);
              stmt.bindNull(40);
              stmt.bindNull(41);
            }
          } else {
            // No group, so twelve NULLs from 30 through 41.
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
            stmt.bindNull(41);
          }
          // The vehicle's own default file at 42 to 47, separate from the default files on its
          // type and its group.
          final DefaultFileEntity _tmpDefaultFile_2 = _tmpVehicle.getDefaultFile();
          if (_tmpDefaultFile_2 != null) {
            stmt.bindLong(42, _tmpDefaultFile_2.getId());
            if (_tmpDefaultFile_2.getDisplayName() == null) {
              stmt.bindNull(43);
            } else {
              stmt.bindString(43, _tmpDefaultFile_2.getDisplayName());
            }
            if (_tmpDefaultFile_2.getFilename() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpDefaultFile_2.getFilename());
            }
            if (_tmpDefaultFile_2.getThumbnailUrl() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpDefaultFile_2.getThumbnailUrl());
            }
            if (_tmpDefaultFile_2.getName() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindString(46, _tmpDefaultFile_2.getName());
            }
            if (_tmpDefaultFile_2.getUrlPath() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpDefaultFile_2.getUrlPath());
            }
          } else {
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
            stmt.bindNull(45);
            stmt.bindNull(46);
            stmt.bindNull(47);
          }
        } else {
          // No vehicle, so all 32 positions from 16 to 47 are NULL. This is the only case in which
          // the reader returns a null vehicle.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
        }
        // Invoice at 48 to 60: id, status and description (48 to 50), seven nullable Long amounts
        // and times (51 to 57), the item list (58) and the account customer (59 to 60).
        final InvoiceEntity _tmpInvoice = value.getInvoice();
        if (_tmpInvoice != null) {
          stmt.bindLong(48, _tmpInvoice.getId());
          // Like the reservation status, the invoice status goes through its converter even when
          // it is null.
          final String _tmp_3 = __reservationInvoiceStatusConverter.toInvoiceStatusString(_tmpInvoice.getStatus());
          if (_tmp_3 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmp_3);
          }
          if (_tmpInvoice.getDescription() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpInvoice.getDescription());
          }
          // Positions 51 to 56 hold the totals invoiced, card paid, credit paid, tax, pre-auth and
          // past due, and 57 holds the due time. Each is a nullable Long and is NULL independently
          // of the others.
          if (_tmpInvoice.getTotalInvoiced() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindLong(51, _tmpInvoice.getTotalInvoiced());
          }
          if (_tmpInvoice.getTotalCardPaid() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmpInvoice.getTotalCardPaid());
          }
          if (_tmpInvoice.getTotalCreditPaid() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindLong(53, _tmpInvoice.getTotalCreditPaid());
          }
          if (_tmpInvoice.getTotalTax() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindLong(54, _tmpInvoice.getTotalTax());
          }
          if (_tmpInvoice.getTotalPreAuth() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmpInvoice.getTotalPreAuth());
          }
          if (_tmpInvoice.getTotalPastDue() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmpInvoice.getTotalPastDue());
          }
          if (_tmpInvoice.getDueTime() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindLong(57, _tmpInvoice.getDueTime());
          }
          // The item list goes to the converter only when present; a null list binds NULL at 58.
          final String _tmp_4;
          if (_tmpInvoice.getInvoiceItems() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = __invoiceItemListConverter.fromInvoiceItemList(_tmpInvoice.getInvoiceItems());
          }
          if (_tmp_4 == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmp_4);
          }
          // Account customer at 59 to 60: id and customer name.
          final AccountCustomerEntity _tmpAccountCustomer = _tmpInvoice.getAccountCustomer();
          if (_tmpAccountCustomer != null) {
            stmt.bindLong(59, _tmpAccountCustomer.getId());
            if (_tmpAccountCustomer.getCustomerName() == null) {
              stmt.bindNull(60);
            } else {
              stmt.bindString(60, _tmpAccountCustomer.getCustomerName());
            }
          } else {
            stmt.bindNull(59);
            stmt.bindNull(60);
          }
        } else {
          // No invoice, so the thirteen positions 48 through 60 are NULL.
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
        }
        // The rules block repeats the 48-position rule layout at 61 to 108. A rule column at
        // position k in the rule table therefore sits at k + 3 in reserve and k + 60 here. For
        // example, the payment framework info id is at 39, 42 and 99 respectively.
        final RuleEntity _tmpRules = value.getRules();
        if (_tmpRules != null) {
          stmt.bindLong(61, _tmpRules.getId());
          if (_tmpRules.getName() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpRules.getName());
          }
          // Duration max at 63 to 65. Each following three-column group steps by 3 exactly as in
          // the reserve statement, shifted by 57.
          final UnitsValueEntity _tmpDurationMax = _tmpRules.getDurationMax();
          if (_tmpDurationMax != null) {
            stmt.bindLong(63, _tmpDurationMax.getId());
            if (_tmpDurationMax.getUnits() == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindString(64, _tmpDurationMax.getUnits());
            }
            if (_tmpDurationMax.getMagnitude() == null) {
              stmt.bindNull(65);
            } else {
              stmt.bindString(65, _tmpDurationMax.getMagnitude());
            }
          } else {
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
          }
          // Duration min at 66 to 68.
          final UnitsValueEntity _tmpDurationMin = _tmpRules.getDurationMin();
          if (_tmpDurationMin != null) {
            stmt.bindLong(66, _tmpDurationMin.getId());
            if (_tmpDurationMin.getUnits() == null) {
              stmt.bindNull(67);
            } else {
              stmt.bindString(67, _tmpDurationMin.getUnits());
            }
            if (_tmpDurationMin.getMagnitude() == null) {
              stmt.bindNull(68);
            } else {
              stmt.bindString(68, _tmpDurationMin.getMagnitude());
            }
          } else {
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
          }
          // Reserve-ahead max at 69 to 71, under the rulestimedelta_reserve_ahead_max columns.
          final UnitsValueEntity _tmpReserveAheadMax = _tmpRules.getReserveAheadMax();
          if (_tmpReserveAheadMax != null) {
            stmt.bindLong(69, _tmpReserveAheadMax.getId());
            if (_tmpReserveAheadMax.getUnits() == null) {
              stmt.bindNull(70);
            } else {
              stmt.bindString(70, _tmpReserveAheadMax.getUnits());
            }
            if (_tmpReserveAheadMax.getMagnitude() == null) {
              stmt.bindNull(71);
            } else {
              stmt.bindString(71, _tmpReserveAheadMax.getMagnitude());
            }
          } else {
            stmt.bindNull(69);
            stmt.bindNull(70);
            stmt.bindNull(71);
          }
          // Grace period at 72 to 74, under the rulestimedelta_create_grace_period columns.
          final UnitsValueEntity _tmpGracePeriod = _tmpRules.getGracePeriod();
          if (_tmpGracePeriod != null) {
            stmt.bindLong(72, _tmpGracePeriod.getId());
            if (_tmpGracePeriod.getUnits() == null) {
              stmt.bindNull(73);
            } else {
              stmt.bindString(73, _tmpGracePeriod.getUnits());
            }
            if (_tmpGracePeriod.getMagnitude() == null) {
              stmt.bindNull(74);
            } else {
              stmt.bindString(74, _tmpGracePeriod.getMagnitude());
            }
          } else {
            stmt.bindNull(72);
            stmt.bindNull(73);
            stmt.bindNull(74);
          }
          // Early start at 75 to 77.
          final UnitsValueEntity _tmpEarlyStart = _tmpRules.getEarlyStart();
          if (_tmpEarlyStart != null) {
            stmt.bindLong(75, _tmpEarlyStart.getId());
            if (_tmpEarlyStart.getUnits() == null) {
              stmt.bindNull(76);
            } else {
              stmt.bindString(76, _tmpEarlyStart.getUnits());
            }
            if (_tmpEarlyStart.getMagnitude() == null) {
              stmt.bindNull(77);
            } else {
              stmt.bindString(77, _tmpEarlyStart.getMagnitude());
            }
          } else {
            stmt.bindNull(75);
            stmt.bindNull(76);
            stmt.bindNull(77);
          }
          // Lock-in at 78 to 80, stored under the rulestimedelta_times_locked columns.
          final UnitsValueEntity _tmpLockIn = _tmpRules.getLockIn();
          if (_tmpLockIn != null) {
            stmt.bindLong(78, _tmpLockIn.getId());
            if (_tmpLockIn.getUnits() == null) {
              stmt.bindNull(79);
            } else {
              stmt.bindString(79, _tmpLockIn.getUnits());
            }
            if (_tmpLockIn.getMagnitude() == null) {
              stmt.bindNull(80);
            } else {
              stmt.bindString(80, _tmpLockIn.getMagnitude());
            }
          } else {
            stmt.bindNull(78);
            stmt.bindNull(79);
            stmt.bindNull(80);
          }
          // Vehicle confirmed at 81 to 83.
          final UnitsValueEntity _tmpVehicleConfirmed = _tmpRules.getVehicleConfirmed();
          if (_tmpVehicleConfirmed != null) {
            stmt.bindLong(81, _tmpVehicleConfirmed.getId());
            if (_tmpVehicleConfirmed.getUnits() == null) {
              stmt.bindNull(82);
            } else {
              stmt.bindString(82, _tmpVehicleConfirmed.getUnits());
            }
            if (_tmpVehicleConfirmed.getMagnitude() == null) {
              stmt.bindNull(83);
            } else {
              stmt.bindString(83, _tmpVehicleConfirmed.getMagnitude());
            }
          } else {
            stmt.bindNull(81);
            stmt.bindNull(82);
            stmt.bindNull(83);
          }
          // Max late at 84 to 86.
          final UnitsValueEntity _tmpMaxLate = _tmpRules.getMaxLate();
          if (_tmpMaxLate != null) {
            stmt.bindLong(84, _tmpMaxLate.getId());
            if (_tmpMaxLate.getUnits() == null) {
              stmt.bindNull(85);
            } else {
              stmt.bindString(85, _tmpMaxLate.getUnits());
            }
            if (_tmpMaxLate.getMagnitude() == null) {
              stmt.bindNull(86);
            } else {
              stmt.bindString(86, _tmpMaxLate.getMagnitude());
            }
          } else {
            stmt.bindNull(84);
            stmt.bindNull(85);
            stmt.bindNull(86);
          }
          // Start time resolution at 87 to 89.
          final UnitsValueEntity _tmpStartTimeResolution = _tmpRules.getStartTimeResolution();
          if (_tmpStartTimeResolution != null) {
            stmt.bindLong(87, _tmpStartTimeResolution.getId());
            if (_tmpStartTimeResolution.getUnits() == null) {
              stmt.bindNull(88);
            } else {
              stmt.bindString(88, _tmpStartTimeResolution.getUnits());
            }
            if (_tmpStartTimeResolution.getMagnitude() == null) {
              stmt.bindNull(89);
            } else {
              stmt.bindString(89, _tmpStartTimeResolution.getMagnitude());
            }
          } else {
            stmt.bindNull(87);
            stmt.bindNull(88);
            stmt.bindNull(89);
          }
          // End time resolution at 90 to 92.
          final UnitsValueEntity _tmpEndTimeResolution = _tmpRules.getEndTimeResolution();
          if (_tmpEndTimeResolution != null) {
            stmt.bindLong(90, _tmpEndTimeResolution.getId());
            if (_tmpEndTimeResolution.getUnits() == null) {
              stmt.bindNull(91);
            } else {
              stmt.bindString(91, _tmpEndTimeResolution.getUnits());
            }
            if (_tmpEndTimeResolution.getMagnitude() == null) {
              stmt.bindNull(92);
            } else {
              stmt.bindString(92, _tmpEndTimeResolution.getMagnitude());
            }
          } else {
            stmt.bindNull(90);
            stmt.bindNull(91);
            stmt.bindNull(92);
          }
          // Duration default at 93 to 95.
          final UnitsValueEntity _tmpDurationDefault = _tmpRules.getDurationDefault();
          if (_tmpDurationDefault != null) {
            stmt.bindLong(93, _tmpDurationDefault.getId());
            if (_tmpDurationDefault.getUnits() == null) {
              stmt.bindNull(94);
            } else {
              stmt.bindString(94, _tmpDurationDefault.getUnits());
            }
            if (_tmpDurationDefault.getMagnitude() == null) {
              stmt.bindNull(95);
            } else {
              stmt.bindString(95, _tmpDurationDefault.getMagnitude());
            }
          } else {
            stmt.bindNull(93);
            stmt.bindNull(94);
            stmt.bindNull(95);
          }
          // Duration adjust end at 96 to 98 closes the twelve unit groups.
          final UnitsValueEntity _tmpDurationAdjustEnd = _tmpRules.getDurationAdjustEnd();
          if (_tmpDurationAdjustEnd != null) {
            stmt.bindLong(96, _tmpDurationAdjustEnd.getId());
            if (_tmpDurationAdjustEnd.getUnits() == null) {
              stmt.bindNull(97);
            } else {
              stmt.bindString(97, _tmpDurationAdjustEnd.getUnits());
            }
            if (_tmpDurationAdjustEnd.getMagnitude() == null) {
              stmt.bindNull(98);
            } else {
              stmt.bindString(98, _tmpDurationAdjustEnd.getMagnitude());
            }
          } else {
            stmt.bindNull(96);
            stmt.bindNull(97);
            stmt.bindNull(98);
          }
          // Payment framework info at 99 to 108: id at 99, then creation at 100 to 102,
          // cancellation at 103 to 105 and modification at 106 to 108.
          final PaymentFrameworkInfoEntity _tmpPaymentFrameworkInfo = _tmpRules.getPaymentFrameworkInfo();
          if (_tmpPaymentFrameworkInfo != null) {
            stmt.bindLong(99, _tmpPaymentFrameworkInfo.getId());
            final PaymentEventEntity _tmpAtCreation_1 = _tmpPaymentFrameworkInfo.getAtCreation();
            if (_tmpAtCreation_1 != null) {
              stmt.bindLong(100, _tmpAtCreation_1.getId());
              if (_tmpAtCreation_1.getProcessType() == null) {
                stmt.bindNull(101);
              } else {
                stmt.bindString(101, _tmpAtCreation_1.getProcessType());
              }
              if (_tmpAtCreation_1.getDisclaimer() == null) {
                stmt.bindNull(102);
              } else {
                stmt.bindString(102, _tmpAtCreation_1.getDisclaimer());
              }
            } else {
              stmt.bindNull(100);
              stmt.bindNull(101);
              stmt.bindNull(102);
            }
            final PaymentEventEntity _tmpAtCancel = _tmpPaymentFrameworkInfo.getAtCancel();
            if (_tmpAtCancel != null) {
              stmt.bindLong(103, _tmpAtCancel.getId());
              if (_tmpAtCancel.getProcessType() == null) {
                stmt.bindNull(104);
              } else {
                stmt.bindString(104, _tmpAtCancel.getProcessType());
              }
              if (_tmpAtCancel.getDisclaimer() == null) {
                stmt.bindNull(105);
              } else {
                stmt.bindString(105, _tmpAtCancel.getDisclaimer());
              }
            } else {
              stmt.bindNull(103);
              stmt.bindNull(104);
              stmt.bindNull(105);
            }
            final PaymentEventEntity _tmpUponModify = _tmpPaymentFrameworkInfo.getUponModify();
            if (_tmpUponModify != null) {
              stmt.bindLong(106, _tmpUponModify.getId());
              if (_tmpUponModify.getProcessType() == null) {
                stmt.bindNull(107);
              } else {
                stmt.bindString(107, _tmpUponModify.getProcessType());
              }
              if (_tmpUponModify.getDisclaimer() == null) {
                stmt.bindNull(108);
              } else {
                stmt.bindString(108, _tmpUponModify.getDisclaimer());
              }
            } else {
              stmt.bindNull(106);
              stmt.bindNull(107);
              stmt.bindNull(108);
            }
          } else {
            // Ten NULLs for the payment framework block, 99 through 108.
            stmt.bindNull(99);
            stmt.bindNull(100);
            stmt.bindNull(101);
            stmt.bindNull(102);
            stmt.bindNull(103);
            stmt.bindNull(104);
            stmt.bindNull(105);
            stmt.bindNull(106);
            stmt.bindNull(107);
            stmt.bindNull(108);
          }
        } else {
          // No rules, so 48 NULLs from 61 through 108.
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
          stmt.bindNull(80);
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
          stmt.bindNull(85);
          stmt.bindNull(86);
          stmt.bindNull(87);
          stmt.bindNull(88);
          stmt.bindNull(89);
          stmt.bindNull(90);
          stmt.bindNull(91);
          stmt.bindNull(92);
          stmt.bindNull(93);
          stmt.bindNull(94);
          stmt.bindNull(95);
          stmt.bindNull(96);
          stmt.bindNull(97);
          stmt.bindNull(98);
          stmt.bindNull(99);
          stmt.bindNull(100);
          stmt.bindNull(101);
          stmt.bindNull(102);
          stmt.bindNull(103);
          stmt.bindNull(104);
          stmt.bindNull(105);
          stmt.bindNull(106);
          stmt.bindNull(107);
          stmt.bindNull(108);
        }
        // Organization at 109 to 111: id, id slug and name.
        final OrganizationEntity _tmpOrganization = value.getOrganization();
        if (_tmpOrganization != null) {
          stmt.bindLong(109, _tmpOrganization.getId());
          if (_tmpOrganization.getIdSlug() == null) {
            stmt.bindNull(110);
          } else {
            stmt.bindString(110, _tmpOrganization.getIdSlug());
          }
          if (_tmpOrganization.getName() == null) {
            stmt.bindNull(111);
          } else {
            stmt.bindString(111, _tmpOrganization.getName());
          }
        } else {
          stmt.bindNull(109);
          stmt.bindNull(110);
          stmt.bindNull(111);
        }
        // Start GPS coordinates at 112 to 114. Latitude and longitude are primitive doubles bound
        // without a NULL branch, so a present coordinate always writes all three positions.
        final CoordinatesEntity _tmpStartGpsCoordinates = value.getStartGpsCoordinates();
        if (_tmpStartGpsCoordinates != null) {
          stmt.bindLong(112, _tmpStartGpsCoordinates.getId());
          stmt.bindDouble(113, _tmpStartGpsCoordinates.getLat());
          stmt.bindDouble(114, _tmpStartGpsCoordinates.getLng());
        } else {
          stmt.bindNull(112);
          stmt.bindNull(113);
          stmt.bindNull(114);
        }
        // Start reserved location at 115 to 124: id, name, address, zipcode, city, state and
        // country at 115 to 121, then a three-position center at 122 to 124.
        final LocationEntity _tmpStartReservedLocation = value.getStartReservedLocation();
        if (_tmpStartReservedLocation != null) {
          stmt.bindLong(115, _tmpStartReservedLocation.getId());
          if (_tmpStartReservedLocation.getName() == null) {
            stmt.bindNull(116);
          } else {
            stmt.bindString(116, _tmpStartReservedLocation.getName());
          }
          if (_tmpStartReservedLocation.getAddress() == null) {
            stmt.bindNull(117);
          } else {
            stmt.bindString(117, _tmpStartReservedLocation.getAddress());
          }
          if (_tmpStartReservedLocation.getZipcode() == null) {
            stmt.bindNull(118);
          } else {
            stmt.bindString(118, _tmpStartReservedLocation.getZipcode());
          }
          if (_tmpStartReservedLocation.getCity() == null) {
            stmt.bindNull(119);
          } else {
            stmt.bindString(119, _tmpStartReservedLocation.getCity());
          }
          if (_tmpStartReservedLocation.getState() == null) {
            stmt.bindNull(120);
          } else {
            stmt.bindString(120, _tmpStartReservedLocation.getState());
          }
          if (_tmpStartReservedLocation.getCountry() == null) {
            stmt.bindNull(121);
          } else {
            stmt.bindString(121, _tmpStartReservedLocation.getCountry());
          }
          // A null center is written as three NULLs. On read, though, a center object is built for
          // every present location without checking these columns.
          final CoordinatesEntity _tmpCenter = _tmpStartReservedLocation.getCenter();
          if (_tmpCenter != null) {
            stmt.bindLong(122, _tmpCenter.getId());
            stmt.bindDouble(123, _tmpCenter.getLat());
            stmt.bindDouble(124, _tmpCenter.getLng());
          } else {
            stmt.bindNull(122);
            stmt.bindNull(123);
            stmt.bindNull(124);
          }
        } else {
          stmt.bindNull(115);
          stmt.bindNull(116);
          stmt.bindNull(117);
          stmt.bindNull(118);
          stmt.bindNull(119);
          stmt.bindNull(120);
          stmt.bindNull(121);
          stmt.bindNull(122);
          stmt.bindNull(123);
          stmt.bindNull(124);
        }
        // End reserved location at 125 to 134, the same ten-position shape as the start location,
        // with its center at 132 to 134.
        final LocationEntity _tmpEndReservedLocation = value.getEndReservedLocation();
        if (_tmpEndReservedLocation != null) {
          stmt.bindLong(125, _tmpEndReservedLocation.getId());
          if (_tmpEndReservedLocation.getName() == null) {
            stmt.bindNull(126);
          } else {
            stmt.bindString(126, _tmpEndReservedLocation.getName());
          }
          if (_tmpEndReservedLocation.getAddress() == null) {
            stmt.bindNull(127);
          } else {
            stmt.bindString(127, _tmpEndReservedLocation.getAddress());
          }
          if (_tmpEndReservedLocation.getZipcode() == null) {
            stmt.bindNull(128);
          } else {
            stmt.bindString(128, _tmpEndReservedLocation.getZipcode());
          }
          if (_tmpEndReservedLocation.getCity() == null) {
            stmt.bindNull(129);
          } else {
            stmt.bindString(129, _tmpEndReservedLocation.getCity());
          }
          if (_tmpEndReservedLocation.getState() == null) {
            stmt.bindNull(130);
          } else {
            stmt.bindString(130, _tmpEndReservedLocation.getState());
          }
          if (_tmpEndReservedLocation.getCountry() == null) {
            stmt.bindNull(131);
          } else {
            stmt.bindString(131, _tmpEndReservedLocation.getCountry());
          }
          final CoordinatesEntity _tmpCenter_1 = _tmpEndReservedLocation.getCenter();
          if (_tmpCenter_1 != null) {
            stmt.bindLong(132, _tmpCenter_1.getId());
            stmt.bindDouble(133, _tmpCenter_1.getLat());
            stmt.bindDouble(134, _tmpCenter_1.getLng());
          } else {
            stmt.bindNull(132);
            stmt.bindNull(133);
            stmt.bindNull(134);
          }
        } else {
          stmt.bindNull(125);
          stmt.bindNull(126);
          stmt.bindNull(127);
          stmt.bindNull(128);
          stmt.bindNull(129);
          stmt.bindNull(130);
          stmt.bindNull(131);
          stmt.bindNull(132);
          stmt.bindNull(133);
          stmt.bindNull(134);
        }
        // End GPS coordinates fill the last three positions, 135 to 137; a missing value writes
        // NULL to all three.
        final CoordinatesEntity _tmpEndGpsCoordinates = value.getEndGpsCoordinates();
        if (_tmpEndGpsCoordinates != null) {
          stmt.bindLong(135, _tmpEndGpsCoordinates.getId());
          stmt.bindDouble(136, _tmpEndGpsCoordinates.getLat());
          stmt.bindDouble(137, _tmpEndGpsCoordinates.getLng());
        } else {
          stmt.bindNull(135);
          stmt.bindNull(136);
          stmt.bindNull(137);
        }
      }
    };
    // The rule adapter. Its bind method writes the rule layout at its base offset of 1, with no
    // prefix on the column names.
    this.__insertionAdapterOfRuleEntity = new EntityInsertionAdapter<RuleEntity>(__db) {
      @Override
      public String createQuery() {
        // 48 columns: id at 1, name at 2, twelve unit groups from 3 to 38 and payment framework
        // info from 39 to 48. There is no nullif, so a rule's id is stored as given, including 0.
        return "INSERT OR REPLACE INTO `rule` (`id`,`name`,`duration_maxid`,`duration_maxunits`,`duration_maxmagnitude`,`duration_minid`,`duration_minunits`,`duration_minmagnitude`,`timedelta_reserve_ahead_maxid`,`timedelta_reserve_ahead_maxunits`,`timedelta_reserve_ahead_maxmagnitude`,`timedelta_create_grace_periodid`,`timedelta_create_grace_periodunits`,`timedelta_create_grace_periodmagnitude`,`timedelta_early_startid`,`timedelta_early_startunits`,`timedelta_early_startmagnitude`,`timedelta_times_lockedid`,`timedelta_times_lockedunits`,`timedelta_times_lockedmagnitude`,`timedelta_vehicle_confirmedid`,`timedelta_vehicle_confirmedunits`,`timedelta_vehicle_confirmedmagnitude`,`timedelta_max_lateid`,`timedelta_max_lateunits`,`timedelta_max_latemagnitude`,`start_time_resolutionid`,`start_time_resolutionunits`,`start_time_resolutionmagnitude`,`end_time_resolutionid`,`end_time_resolutionunits`,`end_time_resolutionmagnitude`,`duration_defaultid`,`duration_defaultunits`,`duration_defaultmagnitude`,`duration_adjust_endid`,`duration_adjust_endunits`,`duration_adjust_endmagnitude`,`payment_framework_infoid`,`payment_framework_infoat_creationid`,`payment_framework_infoat_creationprocess_type`,`payment_framework_infoat_creationdisclaimer`,`payment_framework_infoat_cancelid`,`payment_framework_infoat_cancelprocess_type`,`payment_framework_infoat_canceldisclaimer`,`payment_framework_infoupon_modifyid`,`payment_framework_infoupon_modifyprocess_type`,`payment_framework_infoupon_modifydisclaimer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RuleEntity value) {
        // Positions 1 and 2. Every later position here is the reserve statement's index minus 3.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Duration max at 3 to 5. The eleven following unit groups step by 3, up to duration
        // adjust end at 36 to 38.
        final UnitsValueEntity _tmpDurationMax = value.getDurationMax();
        if (_tmpDurationMax != null) {
          stmt.bindLong(3, _tmpDurationMax.getId());
          if (_tmpDurationMax.getUnits() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpDurationMax.getUnits());
          }
          if (_tmpDurationMax.getMagnitude() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpDurationMax.getMagnitude());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        final UnitsValueEntity _tmpDurationMin = value.getDurationMin();
        if (_tmpDurationMin != null) {
          stmt.bindLong(6, _tmpDurationMin.getId());
          if (_tmpDurationMin.getUnits() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpDurationMin.getUnits());
          }
          if (_tmpDurationMin.getMagnitude() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpDurationMin.getMagnitude());
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        final UnitsValueEntity _tmpReserveAheadMax = value.getReserveAheadMax();
        if (_tmpReserveAheadMax != null) {
          stmt.bindLong(9, _tmpReserveAheadMax.getId());
          if (_tmpReserveAheadMax.getUnits() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpReserveAheadMax.getUnits());
          }
          if (_tmpReserveAheadMax.getMagnitude() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpReserveAheadMax.getMagnitude());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // Grace period at 12 to 14, under timedelta_create_grace_period.
        final UnitsValueEntity _tmpGracePeriod = value.getGracePeriod();
        if (_tmpGracePeriod != null) {
          stmt.bindLong(12, _tmpGracePeriod.getId());
          if (_tmpGracePeriod.getUnits() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpGracePeriod.getUnits());
          }
          if (_tmpGracePeriod.getMagnitude() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpGracePeriod.getMagnitude());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        final UnitsValueEntity _tmpEarlyStart = value.getEarlyStart();
        if (_tmpEarlyStart != null) {
          stmt.bindLong(15, _tmpEarlyStart.getId());
          if (_tmpEarlyStart.getUnits() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpEarlyStart.getUnits());
          }
          if (_tmpEarlyStart.getMagnitude() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpEarlyStart.getMagnitude());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Lock-in at 18 to 20, under timedelta_times_locked.
        final UnitsValueEntity _tmpLockIn = value.getLockIn();
        if (_tmpLockIn != null) {
          stmt.bindLong(18, _tmpLockIn.getId());
          if (_tmpLockIn.getUnits() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpLockIn.getUnits());
          }
          if (_tmpLockIn.getMagnitude() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLockIn.getMagnitude());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final UnitsValueEntity _tmpVehicleConfirmed = value.getVehicleConfirmed();
        if (_tmpVehicleConfirmed != null) {
          stmt.bindLong(21, _tmpVehicleConfirmed.getId());
          if (_tmpVehicleConfirmed.getUnits() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpVehicleConfirmed.getUnits());
          }
          if (_tmpVehicleConfirmed.getMagnitude() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpVehicleConfirmed.getMagnitude());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        final UnitsValueEntity _tmpMaxLate = value.getMaxLate();
        if (_tmpMaxLate != null) {
          stmt.bindLong(24, _tmpMaxLate.getId());
          if (_tmpMaxLate.getUnits() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpMaxLate.getUnits());
          }
          if (_tmpMaxLate.getMagnitude() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpMaxLate.getMagnitude());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final UnitsValueEntity _tmpStartTimeResolution = value.getStartTimeResolution();
        if (_tmpStartTimeResolution != null) {
          stmt.bindLong(27, _tmpStartTimeResolution.getId());
          if (_tmpStartTimeResolution.getUnits() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpStartTimeResolution.getUnits());
          }
          if (_tmpStartTimeResolution.getMagnitude() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpStartTimeResolution.getMagnitude());
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        final UnitsValueEntity _tmpEndTimeResolution = value.getEndTimeResolution();
        if (_tmpEndTimeResolution != null) {
          stmt.bindLong(30, _tmpEndTimeResolution.getId());
          if (_tmpEndTimeResolution.getUnits() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpEndTimeResolution.getUnits());
          }
          if (_tmpEndTimeResolution.getMagnitude() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpEndTimeResolution.getMagnitude());
          }
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        final UnitsValueEntity _tmpDurationDefault = value.getDurationDefault();
        if (_tmpDurationDefault != null) {
          stmt.bindLong(33, _tmpDurationDefault.getId());
          if (_tmpDurationDefault.getUnits() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpDurationDefault.getUnits());
          }
          if (_tmpDurationDefault.getMagnitude() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpDurationDefault.getMagnitude());
          }
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        final UnitsValueEntity _tmpDurationAdjustEnd = value.getDurationAdjustEnd();
        if (_tmpDurationAdjustEnd != null) {
          stmt.bindLong(36, _tmpDurationAdjustEnd.getId());
          if (_tmpDurationAdjustEnd.getUnits() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpDurationAdjustEnd.getUnits());
          }
          if (_tmpDurationAdjustEnd.getMagnitude() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpDurationAdjustEnd.getMagnitude());
          }
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // Payment framework info at 39 to 48. An absent info object writes ten NULLs, and an
        // absent event writes three.
        final PaymentFrameworkInfoEntity _tmpPaymentFrameworkInfo = value.getPaymentFrameworkInfo();
        if (_tmpPaymentFrameworkInfo != null) {
          stmt.bindLong(39, _tmpPaymentFrameworkInfo.getId());
          final PaymentEventEntity _tmpAtCreation = _tmpPaymentFrameworkInfo.getAtCreation();
          if (_tmpAtCreation != null) {
            stmt.bindLong(40, _tmpAtCreation.getId());
            if (_tmpAtCreation.getProcessType() == null) {
              stmt.bindNull(41);
            } else {
              stmt.bindString(41, _tmpAtCreation.getProcessType());
            }
            if (_tmpAtCreation.getDisclaimer() == null) {
              stmt.bindNull(42);
            } else {
              stmt.bindString(42, _tmpAtCreation.getDisclaimer());
            }
          } else {
            stmt.bindNull(40);
            stmt.bindNull(41);
            stmt.bindNull(42);
          }
          final PaymentEventEntity _tmpAtCancel = _tmpPaymentFrameworkInfo.getAtCancel();
          if (_tmpAtCancel != null) {
            stmt.bindLong(43, _tmpAtCancel.getId());
            if (_tmpAtCancel.getProcessType() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpAtCancel.getProcessType());
            }
            if (_tmpAtCancel.getDisclaimer() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpAtCancel.getDisclaimer());
            }
          } else {
            stmt.bindNull(43);
            stmt.bindNull(44);
            stmt.bindNull(45);
          }
          final PaymentEventEntity _tmpUponModify = _tmpPaymentFrameworkInfo.getUponModify();
          if (_tmpUponModify != null) {
            stmt.bindLong(46, _tmpUponModify.getId());
            if (_tmpUponModify.getProcessType() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpUponModify.getProcessType());
            }
            if (_tmpUponModify.getDisclaimer() == null) {
              stmt.bindNull(48);
            } else {
              stmt.bindString(48, _tmpUponModify.getDisclaimer());
            }
          } else {
            stmt.bindNull(46);
            stmt.bindNull(47);
            stmt.bindNull(48);
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
      }
    };
    // The locations adapter. Each row is a location entry with an availability value and its
    // embedded location.
    this.__insertionAdapterOfLocationsEntity = new EntityInsertionAdapter<LocationsEntity>(__db) {
      @Override
      public String createQuery() {
        // 12 columns: id, hasAvailable and a ten-column embedded location. The id goes through
        // nullif, so 0 becomes NULL and, for an integer primary key, SQLite picks the row id. Any
        // other id replaces the row with that key.
        return "INSERT OR REPLACE INTO `locations` (`id`,`hasAvailable`,`locationid`,`locationname`,`locationaddress`,`locationzipcode`,`locationcity`,`locationstate`,`locationcountry`,`locationcoordinatesid`,`locationcoordinateslat`,`locationcoordinateslng`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationsEntity value) {
        stmt.bindLong(1, value.getId());
        // hasAvailable is a primitive long, written as an integer and read back with getLong, not
        // as a boolean.
        stmt.bindLong(2, value.getHasAvailable());
        // Location at 3 to 12, with its center at 10 to 12. A null location writes NULL to all ten
        // positions, although getLocations still builds a LocationEntity for every row.
        final LocationEntity _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          stmt.bindLong(3, _tmpLocation.getId());
          if (_tmpLocation.getName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpLocation.getName());
          }
          if (_tmpLocation.getAddress() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpLocation.getAddress());
          }
          if (_tmpLocation.getZipcode() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLocation.getZipcode());
          }
          if (_tmpLocation.getCity() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLocation.getCity());
          }
          if (_tmpLocation.getState() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpLocation.getState());
          }
          if (_tmpLocation.getCountry() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLocation.getCountry());
          }
          final CoordinatesEntity _tmpCenter = _tmpLocation.getCenter();
          if (_tmpCenter != null) {
            stmt.bindLong(10, _tmpCenter.getId());
            stmt.bindDouble(11, _tmpCenter.getLat());
            stmt.bindDouble(12, _tmpCenter.getLng());
          } else {
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    // OR REPLACE only overwrites rows whose keys match. Reservations missing from a newer set
    // therefore stay in the table until this whole-table DELETE removes them.
    this.__preparedStmtOfDeleteAllFromReservation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reservations";
        return _query;
      }
    };
    // Clears every reserve row. It only touches reserve; rules in the rule table are cleared
    // separately.
    this.__preparedStmtOfDeleteAllFromReserve = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reserve";
        return _query;
      }
    };
    // Clears every row of the rule table. The rule copies embedded in reserve and reservations
    // rows are columns of those tables and are not affected.
    this.__preparedStmtOfDeleteAllFromRule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rule";
        return _query;
      }
    };
    // Clears every row of locations.
    this.__preparedStmtOfDeleteAllFromLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  @Override
  public Object insertReserve(final ReserveEntity reserveEntity,
      final Continuation<? super Long> continuation) {
    // Suspends the caller while Room runs the callable on its transaction executor. The result is
    // the row id SQLite reports for the inserted row, which for an id of 0 is the one SQLite
    // assigned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Each insert runs in its own transaction. setTransactionSuccessful is reached only if the
        // insert returns, so an exception leaves the transaction unmarked and endTransaction rolls
        // it back. The finally block ends the transaction either way.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfReserveEntity.insertAndReturnId(reserveEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertActiveReservation(final ActiveReservationEntity activeReservationEntity,
      final Continuation<? super Long> continuation) {
    // Same transaction pattern as insertReserve for one reservations row. All 137 bindings and the
    // insert happen inside the transaction, so a failure mid-row leaves nothing written.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfActiveReservationEntity.insertAndReturnId(activeReservationEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertRules(final List<RuleEntity> rules,
      final Continuation<? super List<Long>> continuation) {
    // The whole list is inserted in one transaction, so either every rule is written or, if one
    // insert throws, none are. The returned ids follow the list order, and an empty list writes
    // nothing and returns an empty list.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRuleEntity.insertAndReturnIdsList(rules);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertLocations(final List<LocationsEntity> locations,
      final Continuation<? super List<Long>> continuation) {
    // Same all-or-nothing list insert for locations. Because each id passes through nullif,
    // several elements with id 0 each get their own row rather than replacing one another, when
    // the id is an integer primary key.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfLocationsEntity.insertAndReturnIdsList(locations);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllFromReservation(final Continuation<? super Unit> continuation) {
    // Clearing runs in a transaction on Room's transaction executor, like the inserts, so it does
    // not interleave with another transaction's writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released in the
        // finally block after endTransaction. It therefore returns to the pool even if the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromReservation.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllFromReservation.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllFromReserve(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction and release order as deleteAllFromReservation, applied to
        // reserve.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromReserve.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllFromReserve.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllFromRule(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction and release order, applied to the rule table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromRule.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllFromRule.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllFromLocations(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, transaction and release order, applied to locations.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromLocations.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllFromLocations.release(_stmt);
        }
      }
    }, continuation);
  }

  // Blocking read of every reserve row. It is not a suspend function, so the caller decides which
  // thread runs it.
  @Override
  public List<ReserveEntity> getReserveData() {
    final String _sql = "SELECT * FROM reserve";
    // Borrowed from Room's shared query pool with zero bound arguments. It goes back only through
    // release in the finally block, which runs exactly once per call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking read is made from inside a suspending transaction block.
    __db.assertNotSuspendingTransaction();
    // RoomDatabase.query also checks the thread, so on the main thread this fails unless the
    // database allows main-thread queries. maybeCopy false returns the live cursor, which is why
    // it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 51 column positions are looked up by name once, before the loop. A missing column
      // makes getColumnIndexOrThrow throw before any row is read, so a schema that lacks a column
      // fails at once instead of returning partial data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserve");
      final int _cursorIndexOfEndReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserve");
      final int _cursorIndexOfCurrentRulesid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesid");
      final int _cursorIndexOfCurrentRulesname = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesname");
      final int _cursorIndexOfCurrentRulesdurationMaxid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_maxid");
      final int _cursorIndexOfCurrentRulesdurationMaxunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_maxunits");
      final int _cursorIndexOfCurrentRulesdurationMaxmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_maxmagnitude");
      final int _cursorIndexOfCurrentRulesdurationMinid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_minid");
      final int _cursorIndexOfCurrentRulesdurationMinunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_minunits");
      final int _cursorIndexOfCurrentRulesdurationMinmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_minmagnitude");
      final int _cursorIndexOfCurrentRulestimedeltaReserveAheadMaxid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_reserve_ahead_maxid");
      final int _cursorIndexOfCurrentRulestimedeltaReserveAheadMaxunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_reserve_ahead_maxunits");
      final int _cursorIndexOfCurrentRulestimedeltaReserveAheadMaxmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_reserve_ahead_maxmagnitude");
      final int _cursorIndexOfCurrentRulestimedeltaCreateGracePeriodid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_create_grace_periodid");
      final int _cursorIndexOfCurrentRulestimedeltaCreateGracePeriodunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_create_grace_periodunits");
      final int _cursorIndexOfCurrentRulestimedeltaCreateGracePeriodmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_create_grace_periodmagnitude");
      final int _cursorIndexOfCurrentRulestimedeltaEarlyStartid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_early_startid");
      final int _cursorIndexOfCurrentRulestimedeltaEarlyStartunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_early_startunits");
      final int _cursorIndexOfCurrentRulestimedeltaEarlyStartmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_early_startmagnitude");
      final int _cursorIndexOfCurrentRulestimedeltaTimesLockedid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_times_lockedid");
      final int _cursorIndexOfCurrentRulestimedeltaTimesLockedunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_times_lockedunits");
      final int _cursorIndexOfCurrentRulestimedeltaTimesLockedmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_times_lockedmagnitude");
      final int _cursorIndexOfCurrentRulestimedeltaVehicleConfirmedid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_vehicle_confirmedid");
      final int _cursorIndexOfCurrentRulestimedeltaVehicleConfirmedunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_vehicle_confirmedunits");
      final int _cursorIndexOfCurrentRulestimedeltaVehicleConfirmedmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_vehicle_confirmedmagnitude");
      final int _cursorIndexOfCurrentRulestimedeltaMaxLateid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_max_lateid");
      final int _cursorIndexOfCurrentRulestimedeltaMaxLateunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_max_lateunits");
      final int _cursorIndexOfCurrentRulestimedeltaMaxLatemagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulestimedelta_max_latemagnitude");
      final int _cursorIndexOfCurrentRulesstartTimeResolutionid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesstart_time_resolutionid");
      final int _cursorIndexOfCurrentRulesstartTimeResolutionunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesstart_time_resolutionunits");
      final int _cursorIndexOfCurrentRulesstartTimeResolutionmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesstart_time_resolutionmagnitude");
      final int _cursorIndexOfCurrentRulesendTimeResolutionid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesend_time_resolutionid");
      final int _cursorIndexOfCurrentRulesendTimeResolutionunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesend_time_resolutionunits");
      final int _cursorIndexOfCurrentRulesendTimeResolutionmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesend_time_resolutionmagnitude");
      final int _cursorIndexOfCurrentRulesdurationDefaultid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_defaultid");
      final int _cursorIndexOfCurrentRulesdurationDefaultunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_defaultunits");
      final int _cursorIndexOfCurrentRulesdurationDefaultmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_defaultmagnitude");
      final int _cursorIndexOfCurrentRulesdurationAdjustEndid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_adjust_endid");
      final int _cursorIndexOfCurrentRulesdurationAdjustEndunits = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_adjust_endunits");
      final int _cursorIndexOfCurrentRulesdurationAdjustEndmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulesduration_adjust_endmagnitude");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfoid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoid");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoat_creationid");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationprocessType = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoat_creationprocess_type");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationdisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoat_creationdisclaimer");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoat_cancelid");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelprocessType = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoat_cancelprocess_type");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfoatCanceldisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoat_canceldisclaimer");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyid = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoupon_modifyid");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyprocessType = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoupon_modifyprocess_type");
      final int _cursorIndexOfCurrentRulespaymentFrameworkInfouponModifydisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "current_rulespayment_framework_infoupon_modifydisclaimer");
      // Sized to the row count up front. An empty table gives an empty list, never null.
      final List<ReserveEntity> _result = new ArrayList<ReserveEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReserveEntity _item;
        final long _tmpId;
        // The reserve's id, start and end are read with getLong without NULL checks, matching the
        // primitives the insert always binds.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpStartReserve;
        _tmpStartReserve = _cursor.getLong(_cursorIndexOfStartReserve);
        final long _tmpEndReserve;
        _tmpEndReserve = _cursor.getLong(_cursorIndexOfEndReserve);
        final RuleEntity _tmpCurrentRules;
        // The current rule is null only when every one of its 48 columns is NULL. One non-null
        // column, such as the rule id the insert always writes for a present rule, is enough to
        // build a RuleEntity. This mirrors the insert, which writes 48 NULLs only for an absent
        // rule.
        if (_cursor.isNull(_cursorIndexOfCurrentRulesid) && _cursor.isNull(_cursorIndexOfCurrentRulesname) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMaxid) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMaxunits) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMaxmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMinid) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMinunits) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMinmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaEarlyStartid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaEarlyStartunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaEarlyStartmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaTimesLockedid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaTimesLockedunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaTimesLockedmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaMaxLateid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaMaxLateunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaMaxLatemagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulesstartTimeResolutionid) && _cursor.isNull(_cursorIndexOfCurrentRulesstartTimeResolutionunits) && _cursor.isNull(_cursorIndexOfCurrentRulesstartTimeResolutionmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulesendTimeResolutionid) && _cursor.isNull(_cursorIndexOfCurrentRulesendTimeResolutionunits) && _cursor.isNull(_cursorIndexOfCurrentRulesendTimeResolutionmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationDefaultid) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationDefaultunits) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationDefaultmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationAdjustEndid) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationAdjustEndunits) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationAdjustEndmagnitude) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationprocessType) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationdisclaimer) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelprocessType) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCanceldisclaimer) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyprocessType) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifydisclaimer)) {
          _tmpCurrentRules = null;
        } else {
          final long _tmpId_1;
          // Inside the non-null branch, the rule id is read without a NULL test, since reaching
          // this branch only proves that some rule column is set.
          _tmpId_1 = _cursor.getLong(_cursorIndexOfCurrentRulesid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfCurrentRulesname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfCurrentRulesname);
          }
          final UnitsValueEntity _tmpDurationMax;
          // Each unit group is rebuilt only if at least one of its three columns is set. A group
          // saved with an id but null units and magnitude comes back as an object with those two
          // fields null.
          if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationMaxid) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMaxunits) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMaxmagnitude)) {
            _tmpDurationMax = null;
          } else {
            final long _tmpId_2;
            _tmpId_2 = _cursor.getLong(_cursorIndexOfCurrentRulesdurationMaxid);
            final String _tmpUnits;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationMaxunits)) {
              _tmpUnits = null;
            } else {
              _tmpUnits = _cursor.getString(_cursorIndexOfCurrentRulesdurationMaxunits);
            }
            final String _tmpMagnitude;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationMaxmagnitude)) {
              _tmpMagnitude = null;
            } else {
              _tmpMagnitude = _cursor.getString(_cursorIndexOfCurrentRulesdurationMaxmagnitude);
            }
            _tmpDurationMax = new UnitsValueEntity(_tmpId_2,_tmpUnits,_tmpMagnitude);
          }
          final UnitsValueEntity _tmpDurationMin;
          // Duration min is read from the current_rulesduration_min columns with the same
          // three-column presence test.
          if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationMinid) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMinunits) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationMinmagnitude)) {
            _tmpDurationMin = null;
          } else {
            final long _tmpId_3;
            _tmpId_3 = _cursor.getLong(_cursorIndexOfCurrentRulesdurationMinid);
            final String _tmpUnits_1;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationMinunits)) {
              _tmpUnits_1 = null;
            } else {
              _tmpUnits_1 = _cursor.getString(_cursorIndexOfCurrentRulesdurationMinunits);
            }
            final String _tmpMagnitude_1;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationMinmagnitude)) {
              _tmpMagnitude_1 = null;
            } else {
              _tmpMagnitude_1 = _cursor.getString(_cursorIndexOfCurrentRulesdurationMinmagnitude);
            }
            _tmpDurationMin = new UnitsValueEntity(_tmpId_3,_tmpUnits_1,_tmpMagnitude_1);
          }
          final UnitsValueEntity _tmpReserveAheadMax;
          // The reserve-ahead maximum comes back from the current_rulestimedelta_reserve_ahead_max
          // columns.
          if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxmagnitude)) {
            _tmpReserveAheadMax = null;
          } else {
            final long _tmpId_4;
            _tmpId_4 = _cursor.getLong(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxid);
            final String _tmpUnits_2;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxunits)) {
              _tmpUnits_2 = null;
            } else {
              _tmpUnits_2 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxunits);
            }
            final String _tmpMagnitude_2;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxmagnitude)) {
              _tmpMagnitude_2 = null;
            } else {
              _tmpMagnitude_2 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaReserveAheadMaxmagnitude);
            }
            _tmpReserveAheadMax = new UnitsValueEntity(_tmpId_4,_tmpUnits_2,_tmpMagnitude_2);
          }
          final UnitsValueEntity _tmpGracePeriod;
          // The grace period is read from the create_grace_period columns into the field that
          // getGracePeriod returns, reversing the bind mapping.
          if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodmagnitude)) {
            _tmpGracePeriod = null;
          } else {
            final long _tmpId_5;
            _tmpId_5 = _cursor.getLong(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodid);
            final String _tmpUnits_3;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodunits)) {
              _tmpUnits_3 = null;
            } else {
              _tmpUnits_3 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodunits);
            }
            final String _tmpMagnitude_3;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodmagnitude)) {
              _tmpMagnitude_3 = null;
            } else {
              _tmpMagnitude_3 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaCreateGracePeriodmagnitude);
            }
            _tmpGracePeriod = new UnitsValueEntity(_tmpId_5,_tmpUnits_3,_tmpMagnitude_3);
          }
          final UnitsValueEntity _tmpEarlyStart;
          if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaEarlyStartid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaEarlyStartunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaEarlyStartmagnitude)) {
            _tmpEarlyStart = null;
          } else {
            final long _tmpId_6;
            _tmpId_6 = _cursor.getLong(_cursorIndexOfCurrentRulestimedeltaEarlyStartid);
            final String _tmpUnits_4;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaEarlyStartunits)) {
              _tmpUnits_4 = null;
            } else {
              _tmpUnits_4 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaEarlyStartunits);
            }
            final String _tmpMagnitude_4;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaEarlyStartmagnitude)) {
              _tmpMagnitude_4 = null;
            } else {
              _tmpMagnitude_4 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaEarlyStartmagnitude);
            }
            _tmpEarlyStart = new UnitsValueEntity(_tmpId_6,_tmpUnits_4,_tmpMagnitude_4);
          }
          final UnitsValueEntity _tmpLockIn;
          // Lock-in is read from the timedelta_times_locked columns into _tmpLockIn, the reverse
          // of the mapping in bind.
          if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaTimesLockedid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaTimesLockedunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaTimesLockedmagnitude)) {
            _tmpLockIn = null;
          } else {
            final long _tmpId_7;
            _tmpId_7 = _cursor.getLong(_cursorIndexOfCurrentRulestimedeltaTimesLockedid);
            final String _tmpUnits_5;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaTimesLockedunits)) {
              _tmpUnits_5 = null;
            } else {
              _tmpUnits_5 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaTimesLockedunits);
            }
            final String _tmpMagnitude_5;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaTimesLockedmagnitude)) {
              _tmpMagnitude_5 = null;
            } else {
              _tmpMagnitude_5 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaTimesLockedmagnitude);
            }
            _tmpLockIn = new UnitsValueEntity(_tmpId_7,_tmpUnits_5,_tmpMagnitude_5);
          }
          final UnitsValueEntity _tmpVehicleConfirmed;
          if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedmagnitude)) {
            _tmpVehicleConfirmed = null;
          } else {
            final long _tmpId_8;
            _tmpId_8 = _cursor.getLong(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedid);
            final String _tmpUnits_6;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedunits)) {
              _tmpUnits_6 = null;
            } else {
              _tmpUnits_6 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedunits);
            }
            final String _tmpMagnitude_6;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedmagnitude)) {
              _tmpMagnitude_6 = null;
            } else {
              _tmpMagnitude_6 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaVehicleConfirmedmagnitude);
            }
            _tmpVehicleConfirmed = new UnitsValueEntity(_tmpId_8,_tmpUnits_6,_tmpMagnitude_6);
          }
          final UnitsValueEntity _tmpMaxLate;
          if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaMaxLateid) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaMaxLateunits) && _cursor.isNull(_cursorIndexOfCurrentRulestimedeltaMaxLatemagnitude)) {
            _tmpMaxLate = null;
          } else {
            final long _tmpId_9;
            _tmpId_9 = _cursor.getLong(_cursorIndexOfCurrentRulestimedeltaMaxLateid);
            final String _tmpUnits_7;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaMaxLateunits)) {
              _tmpUnits_7 = null;
            } else {
              _tmpUnits_7 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaMaxLateunits);
            }
            final String _tmpMagnitude_7;
            if (_cursor.isNull(_cursorIndexOfCurrentRulestimedeltaMaxLatemagnitude)) {
              _tmpMagnitude_7 = null;
            } else {
              _tmpMagnitude_7 = _cursor.getString(_cursorIndexOfCurrentRulestimedeltaMaxLatemagnitude);
            }
            _tmpMaxLate = new UnitsValueEntity(_tmpId_9,_tmpUnits_7,_tmpMagnitude_7);
          }
          final UnitsValueEntity _tmpStartTimeResolution;
          if (_cursor.isNull(_cursorIndexOfCurrentRulesstartTimeResolutionid) && _cursor.isNull(_cursorIndexOfCurrentRulesstartTimeResolutionunits) && _cursor.isNull(_cursorIndexOfCurrentRulesstartTimeResolutionmagnitude)) {
            _tmpStartTimeResolution = null;
          } else {
            final long _tmpId_10;
            _tmpId_10 = _cursor.getLong(_cursorIndexOfCurrentRulesstartTimeResolutionid);
            final String _tmpUnits_8;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesstartTimeResolutionunits)) {
              _tmpUnits_8 = null;
            } else {
              _tmpUnits_8 = _cursor.getString(_cursorIndexOfCurrentRulesstartTimeResolutionunits);
            }
            final String _tmpMagnitude_8;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesstartTimeResolutionmagnitude)) {
              _tmpMagnitude_8 = null;
            } else {
              _tmpMagnitude_8 = _cursor.getString(_cursorIndexOfCurrentRulesstartTimeResolutionmagnitude);
            }
            _tmpStartTimeResolution = new UnitsValueEntity(_tmpId_10,_tmpUnits_8,_tmpMagnitude_8);
          }
          final UnitsValueEntity _tmpEndTimeResolution;
          if (_cursor.isNull(_cursorIndexOfCurrentRulesendTimeResolutionid) && _cursor.isNull(_cursorIndexOfCurrentRulesendTimeResolutionunits) && _cursor.isNull(_cursorIndexOfCurrentRulesendTimeResolutionmagnitude)) {
            _tmpEndTimeResolution = null;
          } else {
            final long _tmpId_11;
            _tmpId_11 = _cursor.getLong(_cursorIndexOfCurrentRulesendTimeResolutionid);
            final String _tmpUnits_9;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesendTimeResolutionunits)) {
              _tmpUnits_9 = null;
            } else {
              _tmpUnits_9 = _cursor.getString(_cursorIndexOfCurrentRulesendTimeResolutionunits);
            }
            final String _tmpMagnitude_9;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesendTimeResolutionmagnitude)) {
              _tmpMagnitude_9 = null;
            } else {
              _tmpMagnitude_9 = _cursor.getString(_cursorIndexOfCurrentRulesendTimeResolutionmagnitude);
            }
            _tmpEndTimeResolution = new UnitsValueEntity(_tmpId_11,_tmpUnits_9,_tmpMagnitude_9);
          }
          final UnitsValueEntity _tmpDurationDefault;
          if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationDefaultid) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationDefaultunits) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationDefaultmagnitude)) {
            _tmpDurationDefault = null;
          } else {
            final long _tmpId_12;
            _tmpId_12 = _cursor.getLong(_cursorIndexOfCurrentRulesdurationDefaultid);
            final String _tmpUnits_10;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationDefaultunits)) {
              _tmpUnits_10 = null;
            } else {
              _tmpUnits_10 = _cursor.getString(_cursorIndexOfCurrentRulesdurationDefaultunits);
            }
            final String _tmpMagnitude_10;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationDefaultmagnitude)) {
              _tmpMagnitude_10 = null;
            } else {
              _tmpMagnitude_10 = _cursor.getString(_cursorIndexOfCurrentRulesdurationDefaultmagnitude);
            }
            _tmpDurationDefault = new UnitsValueEntity(_tmpId_12,_tmpUnits_10,_tmpMagnitude_10);
          }
          final UnitsValueEntity _tmpDurationAdjustEnd;
          if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationAdjustEndid) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationAdjustEndunits) && _cursor.isNull(_cursorIndexOfCurrentRulesdurationAdjustEndmagnitude)) {
            _tmpDurationAdjustEnd = null;
          } else {
            final long _tmpId_13;
            _tmpId_13 = _cursor.getLong(_cursorIndexOfCurrentRulesdurationAdjustEndid);
            final String _tmpUnits_11;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationAdjustEndunits)) {
              _tmpUnits_11 = null;
            } else {
              _tmpUnits_11 = _cursor.getString(_cursorIndexOfCurrentRulesdurationAdjustEndunits);
            }
            final String _tmpMagnitude_11;
            if (_cursor.isNull(_cursorIndexOfCurrentRulesdurationAdjustEndmagnitude)) {
              _tmpMagnitude_11 = null;
            } else {
              _tmpMagnitude_11 = _cursor.getString(_cursorIndexOfCurrentRulesdurationAdjustEndmagnitude);
            }
            _tmpDurationAdjustEnd = new UnitsValueEntity(_tmpId_13,_tmpUnits_11,_tmpMagnitude_11);
          }
          final PaymentFrameworkInfoEntity _tmpPaymentFrameworkInfo;
          // Payment framework info is null only if its id and all nine event columns are NULL.
          // Each event inside is then tested on its own three columns, so the info object can come
          // back with any of its events null.
          if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationprocessType) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationdisclaimer) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelprocessType) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCanceldisclaimer) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyprocessType) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifydisclaimer)) {
            _tmpPaymentFrameworkInfo = null;
          } else {
            final long _tmpId_14;
            _tmpId_14 = _cursor.getLong(_cursorIndexOfCurrentRulespaymentFrameworkInfoid);
            final PaymentEventEntity _tmpAtCreation;
            // The at-creation event is built from its id, process type and disclaimer when any of
            // the three is set.
            if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationprocessType) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationdisclaimer)) {
              _tmpAtCreation = null;
            } else {
              final long _tmpId_15;
              _tmpId_15 = _cursor.getLong(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationid);
              final String _tmpProcessType;
              if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationprocessType)) {
                _tmpProcessType = null;
              } else {
                _tmpProcessType = _cursor.getString(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationprocessType);
              }
              final String _tmpDisclaimer;
              if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationdisclaimer)) {
                _tmpDisclaimer = null;
              } else {
                _tmpDisclaimer = _cursor.getString(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCreationdisclaimer);
              }
              _tmpAtCreation = new PaymentEventEntity(_tmpId_15,_tmpProcessType,_tmpDisclaimer);
            }
            final PaymentEventEntity _tmpAtCancel;
            // The at-cancel event uses the same three-column test on its own columns.
            if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelprocessType) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCanceldisclaimer)) {
              _tmpAtCancel = null;
            } else {
              final long _tmpId_16;
              _tmpId_16 = _cursor.getLong(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelid);
              final String _tmpProcessType_1;
              if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelprocessType)) {
                _tmpProcessType_1 = null;
              } else {
                _tmpProcessType_1 = _cursor.getString(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCancelprocessType);
              }
              final String _tmpDisclaimer_1;
              if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCanceldisclaimer)) {
                _tmpDisclaimer_1 = null;
              } else {
                _tmpDisclaimer_1 = _cursor.getString(_cursorIndexOfCurrentRulespaymentFrameworkInfoatCanceldisclaimer);
              }
              _tmpAtCancel = new PaymentEventEntity(_tmpId_16,_tmpProcessType_1,_tmpDisclaimer_1);
            }
            final PaymentEventEntity _tmpUponModify;
            // The upon-modify event uses the same test. Together the three events account for the
            // nine event columns in the outer test.
            if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyid) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyprocessType) && _cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifydisclaimer)) {
              _tmpUponModify = null;
            } else {
              final long _tmpId_17;
              _tmpId_17 = _cursor.getLong(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyid);
              final String _tmpProcessType_2;
              if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyprocessType)) {
                _tmpProcessType_2 = null;
              } else {
                _tmpProcessType_2 = _cursor.getString(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifyprocessType);
              }
              final String _tmpDisclaimer_2;
              if (_cursor.isNull(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifydisclaimer)) {
                _tmpDisclaimer_2 = null;
              } else {
                _tmpDisclaimer_2 = _cursor.getString(_cursorIndexOfCurrentRulespaymentFrameworkInfouponModifydisclaimer);
              }
              _tmpUponModify = new PaymentEventEntity(_tmpId_17,_tmpProcessType_2,_tmpDisclaimer_2);
            }
            // The info object is built from its id and the three events, each possibly null.
            _tmpPaymentFrameworkInfo = new PaymentFrameworkInfoEntity(_tmpId_14,_tmpAtCreation,_tmpAtCancel,_tmpUponModify);
          }
          // RuleEntity takes its fields in rule-layout order: id, name, the twelve unit groups,
          // then payment framework info.
          _tmpCurrentRules = new RuleEntity(_tmpId_1,_tmpName,_tmpDurationMax,_tmpDurationMin,_tmpReserveAheadMax,_tmpGracePeriod,_tmpEarlyStart,_tmpLockIn,_tmpVehicleConfirmed,_tmpMaxLate,_tmpStartTimeResolution,_tmpEndTimeResolution,_tmpDurationDefault,_tmpDurationAdjustEnd,_tmpPaymentFrameworkInfo);
        }
        // The reserve is built from its three scalars and the possibly null rule. There is no
        // ORDER BY, so rows come in whatever order SQLite returns them.
        _item = new ReserveEntity(_tmpId,_tmpStartReserve,_tmpEndReserve,_tmpCurrentRules);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so a missing column
      // or a failed read still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read that rebuilds every reservations row into an ActiveReservationEntity, undoing
  // the 137-position layout of the insert adapter.
  @Override
  public List<ActiveReservationEntity> getActiveReservationData() {
    final String _sql = "SELECT * FROM reservations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The 137 column indexes are resolved in the same order as the INSERT column list. All must
      // exist, or the call throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_time");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfReservationType = CursorUtil.getColumnIndexOrThrow(_cursor, "reservation_type");
      final int _cursorIndexOfBrokers = CursorUtil.getColumnIndexOrThrow(_cursor, "brokers");
      final int _cursorIndexOfStartReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved");
      final int _cursorIndexOfStartReservedLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_limit");
      final int _cursorIndexOfStartUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "start_used");
      final int _cursorIndexOfEndReserved = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved");
      final int _cursorIndexOfEndReservedLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_limit");
      final int _cursorIndexOfEndUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "end_used");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfUserfirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userfirst_name");
      final int _cursorIndexOfUserlastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userlast_name");
      final int _cursorIndexOfVehicleid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleid");
      final int _cursorIndexOfVehiclelicensePlate = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclelicense_plate");
      final int _cursorIndexOfVehiclename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclename");
      final int _cursorIndexOfVehiclebrokers = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclebrokers");
      final int _cursorIndexOfVehiclevehicleTypeid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typeid");
      final int _cursorIndexOfVehiclevehicleTypemake = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typemake");
      final int _cursorIndexOfVehiclevehicleTypemodel = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typemodel");
      final int _cursorIndexOfVehiclevehicleTypeassetClass = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typeasset_class");
      final int _cursorIndexOfVehiclevehicleTypedefaultFileid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typedefault_fileid");
      final int _cursorIndexOfVehiclevehicleTypedefaultFiledisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typedefault_filedisplay_name");
      final int _cursorIndexOfVehiclevehicleTypedefaultFilefilename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typedefault_filefilename");
      final int _cursorIndexOfVehiclevehicleTypedefaultFilethumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typedefault_filethumbnail_url");
      final int _cursorIndexOfVehiclevehicleTypedefaultFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typedefault_filename");
      final int _cursorIndexOfVehiclevehicleTypedefaultFileurlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_typedefault_fileurl_path");
      final int _cursorIndexOfVehiclevehicleGroupid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupid");
      final int _cursorIndexOfVehiclevehicleGrouplabel = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_grouplabel");
      final int _cursorIndexOfVehiclevehicleGroupname = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupname");
      final int _cursorIndexOfVehiclevehicleGroupdefaultFileid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupdefault_fileid");
      final int _cursorIndexOfVehiclevehicleGroupdefaultFiledisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupdefault_filedisplay_name");
      final int _cursorIndexOfVehiclevehicleGroupdefaultFilefilename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupdefault_filefilename");
      final int _cursorIndexOfVehiclevehicleGroupdefaultFilethumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupdefault_filethumbnail_url");
      final int _cursorIndexOfVehiclevehicleGroupdefaultFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupdefault_filename");
      final int _cursorIndexOfVehiclevehicleGroupdefaultFileurlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupdefault_fileurl_path");
      final int _cursorIndexOfVehiclevehicleGroupdisplayInfoid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupdisplay_infoid");
      final int _cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupdisplay_infoat_creationid");
      final int _cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationdisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "vehiclevehicle_groupdisplay_infoat_creationdisclaimer");
      final int _cursorIndexOfVehicledefaultFileid = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicledefault_fileid");
      final int _cursorIndexOfVehicledefaultFiledisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicledefault_filedisplay_name");
      final int _cursorIndexOfVehicledefaultFilefilename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicledefault_filefilename");
      final int _cursorIndexOfVehicledefaultFilethumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicledefault_filethumbnail_url");
      final int _cursorIndexOfVehicledefaultFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicledefault_filename");
      final int _cursorIndexOfVehicledefaultFileurlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicledefault_fileurl_path");
      final int _cursorIndexOfInvoiceid = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceid");
      final int _cursorIndexOfInvoicestatus = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicestatus");
      final int _cursorIndexOfInvoicedescription = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicedescription");
      final int _cursorIndexOfInvoiceinvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceinvoiced");
      final int _cursorIndexOfInvoicepaidCard = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicepaid_card");
      final int _cursorIndexOfInvoicepaidCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicepaid_credit");
      final int _cursorIndexOfInvoicetax = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicetax");
      final int _cursorIndexOfInvoicepreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicepre_auth");
      final int _cursorIndexOfInvoicepastDue = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicepast_due");
      final int _cursorIndexOfInvoicedueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicedue_time");
      final int _cursorIndexOfInvoiceinvoiceItems = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceinvoiceItems");
      final int _cursorIndexOfInvoiceaccountCustomerid = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceaccount_customerid");
      final int _cursorIndexOfInvoiceaccountCustomercustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceaccount_customercustomer_name");
      final int _cursorIndexOfRulesid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesid");
      final int _cursorIndexOfRulesname = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesname");
      final int _cursorIndexOfRulesdurationMaxid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_maxid");
      final int _cursorIndexOfRulesdurationMaxunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_maxunits");
      final int _cursorIndexOfRulesdurationMaxmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_maxmagnitude");
      final int _cursorIndexOfRulesdurationMinid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_minid");
      final int _cursorIndexOfRulesdurationMinunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_minunits");
      final int _cursorIndexOfRulesdurationMinmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_minmagnitude");
      final int _cursorIndexOfRulestimedeltaReserveAheadMaxid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_reserve_ahead_maxid");
      final int _cursorIndexOfRulestimedeltaReserveAheadMaxunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_reserve_ahead_maxunits");
      final int _cursorIndexOfRulestimedeltaReserveAheadMaxmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_reserve_ahead_maxmagnitude");
      final int _cursorIndexOfRulestimedeltaCreateGracePeriodid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_create_grace_periodid");
      final int _cursorIndexOfRulestimedeltaCreateGracePeriodunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_create_grace_periodunits");
      final int _cursorIndexOfRulestimedeltaCreateGracePeriodmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_create_grace_periodmagnitude");
      final int _cursorIndexOfRulestimedeltaEarlyStartid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_early_startid");
      final int _cursorIndexOfRulestimedeltaEarlyStartunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_early_startunits");
      final int _cursorIndexOfRulestimedeltaEarlyStartmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_early_startmagnitude");
      final int _cursorIndexOfRulestimedeltaTimesLockedid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_times_lockedid");
      final int _cursorIndexOfRulestimedeltaTimesLockedunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_times_lockedunits");
      final int _cursorIndexOfRulestimedeltaTimesLockedmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_times_lockedmagnitude");
      final int _cursorIndexOfRulestimedeltaVehicleConfirmedid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_vehicle_confirmedid");
      final int _cursorIndexOfRulestimedeltaVehicleConfirmedunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_vehicle_confirmedunits");
      final int _cursorIndexOfRulestimedeltaVehicleConfirmedmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_vehicle_confirmedmagnitude");
      final int _cursorIndexOfRulestimedeltaMaxLateid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_max_lateid");
      final int _cursorIndexOfRulestimedeltaMaxLateunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_max_lateunits");
      final int _cursorIndexOfRulestimedeltaMaxLatemagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulestimedelta_max_latemagnitude");
      final int _cursorIndexOfRulesstartTimeResolutionid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesstart_time_resolutionid");
      final int _cursorIndexOfRulesstartTimeResolutionunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesstart_time_resolutionunits");
      final int _cursorIndexOfRulesstartTimeResolutionmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesstart_time_resolutionmagnitude");
      final int _cursorIndexOfRulesendTimeResolutionid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesend_time_resolutionid");
      final int _cursorIndexOfRulesendTimeResolutionunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesend_time_resolutionunits");
      final int _cursorIndexOfRulesendTimeResolutionmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesend_time_resolutionmagnitude");
      final int _cursorIndexOfRulesdurationDefaultid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_defaultid");
      final int _cursorIndexOfRulesdurationDefaultunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_defaultunits");
      final int _cursorIndexOfRulesdurationDefaultmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_defaultmagnitude");
      final int _cursorIndexOfRulesdurationAdjustEndid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_adjust_endid");
      final int _cursorIndexOfRulesdurationAdjustEndunits = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_adjust_endunits");
      final int _cursorIndexOfRulesdurationAdjustEndmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "rulesduration_adjust_endmagnitude");
      final int _cursorIndexOfRulespaymentFrameworkInfoid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoid");
      final int _cursorIndexOfRulespaymentFrameworkInfoatCreationid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoat_creationid");
      final int _cursorIndexOfRulespaymentFrameworkInfoatCreationprocessType = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoat_creationprocess_type");
      final int _cursorIndexOfRulespaymentFrameworkInfoatCreationdisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoat_creationdisclaimer");
      final int _cursorIndexOfRulespaymentFrameworkInfoatCancelid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoat_cancelid");
      final int _cursorIndexOfRulespaymentFrameworkInfoatCancelprocessType = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoat_cancelprocess_type");
      final int _cursorIndexOfRulespaymentFrameworkInfoatCanceldisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoat_canceldisclaimer");
      final int _cursorIndexOfRulespaymentFrameworkInfouponModifyid = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoupon_modifyid");
      final int _cursorIndexOfRulespaymentFrameworkInfouponModifyprocessType = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoupon_modifyprocess_type");
      final int _cursorIndexOfRulespaymentFrameworkInfouponModifydisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "rulespayment_framework_infoupon_modifydisclaimer");
      final int _cursorIndexOfOrganizationid = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationid");
      final int _cursorIndexOfOrganizationidSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationid_slug");
      final int _cursorIndexOfOrganizationname = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationname");
      final int _cursorIndexOfStartGpsCoordinatesid = CursorUtil.getColumnIndexOrThrow(_cursor, "start_gps_coordinatesid");
      final int _cursorIndexOfStartGpsCoordinateslat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_gps_coordinateslat");
      final int _cursorIndexOfStartGpsCoordinateslng = CursorUtil.getColumnIndexOrThrow(_cursor, "start_gps_coordinateslng");
      final int _cursorIndexOfStartReservedLocationid = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationid");
      final int _cursorIndexOfStartReservedLocationname = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationname");
      final int _cursorIndexOfStartReservedLocationaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationaddress");
      final int _cursorIndexOfStartReservedLocationzipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationzipcode");
      final int _cursorIndexOfStartReservedLocationcity = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationcity");
      final int _cursorIndexOfStartReservedLocationstate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationstate");
      final int _cursorIndexOfStartReservedLocationcountry = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationcountry");
      final int _cursorIndexOfStartReservedLocationcoordinatesid = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationcoordinatesid");
      final int _cursorIndexOfStartReservedLocationcoordinateslat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationcoordinateslat");
      final int _cursorIndexOfStartReservedLocationcoordinateslng = CursorUtil.getColumnIndexOrThrow(_cursor, "start_reserved_locationcoordinateslng");
      final int _cursorIndexOfEndReservedLocationid = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationid");
      final int _cursorIndexOfEndReservedLocationname = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationname");
      final int _cursorIndexOfEndReservedLocationaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationaddress");
      final int _cursorIndexOfEndReservedLocationzipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationzipcode");
      final int _cursorIndexOfEndReservedLocationcity = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationcity");
      final int _cursorIndexOfEndReservedLocationstate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationstate");
      final int _cursorIndexOfEndReservedLocationcountry = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationcountry");
      final int _cursorIndexOfEndReservedLocationcoordinatesid = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationcoordinatesid");
      final int _cursorIndexOfEndReservedLocationcoordinateslat = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationcoordinateslat");
      final int _cursorIndexOfEndReservedLocationcoordinateslng = CursorUtil.getColumnIndexOrThrow(_cursor, "end_reserved_locationcoordinateslng");
      final int _cursorIndexOfEndGpsCoordinatesid = CursorUtil.getColumnIndexOrThrow(_cursor, "end_gps_coordinatesid");
      final int _cursorIndexOfEndGpsCoordinateslat = CursorUtil.getColumnIndexOrThrow(_cursor, "end_gps_coordinateslat");
      final int _cursorIndexOfEndGpsCoordinateslng = CursorUtil.getColumnIndexOrThrow(_cursor, "end_gps_coordinateslng");
      // Presized to the row count; an empty table returns an empty list.
      final List<ActiveReservationEntity> _result = new ArrayList<ActiveReservationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActiveReservationEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpCreatedTime;
        // Nullable Long columns are tested with isNull first, so NULL becomes null rather than a
        // number.
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        final Long _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        }
        final ReservationStatus _tmpStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        // The converter receives the raw string, null included, mirroring the write side where a
        // null status is also passed through.
        _tmpStatus = __reservationStatusConverter.fromReservationStatusString(_tmp);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfReservationType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfReservationType);
        }
        final UserEntity _tmpUser;
        // The user is null only if all three user columns are NULL. Otherwise the id is read as a
        // primitive and the names are NULL-tested one by one.
        if (_cursor.isNull(_cursorIndexOfUserid) && _cursor.isNull(_cursorIndexOfUserfirstName) && _cursor.isNull(_cursorIndexOfUserlastName)) {
          _tmpUser = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfUserid);
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfUserfirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfUserfirstName);
          }
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfUserlastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfUserlastName);
          }
          _tmpUser = new UserEntity(_tmpId_1,_tmpFirstName,_tmpLastName);
        }
        final VehicleEntity _tmpVehicle;
        // The vehicle is null only if all 32 of its columns are NULL, including the brokers string
        // and the type, group and default file sub-blocks. Any single set column brings back a
        // VehicleEntity.
        if (_cursor.isNull(_cursorIndexOfVehicleid) && _cursor.isNull(_cursorIndexOfVehiclelicensePlate) && _cursor.isNull(_cursorIndexOfVehiclename) && _cursor.isNull(_cursorIndexOfVehiclebrokers) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypeid) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypemake) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypemodel) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypeassetClass) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFileid) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFiledisplayName) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilefilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilethumbnailUrl) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFileurlPath) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGrouplabel) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupname) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFileid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFiledisplayName) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilefilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilethumbnailUrl) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFileurlPath) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationdisclaimer) && _cursor.isNull(_cursorIndexOfVehicledefaultFileid) && _cursor.isNull(_cursorIndexOfVehicledefaultFiledisplayName) && _cursor.isNull(_cursorIndexOfVehicledefaultFilefilename) && _cursor.isNull(_cursorIndexOfVehicledefaultFilethumbnailUrl) && _cursor.isNull(_cursorIndexOfVehicledefaultFilename) && _cursor.isNull(_cursorIndexOfVehicledefaultFileurlPath)) {
          _tmpVehicle = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfVehicleid);
          final String _tmpLicensePlate;
          if (_cursor.isNull(_cursorIndexOfVehiclelicensePlate)) {
            _tmpLicensePlate = null;
          } else {
            _tmpLicensePlate = _cursor.getString(_cursorIndexOfVehiclelicensePlate);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfVehiclename)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfVehiclename);
          }
          final VehicleTypeEntity _tmpVehicleType;
          // The vehicle type is null only when its four own columns and its six default-file
          // columns are all NULL.
          if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypeid) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypemake) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypemodel) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypeassetClass) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFileid) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFiledisplayName) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilefilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilethumbnailUrl) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFileurlPath)) {
            _tmpVehicleType = null;
          } else {
            final long _tmpId_3;
            _tmpId_3 = _cursor.getLong(_cursorIndexOfVehiclevehicleTypeid);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypemake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfVehiclevehicleTypemake);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypemodel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfVehiclevehicleTypemodel);
            }
            final String _tmpAssetClass;
            if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypeassetClass)) {
              _tmpAssetClass = null;
            } else {
              _tmpAssetClass = _cursor.getString(_cursorIndexOfVehiclevehicleTypeassetClass);
            }
            final DefaultFileEntity _tmpDefaultFile;
            // The type's default file is rebuilt from the six vehiclevehicle_typedefault_file
            // columns when any of them is set.
            if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFileid) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFiledisplayName) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilefilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilethumbnailUrl) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFileurlPath)) {
              _tmpDefaultFile = null;
            } else {
              final long _tmpId_4;
              _tmpId_4 = _cursor.getLong(_cursorIndexOfVehiclevehicleTypedefaultFileid);
              final String _tmpDisplayName;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFiledisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfVehiclevehicleTypedefaultFiledisplayName);
              }
              final String _tmpFilename;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilefilename)) {
                _tmpFilename = null;
              } else {
                _tmpFilename = _cursor.getString(_cursorIndexOfVehiclevehicleTypedefaultFilefilename);
              }
              final String _tmpThumbnailUrl;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilethumbnailUrl)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfVehiclevehicleTypedefaultFilethumbnailUrl);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFilename)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfVehiclevehicleTypedefaultFilename);
              }
              final String _tmpUrlPath;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleTypedefaultFileurlPath)) {
                _tmpUrlPath = null;
              } else {
                _tmpUrlPath = _cursor.getString(_cursorIndexOfVehiclevehicleTypedefaultFileurlPath);
              }
              _tmpDefaultFile = new DefaultFileEntity(_tmpId_4,_tmpDisplayName,_tmpFilename,_tmpThumbnailUrl,_tmpName_1,_tmpUrlPath);
            }
            _tmpVehicleType = new VehicleTypeEntity(_tmpId_3,_tmpMake,_tmpModel,_tmpAssetClass,_tmpDefaultFile);
          }
          // The group is null only when all twelve group columns, default file and display info
          // included, are NULL.
          final VehicleGroupEntity _tmpGroup;
          if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGrouplabel) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupname) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFileid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFiledisplayName) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilefilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilethumbnailUrl) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFileurlPath) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationdisclaimer)) {
            _tmpGroup = null;
          } else {
            final long _tmpId_5;
            _tmpId_5 = _cursor.getLong(_cursorIndexOfVehiclevehicleGroupid);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfVehiclevehicleGrouplabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfVehiclevehicleGrouplabel);
            }
            final String _tmpName_2;
            if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupname)) {
              _tmpName_2 = null;
            } else {
              _tmpName_2 = _cursor.getString(_cursorIndexOfVehiclevehicleGroupname);
            }
            final DefaultFileEntity _tmpDefaultFile_1;
            // The group's default file uses the same six-column presence test, on the
            // vehiclevehicle_groupdefault_file columns.
            if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFileid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFiledisplayName) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilefilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilethumbnailUrl) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilename) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFileurlPath)) {
              _tmpDefaultFile_1 = null;
            } else {
              final long _tmpId_6;
              _tmpId_6 = _cursor.getLong(_cursorIndexOfVehiclevehicleGroupdefaultFileid);
              final String _tmpDisplayName_1;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFiledisplayName)) {
                _tmpDisplayName_1 = null;
              } else {
                _tmpDisplayName_1 = _cursor.getString(_cursorIndexOfVehiclevehicleGroupdefaultFiledisplayName);
              }
              final String _tmpFilename_1;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilefilename)) {
                _tmpFilename_1 = null;
              } else {
                _tmpFilename_1 = _cursor.getString(_cursorIndexOfVehiclevehicleGroupdefaultFilefilename);
              }
              final String _tmpThumbnailUrl_1;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilethumbnailUrl)) {
                _tmpThumbnailUrl_1 = null;
              } else {
                _tmpThumbnailUrl_1 = _cursor.getString(_cursorIndexOfVehiclevehicleGroupdefaultFilethumbnailUrl);
              }
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFilename)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfVehiclevehicleGroupdefaultFilename);
              }
              final String _tmpUrlPath_1;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupdefaultFileurlPath)) {
                _tmpUrlPath_1 = null;
              } else {
                _tmpUrlPath_1 = _cursor.getString(_cursorIndexOfVehiclevehicleGroupdefaultFileurlPath);
              }
              _tmpDefaultFile_1 = new DefaultFileEntity(_tmpId_6,_tmpDisplayName_1,_tmpFilename_1,_tmpThumbnailUrl_1,_tmpName_3,_tmpUrlPath_1);
            }
            final DisplayInfoEntity _tmpDisplayInfo;
            // Display info is present if any of its three columns is set. Its at-creation part is
            // then tested separately on its own id and disclaimer.
            if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationdisclaimer)) {
              _tmpDisplayInfo = null;
            } else {
              final long _tmpId_7;
              _tmpId_7 = _cursor.getLong(_cursorIndexOfVehiclevehicleGroupdisplayInfoid);
              final AtCreationEntity _tmpAtCreation;
              if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationid) && _cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationdisclaimer)) {
                _tmpAtCreation = null;
              } else {
                final long _tmpId_8;
                _tmpId_8 = _cursor.getLong(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationid);
                final String _tmpDisclaimer;
                if (_cursor.isNull(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationdisclaimer)) {
                  _tmpDisclaimer = null;
                } else {
                  _tmpDisclaimer = _cursor.getString(_cursorIndexOfVehiclevehicleGroupdisplayInfoatCreationdisclaimer);
                }
                _tmpAtCreation = new AtCreationEntity(_tmpId_8,_tmpDisclaimer);
              }
              _tmpDisplayInfo = new DisplayInfoEntity(_tmpId_7,_tmpAtCreation);
            }
            _tmpGroup = new VehicleGroupEntity(_tmpId_5,_tmpLabel,_tmpName_2,_tmpDefaultFile_1,_tmpDisplayInfo);
          }
          final DefaultFileEntity _tmpDefaultFile_2;
          // The vehicle's own default file, read from the vehicledefault_file columns with the
          // same six-column test.
          if (_cursor.isNull(_cursorIndexOfVehicledefaultFileid) && _cursor.isNull(_cursorIndexOfVehicledefaultFiledisplayName) && _cursor.isNull(_cursorIndexOfVehicledefaultFilefilename) && _cursor.isNull(_cursorIndexOfVehicledefaultFilethumbnailUrl) && _cursor.isNull(_cursorIndexOfVehicledefaultFilename) && _cursor.isNull(_cursorIndexOfVehicledefaultFileurlPath)) {
            _tmpDefaultFile_2 = null;
          } else {
            final long _tmpId_9;
            _tmpId_9 = _cursor.getLong(_cursorIndexOfVehicledefaultFileid);
            final String _tmpDisplayName_2;
            if (_cursor.isNull(_cursorIndexOfVehicledefaultFiledisplayName)) {
              _tmpDisplayName_2 = null;
            } else {
              _tmpDisplayName_2 = _cursor.getString(_cursorIndexOfVehicledefaultFiledisplayName);
            }
            final String _tmpFilename_2;
            if (_cursor.isNull(_cursorIndexOfVehicledefaultFilefilename)) {
              _tmpFilename_2 = null;
            } else {
              _tmpFilename_2 = _cursor.getString(_cursorIndexOfVehicledefaultFilefilename);
            }
            final String _tmpThumbnailUrl_2;
            if (_cursor.isNull(_cursorIndexOfVehicledefaultFilethumbnailUrl)) {
              _tmpThumbnailUrl_2 = null;
            } else {
              _tmpThumbnailUrl_2 = _cursor.getString(_cursorIndexOfVehicledefaultFilethumbnailUrl);
            }
            final String _tmpName_4;
            if (_cursor.isNull(_cursorIndexOfVehicledefaultFilename)) {
              _tmpName_4 = null;
            } else {
              _tmpName_4 = _cursor.getString(_cursorIndexOfVehicledefaultFilename);
            }
            final String _tmpUrlPath_2;
            if (_cursor.isNull(_cursorIndexOfVehicledefaultFileurlPath)) {
              _tmpUrlPath_2 = null;
            } else {
              _tmpUrlPath_2 = _cursor.getString(_cursorIndexOfVehicledefaultFileurlPath);
            }
            _tmpDefaultFile_2 = new DefaultFileEntity(_tmpId_9,_tmpDisplayName_2,_tmpFilename_2,_tmpThumbnailUrl_2,_tmpName_4,_tmpUrlPath_2);
          }
          // Brokers are read after the nested blocks even though vehiclebrokers is stored before
          // them. A NULL column gives a null map without calling the converter.
          final Map<String, GenericBroker> _tmpBrokers;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfVehiclebrokers)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfVehiclebrokers);
          }
          if (_tmp_1 == null) {
            _tmpBrokers = null;
          } else {
            _tmpBrokers = __brokersConverter.toBrokers(_tmp_1);
          }
          // VehicleEntity takes brokers last, after type, group and default file, whereas in the
          // column order brokers come fourth.
          _tmpVehicle = new VehicleEntity(_tmpId_2,_tmpLicensePlate,_tmpName,_tmpVehicleType,_tmpGroup,_tmpDefaultFile_2,_tmpBrokers);
        }
        final InvoiceEntity _tmpInvoice;
        // The invoice is null only when all thirteen invoice columns are NULL.
        if (_cursor.isNull(_cursorIndexOfInvoiceid) && _cursor.isNull(_cursorIndexOfInvoicestatus) && _cursor.isNull(_cursorIndexOfInvoicedescription) && _cursor.isNull(_cursorIndexOfInvoiceinvoiced) && _cursor.isNull(_cursorIndexOfInvoicepaidCard) && _cursor.isNull(_cursorIndexOfInvoicepaidCredit) && _cursor.isNull(_cursorIndexOfInvoicetax) && _cursor.isNull(_cursorIndexOfInvoicepreAuth) && _cursor.isNull(_cursorIndexOfInvoicepastDue) && _cursor.isNull(_cursorIndexOfInvoicedueTime) && _cursor.isNull(_cursorIndexOfInvoiceinvoiceItems) && _cursor.isNull(_cursorIndexOfInvoiceaccountCustomerid) && _cursor.isNull(_cursorIndexOfInvoiceaccountCustomercustomerName)) {
          _tmpInvoice = null;
        } else {
          final long _tmpId_10;
          _tmpId_10 = _cursor.getLong(_cursorIndexOfInvoiceid);
          // The account customer is rebuilt first because InvoiceEntity takes it as its second
          // argument, although its columns come last in the invoice block.
          final AccountCustomerEntity _tmpAccountCustomer;
          if (_cursor.isNull(_cursorIndexOfInvoiceaccountCustomerid) && _cursor.isNull(_cursorIndexOfInvoiceaccountCustomercustomerName)) {
            _tmpAccountCustomer = null;
          } else {
            final long _tmpId_11;
            _tmpId_11 = _cursor.getLong(_cursorIndexOfInvoiceaccountCustomerid);
            final String _tmpCustomerName;
            if (_cursor.isNull(_cursorIndexOfInvoiceaccountCustomercustomerName)) {
              _tmpCustomerName = null;
            } else {
              _tmpCustomerName = _cursor.getString(_cursorIndexOfInvoiceaccountCustomercustomerName);
            }
            _tmpAccountCustomer = new AccountCustomerEntity(_tmpId_11,_tmpCustomerName);
          }
          final InvoiceStatus _tmpStatus_1;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfInvoicestatus)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfInvoicestatus);
          }
          // The invoice status passes through its converter even when the column is NULL.
          _tmpStatus_1 = __reservationInvoiceStatusConverter.fromInvoiceStatusString(_tmp_2);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfInvoicedescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfInvoicedescription);
          }
          // The six totals and the due time are nullable Longs, each NULL-tested on its own.
          final Long _tmpTotalInvoiced;
          if (_cursor.isNull(_cursorIndexOfInvoiceinvoiced)) {
            _tmpTotalInvoiced = null;
          } else {
            _tmpTotalInvoiced = _cursor.getLong(_cursorIndexOfInvoiceinvoiced);
          }
          final Long _tmpTotalCardPaid;
          if (_cursor.isNull(_cursorIndexOfInvoicepaidCard)) {
            _tmpTotalCardPaid = null;
          } else {
            _tmpTotalCardPaid = _cursor.getLong(_cursorIndexOfInvoicepaidCard);
          }
          final Long _tmpTotalCreditPaid;
          if (_cursor.isNull(_cursorIndexOfInvoicepaidCredit)) {
            _tmpTotalCreditPaid = null;
          } else {
            _tmpTotalCreditPaid = _cursor.getLong(_cursorIndexOfInvoicepaidCredit);
          }
          final Long _tmpTotalTax;
          if (_cursor.isNull(_cursorIndexOfInvoicetax)) {
            _tmpTotalTax = null;
          } else {
            _tmpTotalTax = _cursor.getLong(_cursorIndexOfInvoicetax);
          }
          final Long _tmpTotalPreAuth;
          if (_cursor.isNull(_cursorIndexOfInvoicepreAuth)) {
            _tmpTotalPreAuth = null;
          } else {
            _tmpTotalPreAuth = _cursor.getLong(_cursorIndexOfInvoicepreAuth);
          }
          final Long _tmpTotalPastDue;
          if (_cursor.isNull(_cursorIndexOfInvoicepastDue)) {
            _tmpTotalPastDue = null;
          } else {
            _tmpTotalPastDue = _cursor.getLong(_cursorIndexOfInvoicepastDue);
          }
          final Long _tmpDueTime;
          if (_cursor.isNull(_cursorIndexOfInvoicedueTime)) {
            _tmpDueTime = null;
          } else {
            _tmpDueTime = _cursor.getLong(_cursorIndexOfInvoicedueTime);
          }
          // Invoice items are decoded only from a non-null string; NULL yields a null list.
          final List<InvoiceItemEntity> _tmpInvoiceItems;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfInvoiceinvoiceItems)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfInvoiceinvoiceItems);
          }
          if (_tmp_3 == null) {
            _tmpInvoiceItems = null;
          } else {
            _tmpInvoiceItems = __invoiceItemListConverter.toInvoiceItemList(_tmp_3);
          }
          // Constructor order: id, account customer, status, description, six totals, due time,
          // items.
          _tmpInvoice = new InvoiceEntity(_tmpId_10,_tmpAccountCustomer,_tmpStatus_1,_tmpDescription,_tmpTotalInvoiced,_tmpTotalCardPaid,_tmpTotalCreditPaid,_tmpTotalTax,_tmpTotalPreAuth,_tmpTotalPastDue,_tmpDueTime,_tmpInvoiceItems);
        }
        final RuleEntity _tmpRules;
        // Rules are rebuilt from the rules-prefixed copy of the rule layout, with the same
        // 48-column all-NULL test that getReserveData applies to current_rules.
        if (_cursor.isNull(_cursorIndexOfRulesid) && _cursor.isNull(_cursorIndexOfRulesname) && _cursor.isNull(_cursorIndexOfRulesdurationMaxid) && _cursor.isNull(_cursorIndexOfRulesdurationMaxunits) && _cursor.isNull(_cursorIndexOfRulesdurationMaxmagnitude) && _cursor.isNull(_cursorIndexOfRulesdurationMinid) && _cursor.isNull(_cursorIndexOfRulesdurationMinunits) && _cursor.isNull(_cursorIndexOfRulesdurationMinmagnitude) && _cursor.isNull(_cursorIndexOfRulestimedeltaReserveAheadMaxid) && _cursor.isNull(_cursorIndexOfRulestimedeltaReserveAheadMaxunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaReserveAheadMaxmagnitude) && _cursor.isNull(_cursorIndexOfRulestimedeltaCreateGracePeriodid) && _cursor.isNull(_cursorIndexOfRulestimedeltaCreateGracePeriodunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaCreateGracePeriodmagnitude) && _cursor.isNull(_cursorIndexOfRulestimedeltaEarlyStartid) && _cursor.isNull(_cursorIndexOfRulestimedeltaEarlyStartunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaEarlyStartmagnitude) && _cursor.isNull(_cursorIndexOfRulestimedeltaTimesLockedid) && _cursor.isNull(_cursorIndexOfRulestimedeltaTimesLockedunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaTimesLockedmagnitude) && _cursor.isNull(_cursorIndexOfRulestimedeltaVehicleConfirmedid) && _cursor.isNull(_cursorIndexOfRulestimedeltaVehicleConfirmedunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaVehicleConfirmedmagnitude) && _cursor.isNull(_cursorIndexOfRulestimedeltaMaxLateid) && _cursor.isNull(_cursorIndexOfRulestimedeltaMaxLateunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaMaxLatemagnitude) && _cursor.isNull(_cursorIndexOfRulesstartTimeResolutionid) && _cursor.isNull(_cursorIndexOfRulesstartTimeResolutionunits) && _cursor.isNull(_cursorIndexOfRulesstartTimeResolutionmagnitude) && _cursor.isNull(_cursorIndexOfRulesendTimeResolutionid) && _cursor.isNull(_cursorIndexOfRulesendTimeResolutionunits) && _cursor.isNull(_cursorIndexOfRulesendTimeResolutionmagnitude) && _cursor.isNull(_cursorIndexOfRulesdurationDefaultid) && _cursor.isNull(_cursorIndexOfRulesdurationDefaultunits) && _cursor.isNull(_cursorIndexOfRulesdurationDefaultmagnitude) && _cursor.isNull(_cursorIndexOfRulesdurationAdjustEndid) && _cursor.isNull(_cursorIndexOfRulesdurationAdjustEndunits) && _cursor.isNull(_cursorIndexOfRulesdurationAdjustEndmagnitude) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationprocessType) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationdisclaimer) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCancelid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCancelprocessType) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCanceldisclaimer) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifyid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifyprocessType) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifydisclaimer)) {
          _tmpRules = null;
        } else {
          final long _tmpId_12;
          _tmpId_12 = _cursor.getLong(_cursorIndexOfRulesid);
          final String _tmpName_5;
          if (_cursor.isNull(_cursorIndexOfRulesname)) {
            _tmpName_5 = null;
          } else {
            _tmpName_5 = _cursor.getString(_cursorIndexOfRulesname);
          }
          final UnitsValueEntity _tmpDurationMax;
          // Duration max from the rulesduration_max columns, present when any of the three is set.
          if (_cursor.isNull(_cursorIndexOfRulesdurationMaxid) && _cursor.isNull(_cursorIndexOfRulesdurationMaxunits) && _cursor.isNull(_cursorIndexOfRulesdurationMaxmagnitude)) {
            _tmpDurationMax = null;
          } else {
            final long _tmpId_13;
            _tmpId_13 = _cursor.getLong(_cursorIndexOfRulesdurationMaxid);
            final String _tmpUnits;
            if (_cursor.isNull(_cursorIndexOfRulesdurationMaxunits)) {
              _tmpUnits = null;
            } else {
              _tmpUnits = _cursor.getString(_cursorIndexOfRulesdurationMaxunits);
            }
            final String _tmpMagnitude;
            if (_cursor.isNull(_cursorIndexOfRulesdurationMaxmagnitude)) {
              _tmpMagnitude = null;
            } else {
              _tmpMagnitude = _cursor.getString(_cursorIndexOfRulesdurationMaxmagnitude);
            }
            _tmpDurationMax = new UnitsValueEntity(_tmpId_13,_tmpUnits,_tmpMagnitude);
          }
          final UnitsValueEntity _tmpDurationMin;
          if (_cursor.isNull(_cursorIndexOfRulesdurationMinid) && _cursor.isNull(_cursorIndexOfRulesdurationMinunits) && _cursor.isNull(_cursorIndexOfRulesdurationMinmagnitude)) {
            _tmpDurationMin = null;
          } else {
            final long _tmpId_14;
            _tmpId_14 = _cursor.getLong(_cursorIndexOfRulesdurationMinid);
            final String _tmpUnits_1;
            if (_cursor.isNull(_cursorIndexOfRulesdurationMinunits)) {
              _tmpUnits_1 = null;
            } else {
              _tmpUnits_1 = _cursor.getString(_cursorIndexOfRulesdurationMinunits);
            }
            final String _tmpMagnitude_1;
            if (_cursor.isNull(_cursorIndexOfRulesdurationMinmagnitude)) {
              _tmpMagnitude_1 = null;
            } else {
              _tmpMagnitude_1 = _cursor.getString(_cursorIndexOfRulesdurationMinmagnitude);
            }
            _tmpDurationMin = new UnitsValueEntity(_tmpId_14,_tmpUnits_1,_tmpMagnitude_1);
          }
          final UnitsValueEntity _tmpReserveAheadMax;
          if (_cursor.isNull(_cursorIndexOfRulestimedeltaReserveAheadMaxid) && _cursor.isNull(_cursorIndexOfRulestimedeltaReserveAheadMaxunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaReserveAheadMaxmagnitude)) {
            _tmpReserveAheadMax = null;
          } else {
            final long _tmpId_15;
            _tmpId_15 = _cursor.getLong(_cursorIndexOfRulestimedeltaReserveAheadMaxid);
            final String _tmpUnits_2;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaReserveAheadMaxunits)) {
              _tmpUnits_2 = null;
            } else {
              _tmpUnits_2 = _cursor.getString(_cursorIndexOfRulestimedeltaReserveAheadMaxunits);
            }
            final String _tmpMagnitude_2;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaReserveAheadMaxmagnitude)) {
              _tmpMagnitude_2 = null;
            } else {
              _tmpMagnitude_2 = _cursor.getString(_cursorIndexOfRulestimedeltaReserveAheadMaxmagnitude);
            }
            _tmpReserveAheadMax = new UnitsValueEntity(_tmpId_15,_tmpUnits_2,_tmpMagnitude_2);
          }
          final UnitsValueEntity _tmpGracePeriod;
          // Grace period from the rulestimedelta_create_grace_period columns.
          if (_cursor.isNull(_cursorIndexOfRulestimedeltaCreateGracePeriodid) && _cursor.isNull(_cursorIndexOfRulestimedeltaCreateGracePeriodunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaCreateGracePeriodmagnitude)) {
            _tmpGracePeriod = null;
          } else {
            final long _tmpId_16;
            _tmpId_16 = _cursor.getLong(_cursorIndexOfRulestimedeltaCreateGracePeriodid);
            final String _tmpUnits_3;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaCreateGracePeriodunits)) {
              _tmpUnits_3 = null;
            } else {
              _tmpUnits_3 = _cursor.getString(_cursorIndexOfRulestimedeltaCreateGracePeriodunits);
            }
            final String _tmpMagnitude_3;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaCreateGracePeriodmagnitude)) {
              _tmpMagnitude_3 = null;
            } else {
              _tmpMagnitude_3 = _cursor.getString(_cursorIndexOfRulestimedeltaCreateGracePeriodmagnitude);
            }
            _tmpGracePeriod = new UnitsValueEntity(_tmpId_16,_tmpUnits_3,_tmpMagnitude_3);
          }
          final UnitsValueEntity _tmpEarlyStart;
          if (_cursor.isNull(_cursorIndexOfRulestimedeltaEarlyStartid) && _cursor.isNull(_cursorIndexOfRulestimedeltaEarlyStartunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaEarlyStartmagnitude)) {
            _tmpEarlyStart = null;
          } else {
            final long _tmpId_17;
            _tmpId_17 = _cursor.getLong(_cursorIndexOfRulestimedeltaEarlyStartid);
            final String _tmpUnits_4;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaEarlyStartunits)) {
              _tmpUnits_4 = null;
            } else {
              _tmpUnits_4 = _cursor.getString(_cursorIndexOfRulestimedeltaEarlyStartunits);
            }
            final String _tmpMagnitude_4;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaEarlyStartmagnitude)) {
              _tmpMagnitude_4 = null;
            } else {
              _tmpMagnitude_4 = _cursor.getString(_cursorIndexOfRulestimedeltaEarlyStartmagnitude);
            }
            _tmpEarlyStart = new UnitsValueEntity(_tmpId_17,_tmpUnits_4,_tmpMagnitude_4);
          }
          final UnitsValueEntity _tmpLockIn;
          // Lock-in again comes from the timedelta_times_locked columns, here with the rules
          // prefix.
          if (_cursor.isNull(_cursorIndexOfRulestimedeltaTimesLockedid) && _cursor.isNull(_cursorIndexOfRulestimedeltaTimesLockedunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaTimesLockedmagnitude)) {
            _tmpLockIn = null;
          } else {
            final long _tmpId_18;
            _tmpId_18 = _cursor.getLong(_cursorIndexOfRulestimedeltaTimesLockedid);
            final String _tmpUnits_5;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaTimesLockedunits)) {
              _tmpUnits_5 = null;
            } else {
              _tmpUnits_5 = _cursor.getString(_cursorIndexOfRulestimedeltaTimesLockedunits);
            }
            final String _tmpMagnitude_5;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaTimesLockedmagnitude)) {
              _tmpMagnitude_5 = null;
            } else {
              _tmpMagnitude_5 = _cursor.getString(_cursorIndexOfRulestimedeltaTimesLockedmagnitude);
            }
            _tmpLockIn = new UnitsValueEntity(_tmpId_18,_tmpUnits_5,_tmpMagnitude_5);
          }
          final UnitsValueEntity _tmpVehicleConfirmed;
          if (_cursor.isNull(_cursorIndexOfRulestimedeltaVehicleConfirmedid) && _cursor.isNull(_cursorIndexOfRulestimedeltaVehicleConfirmedunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaVehicleConfirmedmagnitude)) {
            _tmpVehicleConfirmed = null;
          } else {
            final long _tmpId_19;
            _tmpId_19 = _cursor.getLong(_cursorIndexOfRulestimedeltaVehicleConfirmedid);
            final String _tmpUnits_6;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaVehicleConfirmedunits)) {
              _tmpUnits_6 = null;
            } else {
              _tmpUnits_6 = _cursor.getString(_cursorIndexOfRulestimedeltaVehicleConfirmedunits);
            }
            final String _tmpMagnitude_6;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaVehicleConfirmedmagnitude)) {
              _tmpMagnitude_6 = null;
            } else {
              _tmpMagnitude_6 = _cursor.getString(_cursorIndexOfRulestimedeltaVehicleConfirmedmagnitude);
            }
            _tmpVehicleConfirmed = new UnitsValueEntity(_tmpId_19,_tmpUnits_6,_tmpMagnitude_6);
          }
          final UnitsValueEntity _tmpMaxLate;
          if (_cursor.isNull(_cursorIndexOfRulestimedeltaMaxLateid) && _cursor.isNull(_cursorIndexOfRulestimedeltaMaxLateunits) && _cursor.isNull(_cursorIndexOfRulestimedeltaMaxLatemagnitude)) {
            _tmpMaxLate = null;
          } else {
            final long _tmpId_20;
            _tmpId_20 = _cursor.getLong(_cursorIndexOfRulestimedeltaMaxLateid);
            final String _tmpUnits_7;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaMaxLateunits)) {
              _tmpUnits_7 = null;
            } else {
              _tmpUnits_7 = _cursor.getString(_cursorIndexOfRulestimedeltaMaxLateunits);
            }
            final String _tmpMagnitude_7;
            if (_cursor.isNull(_cursorIndexOfRulestimedeltaMaxLatemagnitude)) {
              _tmpMagnitude_7 = null;
            } else {
              _tmpMagnitude_7 = _cursor.getString(_cursorIndexOfRulestimedeltaMaxLatemagnitude);
            }
            _tmpMaxLate = new UnitsValueEntity(_tmpId_20,_tmpUnits_7,_tmpMagnitude_7);
          }
          final UnitsValueEntity _tmpStartTimeResolution;
          if (_cursor.isNull(_cursorIndexOfRulesstartTimeResolutionid) && _cursor.isNull(_cursorIndexOfRulesstartTimeResolutionunits) && _cursor.isNull(_cursorIndexOfRulesstartTimeResolutionmagnitude)) {
            _tmpStartTimeResolution = null;
          } else {
            final long _tmpId_21;
            _tmpId_21 = _cursor.getLong(_cursorIndexOfRulesstartTimeResolutionid);
            final String _tmpUnits_8;
            if (_cursor.isNull(_cursorIndexOfRulesstartTimeResolutionunits)) {
              _tmpUnits_8 = null;
            } else {
              _tmpUnits_8 = _cursor.getString(_cursorIndexOfRulesstartTimeResolutionunits);
            }
            final String _tmpMagnitude_8;
            if (_cursor.isNull(_cursorIndexOfRulesstartTimeResolutionmagnitude)) {
              _tmpMagnitude_8 = null;
            } else {
              _tmpMagnitude_8 = _cursor.getString(_cursorIndexOfRulesstartTimeResolutionmagnitude);
            }
            _tmpStartTimeResolution = new UnitsValueEntity(_tmpId_21,_tmpUnits_8,_tmpMagnitude_8);
          }
          final UnitsValueEntity _tmpEndTimeResolution;
          if (_cursor.isNull(_cursorIndexOfRulesendTimeResolutionid) && _cursor.isNull(_cursorIndexOfRulesendTimeResolutionunits) && _cursor.isNull(_cursorIndexOfRulesendTimeResolutionmagnitude)) {
            _tmpEndTimeResolution = null;
          } else {
            final long _tmpId_22;
            _tmpId_22 = _cursor.getLong(_cursorIndexOfRulesendTimeResolutionid);
            final String _tmpUnits_9;
            if (_cursor.isNull(_cursorIndexOfRulesendTimeResolutionunits)) {
              _tmpUnits_9 = null;
            } else {
              _tmpUnits_9 = _cursor.getString(_cursorIndexOfRulesendTimeResolutionunits);
            }
            final String _tmpMagnitude_9;
            if (_cursor.isNull(_cursorIndexOfRulesendTimeResolutionmagnitude)) {
              _tmpMagnitude_9 = null;
            } else {
              _tmpMagnitude_9 = _cursor.getString(_cursorIndexOfRulesendTimeResolutionmagnitude);
            }
            _tmpEndTimeResolution = new UnitsValueEntity(_tmpId_22,_tmpUnits_9,_tmpMagnitude_9);
          }
          final UnitsValueEntity _tmpDurationDefault;
          if (_cursor.isNull(_cursorIndexOfRulesdurationDefaultid) && _cursor.isNull(_cursorIndexOfRulesdurationDefaultunits) && _cursor.isNull(_cursorIndexOfRulesdurationDefaultmagnitude)) {
            _tmpDurationDefault = null;
          } else {
            final long _tmpId_23;
            _tmpId_23 = _cursor.getLong(_cursorIndexOfRulesdurationDefaultid);
            final String _tmpUnits_10;
            if (_cursor.isNull(_cursorIndexOfRulesdurationDefaultunits)) {
              _tmpUnits_10 = null;
            } else {
              _tmpUnits_10 = _cursor.getString(_cursorIndexOfRulesdurationDefaultunits);
            }
            final String _tmpMagnitude_10;
            if (_cursor.isNull(_cursorIndexOfRulesdurationDefaultmagnitude)) {
              _tmpMagnitude_10 = null;
            } else {
              _tmpMagnitude_10 = _cursor.getString(_cursorIndexOfRulesdurationDefaultmagnitude);
            }
            _tmpDurationDefault = new UnitsValueEntity(_tmpId_23,_tmpUnits_10,_tmpMagnitude_10);
          }
          final UnitsValueEntity _tmpDurationAdjustEnd;
          if (_cursor.isNull(_cursorIndexOfRulesdurationAdjustEndid) && _cursor.isNull(_cursorIndexOfRulesdurationAdjustEndunits) && _cursor.isNull(_cursorIndexOfRulesdurationAdjustEndmagnitude)) {
            _tmpDurationAdjustEnd = null;
          } else {
            final long _tmpId_24;
            _tmpId_24 = _cursor.getLong(_cursorIndexOfRulesdurationAdjustEndid);
            final String _tmpUnits_11;
            if (_cursor.isNull(_cursorIndexOfRulesdurationAdjustEndunits)) {
              _tmpUnits_11 = null;
            } else {
              _tmpUnits_11 = _cursor.getString(_cursorIndexOfRulesdurationAdjustEndunits);
            }
            final String _tmpMagnitude_11;
            if (_cursor.isNull(_cursorIndexOfRulesdurationAdjustEndmagnitude)) {
              _tmpMagnitude_11 = null;
            } else {
              _tmpMagnitude_11 = _cursor.getString(_cursorIndexOfRulesdurationAdjustEndmagnitude);
            }
            _tmpDurationAdjustEnd = new UnitsValueEntity(_tmpId_24,_tmpUnits_11,_tmpMagnitude_11);
          }
          final PaymentFrameworkInfoEntity _tmpPaymentFrameworkInfo;
          // Payment framework info is null only if all ten of its columns are NULL. Its three
          // events are then tested on their own three columns each.
          if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationprocessType) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationdisclaimer) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCancelid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCancelprocessType) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCanceldisclaimer) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifyid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifyprocessType) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifydisclaimer)) {
            _tmpPaymentFrameworkInfo = null;
          } else {
            final long _tmpId_25;
            _tmpId_25 = _cursor.getLong(_cursorIndexOfRulespaymentFrameworkInfoid);
            final PaymentEventEntity _tmpAtCreation_1;
            if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationprocessType) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationdisclaimer)) {
              _tmpAtCreation_1 = null;
            } else {
              final long _tmpId_26;
              _tmpId_26 = _cursor.getLong(_cursorIndexOfRulespaymentFrameworkInfoatCreationid);
              final String _tmpProcessType;
              if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationprocessType)) {
                _tmpProcessType = null;
              } else {
                _tmpProcessType = _cursor.getString(_cursorIndexOfRulespaymentFrameworkInfoatCreationprocessType);
              }
              final String _tmpDisclaimer_1;
              if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCreationdisclaimer)) {
                _tmpDisclaimer_1 = null;
              } else {
                _tmpDisclaimer_1 = _cursor.getString(_cursorIndexOfRulespaymentFrameworkInfoatCreationdisclaimer);
              }
              _tmpAtCreation_1 = new PaymentEventEntity(_tmpId_26,_tmpProcessType,_tmpDisclaimer_1);
            }
            final PaymentEventEntity _tmpAtCancel;
            if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCancelid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCancelprocessType) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCanceldisclaimer)) {
              _tmpAtCancel = null;
            } else {
              final long _tmpId_27;
              _tmpId_27 = _cursor.getLong(_cursorIndexOfRulespaymentFrameworkInfoatCancelid);
              final String _tmpProcessType_1;
              if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCancelprocessType)) {
                _tmpProcessType_1 = null;
              } else {
                _tmpProcessType_1 = _cursor.getString(_cursorIndexOfRulespaymentFrameworkInfoatCancelprocessType);
              }
              final String _tmpDisclaimer_2;
              if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfoatCanceldisclaimer)) {
                _tmpDisclaimer_2 = null;
              } else {
                _tmpDisclaimer_2 = _cursor.getString(_cursorIndexOfRulespaymentFrameworkInfoatCanceldisclaimer);
              }
              _tmpAtCancel = new PaymentEventEntity(_tmpId_27,_tmpProcessType_1,_tmpDisclaimer_2);
            }
            final PaymentEventEntity _tmpUponModify;
            if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifyid) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifyprocessType) && _cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifydisclaimer)) {
              _tmpUponModify = null;
            } else {
              final long _tmpId_28;
              _tmpId_28 = _cursor.getLong(_cursorIndexOfRulespaymentFrameworkInfouponModifyid);
              final String _tmpProcessType_2;
              if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifyprocessType)) {
                _tmpProcessType_2 = null;
              } else {
                _tmpProcessType_2 = _cursor.getString(_cursorIndexOfRulespaymentFrameworkInfouponModifyprocessType);
              }
              final String _tmpDisclaimer_3;
              if (_cursor.isNull(_cursorIndexOfRulespaymentFrameworkInfouponModifydisclaimer)) {
                _tmpDisclaimer_3 = null;
              } else {
                _tmpDisclaimer_3 = _cursor.getString(_cursorIndexOfRulespaymentFrameworkInfouponModifydisclaimer);
              }
              _tmpUponModify = new PaymentEventEntity(_tmpId_28,_tmpProcessType_2,_tmpDisclaimer_3);
            }
            _tmpPaymentFrameworkInfo = new PaymentFrameworkInfoEntity(_tmpId_25,_tmpAtCreation_1,_tmpAtCancel,_tmpUponModify);
          }
          _tmpRules = new RuleEntity(_tmpId_12,_tmpName_5,_tmpDurationMax,_tmpDurationMin,_tmpReserveAheadMax,_tmpGracePeriod,_tmpEarlyStart,_tmpLockIn,_tmpVehicleConfirmed,_tmpMaxLate,_tmpStartTimeResolution,_tmpEndTimeResolution,_tmpDurationDefault,_tmpDurationAdjustEnd,_tmpPaymentFrameworkInfo);
        }
        final OrganizationEntity _tmpOrganization;
        // The organization is null only if its id, slug and name are all NULL.
        if (_cursor.isNull(_cursorIndexOfOrganizationid) && _cursor.isNull(_cursorIndexOfOrganizationidSlug) && _cursor.isNull(_cursorIndexOfOrganizationname)) {
          _tmpOrganization = null;
        } else {
          final long _tmpId_29;
          _tmpId_29 = _cursor.getLong(_cursorIndexOfOrganizationid);
          final String _tmpIdSlug;
          if (_cursor.isNull(_cursorIndexOfOrganizationidSlug)) {
            _tmpIdSlug = null;
          } else {
            _tmpIdSlug = _cursor.getString(_cursorIndexOfOrganizationidSlug);
          }
          final String _tmpName_6;
          if (_cursor.isNull(_cursorIndexOfOrganizationname)) {
            _tmpName_6 = null;
          } else {
            _tmpName_6 = _cursor.getString(_cursorIndexOfOrganizationname);
          }
          _tmpOrganization = new OrganizationEntity(_tmpId_29,_tmpIdSlug,_tmpName_6);
        }
        // The reservation-level brokers column decodes the same way as the vehicle's: the
        // converter is used only for a non-null string.
        final Map<String, GenericBroker> _tmpBrokers_1;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBrokers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBrokers);
        }
        if (_tmp_4 == null) {
          _tmpBrokers_1 = null;
        } else {
          _tmpBrokers_1 = __brokersConverter.toBrokers(_tmp_4);
        }
        final Long _tmpStartReserved;
        if (_cursor.isNull(_cursorIndexOfStartReserved)) {
          _tmpStartReserved = null;
        } else {
          _tmpStartReserved = _cursor.getLong(_cursorIndexOfStartReserved);
        }
        final Long _tmpStartReservedLimit;
        if (_cursor.isNull(_cursorIndexOfStartReservedLimit)) {
          _tmpStartReservedLimit = null;
        } else {
          _tmpStartReservedLimit = _cursor.getLong(_cursorIndexOfStartReservedLimit);
        }
        final Long _tmpStartUsed;
        if (_cursor.isNull(_cursorIndexOfStartUsed)) {
          _tmpStartUsed = null;
        } else {
          _tmpStartUsed = _cursor.getLong(_cursorIndexOfStartUsed);
        }
        final CoordinatesEntity _tmpStartGpsCoordinates;
        // Start GPS is null only when its id, lat and lng are all NULL. Otherwise lat and lng are
        // read as doubles with no further NULL check.
        if (_cursor.isNull(_cursorIndexOfStartGpsCoordinatesid) && _cursor.isNull(_cursorIndexOfStartGpsCoordinateslat) && _cursor.isNull(_cursorIndexOfStartGpsCoordinateslng)) {
          _tmpStartGpsCoordinates = null;
        } else {
          final long _tmpId_30;
          _tmpId_30 = _cursor.getLong(_cursorIndexOfStartGpsCoordinatesid);
          final double _tmpLat;
          _tmpLat = _cursor.getDouble(_cursorIndexOfStartGpsCoordinateslat);
          final double _tmpLng;
          _tmpLng = _cursor.getDouble(_cursorIndexOfStartGpsCoordinateslng);
          _tmpStartGpsCoordinates = new CoordinatesEntity(_tmpId_30,_tmpLat,_tmpLng);
        }
        final LocationEntity _tmpStartReservedLocation;
        // The start location is present if any of its ten columns is set, the three center columns
        // included.
        if (_cursor.isNull(_cursorIndexOfStartReservedLocationid) && _cursor.isNull(_cursorIndexOfStartReservedLocationname) && _cursor.isNull(_cursorIndexOfStartReservedLocationaddress) && _cursor.isNull(_cursorIndexOfStartReservedLocationzipcode) && _cursor.isNull(_cursorIndexOfStartReservedLocationcity) && _cursor.isNull(_cursorIndexOfStartReservedLocationstate) && _cursor.isNull(_cursorIndexOfStartReservedLocationcountry) && _cursor.isNull(_cursorIndexOfStartReservedLocationcoordinatesid) && _cursor.isNull(_cursorIndexOfStartReservedLocationcoordinateslat) && _cursor.isNull(_cursorIndexOfStartReservedLocationcoordinateslng)) {
          _tmpStartReservedLocation = null;
        } else {
          final long _tmpId_31;
          _tmpId_31 = _cursor.getLong(_cursorIndexOfStartReservedLocationid);
          final String _tmpName_7;
          if (_cursor.isNull(_cursorIndexOfStartReservedLocationname)) {
            _tmpName_7 = null;
          } else {
            _tmpName_7 = _cursor.getString(_cursorIndexOfStartReservedLocationname);
          }
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfStartReservedLocationaddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfStartReservedLocationaddress);
          }
          final String _tmpZipcode;
          if (_cursor.isNull(_cursorIndexOfStartReservedLocationzipcode)) {
            _tmpZipcode = null;
          } else {
            _tmpZipcode = _cursor.getString(_cursorIndexOfStartReservedLocationzipcode);
          }
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfStartReservedLocationcity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfStartReservedLocationcity);
          }
          final String _tmpState;
          if (_cursor.isNull(_cursorIndexOfStartReservedLocationstate)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_cursorIndexOfStartReservedLocationstate);
          }
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfStartReservedLocationcountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfStartReservedLocationcountry);
          }
          // The center is built without testing its three columns for NULL. Every present start
          // location therefore gets a CoordinatesEntity, unlike the separately stored start and
          // end GPS values.
          final CoordinatesEntity _tmpCenter;
          final long _tmpId_32;
          _tmpId_32 = _cursor.getLong(_cursorIndexOfStartReservedLocationcoordinatesid);
          final double _tmpLat_1;
          _tmpLat_1 = _cursor.getDouble(_cursorIndexOfStartReservedLocationcoordinateslat);
          final double _tmpLng_1;
          _tmpLng_1 = _cursor.getDouble(_cursorIndexOfStartReservedLocationcoordinateslng);
          _tmpCenter = new CoordinatesEntity(_tmpId_32,_tmpLat_1,_tmpLng_1);
          _tmpStartReservedLocation = new LocationEntity(_tmpId_31,_tmpName_7,_tmpAddress,_tmpZipcode,_tmpCity,_tmpState,_tmpCountry,_tmpCenter);
        }
        final Long _tmpEndReserved;
        if (_cursor.isNull(_cursorIndexOfEndReserved)) {
          _tmpEndReserved = null;
        } else {
          _tmpEndReserved = _cursor.getLong(_cursorIndexOfEndReserved);
        }
        final Long _tmpEndReservedLimit;
        if (_cursor.isNull(_cursorIndexOfEndReservedLimit)) {
          _tmpEndReservedLimit = null;
        } else {
          _tmpEndReservedLimit = _cursor.getLong(_cursorIndexOfEndReservedLimit);
        }
        final Long _tmpEndUsed;
        if (_cursor.isNull(_cursorIndexOfEndUsed)) {
          _tmpEndUsed = null;
        } else {
          _tmpEndUsed = _cursor.getLong(_cursorIndexOfEndUsed);
        }
        final LocationEntity _tmpEndReservedLocation;
        // The end location follows the start location's rules: a ten-column presence test, with
        // the center built unconditionally.
        if (_cursor.isNull(_cursorIndexOfEndReservedLocationid) && _cursor.isNull(_cursorIndexOfEndReservedLocationname) && _cursor.isNull(_cursorIndexOfEndReservedLocationaddress) && _cursor.isNull(_cursorIndexOfEndReservedLocationzipcode) && _cursor.isNull(_cursorIndexOfEndReservedLocationcity) && _cursor.isNull(_cursorIndexOfEndReservedLocationstate) && _cursor.isNull(_cursorIndexOfEndReservedLocationcountry) && _cursor.isNull(_cursorIndexOfEndReservedLocationcoordinatesid) && _cursor.isNull(_cursorIndexOfEndReservedLocationcoordinateslat) && _cursor.isNull(_cursorIndexOfEndReservedLocationcoordinateslng)) {
          _tmpEndReservedLocation = null;
        } else {
          final long _tmpId_33;
          _tmpId_33 = _cursor.getLong(_cursorIndexOfEndReservedLocationid);
          final String _tmpName_8;
          if (_cursor.isNull(_cursorIndexOfEndReservedLocationname)) {
            _tmpName_8 = null;
          } else {
            _tmpName_8 = _cursor.getString(_cursorIndexOfEndReservedLocationname);
          }
          final String _tmpAddress_1;
          if (_cursor.isNull(_cursorIndexOfEndReservedLocationaddress)) {
            _tmpAddress_1 = null;
          } else {
            _tmpAddress_1 = _cursor.getString(_cursorIndexOfEndReservedLocationaddress);
          }
          final String _tmpZipcode_1;
          if (_cursor.isNull(_cursorIndexOfEndReservedLocationzipcode)) {
            _tmpZipcode_1 = null;
          } else {
            _tmpZipcode_1 = _cursor.getString(_cursorIndexOfEndReservedLocationzipcode);
          }
          final String _tmpCity_1;
          if (_cursor.isNull(_cursorIndexOfEndReservedLocationcity)) {
            _tmpCity_1 = null;
          } else {
            _tmpCity_1 = _cursor.getString(_cursorIndexOfEndReservedLocationcity);
          }
          final String _tmpState_1;
          if (_cursor.isNull(_cursorIndexOfEndReservedLocationstate)) {
            _tmpState_1 = null;
          } else {
            _tmpState_1 = _cursor.getString(_cursorIndexOfEndReservedLocationstate);
          }
          final String _tmpCountry_1;
          if (_cursor.isNull(_cursorIndexOfEndReservedLocationcountry)) {
            _tmpCountry_1 = null;
          } else {
            _tmpCountry_1 = _cursor.getString(_cursorIndexOfEndReservedLocationcountry);
          }
          // As with the start location, the end center is constructed from columns 132 to 134
          // without a presence test.
          final CoordinatesEntity _tmpCenter_1;
          final long _tmpId_34;
          _tmpId_34 = _cursor.getLong(_cursorIndexOfEndReservedLocationcoordinatesid);
          final double _tmpLat_2;
          _tmpLat_2 = _cursor.getDouble(_cursorIndexOfEndReservedLocationcoordinateslat);
          final double _tmpLng_2;
          _tmpLng_2 = _cursor.getDouble(_cursorIndexOfEndReservedLocationcoordinateslng);
          _tmpCenter_1 = new CoordinatesEntity(_tmpId_34,_tmpLat_2,_tmpLng_2);
          _tmpEndReservedLocation = new LocationEntity(_tmpId_33,_tmpName_8,_tmpAddress_1,_tmpZipcode_1,_tmpCity_1,_tmpState_1,_tmpCountry_1,_tmpCenter_1);
        }
        final CoordinatesEntity _tmpEndGpsCoordinates;
        // End GPS uses the same three-column presence test as start GPS.
        if (_cursor.isNull(_cursorIndexOfEndGpsCoordinatesid) && _cursor.isNull(_cursorIndexOfEndGpsCoordinateslat) && _cursor.isNull(_cursorIndexOfEndGpsCoordinateslng)) {
          _tmpEndGpsCoordinates = null;
        } else {
          final long _tmpId_35;
          _tmpId_35 = _cursor.getLong(_cursorIndexOfEndGpsCoordinatesid);
          final double _tmpLat_3;
          _tmpLat_3 = _cursor.getDouble(_cursorIndexOfEndGpsCoordinateslat);
          final double _tmpLng_3;
          _tmpLng_3 = _cursor.getDouble(_cursorIndexOfEndGpsCoordinateslng);
          _tmpEndGpsCoordinates = new CoordinatesEntity(_tmpId_35,_tmpLat_3,_tmpLng_3);
        }
        // The constructor order differs from the column order: id, created, modified, status,
        // type, then user, vehicle, invoice, rules, organization and brokers. After those come
        // start reserved, start limit, start used, start GPS and start location, then end
        // reserved, end limit, end used, end location and end GPS.
        _item = new ActiveReservationEntity(_tmpId,_tmpCreatedTime,_tmpModifiedTime,_tmpStatus,_tmpType,_tmpUser,_tmpVehicle,_tmpInvoice,_tmpRules,_tmpOrganization,_tmpBrokers_1,_tmpStartReserved,_tmpStartReservedLimit,_tmpStartUsed,_tmpStartGpsCoordinates,_tmpStartReservedLocation,_tmpEndReserved,_tmpEndReservedLimit,_tmpEndUsed,_tmpEndReservedLocation,_tmpEndGpsCoordinates);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even if a converter throws partway through a
      // row.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the rule table using the unprefixed base layout. It uses the same pooled
  // query, thread checks and cleanup as the other getters.
  @Override
  public List<RuleEntity> getRules() {
    final String _sql = "SELECT * FROM rule";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column names here carry no prefix: duration_maxid, for example, instead of
      // current_rulesduration_maxid or rulesduration_maxid.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDurationMaxid = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_maxid");
      final int _cursorIndexOfDurationMaxunits = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_maxunits");
      final int _cursorIndexOfDurationMaxmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_maxmagnitude");
      final int _cursorIndexOfDurationMinid = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_minid");
      final int _cursorIndexOfDurationMinunits = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_minunits");
      final int _cursorIndexOfDurationMinmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_minmagnitude");
      final int _cursorIndexOfTimedeltaReserveAheadMaxid = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_reserve_ahead_maxid");
      final int _cursorIndexOfTimedeltaReserveAheadMaxunits = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_reserve_ahead_maxunits");
      final int _cursorIndexOfTimedeltaReserveAheadMaxmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_reserve_ahead_maxmagnitude");
      final int _cursorIndexOfTimedeltaCreateGracePeriodid = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_create_grace_periodid");
      final int _cursorIndexOfTimedeltaCreateGracePeriodunits = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_create_grace_periodunits");
      final int _cursorIndexOfTimedeltaCreateGracePeriodmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_create_grace_periodmagnitude");
      final int _cursorIndexOfTimedeltaEarlyStartid = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_early_startid");
      final int _cursorIndexOfTimedeltaEarlyStartunits = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_early_startunits");
      final int _cursorIndexOfTimedeltaEarlyStartmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_early_startmagnitude");
      final int _cursorIndexOfTimedeltaTimesLockedid = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_times_lockedid");
      final int _cursorIndexOfTimedeltaTimesLockedunits = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_times_lockedunits");
      final int _cursorIndexOfTimedeltaTimesLockedmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_times_lockedmagnitude");
      final int _cursorIndexOfTimedeltaVehicleConfirmedid = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_vehicle_confirmedid");
      final int _cursorIndexOfTimedeltaVehicleConfirmedunits = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_vehicle_confirmedunits");
      final int _cursorIndexOfTimedeltaVehicleConfirmedmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_vehicle_confirmedmagnitude");
      final int _cursorIndexOfTimedeltaMaxLateid = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_max_lateid");
      final int _cursorIndexOfTimedeltaMaxLateunits = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_max_lateunits");
      final int _cursorIndexOfTimedeltaMaxLatemagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "timedelta_max_latemagnitude");
      final int _cursorIndexOfStartTimeResolutionid = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_resolutionid");
      final int _cursorIndexOfStartTimeResolutionunits = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_resolutionunits");
      final int _cursorIndexOfStartTimeResolutionmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_resolutionmagnitude");
      final int _cursorIndexOfEndTimeResolutionid = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_resolutionid");
      final int _cursorIndexOfEndTimeResolutionunits = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_resolutionunits");
      final int _cursorIndexOfEndTimeResolutionmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_resolutionmagnitude");
      final int _cursorIndexOfDurationDefaultid = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_defaultid");
      final int _cursorIndexOfDurationDefaultunits = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_defaultunits");
      final int _cursorIndexOfDurationDefaultmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_defaultmagnitude");
      final int _cursorIndexOfDurationAdjustEndid = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_adjust_endid");
      final int _cursorIndexOfDurationAdjustEndunits = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_adjust_endunits");
      final int _cursorIndexOfDurationAdjustEndmagnitude = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_adjust_endmagnitude");
      final int _cursorIndexOfPaymentFrameworkInfoid = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoid");
      final int _cursorIndexOfPaymentFrameworkInfoatCreationid = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoat_creationid");
      final int _cursorIndexOfPaymentFrameworkInfoatCreationprocessType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoat_creationprocess_type");
      final int _cursorIndexOfPaymentFrameworkInfoatCreationdisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoat_creationdisclaimer");
      final int _cursorIndexOfPaymentFrameworkInfoatCancelid = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoat_cancelid");
      final int _cursorIndexOfPaymentFrameworkInfoatCancelprocessType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoat_cancelprocess_type");
      final int _cursorIndexOfPaymentFrameworkInfoatCanceldisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoat_canceldisclaimer");
      final int _cursorIndexOfPaymentFrameworkInfouponModifyid = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoupon_modifyid");
      final int _cursorIndexOfPaymentFrameworkInfouponModifyprocessType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoupon_modifyprocess_type");
      final int _cursorIndexOfPaymentFrameworkInfouponModifydisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_framework_infoupon_modifydisclaimer");
      final List<RuleEntity> _result = new ArrayList<RuleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RuleEntity _item;
        final long _tmpId;
        // The rule id is read as a primitive. Every other field may be null, each nested group by
        // the all-NULL test.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final UnitsValueEntity _tmpDurationMax;
        // Duration max is null only when its three columns are all NULL.
        if (_cursor.isNull(_cursorIndexOfDurationMaxid) && _cursor.isNull(_cursorIndexOfDurationMaxunits) && _cursor.isNull(_cursorIndexOfDurationMaxmagnitude)) {
          _tmpDurationMax = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfDurationMaxid);
          final String _tmpUnits;
          if (_cursor.isNull(_cursorIndexOfDurationMaxunits)) {
            _tmpUnits = null;
          } else {
            _tmpUnits = _cursor.getString(_cursorIndexOfDurationMaxunits);
          }
          final String _tmpMagnitude;
          if (_cursor.isNull(_cursorIndexOfDurationMaxmagnitude)) {
            _tmpMagnitude = null;
          } else {
            _tmpMagnitude = _cursor.getString(_cursorIndexOfDurationMaxmagnitude);
          }
          _tmpDurationMax = new UnitsValueEntity(_tmpId_1,_tmpUnits,_tmpMagnitude);
        }
        final UnitsValueEntity _tmpDurationMin;
        if (_cursor.isNull(_cursorIndexOfDurationMinid) && _cursor.isNull(_cursorIndexOfDurationMinunits) && _cursor.isNull(_cursorIndexOfDurationMinmagnitude)) {
          _tmpDurationMin = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfDurationMinid);
          final String _tmpUnits_1;
          if (_cursor.isNull(_cursorIndexOfDurationMinunits)) {
            _tmpUnits_1 = null;
          } else {
            _tmpUnits_1 = _cursor.getString(_cursorIndexOfDurationMinunits);
          }
          final String _tmpMagnitude_1;
          if (_cursor.isNull(_cursorIndexOfDurationMinmagnitude)) {
            _tmpMagnitude_1 = null;
          } else {
            _tmpMagnitude_1 = _cursor.getString(_cursorIndexOfDurationMinmagnitude);
          }
          _tmpDurationMin = new UnitsValueEntity(_tmpId_2,_tmpUnits_1,_tmpMagnitude_1);
        }
        final UnitsValueEntity _tmpReserveAheadMax;
        if (_cursor.isNull(_cursorIndexOfTimedeltaReserveAheadMaxid) && _cursor.isNull(_cursorIndexOfTimedeltaReserveAheadMaxunits) && _cursor.isNull(_cursorIndexOfTimedeltaReserveAheadMaxmagnitude)) {
          _tmpReserveAheadMax = null;
        } else {
          final long _tmpId_3;
          _tmpId_3 = _cursor.getLong(_cursorIndexOfTimedeltaReserveAheadMaxid);
          final String _tmpUnits_2;
          if (_cursor.isNull(_cursorIndexOfTimedeltaReserveAheadMaxunits)) {
            _tmpUnits_2 = null;
          } else {
            _tmpUnits_2 = _cursor.getString(_cursorIndexOfTimedeltaReserveAheadMaxunits);
          }
          final String _tmpMagnitude_2;
          if (_cursor.isNull(_cursorIndexOfTimedeltaReserveAheadMaxmagnitude)) {
            _tmpMagnitude_2 = null;
          } else {
            _tmpMagnitude_2 = _cursor.getString(_cursorIndexOfTimedeltaReserveAheadMaxmagnitude);
          }
          _tmpReserveAheadMax = new UnitsValueEntity(_tmpId_3,_tmpUnits_2,_tmpMagnitude_2);
        }
        final UnitsValueEntity _tmpGracePeriod;
        // Grace period from the timedelta_create_grace_period columns.
        if (_cursor.isNull(_cursorIndexOfTimedeltaCreateGracePeriodid) && _cursor.isNull(_cursorIndexOfTimedeltaCreateGracePeriodunits) && _cursor.isNull(_cursorIndexOfTimedeltaCreateGracePeriodmagnitude)) {
          _tmpGracePeriod = null;
        } else {
          final long _tmpId_4;
          _tmpId_4 = _cursor.getLong(_cursorIndexOfTimedeltaCreateGracePeriodid);
          final String _tmpUnits_3;
          if (_cursor.isNull(_cursorIndexOfTimedeltaCreateGracePeriodunits)) {
            _tmpUnits_3 = null;
          } else {
            _tmpUnits_3 = _cursor.getString(_cursorIndexOfTimedeltaCreateGracePeriodunits);
          }
          final String _tmpMagnitude_3;
          if (_cursor.isNull(_cursorIndexOfTimedeltaCreateGracePeriodmagnitude)) {
            _tmpMagnitude_3 = null;
          } else {
            _tmpMagnitude_3 = _cursor.getString(_cursorIndexOfTimedeltaCreateGracePeriodmagnitude);
          }
          _tmpGracePeriod = new UnitsValueEntity(_tmpId_4,_tmpUnits_3,_tmpMagnitude_3);
        }
        final UnitsValueEntity _tmpEarlyStart;
        if (_cursor.isNull(_cursorIndexOfTimedeltaEarlyStartid) && _cursor.isNull(_cursorIndexOfTimedeltaEarlyStartunits) && _cursor.isNull(_cursorIndexOfTimedeltaEarlyStartmagnitude)) {
          _tmpEarlyStart = null;
        } else {
          final long _tmpId_5;
          _tmpId_5 = _cursor.getLong(_cursorIndexOfTimedeltaEarlyStartid);
          final String _tmpUnits_4;
          if (_cursor.isNull(_cursorIndexOfTimedeltaEarlyStartunits)) {
            _tmpUnits_4 = null;
          } else {
            _tmpUnits_4 = _cursor.getString(_cursorIndexOfTimedeltaEarlyStartunits);
          }
          final String _tmpMagnitude_4;
          if (_cursor.isNull(_cursorIndexOfTimedeltaEarlyStartmagnitude)) {
            _tmpMagnitude_4 = null;
          } else {
            _tmpMagnitude_4 = _cursor.getString(_cursorIndexOfTimedeltaEarlyStartmagnitude);
          }
          _tmpEarlyStart = new UnitsValueEntity(_tmpId_5,_tmpUnits_4,_tmpMagnitude_4);
        }
        final UnitsValueEntity _tmpLockIn;
        // Lock-in from the timedelta_times_locked columns.
        if (_cursor.isNull(_cursorIndexOfTimedeltaTimesLockedid) && _cursor.isNull(_cursorIndexOfTimedeltaTimesLockedunits) && _cursor.isNull(_cursorIndexOfTimedeltaTimesLockedmagnitude)) {
          _tmpLockIn = null;
        } else {
          final long _tmpId_6;
          _tmpId_6 = _cursor.getLong(_cursorIndexOfTimedeltaTimesLockedid);
          final String _tmpUnits_5;
          if (_cursor.isNull(_cursorIndexOfTimedeltaTimesLockedunits)) {
            _tmpUnits_5 = null;
          } else {
            _tmpUnits_5 = _cursor.getString(_cursorIndexOfTimedeltaTimesLockedunits);
          }
          final String _tmpMagnitude_5;
          if (_cursor.isNull(_cursorIndexOfTimedeltaTimesLockedmagnitude)) {
            _tmpMagnitude_5 = null;
          } else {
            _tmpMagnitude_5 = _cursor.getString(_cursorIndexOfTimedeltaTimesLockedmagnitude);
          }
          _tmpLockIn = new UnitsValueEntity(_tmpId_6,_tmpUnits_5,_tmpMagnitude_5);
        }
        final UnitsValueEntity _tmpVehicleConfirmed;
        if (_cursor.isNull(_cursorIndexOfTimedeltaVehicleConfirmedid) && _cursor.isNull(_cursorIndexOfTimedeltaVehicleConfirmedunits) && _cursor.isNull(_cursorIndexOfTimedeltaVehicleConfirmedmagnitude)) {
          _tmpVehicleConfirmed = null;
        } else {
          final long _tmpId_7;
          _tmpId_7 = _cursor.getLong(_cursorIndexOfTimedeltaVehicleConfirmedid);
          final String _tmpUnits_6;
          if (_cursor.isNull(_cursorIndexOfTimedeltaVehicleConfirmedunits)) {
            _tmpUnits_6 = null;
          } else {
            _tmpUnits_6 = _cursor.getString(_cursorIndexOfTimedeltaVehicleConfirmedunits);
          }
          final String _tmpMagnitude_6;
          if (_cursor.isNull(_cursorIndexOfTimedeltaVehicleConfirmedmagnitude)) {
            _tmpMagnitude_6 = null;
          } else {
            _tmpMagnitude_6 = _cursor.getString(_cursorIndexOfTimedeltaVehicleConfirmedmagnitude);
          }
          _tmpVehicleConfirmed = new UnitsValueEntity(_tmpId_7,_tmpUnits_6,_tmpMagnitude_6);
        }
        final UnitsValueEntity _tmpMaxLate;
        if (_cursor.isNull(_cursorIndexOfTimedeltaMaxLateid) && _cursor.isNull(_cursorIndexOfTimedeltaMaxLateunits) && _cursor.isNull(_cursorIndexOfTimedeltaMaxLatemagnitude)) {
          _tmpMaxLate = null;
        } else {
          final long _tmpId_8;
          _tmpId_8 = _cursor.getLong(_cursorIndexOfTimedeltaMaxLateid);
          final String _tmpUnits_7;
          if (_cursor.isNull(_cursorIndexOfTimedeltaMaxLateunits)) {
            _tmpUnits_7 = null;
          } else {
            _tmpUnits_7 = _cursor.getString(_cursorIndexOfTimedeltaMaxLateunits);
          }
          final String _tmpMagnitude_7;
          if (_cursor.isNull(_cursorIndexOfTimedeltaMaxLatemagnitude)) {
            _tmpMagnitude_7 = null;
          } else {
            _tmpMagnitude_7 = _cursor.getString(_cursorIndexOfTimedeltaMaxLatemagnitude);
          }
          _tmpMaxLate = new UnitsValueEntity(_tmpId_8,_tmpUnits_7,_tmpMagnitude_7);
        }
        final UnitsValueEntity _tmpStartTimeResolution;
        if (_cursor.isNull(_cursorIndexOfStartTimeResolutionid) && _cursor.isNull(_cursorIndexOfStartTimeResolutionunits) && _cursor.isNull(_cursorIndexOfStartTimeResolutionmagnitude)) {
          _tmpStartTimeResolution = null;
        } else {
          final long _tmpId_9;
          _tmpId_9 = _cursor.getLong(_cursorIndexOfStartTimeResolutionid);
          final String _tmpUnits_8;
          if (_cursor.isNull(_cursorIndexOfStartTimeResolutionunits)) {
            _tmpUnits_8 = null;
          } else {
            _tmpUnits_8 = _cursor.getString(_cursorIndexOfStartTimeResolutionunits);
          }
          final String _tmpMagnitude_8;
          if (_cursor.isNull(_cursorIndexOfStartTimeResolutionmagnitude)) {
            _tmpMagnitude_8 = null;
          } else {
            _tmpMagnitude_8 = _cursor.getString(_cursorIndexOfStartTimeResolutionmagnitude);
          }
          _tmpStartTimeResolution = new UnitsValueEntity(_tmpId_9,_tmpUnits_8,_tmpMagnitude_8);
        }
        final UnitsValueEntity _tmpEndTimeResolution;
        if (_cursor.isNull(_cursorIndexOfEndTimeResolutionid) && _cursor.isNull(_cursorIndexOfEndTimeResolutionunits) && _cursor.isNull(_cursorIndexOfEndTimeResolutionmagnitude)) {
          _tmpEndTimeResolution = null;
        } else {
          final long _tmpId_10;
          _tmpId_10 = _cursor.getLong(_cursorIndexOfEndTimeResolutionid);
          final String _tmpUnits_9;
          if (_cursor.isNull(_cursorIndexOfEndTimeResolutionunits)) {
            _tmpUnits_9 = null;
          } else {
            _tmpUnits_9 = _cursor.getString(_cursorIndexOfEndTimeResolutionunits);
          }
          final String _tmpMagnitude_9;
          if (_cursor.isNull(_cursorIndexOfEndTimeResolutionmagnitude)) {
            _tmpMagnitude_9 = null;
          } else {
            _tmpMagnitude_9 = _cursor.getString(_cursorIndexOfEndTimeResolutionmagnitude);
          }
          _tmpEndTimeResolution = new UnitsValueEntity(_tmpId_10,_tmpUnits_9,_tmpMagnitude_9);
        }
        final UnitsValueEntity _tmpDurationDefault;
        if (_cursor.isNull(_cursorIndexOfDurationDefaultid) && _cursor.isNull(_cursorIndexOfDurationDefaultunits) && _cursor.isNull(_cursorIndexOfDurationDefaultmagnitude)) {
          _tmpDurationDefault = null;
        } else {
          final long _tmpId_11;
          _tmpId_11 = _cursor.getLong(_cursorIndexOfDurationDefaultid);
          final String _tmpUnits_10;
          if (_cursor.isNull(_cursorIndexOfDurationDefaultunits)) {
            _tmpUnits_10 = null;
          } else {
            _tmpUnits_10 = _cursor.getString(_cursorIndexOfDurationDefaultunits);
          }
          final String _tmpMagnitude_10;
          if (_cursor.isNull(_cursorIndexOfDurationDefaultmagnitude)) {
            _tmpMagnitude_10 = null;
          } else {
            _tmpMagnitude_10 = _cursor.getString(_cursorIndexOfDurationDefaultmagnitude);
          }
          _tmpDurationDefault = new UnitsValueEntity(_tmpId_11,_tmpUnits_10,_tmpMagnitude_10);
        }
        final UnitsValueEntity _tmpDurationAdjustEnd;
        if (_cursor.isNull(_cursorIndexOfDurationAdjustEndid) && _cursor.isNull(_cursorIndexOfDurationAdjustEndunits) && _cursor.isNull(_cursorIndexOfDurationAdjustEndmagnitude)) {
          _tmpDurationAdjustEnd = null;
        } else {
          final long _tmpId_12;
          _tmpId_12 = _cursor.getLong(_cursorIndexOfDurationAdjustEndid);
          final String _tmpUnits_11;
          if (_cursor.isNull(_cursorIndexOfDurationAdjustEndunits)) {
            _tmpUnits_11 = null;
          } else {
            _tmpUnits_11 = _cursor.getString(_cursorIndexOfDurationAdjustEndunits);
          }
          final String _tmpMagnitude_11;
          if (_cursor.isNull(_cursorIndexOfDurationAdjustEndmagnitude)) {
            _tmpMagnitude_11 = null;
          } else {
            _tmpMagnitude_11 = _cursor.getString(_cursorIndexOfDurationAdjustEndmagnitude);
          }
          _tmpDurationAdjustEnd = new UnitsValueEntity(_tmpId_12,_tmpUnits_11,_tmpMagnitude_11);
        }
        final PaymentFrameworkInfoEntity _tmpPaymentFrameworkInfo;
        // Payment framework info needs only one non-null column among its ten to be built.
        if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfoid) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCreationid) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCreationprocessType) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCreationdisclaimer) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCancelid) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCancelprocessType) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCanceldisclaimer) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfouponModifyid) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfouponModifyprocessType) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfouponModifydisclaimer)) {
          _tmpPaymentFrameworkInfo = null;
        } else {
          final long _tmpId_13;
          _tmpId_13 = _cursor.getLong(_cursorIndexOfPaymentFrameworkInfoid);
          final PaymentEventEntity _tmpAtCreation;
          if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCreationid) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCreationprocessType) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCreationdisclaimer)) {
            _tmpAtCreation = null;
          } else {
            final long _tmpId_14;
            _tmpId_14 = _cursor.getLong(_cursorIndexOfPaymentFrameworkInfoatCreationid);
            final String _tmpProcessType;
            if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCreationprocessType)) {
              _tmpProcessType = null;
            } else {
              _tmpProcessType = _cursor.getString(_cursorIndexOfPaymentFrameworkInfoatCreationprocessType);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCreationdisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfPaymentFrameworkInfoatCreationdisclaimer);
            }
            _tmpAtCreation = new PaymentEventEntity(_tmpId_14,_tmpProcessType,_tmpDisclaimer);
          }
          final PaymentEventEntity _tmpAtCancel;
          if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCancelid) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCancelprocessType) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCanceldisclaimer)) {
            _tmpAtCancel = null;
          } else {
            final long _tmpId_15;
            _tmpId_15 = _cursor.getLong(_cursorIndexOfPaymentFrameworkInfoatCancelid);
            final String _tmpProcessType_1;
            if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCancelprocessType)) {
              _tmpProcessType_1 = null;
            } else {
              _tmpProcessType_1 = _cursor.getString(_cursorIndexOfPaymentFrameworkInfoatCancelprocessType);
            }
            final String _tmpDisclaimer_1;
            if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfoatCanceldisclaimer)) {
              _tmpDisclaimer_1 = null;
            } else {
              _tmpDisclaimer_1 = _cursor.getString(_cursorIndexOfPaymentFrameworkInfoatCanceldisclaimer);
            }
            _tmpAtCancel = new PaymentEventEntity(_tmpId_15,_tmpProcessType_1,_tmpDisclaimer_1);
          }
          final PaymentEventEntity _tmpUponModify;
          if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfouponModifyid) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfouponModifyprocessType) && _cursor.isNull(_cursorIndexOfPaymentFrameworkInfouponModifydisclaimer)) {
            _tmpUponModify = null;
          } else {
            final long _tmpId_16;
            _tmpId_16 = _cursor.getLong(_cursorIndexOfPaymentFrameworkInfouponModifyid);
            final String _tmpProcessType_2;
            if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfouponModifyprocessType)) {
              _tmpProcessType_2 = null;
            } else {
              _tmpProcessType_2 = _cursor.getString(_cursorIndexOfPaymentFrameworkInfouponModifyprocessType);
            }
            final String _tmpDisclaimer_2;
            if (_cursor.isNull(_cursorIndexOfPaymentFrameworkInfouponModifydisclaimer)) {
              _tmpDisclaimer_2 = null;
            } else {
              _tmpDisclaimer_2 = _cursor.getString(_cursorIndexOfPaymentFrameworkInfouponModifydisclaimer);
            }
            _tmpUponModify = new PaymentEventEntity(_tmpId_16,_tmpProcessType_2,_tmpDisclaimer_2);
          }
          _tmpPaymentFrameworkInfo = new PaymentFrameworkInfoEntity(_tmpId_13,_tmpAtCreation,_tmpAtCancel,_tmpUponModify);
        }
        // One RuleEntity per row, in the order SQLite returns the rows.
        _item = new RuleEntity(_tmpId,_tmpName,_tmpDurationMax,_tmpDurationMin,_tmpReserveAheadMax,_tmpGracePeriod,_tmpEarlyStart,_tmpLockIn,_tmpVehicleConfirmed,_tmpMaxLate,_tmpStartTimeResolution,_tmpEndTimeResolution,_tmpDurationDefault,_tmpDurationAdjustEnd,_tmpPaymentFrameworkInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the locations table into LocationsEntity objects, one per row.
  @Override
  public List<LocationsEntity> getLocations() {
    final String _sql = "SELECT * FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAvailable");
      final int _cursorIndexOfLocationid = CursorUtil.getColumnIndexOrThrow(_cursor, "locationid");
      final int _cursorIndexOfLocationname = CursorUtil.getColumnIndexOrThrow(_cursor, "locationname");
      final int _cursorIndexOfLocationaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
      final int _cursorIndexOfLocationzipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationzipcode");
      final int _cursorIndexOfLocationcity = CursorUtil.getColumnIndexOrThrow(_cursor, "locationcity");
      final int _cursorIndexOfLocationstate = CursorUtil.getColumnIndexOrThrow(_cursor, "locationstate");
      final int _cursorIndexOfLocationcountry = CursorUtil.getColumnIndexOrThrow(_cursor, "locationcountry");
      final int _cursorIndexOfLocationcoordinatesid = CursorUtil.getColumnIndexOrThrow(_cursor, "locationcoordinatesid");
      final int _cursorIndexOfLocationcoordinateslat = CursorUtil.getColumnIndexOrThrow(_cursor, "locationcoordinateslat");
      final int _cursorIndexOfLocationcoordinateslng = CursorUtil.getColumnIndexOrThrow(_cursor, "locationcoordinateslng");
      final List<LocationsEntity> _result = new ArrayList<LocationsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationsEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHasAvailable;
        // hasAvailable comes back as a long, exactly as bound.
        _tmpHasAvailable = _cursor.getLong(_cursorIndexOfHasAvailable);
        final LocationEntity _tmpLocation;
        // The embedded location has no presence test. A LocationEntity is built for every row,
        // including a row inserted with a null location, so each item here carries a location
        // object.
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfLocationid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfLocationname)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfLocationname);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfLocationaddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfLocationaddress);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfLocationzipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfLocationzipcode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfLocationcity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfLocationcity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfLocationstate)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfLocationstate);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfLocationcountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfLocationcountry);
        }
        // Its center is likewise built from the three coordinate columns without a presence test.
        final CoordinatesEntity _tmpCenter;
        final long _tmpId_2;
        _tmpId_2 = _cursor.getLong(_cursorIndexOfLocationcoordinatesid);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLocationcoordinateslat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLocationcoordinateslng);
        _tmpCenter = new CoordinatesEntity(_tmpId_2,_tmpLat,_tmpLng);
        _tmpLocation = new LocationEntity(_tmpId_1,_tmpName,_tmpAddress,_tmpZipcode,_tmpCity,_tmpState,_tmpCountry,_tmpCenter);
        // Each item pairs the row's id and hasAvailable with the rebuilt location.
        _item = new LocationsEntity(_tmpId,_tmpHasAvailable,_tmpLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the three converters are created directly as fields of this class, so the
  // database builder does not have to supply any.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
