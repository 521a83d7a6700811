// Stand-in for the unserved SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.x API):
// told when the user pulls up at the end of the list to load more.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
