package com.ixvovo.mmrmbrand.widget;

/**
 * Told the adapter position of the row that was tapped.
 */
public interface OnRecyclerItemClickListener extends BaseRecyclerListener {
    void onItemClick(int position);
}
