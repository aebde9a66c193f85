// Stand-in for DBFlow's type converter: turns a model field of a type SQLite can't hold into a
// column value and back; the generated adapters call it.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {
    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
