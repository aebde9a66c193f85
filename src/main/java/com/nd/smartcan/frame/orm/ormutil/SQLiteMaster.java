/*
 * Maps rows of SQLite's sqlite_master catalog for ORMLite; each annotated field binds one column,
 * giving an entry's type, name, owning table and creating SQL.
 */
package com.nd.smartcan.frame.orm.ormutil;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of SQLite's own table list, sqlite_master.
 */
@DatabaseTable(tableName = "sqlite_master")
public class SQLiteMaster {
    @DatabaseField(columnName = "type")
    String type;
    @DatabaseField(columnName = "name")
    String name;
    @DatabaseField(columnName = "tbl_name")
    String tableName;
    @DatabaseField(columnName = "sql")
    String sql;
}
