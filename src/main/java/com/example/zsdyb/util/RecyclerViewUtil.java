package com.example.zsdyb.util;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * The app's one style for its LRecyclerViews: pull to refresh and load more both on.
 */
public class RecyclerViewUtil {
    public static void setStyle(LRecyclerView recyclerView) {
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
    }
}
