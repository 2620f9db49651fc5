// Stand-in for SmartRefreshLayout's RefreshLayout interface (the app only receives it in listener callbacks).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
