package com.brareto.qassim.Listeners;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The paging listener for grids. A GridLayoutManager reports its rows like a LinearLayoutManager,
 * so the same end-of-list check applies.
 */
public abstract class PaginationGridLayoutScrollListener extends PaginationScrollListener {

    public PaginationGridLayoutScrollListener(GridLayoutManager layoutManager) {
        super(layoutManager);
    }
}
