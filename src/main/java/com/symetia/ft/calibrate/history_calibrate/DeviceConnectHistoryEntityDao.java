/*
 * Maps DeviceConnectHistoryEntity to the DEVICE_CONNECT_HISTORY_ENTITY SQLite table for greenDAO.
 * Properties gives each field a column ordinal and name, and createTable builds the nine columns
 * in the same order. bindValues and readEntity use that order too, with 1-based statement slots
 * and 0-based cursor offsets. The SQLite rowid returns to the entity through updateKeyAfterInsert,
 * and getKey and hasKey let the base class tell new entities from stored ones. A column added to
 * the entity must be added at the same position in every one of these places.
 */
package com.symetia.ft.calibrate.history_calibrate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

// Written by hand in the form greenDAO's generator gives for DeviceConnectHistoryEntity
// (the generator is not run in this build); keep it in step with the entity.
/** 
 * DAO for table "DEVICE_CONNECT_HISTORY_ENTITY".
*/
public class DeviceConnectHistoryEntityDao extends AbstractDao<DeviceConnectHistoryEntity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE_CONNECT_HISTORY_ENTITY";

    /**
     * Properties of entity DeviceConnectHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is also the cursor offset from the
         * entity's start. So Id reads at offset+0 and Password at offset+8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WifiName = new Property(1, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property CarNumber = new Property(2, String.class, "carNumber", false, "CAR_NUMBER");
        public final static Property DeviceModel = new Property(3, String.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property MainType = new Property(4, int.class, "mainType", false, "MAIN_TYPE");
        public final static Property SubType = new Property(5, int.class, "subType", false, "SUB_TYPE");
        /**
         * Declared boolean here but stored as INTEGER 0 or 1.
         */
        public final static Property RememberPassword = new Property(6, boolean.class, "rememberPassword", false, "REMEMBER_PASSWORD");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(8, String.class, "password", false, "PASSWORD");
    }


    public DeviceConnectHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceConnectHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, which leaves an
        // existing table and its rows untouched. Without it, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite fills it from the rowid when it is left unbound.
        // The UNIQUE on WIFI_NAME is what lets insertOrReplace replace the row of the same
        // network. The primitive fields are NOT NULL because bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_CONNECT_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WIFI_NAME\" TEXT UNIQUE ," + // 1: wifiName
                "\"CAR_NUMBER\" TEXT," + // 2: carNumber
                "\"DEVICE_MODEL\" TEXT," + // 3: deviceModel
                "\"MAIN_TYPE\" INTEGER NOT NULL ," + // 4: mainType
                "\"SUB_TYPE\" INTEGER NOT NULL ," + // 5: subType
                "\"REMEMBER_PASSWORD\" INTEGER NOT NULL ," + // 6: rememberPassword
                "\"USER_NAME\" TEXT," + // 7: userName
                "\"PASSWORD\" TEXT);"); // 8: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the rows along with the table. With ifExists false, a missing table makes
        // execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_CONNECT_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceConnectHistoryEntity entity) {
        // Clearing first makes every slot skipped below NULL, rather than the value bound for the
        // previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so an insert gets a new rowid from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(2, wifiName);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(3, carNumber);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(4, deviceModel);
        }
        // Slot is the column ordinal plus one, so mainType, at ordinal 4, binds at slot 5.
        stmt.bindLong(5, entity.getMainType());
        stmt.bindLong(6, entity.getSubType());
        // true binds 1 and false binds 0. readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getRememberPassword() ? 1L: 0L);
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(9, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceConnectHistoryEntity entity) {
        // Same bindings as the DatabaseStatement version, for the plain Android SQLiteStatement.
        // The two methods must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(2, wifiName);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(3, carNumber);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(4, deviceModel);
        }
        stmt.bindLong(5, entity.getMainType());
        stmt.bindLong(6, entity.getSubType());
        stmt.bindLong(7, entity.getRememberPassword() ? 1L: 0L);
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(9, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, and the key is that
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceConnectHistoryEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the nine-argument constructor's order. NULL text columns become null,
        // while the int columns are read directly because they are NOT NULL.
        DeviceConnectHistoryEntity entity = new DeviceConnectHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wifiName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // carNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceModel
            cursor.getInt(offset + 4), // mainType
            cursor.getInt(offset + 5), // subType
            cursor.getShort(offset + 6) != 0, // rememberPassword
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // password
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceConnectHistoryEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same column order. The @Transient
        // screen flags keep their current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWifiName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCarNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMainType(cursor.getInt(offset + 4));
        entity.setSubType(cursor.getInt(offset + 5));
        entity.setRememberPassword(cursor.getShort(offset + 6) != 0);
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPassword(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceConnectHistoryEntity entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so after an insert hasKey returns
        // true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceConnectHistoryEntity entity) {
        // A null entity yields null here. hasKey below dereferences its argument and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceConnectHistoryEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write into the entity, for example setting the key
        // after an insert through updateKeyAfterInsert.
        return true;
    }
    
}
