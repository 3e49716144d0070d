package unnamed;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Remote config fetch: ConfigRequestManager -> AdConfigClient -> EventBus ConfigEvent. The config
 * server's base url is a hidden string ("" at run time), so Volley refuses the url and the fetch ends
 * in its error branch: start event, the error toast, fail event.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {

    private final List<Integer> events = new CopyOnWriteArrayList<>();

    private final List<Integer> items = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onConfigEvent(ConfigEvent event) {
        events.add(event.getWhat());
    }

    @Subscribe
    public void onTypedItem(TypedItem item) {
        items.add(item.getType());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void requestConfigPostsStartThenFail() throws Exception {
        ConfigRequestManager.getInstance(RuntimeEnvironment.getApplication()).requestConfig(7L, 2, 1);
        long end = System.currentTimeMillis() + 10_000;
        while (events.size() < 2) {
            if (System.currentTimeMillis() > end) {
                fail("events so far: " + events);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(ConfigEvent.REQUEST_START, (int) events.get(0));
        assertEquals(ConfigEvent.REQUEST_FAIL, (int) events.get(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.syvetor.business.R.string.net_work_error),
                ShadowToast.getTextOfLatestToast());
    }

    /** A named config api (fetchData): TypedItem start, then, as the url is refused, the failure item. */
    @Test
    public void fetchDataPostsStartThenFailItems() throws Exception {
        ConfigRequestManager.getInstance(RuntimeEnvironment.getApplication()).fetchData("config");
        long end = System.currentTimeMillis() + 10_000;
        while (items.size() < 2) {
            if (System.currentTimeMillis() > end) {
                fail("items so far: " + items);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(TypedItem.TYPE_NONE, (int) items.get(0));
        assertEquals(TypedItem.TYPE_SECOND, (int) items.get(1));
    }
}
