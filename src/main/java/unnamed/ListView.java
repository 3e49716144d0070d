package unnamed;

import java.util.List;

/**
 * A refreshable, pageable list screen as its presenter drives it.
 */
public interface ListView<Data> {

    void setData(List<Data> records);

    void addData(List<Data> records);

    void finishRefresh();

    void finishLoadMore();

    void setNoMoreData();

    void showRefreshError(String msg);

    void showLoadMoreError(String msg);
}
