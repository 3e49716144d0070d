package com.syvetor.business.view.refreshlayout;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pull-to-refresh views on a screen: VipgiftRefreshLayout (SmartRefreshLayout with the Lottie header)
 * refreshes when pulled down past its header and tells its own listener; VipgiftRefreshRecyclerView binds
 * its adapter's items and asks for more at the end of the list; the two-level header reports its switches.
 */
@RunWith(RobolectricTestRunner.class)
public class VipgiftRefreshLayoutTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingTheScreenDownPastTheHeader_refreshesAndTellsTheListener_finishGoesBackToNone() {
        VipgiftRefreshLayout layout = new VipgiftRefreshLayout(activity);
        layout.addView(new TextView(activity));
        List<VipgiftRefreshLayout> refreshed = new ArrayList<>();
        layout.setOnVipgiftRefreshListener(refreshed::add);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();

        touch(layout, MotionEvent.ACTION_DOWN, 10);
        touch(layout, MotionEvent.ACTION_MOVE, 60);
        touch(layout, MotionEvent.ACTION_MOVE, 400);
        assertEquals(RefreshState.ReleaseToRefresh, layout.getState());
        assertTrue(refreshed.isEmpty());
        touch(layout, MotionEvent.ACTION_UP, 400);

        assertEquals(RefreshState.Refreshing, layout.getState());
        assertEquals(1, refreshed.size());
        assertSame(layout, refreshed.get(0));

        layout.finishRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void autoRefreshWhileStillRefreshing_startsAgainInsteadOfRefusing() {
        VipgiftRefreshLayout layout = new VipgiftRefreshLayout(activity);
        List<VipgiftRefreshLayout> refreshed = new ArrayList<>();
        layout.setOnVipgiftRefreshListener(refreshed::add);

        assertTrue(layout.autoRefresh());
        assertTrue(layout.autoRefresh());

        assertEquals(2, refreshed.size());
        assertEquals(RefreshState.Refreshing, layout.getState());
    }

    @Test
    public void recyclerView_bindsTheAdaptersItems_andAsksForMoreAtTheEnd() {
        VipgiftRefreshRecyclerView list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.onFinishInflate(); // what inflating it from a layout does
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("a", "b", "c"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        List<VipgiftRefreshLayout> loadMore = new ArrayList<>();
        list.setOnVipgiftLoadMoreListener(loadMore::add);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = list.getRecyclerView();
        assertEquals("a", ((TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("c", ((TextView) rows.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(1, loadMore.size());
        assertSame(list, loadMore.get(0));

        list.showNoMoreData();
        shadowOf(Looper.getMainLooper()).idle();
        View endRow = rows.getChildAt(3);
        assertEquals(View.VISIBLE, endRow.findViewById(R.id.views_load_more_end).getVisibility());
        assertEquals(View.GONE, endRow.findViewById(R.id.views_load_more_loading).getVisibility());
    }

    @Test
    public void emptyListShowsTheErrorPage_whoseRefreshButtonShowsLoadingAndRefreshes() {
        VipgiftRefreshRecyclerView list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.onFinishInflate();
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        List<VipgiftRefreshLayout> refreshed = new ArrayList<>();
        list.setOnVipgiftRefreshListener(refreshed::add);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        list.showErrorPage("failed");
        assertEquals(View.VISIBLE, list.findViewById(R.id.error_view).getVisibility());
        list.findViewById(R.id.btn_refresh).performClick();

        assertEquals(1, refreshed.size());
        assertSame(list, refreshed.get(0));
        assertEquals(View.VISIBLE, list.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void twoLevelHeader_theStyleHeaderShowsTheRefreshState() {
        VipgiftTwoLevelHeaderContent twoLevel = new VipgiftTwoLevelHeaderContent(activity);
        VipgiftRefreshStyleTwoLevelHeaderView header = new VipgiftRefreshStyleTwoLevelHeaderView(activity);
        twoLevel.setRefreshHeader(header);
        twoLevel.setEnableTwoLevel(true);

        VipgiftRefreshLayout layout = new VipgiftRefreshLayout(activity);
        layout.setRefreshHeader(twoLevel);
        layout.autoRefresh();

        assertEquals(View.VISIBLE, header.findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.bussiness_swipe_to_refresh_heard_animator).getVisibility());
    }
}
