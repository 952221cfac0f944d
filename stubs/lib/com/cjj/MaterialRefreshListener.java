// Stand-in for MaterialRefreshLayout's listener (com.cjj.materialrefeshlayout, not served here).
package com.cjj;

/**
 * Told when the user pulls a MaterialRefreshLayout down to refresh or up to load more.
 */
public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
