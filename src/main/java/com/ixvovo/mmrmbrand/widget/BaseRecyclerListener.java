package com.ixvovo.mmrmbrand.widget;

/**
 * Marker for the listeners a BaseViewHolder reports its rows' events to.
 */
public interface BaseRecyclerListener {
}
