package unnamed;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.EntityConverter;

/**
 * Base of the Cupboard helpers (BatchBuilder, EntityDao): holds the Cupboard instance and hands out
 * its entity converters (Cupboard's own BaseCompartment is package-private).
 */
public class BaseDao {
    protected final Cupboard cupboard;

    protected BaseDao(Cupboard cupboard) {
        this.cupboard = cupboard;
    }

    protected <T> EntityConverter<T> getEntityConverter(Class<T> clazz) {
        return cupboard.getEntityConverter(clazz);
    }
}
