package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;

/**
 * fastjson filter for a statistics bean: writes only the properties the bean's own class declares that have
 * a value (AdStatisticsReporter.reportJsonBean), so inherited bookkeeping fields and empty ones are left out.
 */
public class StatisticsFieldFilter implements PropertyFilter {
    private final Class<?> beanClass;

    public StatisticsFieldFilter(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        if (value == null) {
            return false;
        }
        for (Field field : beanClass.getDeclaredFields()) {
            if (field.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
