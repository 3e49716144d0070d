/*
 * Wraps the Cupboard EntityConverter for one entity class, exposing its table name and copying
 * entity fields into ContentValues.
 */
package unnamed;

import android.content.ContentValues;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.EntityConverter;

public class EntityDao<T> extends BaseDao {
    private final EntityConverter<T> converter;

    protected EntityDao(Cupboard cupboardSession, Class<T> entityClass) {
        super(cupboardSession);
        // The converter is looked up once here and reused by every later call.
        this.converter = getEntityConverter(entityClass);
    }

    public String getTableName() {
        return this.converter.getTable();
    }

    public ContentValues toContentValues(T entity) {
        return fillContentValues(entity, null);
    }

    /**
     * Writes the entity's columns into the given ContentValues and returns that same, now mutated
     * object; with null it first allocates one sized to the converter's column count, which is how
     * toContentValues gets a fresh instance.
     */
    public ContentValues fillContentValues(T entity, ContentValues contentValues) {
        int size;
        if (contentValues == null) {
            size = this.converter.getColumns().size();
            contentValues = new ContentValues(size);
        }
        this.converter.toValues(entity, contentValues);
        return contentValues;
    }
}
