package unnamed;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ResultOnce hands only the first result on; DelayedResultCallback answers with its fallback value after
 * the delay (then runs its completion), unless a real result comes first.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultCallbacksTest {

    @Test
    public void resultOnceDeliversOnlyTheFirstResult() {
        List<String> got = new ArrayList<>();
        ResultOnce<String> once = new ResultOnce<>(got::add);
        once.onResult("first");
        once.onResult("second");
        assertEquals(List.of("first"), got);
    }

    @Test
    public void delayedCallbackGivesTheFallbackAfterTheDelay_unlessAResultCameFirst() {
        List<String> got = new ArrayList<>();
        List<String> completed = new ArrayList<>();
        DelayedResultCallback<String> late = new DelayedResultCallback<>(got::add, 3000, "fallback");
        late.setCompletion(() -> completed.add("done"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(List.of(), got);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("fallback"), got);
        assertEquals(List.of("done"), completed);

        got.clear();
        DelayedResultCallback<String> answered = new DelayedResultCallback<>(got::add, 3000, "fallback");
        answered.onResult("real");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of("real"), got);
    }
}
