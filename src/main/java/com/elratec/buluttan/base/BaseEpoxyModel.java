package com.elratec.buluttan.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.l_2;

public abstract class BaseEpoxyModel extends l_2 {
    @Override
    public void r(RecyclerView recyclerView) {
        // Only takes effect for a LinearLayoutManager or a subclass of it. Any other layout
        // manager is left as it is.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.E2(true);
        }
    }
}
