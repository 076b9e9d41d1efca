/*
 * Stores configuration data in the SQLite table `configurations` and reads it back, flattening a
 * nested home section into prefixed columns. The home section holds a hero, section titles and
 * three lists. Writes go through an insert-or-replace adapter whose bind step maps each nested
 * field to a fixed parameter position, turning the three lists into strings with converter
 * objects. The read reverses that mapping row by row. Insert and delete-all suspend: each runs
 * through CoroutinesRoom inside its own transaction. The read blocks the caller and must not run
 * inside a suspending transaction.
 */
package com.syletro.driverapp.configurations.data.datasource.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syletro.driverapp.configurations.data.datasource.local.db.InfoCardsListConverter;
import com.syletro.driverapp.configurations.data.datasource.local.db.ServiceConfigurationListConverter;
import com.syletro.driverapp.configurations.data.datasource.local.db.ServiceDisplayListConverter;
import com.syletro.driverapp.configurations.data.datasource.local.model.ConfigurationsEntity;
import com.syletro.driverapp.configurations.data.datasource.local.model.HeroEntity;
import com.syletro.driverapp.configurations.data.datasource.local.model.HomeEntity;
import com.syletro.driverapp.configurations.data.datasource.local.model.InfoCardsEntity;
import com.syletro.driverapp.configurations.data.datasource.local.model.SectionTitlesEntity;
import com.syletro.driverapp.configurations.data.datasource.local.model.ServiceConfigurationEntity;
import com.syletro.driverapp.configurations.data.datasource.local.model.ServiceDisplayEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationsDao_Impl implements ConfigurationsDao {
  // The database that every statement, cursor and transaction in this class runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the SQL and bind logic below are
  // shared by all calls.
  private final EntityInsertionAdapter<ConfigurationsEntity> __insertionAdapterOfConfigurationsEntity;

  // Each converter instance is used both to bind a list as a string and to parse that string back,
  // so the two directions must stay symmetric or stored lists will not round-trip.
  private final InfoCardsListConverter __infoCardsListConverter = new InfoCardsListConverter();

  private final ServiceDisplayListConverter __serviceDisplayListConverter = new ServiceDisplayListConverter();

  private final ServiceConfigurationListConverter __serviceConfigurationListConverter = new ServiceConfigurationListConverter();

  // Pooled DELETE statement; every acquire must be paired with a release, as
  // deleteAllFromConfigurations does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromConfigurations;

  public ConfigurationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigurationsEntity = new EntityInsertionAdapter<ConfigurationsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id; any other id
        // is kept and OR REPLACE overwrites a conflicting row. For example, id 0 adds a new row,
        // while id 5 replaces the existing row 5.
        return "INSERT OR REPLACE INTO `configurations` (`id`,`home_gen2id`,`home_gen2bucketUrl`,`home_gen2infoCards`,`home_gen2serviceDisplay`,`home_gen2serviceConfiguration`,`home_gen2heroid`,`home_gen2herodescription`,`home_gen2herobutton_label`,`home_gen2section_titlesid`,`home_gen2section_titlesinfo_cards`,`home_gen2section_titlesservices`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigurationsEntity value) {
        // Parameter positions follow the column order in createQuery, so reordering columns there
        // requires renumbering every bind here.
        stmt.bindLong(1, value.getId());
        final HomeEntity _tmpHome = value.getHome();
        // A null home binds all eleven home columns as NULL in the else branch below.
        if (_tmpHome != null) {
          stmt.bindLong(2, _tmpHome.getId());
          if (_tmpHome.getBucketUrl() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpHome.getBucketUrl());
          }
          // A converter may return null, in which case the column is stored as NULL rather than as
          // a string.
          final String _tmp = __infoCardsListConverter.fromInfoCardsList(_tmpHome.getInfoCards());
          if (_tmp == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmp);
          }
          final String _tmp_1 = __serviceDisplayListConverter.fromServiceDisplayList(_tmpHome.getServiceDisplay());
          if (_tmp_1 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_1);
          }
          final String _tmp_2 = __serviceConfigurationListConverter.fromServiceConfigurationList(_tmpHome.getServiceConfiguration());
          if (_tmp_2 == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmp_2);
          }
          final HeroEntity _tmpHero = _tmpHome.getHero();
          // A null hero writes NULL into its three columns, and the reader turns that all-NULL
          // triple back into a null hero.
          if (_tmpHero != null) {
            stmt.bindLong(7, _tmpHero.getId());
            if (_tmpHero.getDescription() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmpHero.getDescription());
            }
            if (_tmpHero.getButtonLabel() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _tmpHero.getButtonLabel());
            }
          } else {
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
          }
          final SectionTitlesEntity _tmpSectionTitles = _tmpHome.getSectionTitles();
          // Same rule as the hero: a null section-titles object becomes three NULL columns.
          if (_tmpSectionTitles != null) {
            stmt.bindLong(10, _tmpSectionTitles.getId());
            if (_tmpSectionTitles.getInfoCards() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, _tmpSectionTitles.getInfoCards());
            }
            if (_tmpSectionTitles.getServices() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _tmpSectionTitles.getServices());
            }
          } else {
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
          }
        } else {
          // With no home, every column except id is NULL; getConfigurationsData reads such a row
          // back with a null home.
          stmt.bindNull(2);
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
    // No WHERE clause, so executing this clears every row in the table.
    this.__preparedStmtOfDeleteAllFromConfigurations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM configurations";
        return _query;
      }
    };
  }

  @Override
  public Object insertConfigurations(final ConfigurationsEntity configurationsEntity,
      final Continuation<? super Long> continuation) {
    // The callable opens its own transaction, so the insert commits only if insertAndReturnId
    // returns without throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the written row; for an entity with id 0 this is the id SQLite
          // just assigned.
          final Long _result = __insertionAdapterOfConfigurationsEntity.insertAndReturnId(configurationsEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ending the transaction in finally rolls it back whenever setTransactionSuccessful was
          // not reached, for example after a constraint error.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllFromConfigurations(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction opens and released in finally, so the pooled statement
        // goes back to the pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromConfigurations.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; callers only get Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllFromConfigurations.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<ConfigurationsEntity> getConfigurationsData() {
    final String _sql = "SELECT * FROM configurations";
    // The query has no placeholders, hence zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects the call when the current thread holds a suspending transaction, because this read
    // runs synchronously on the caller.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, so a schema mismatch fails before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdHomeGen2 = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2id");
      final int _cursorIndexOfBucketUrlHomeGen2 = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2bucketUrl");
      final int _cursorIndexOfInfoCardsHomeGen2 = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2infoCards");
      final int _cursorIndexOfServiceDisplayHomeGen2 = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2serviceDisplay");
      final int _cursorIndexOfServiceConfigurationHomeGen2 = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2serviceConfiguration");
      final int _cursorIndexOfIdHomeGen2Hero = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2heroid");
      final int _cursorIndexOfDescriptionHomeGen2Hero = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2herodescription");
      final int _cursorIndexOfButtonLabelHomeGen2Hero = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2herobutton_label");
      final int _cursorIndexOfIdHomeGen2SectionTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2section_titlesid");
      final int _cursorIndexOfInfoCardsHomeGen2SectionTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2section_titlesinfo_cards");
      final int _cursorIndexOfServicesHomeGen2SectionTitles = CursorUtil.getColumnIndexOrThrow(_cursor, "home_gen2section_titlesservices");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<ConfigurationsEntity> _result = new ArrayList<ConfigurationsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConfigurationsEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final HomeEntity _tmpHome;
        // Home becomes null only when all eleven home columns are NULL. A row with just the bucket
        // URL set still builds a HomeEntity, with a null hero and null section titles because
        // their columns are NULL.
        if (_cursor.isNull(_cursorIndexOfIdHomeGen2) && _cursor.isNull(_cursorIndexOfBucketUrlHomeGen2) && _cursor.isNull(_cursorIndexOfInfoCardsHomeGen2) && _cursor.isNull(_cursorIndexOfServiceDisplayHomeGen2) && _cursor.isNull(_cursorIndexOfServiceConfigurationHomeGen2) && _cursor.isNull(_cursorIndexOfIdHomeGen2Hero) && _cursor.isNull(_cursorIndexOfDescriptionHomeGen2Hero) && _cursor.isNull(_cursorIndexOfButtonLabelHomeGen2Hero) && _cursor.isNull(_cursorIndexOfIdHomeGen2SectionTitles) && _cursor.isNull(_cursorIndexOfInfoCardsHomeGen2SectionTitles) && _cursor.isNull(_cursorIndexOfServicesHomeGen2SectionTitles)) {
          _tmpHome = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfIdHomeGen2);
          final String _tmpBucketUrl;
          if (_cursor.isNull(_cursorIndexOfBucketUrlHomeGen2)) {
            _tmpBucketUrl = null;
          } else {
            _tmpBucketUrl = _cursor.getString(_cursorIndexOfBucketUrlHomeGen2);
          }
          final List<InfoCardsEntity> _tmpInfoCards;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfInfoCardsHomeGen2)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfInfoCardsHomeGen2);
          }
          // A NULL column passes null to the converter, so what an absent list becomes is decided
          // by toInfoCardsList.
          _tmpInfoCards = __infoCardsListConverter.toInfoCardsList(_tmp);
          final List<ServiceDisplayEntity> _tmpServiceDisplay;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfServiceDisplayHomeGen2)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfServiceDisplayHomeGen2);
          }
          // Same NULL handling as the info cards list, delegated to the service-display converter.
          _tmpServiceDisplay = __serviceDisplayListConverter.toServiceDisplayList(_tmp_1);
          final List<ServiceConfigurationEntity> _tmpServiceConfiguration;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfServiceConfigurationHomeGen2)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfServiceConfigurationHomeGen2);
          }
          // Same NULL handling, delegated to the service-configuration converter.
          _tmpServiceConfiguration = __serviceConfigurationListConverter.toServiceConfigurationList(_tmp_2);
          final HeroEntity _tmpHero;
          // The hero is rebuilt only if at least one of its three columns is non-NULL, mirroring
          // how bind stores a null hero.
          if (_cursor.isNull(_cursorIndexOfIdHomeGen2Hero) && _cursor.isNull(_cursorIndexOfDescriptionHomeGen2Hero) && _cursor.isNull(_cursorIndexOfButtonLabelHomeGen2Hero)) {
            _tmpHero = null;
          } else {
            final long _tmpId_2;
            _tmpId_2 = _cursor.getLong(_cursorIndexOfIdHomeGen2Hero);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescriptionHomeGen2Hero)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescriptionHomeGen2Hero);
            }
            final String _tmpButtonLabel;
            if (_cursor.isNull(_cursorIndexOfButtonLabelHomeGen2Hero)) {
              _tmpButtonLabel = null;
            } else {
              _tmpButtonLabel = _cursor.getString(_cursorIndexOfButtonLabelHomeGen2Hero);
            }
            _tmpHero = new HeroEntity(_tmpId_2,_tmpDescription,_tmpButtonLabel);
          }
          final SectionTitlesEntity _tmpSectionTitles;
          // Section titles follow the same all-NULL rule as the hero.
          if (_cursor.isNull(_cursorIndexOfIdHomeGen2SectionTitles) && _cursor.isNull(_cursorIndexOfInfoCardsHomeGen2SectionTitles) && _cursor.isNull(_cursorIndexOfServicesHomeGen2SectionTitles)) {
            _tmpSectionTitles = null;
          } else {
            final long _tmpId_3;
            _tmpId_3 = _cursor.getLong(_cursorIndexOfIdHomeGen2SectionTitles);
            final String _tmpInfoCards_1;
            if (_cursor.isNull(_cursorIndexOfInfoCardsHomeGen2SectionTitles)) {
              _tmpInfoCards_1 = null;
            } else {
              _tmpInfoCards_1 = _cursor.getString(_cursorIndexOfInfoCardsHomeGen2SectionTitles);
            }
            final String _tmpServices;
            if (_cursor.isNull(_cursorIndexOfServicesHomeGen2SectionTitles)) {
              _tmpServices = null;
            } else {
              _tmpServices = _cursor.getString(_cursorIndexOfServicesHomeGen2SectionTitles);
            }
            _tmpSectionTitles = new SectionTitlesEntity(_tmpId_3,_tmpInfoCards_1,_tmpServices);
          }
          // Constructor order differs from column order: hero and section titles come before the
          // three lists.
          _tmpHome = new HomeEntity(_tmpId_1,_tmpBucketUrl,_tmpHero,_tmpSectionTitles,_tmpInfoCards,_tmpServiceDisplay,_tmpServiceConfiguration);
        }
        // The top-level id is always read, even when the home is null.
        _item = new ConfigurationsEntity(_tmpId,_tmpHome);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every converter this class uses is created directly in its own
  // field initialisers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
