package com.nd.smartcan.frame.orm.ormutil;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * Creates an ORM class's table, or adds the columns that an existing table lacks.
 */
public final class DatabaseTableUtils {
    private DatabaseTableUtils() {
    }

    public static void upgradeTable(SQLiteDatabase db, ConnectionSource connectionSource, Class<?> clazz)
            throws SQLException {
        DatabaseTableConfig<?> config = DatabaseTableConfig.fromClass(connectionSource, clazz);
        String table = config.getTableName();
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(`" + table + "`)", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        if (columns.isEmpty()) {
            TableUtils.createTableIfNotExists(connectionSource, clazz);
            return;
        }
        for (FieldType field : config.getFieldTypes(connectionSource.getDatabaseType())) {
            // Foreign collections are skipped because they have no column of their own.
            if (!field.isForeignCollection() && !columns.contains(field.getColumnName())) {
                db.execSQL("ALTER TABLE `" + table + "` ADD COLUMN `" + field.getColumnName() + "` "
                        + columnType(field.getSqlType()));
            }
        }
    }

    private static String columnType(SqlType type) {
        // For example, DATE maps to INTEGER, DOUBLE to REAL and BYTE_ARRAY to BLOB; any type not
        // listed, such as STRING, falls back to TEXT.
        switch (type) {
            case BOOLEAN:
            case BYTE:
            case SHORT:
            case INTEGER:
            case LONG:
            case DATE:
                return "INTEGER";
            case FLOAT:
            case DOUBLE:
                return "REAL";
            case BYTE_ARRAY:
            case SERIALIZABLE:
                return "BLOB";
            default:
                return "TEXT";
        }
    }
}
