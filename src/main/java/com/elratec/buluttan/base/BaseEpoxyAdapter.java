/*
 * Base for Epoxy adapters: when one is attached to a RecyclerView whose layout manager is linear,
 * it turns on recycling of child views on detach, so those views go back to the pool.
 */
package com.elratec.buluttan.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;

public abstract class BaseEpoxyAdapter extends EpoxyAdapter {
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only takes effect for a LinearLayoutManager or a subclass of it. Any other layout
        // manager is left as it is.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setRecycleChildrenOnDetach(true);
        }
    }
}
