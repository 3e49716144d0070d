/*
 * Lets an interceptor configured through AdCoreManager decide whether it handles a Runnable. On a
 * call with a non-null runnable, if AdCoreManager supplies an interceptor class, one instance is
 * created reflectively and kept for later calls. intercept then returns that interceptor's answer.
 * It returns false for a null runnable, when no class is configured, or when creating the instance
 * fails.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class RunGuard {
    /**
     * Null until creation succeeds; once set, it is never replaced, even if the configured class
     * changes.
     */
    private static RunInterceptor<Runnable> interceptor;
    public static boolean intercept(Runnable runnable) {
        long time1 = System.currentTimeMillis();
        if (runnable != null) {
            if (interceptor == null && AdCoreManager.getInstance() != null && AdCoreManager.getInstance().getInterceptorClass() != null) {
                try {
                    // newInstance needs an accessible no-argument constructor. Any failure is
                    // swallowed and the field stays null, so the next call tries again.
                    interceptor = (RunInterceptor) AdCoreManager.getInstance().getInterceptorClass().newInstance();
                } catch (Exception e) {

                }
            }
            if (interceptor != null) {
                boolean b = interceptor.interceptRun(runnable);
                long time2 = System.currentTimeMillis();
                long d = time2 - time1;
                if (d > 1700818666909L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return b;
            }
        }
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818666909L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
