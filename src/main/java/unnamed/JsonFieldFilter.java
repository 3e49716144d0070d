/*
 * Acts as a fastjson property pre-filter that limits which properties of one StatisticsBean
 * subclass are written. The constructor collects the names given in @JSONField annotations on that
 * class's own declared fields, so fields inherited from a superclass add nothing. apply leaves
 * objects of other classes untouched, lets an exclude win over an include, and treats an empty
 * include set as allowing every property. The two sets are returned live by their getters, so
 * callers can change them after construction.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    private final Set<String> includes = new HashSet<String>();
    private final Set<String> excludes = new HashSet<String>();

    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends StatisticsBean> target) {
        this.targetClass = target;
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                includes.add(annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        long start = System.currentTimeMillis();
        Class<?> targetClass = this.targetClass;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666814l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetClass;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        long start = System.currentTimeMillis();
        if (object == null) {
            boolean result = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666814l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // A null targetClass skips this check, so the filter would then judge properties of every
        // object.
        if (targetClass != null && !targetClass.isInstance(object)) {
            boolean result = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666814l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // excludes starts empty and is filled only through the set getExcludes returns; a name
        // listed here is dropped even when includes also holds it.
        if (this.excludes.contains(name)) {
            boolean result = false;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666814l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // With no annotated fields, every property of the target object is kept.
        if (includes.size() == 0) {
            boolean result = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666814l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // In the constructor example, x and y are written while c and any other name return false.
        if (includes.contains(name)) {
            boolean result = true;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666814l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            boolean result = false;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666814l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Returns the live set, so additions take effect on the next apply call.
     */
    public Set<String> getExcludes() {
        long start = System.currentTimeMillis();
        Set<String> excludes = this.excludes;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666814l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return excludes;
    }

    /**
     * Also live: names added here widen what apply lets through for the target class.
     */
    public Set<String> getIncludes() {
        long start = System.currentTimeMillis();
        Set<String> includes = this.includes;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666814l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return includes;
    }

}
