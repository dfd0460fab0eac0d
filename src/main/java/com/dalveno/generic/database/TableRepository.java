/*
 * Binds a subclass to one named table of the app database, either given directly or taken from the
 * shared instance, and forwards clearing and bulk inserts to that table.
 */
package com.dalveno.generic.database;

import android.content.Context;

import java.util.List;

/**
 * A repository over one table of the app database.
 */
public abstract class TableRepository {
    protected final AppDatabase.Table table;

    protected TableRepository(AppDatabase database, String tableName) {
        table = database.table(tableName);
    }

    protected TableRepository(Context context, String tableName) {
        this(AppDatabase.getInstance(context), tableName);
    }

    public void clearAll() {
        table.deleteAll();
    }

    public void insertAll(List<?> items) {
        table.insertAll(items);
    }
}
