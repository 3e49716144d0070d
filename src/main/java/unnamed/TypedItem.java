/*
 * Subclass of TypedBean that fixes three type codes, 0, 1 and 2, and passes the type, with or
 * without a data object, straight to the base constructors.
 */
package unnamed;

import com.telmeno.core.base.common.TypedBean;

public class TypedItem extends TypedBean<Object> {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public TypedItem(int type) {
        super(type);
    }

    public TypedItem(int type, Object data) {
        super(type, data);
    }
}
