package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import java.util.ArrayList;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.EntityConverter;

/**
 * BatchBuilder builds up a list of ContentProviderOperations to execute against a ContentProvider.
 */

public class BatchBuilder extends BaseDao{

    private final ArrayList<ContentProviderOperation> operations;
    private boolean yieldFlag = false;
    private int batchSize = -1;

    protected BatchBuilder(Cupboard cupboard, ArrayList<ContentProviderOperation> operations) {
        super(cupboard);
        this.operations = operations;
    }

    private boolean shouldYield() {
        return yieldFlag || (batchSize > 0 && operations.size() + 1 >= batchSize && (operations.size() + 1) % batchSize == 0);
    }

    /**
     * Adds a single delete operation to the current list of operations
     * @param uri the ContentProvider Uri associated with the object
     * @param object the object to delete
     * @param <T> the type of the object you're operating on
     * @return the current BatchBuilder instance (use for chaining calls)
     */
    public <T> BatchBuilder delete(Uri uri, T object) {
        EntityConverter<T> converter = getEntityConverter((Class<T>) object.getClass());
        Long id = converter.getId(object);
        if(id == null) {
            return this;
        }
        operations.add(ContentProviderOperation.newDelete(ContentUris.withAppendedId(uri, id)).withYieldAllowed(yieldFlag).build());
        return this;
    }

    /**
     * Get the current list of ContentProviderOperations after a series of operations
     * @return an ArrayList<ContentProviderOperation>
     */
    public ArrayList<ContentProviderOperation> getOperations() {
        return operations;
    }

    /**
     * Inserts all objects passed in as a parameter into the given ContentProvider. Multiple insertAll calls
     * will each generate their own insert operations.
     *
     * @param uri the ContentProvider Uri associated with the object
     * @param clazz the class type you're trying to insertAll
     * @param object vararg of objects to insertAll
     * @param <T> the generic type associated with clazz
     * @return the BatchBuilder instance you were using
     */
    public <T> BatchBuilder insertAll(Uri uri, Class<T> clazz, T... object) {
        boolean tmp = yieldFlag;
        yieldFlag = false;
        EntityConverter<T> converter = getEntityConverter(clazz);
        ContentValues[] values = new ContentValues[object.length];
        for(int i = 0, len = converter.getColumns().size(); i < object.length; i++) {
            values[i] = new ContentValues(len);
            converter.toValues(object[i], values[i]);
        }
        for(int i = 0; i < object.length; i++) {
            if(i == object.length - 1) {
                yieldFlag = tmp;
            }
            insert(uri, object[i]);
        }
       return this;
    }

    /**
     * Inserts a single object into the given ContentProvider.
     * @param uri the ContentProvider Uri associated with the object
     * @param data the object to use to insertAll
     * @param <T> the data type of the object you're using
     * @return the BatchBuilder instance you were using
     */
    public <T> BatchBuilder insert(Uri uri, T data) {
        EntityConverter<T> converter = getEntityConverter((Class<T>) data.getClass());
        ContentValues values = new ContentValues(converter.getColumns().size());
        converter.toValues(data, values);
        Long id = converter.getId(data);
        if(id == null) {
            operations.add(ContentProviderOperation.newInsert(uri).withValues(values).withYieldAllowed(shouldYield()).build());
        } else  {
            operations.add(ContentProviderOperation.newInsert(ContentUris.withAppendedId(uri, id)).withYieldAllowed(shouldYield()).withValues(values).build());
        }
        yieldFlag = false;
        return this;
    }

    /**
     * Sets the internal operations to yield execution to allow other operations to execute
     * @return the current BatchBuilder instance (use for chaining calls)
     */
    public BatchBuilder enableYield() {
        yieldFlag = true;
        return this;
    }

    public BatchBuilder setBatchSize(int size) {
        batchSize = size;
        return this;
    }

}
