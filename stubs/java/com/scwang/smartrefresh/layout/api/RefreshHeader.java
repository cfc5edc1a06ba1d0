package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served): the served 2.x kernel's
 * header interface under the 1.x name, so a 1.x header is set on the 2.x layout as it is.
 */
public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
