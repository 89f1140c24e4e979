/*
 * An item's span takes effect only when RecyclerView checks its params, not at the moment span is
 * set.
 */
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for twowayview's StaggeredGridLayoutManager, whose RecyclerView build is not served: a
 * vertical androidx StaggeredGridLayoutManager whose LayoutParams carry the span an item asks for.
 * An item whose span covers all columns takes the whole row.
 */
public class StaggeredGridLayoutManager extends androidx.recyclerview.widget.StaggeredGridLayoutManager {

    public StaggeredGridLayoutManager(int numColumns) {
        super(numColumns, VERTICAL);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp.width, lp.height);
    }

    /** RecyclerView asks this of each item once it is bound: the span set there is applied here. */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        if (!(lp instanceof LayoutParams)) {
            return false;
        }
        ((LayoutParams) lp).setFullSpan(((LayoutParams) lp).span >= getSpanCount());
        return true;
    }

    public static class LayoutParams extends androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams {
        /** How many columns the item covers. */
        public int span = 1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
