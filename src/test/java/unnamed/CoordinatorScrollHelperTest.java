package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CoordinatorScrollHelper: when the refresh content is a CoordinatorLayout, nested scrolling of the
 * refresh layout goes off and each move of its AppBarLayout tells whether the bar is fully expanded
 * (refresh may start) or fully collapsed (load more may start).
 */
@RunWith(RobolectricTestRunner.class)
public class CoordinatorScrollHelperTest {

    @Test
    public void coordinatorContent_turnsNestedScrollOff_andReportsTheAppBarsEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.syvetor.vipgift.R.style.AppTheme);
        VipgiftRefreshLayout layout = new VipgiftRefreshLayout(activity);
        RefreshKernel kernel = (RefreshKernel) Proxy.newProxyInstance(RefreshKernel.class.getClassLoader(),
                new Class<?>[]{RefreshKernel.class},
                (proxy, method, args) -> method.getName().equals("getRefreshContent") ? layout : null);
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        AppBarLayout appBar = new AppBarLayout(activity);
        View bar = new View(activity);
        AppBarLayout.LayoutParams barParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        barParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(bar, barParams);
        coordinator.addView(appBar, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<String> updates = new ArrayList<>();

        layout.setNestedScrollingEnabled(true);
        CoordinatorScrollHelper.disableNestedScrollForCoordinator(coordinator, kernel,
                (expanded, collapsed) -> updates.add(expanded + "/" + collapsed));
        assertFalse(layout.isNestedScrollingEnabled());

        activity.setContentView(coordinator);
        shadowOf(Looper.getMainLooper()).idle();
        appBar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(updates.toString(), updates.contains("true/false"));
        assertEquals("false/true", updates.get(updates.size() - 1));
    }

    @Test
    public void otherContentIsLeftAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipgiftRefreshLayout layout = new VipgiftRefreshLayout(activity);
        layout.setNestedScrollingEnabled(true);
        RefreshKernel kernel = (RefreshKernel) Proxy.newProxyInstance(RefreshKernel.class.getClassLoader(),
                new Class<?>[]{RefreshKernel.class}, (proxy, method, args) -> layout);
        CoordinatorScrollHelper.disableNestedScrollForCoordinator(new FrameLayout(activity), kernel, (e, c) -> { });
        assertTrue(layout.isNestedScrollingEnabled());
    }
}
