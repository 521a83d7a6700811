// Stand-in for the unserved SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.x API):
// one listener for both refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
