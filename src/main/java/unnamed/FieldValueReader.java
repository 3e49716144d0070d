/*
 * Reads a field by reflection, forcing access, and returns null if cls is null or if the lookup or
 * the read throws. Only fields declared on cls itself are searched, not inherited ones, so callers
 * must pass the exact class that declares the field; obj may be null for a static field.
 */
package unnamed;

import java.lang.reflect.Field;

public class FieldValueReader {

    public static Object getFieldValue(Object obj, Class<?> cls, String fieldName) {
        long startTime = System.currentTimeMillis();
        Object fld;
        if (cls != null) {
            Field field;

            try {
                field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                fld = field.get(obj);
            } catch (Throwable th) {

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700818668868L) {
                    System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
                }
                return null;

            }
        } else {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700818668868L) {
                System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
            return null;

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700818668868L) {
            System.out.println(elapsed + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
        }
        return fld;
    }
}
