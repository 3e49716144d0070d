/*
 * Drives page-by-page list loading for a ListView. refresh resets pageIndex to firstPage and calls
 * the subclass's loadData, whose results come back through onPageLoaded or onLoadFailed. pageIndex
 * decides whether results replace the list and end a refresh, or append and end a load-more. It
 * advances only after a non-empty page below totalPage.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.syvetor.business.net.NetModelCall;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedPresenter<IView extends ListView<Data>, Data> implements Presenter {
    protected IView view;

    protected int firstPage = 1;
    protected int pageIndex;


    /**
     * Calls collected here are each handed to NetModelCall.callSafely when destroy runs.
     */
    protected List<NetModelCall> pendingRequests = new ArrayList<>();

    public PagedPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        for (NetModelCall call : pendingRequests) {
            NetModelCall.callSafely(call);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }



    public abstract void loadData();

    private void onError(String msg) {

        onLoadFailed(msg);
    }

    protected void onPageLoaded(int totalPage, @Nullable List<Data> records) {

        if (records == null) {
            records = new ArrayList<>();
        }

        // Example: firstPage 1, pageIndex 1, totalPage 3 with 10 records sets the data, ends the
        // refresh and moves pageIndex to 2; a call at pageIndex 3 appends and marks no more data.
        if (pageIndex == firstPage) {
            this.view.setData(records);
            this.view.finishRefresh();
        } else {
            this.view.addData(records);
            this.view.finishLoadMore();
        }

        if (records.isEmpty()) {
            this.view.setNoMoreData();
        } else {
            if (pageIndex < totalPage) {
                pageIndex++;
            } else {
                // 没有更多数据了
                this.view.setNoMoreData();
            }
        }
    }

    /**
     * For unpaged sources, Integer.MAX_VALUE as totalPage means only an empty list signals the
     * end.
     */
    protected void handleAllData(@Nullable List<Data> records) {
        try {
            onPageLoaded(Integer.MAX_VALUE, records);
        } catch (Exception e) {

            e.printStackTrace();
            onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void onLoadFailed(String msg) {
        if (pageIndex == firstPage) {
            this.view.finishRefresh();
            this.view.showRefreshError(msg);
        } else {
            this.view.finishLoadMore();
            this.view.showLoadMoreError(msg);
        }
    }

    public void refresh() {
        pageIndex = firstPage;

        loadData();
    }


    protected void postFailure(final String msg) {
        TaskRunner.run(() -> onError(msg));
    }


}
