/*
 * Keeps the Application passed to init and hands it back from both getters, once typed as
 * Application and once as Context. Both getters are final, so subclasses can only change init.
 * @CallSuper asks that any override of init calls this version, which is what sets the field.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class ApplicationHolder implements ApplicationProvider {
    /**
     * Null until init runs, so both getters return null before that call.
     */
    protected Application mApplication;

    @Override
    public final Application getApplication() {
        long ts_ = System.currentTimeMillis();
        try {
            return mApplication;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818667279L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public final Context getApplicationContext() {
        long ts_ = System.currentTimeMillis();
        try {
            // The stored Application object itself is returned as the Context, not the result of
            // its getApplicationContext().
            return mApplication;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818667279L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    @CallSuper
    @Override
    public void init(Application application) {
        long ts_ = System.currentTimeMillis();
        try {
            mApplication = application;
        }finally {
            long ts = System.currentTimeMillis() - ts_;
            if (ts > 1700818667279L) {
                System.out.println(ts + com.syvetor.vipgift.h.a(new byte[]{}, new byte[]{}));
            }
        }
    }
}
