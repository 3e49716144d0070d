/*
 * Lets Cupboard store enum fields as text columns. create unwraps an Enum<X> parameterized type to
 * X and returns a converter only when the result is an enum class. The converter writes each
 * constant's name and reads it back with Enum.valueOf.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.EntityConverter;

/**
 * {@link nl.qbusict.cupboard.convert.FieldConverterFactory} to store {@link Enum}s
 */
public class EnumConverterFactory implements nl.qbusict.cupboard.convert.FieldConverterFactory {
    @Override
    public nl.qbusict.cupboard.convert.FieldConverter<?> create(Cupboard cupboardSession, Type type) {
        // A field typed Enum<Color> arrives as a ParameterizedType, and its first type argument,
        // Color, is the class that gets converted.
        if (type instanceof ParameterizedType) {
            ParameterizedType ptype = (ParameterizedType) type;
            if (ptype.getRawType() == Enum.class) {
                type = ptype.getActualTypeArguments()[0];
            }
        }
        if (!(type instanceof Class)) {
            // Null tells the caller this factory does not handle the type.
            return null;
        }
        Class clazz = (Class) type;
        if (clazz.isEnum()) {
            return new EnumColumnConverter(clazz);
        }
        return null;
    }

    private static class EnumColumnConverter<E extends Enum> implements nl.qbusict.cupboard.convert.FieldConverter<E> {

        private final Class<E> enumClass;

        public EnumColumnConverter(Class<E> enumClass) {
            this.enumClass = enumClass;
        }

        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.TEXT;
        }

        @Override
        public E fromCursorValue(Cursor cursor, int columnIndex) {
            // Enum.valueOf throws when the stored text matches no constant, and it also throws for
            // a null column value.
            return (E) Enum.valueOf(enumClass, cursor.getString(columnIndex));
        }

        @Override
        public void toContentValue(E value, String s, ContentValues contentValues) {
            // Storing name() rather than the ordinal keeps rows readable after constants are
            // reordered, but renaming a constant makes old rows unreadable.
            contentValues.put(s, value.name());
        }
    }
}
