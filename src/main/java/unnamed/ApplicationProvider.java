package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationProvider {
    /**
     * 初始化Application
     *
     * @param application Application
     */
    void init(Application application);

    /**
     * 获取初始化的Application
     *
     * @return Application
     */
    Application getApplication();

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    Context getApplicationContext();
}
