/*
 * Caches views found under a parent by id, so later lookups for the same id return the stored view
 * without searching the view tree again.
 */
package com.quabenia.store.common.util;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

public class ResourceCache {

    private final SparseArray<View> mCachedViews = new SparseArray<>();

    @SuppressWarnings("unchecked")
    public <ViewType extends View> ViewType getViewById(@NonNull View parent,
                                                        int viewId) {
        // Entries are keyed by id alone, so the parent is searched only on a miss, and a view
        // found under one parent is returned for any other parent.
        View view = mCachedViews.get(viewId, null);
        if (view == null) {
            view = parent.findViewById(viewId);
            mCachedViews.put(viewId, view);
        }

        return (ViewType) view;
    }
}
