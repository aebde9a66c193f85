// Stand-in for the DBFlow-to-Rx bridge: saves models through their DBFlow adapters and turns a table
// query into an observable that runs at once and again each time a model of that table is saved here.
package com.zen.android.brite.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SqlQuery;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import android.database.Cursor;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class DbflowBrite {
    private static final Subject<String, String> TABLE_CHANGES = new SerializedSubject<>(PublishSubject.<String>create());

    private DbflowBrite() {
    }

    /** Inserts the model or replaces its row, then wakes the queries bound to its table. */
    @SuppressWarnings("unchecked")
    public static <T> void save(T model) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) DatabaseHolder.getModelAdapter(model.getClass());
        adapter.save(model);
        TABLE_CHANGES.onNext(QueryBuilder.stripQuotes(adapter.getTableName()));
    }

    public static final class Query<T> {
        private final String table;
        private final Class<T> modelClass;
        private SqlQuery query;

        private Query(String table, Class<T> modelClass) {
            this.table = table;
            this.modelClass = modelClass;
        }

        /** A query of the database's table whose rows load as the model class. */
        public static <T> Query<T> from(String database, String table, Class<T> modelClass) {
            return new Query<>(table, modelClass);
        }

        public Query<T> sql(SqlQuery query) {
            this.query = query;
            return this;
        }

        /** The first matching model (null for none) now, and again after each save to the table. */
        public Observable<T> querySingle() {
            final Func0<Observable<T>> run = new Func0<Observable<T>>() {
                @Override
                public Observable<T> call() {
                    return Observable.just(loadFirst());
                }
            };
            return Observable.defer(run).concatWith(TABLE_CHANGES.filter(new Func1<String, Boolean>() {
                @Override
                public Boolean call(String changed) {
                    return table.equals(changed);
                }
            }).concatMap(new Func1<String, Observable<T>>() {
                @Override
                public Observable<T> call(String changed) {
                    return run.call();
                }
            }));
        }

        @SuppressWarnings("unchecked")
        private T loadFirst() {
            ModelAdapter<T> adapter = (ModelAdapter<T>) DatabaseHolder.getModelAdapter(modelClass);
            Cursor cursor = adapter.getDatabase().rawQuery(query.getSql(), query.getArgs());
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                return model;
            } finally {
                cursor.close();
            }
        }
    }
}
