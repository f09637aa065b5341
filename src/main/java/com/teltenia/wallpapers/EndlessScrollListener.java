package com.teltenia.wallpapers;

import android.widget.AbsListView;

/**
 * Calls onLoadMore at most once for each rise in item count, and only when the rows left below the
 * view are within visibleThreshold.
 */
abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    public abstract void onLoadMore(int next, int total);

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 10;
    // Loading page started from.
    private int firstPage = 0;
    // The current offset index of data you have loaded
    private int currentPage = -1;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {

        // item count dropped: reset paging to the first page
        if (total < previousTotalItemCount) {
            currentPage = total == 0 ? firstPage - 1 : firstPage;
            previousTotalItemCount = total;
            // list was emptied, wait for new data
            if (total == 0) loading = true;
        }

        // new items have arrived
        if (loading && (total > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = total;
            currentPage++;
        }

        // load more when reaching the content's end
        if (!loading && (total - visible) <= (first + visibleThreshold)) {
            // With total 30, visible 10 and first 10, 30 - 10 <= 10 + 10 triggers the call. The
            // first request gets next = 1, because currentPage starts at -1.
            onLoadMore(currentPage + 1, total);
            // Blocks further calls until total grows again.
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
