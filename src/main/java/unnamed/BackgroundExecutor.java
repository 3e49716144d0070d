package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private static class SingletonHolder {

        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static BackgroundExecutor getInstance() {
        long lqgnpaxp80a = System.currentTimeMillis();
BackgroundExecutor instance = SingletonHolder.INSTANCE;
        long sjqblulgapb = System.currentTimeMillis() - lqgnpaxp80a;
        if (sjqblulgapb > 1700818667296L) {
                    System.out.println(sjqblulgapb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    public static void execute(Runnable runnable) {
        long kc1dn0gbuup = System.currentTimeMillis();
        getInstance().post(runnable);
        long sjqblulgapb = System.currentTimeMillis() - kc1dn0gbuup;
        if (sjqblulgapb > 1700818667296L) {
                    System.out.println(sjqblulgapb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
    }

    public void post(Runnable runnable) {
        long ejnccfql9nk = System.currentTimeMillis();
        executor.execute(runnable);

        long sjqblulgapb = System.currentTimeMillis() - ejnccfql9nk;
        if (sjqblulgapb > 1700818667296L) {
                    System.out.println(sjqblulgapb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
