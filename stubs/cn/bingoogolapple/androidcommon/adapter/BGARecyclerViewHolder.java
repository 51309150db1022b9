// Stand-in for BGA adapter's BGARecyclerViewHolder (RecyclerView adapter library): a holder with a
// BGAViewHolderHelper over its item view.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {

    private final BGAViewHolderHelper viewHolderHelper;

    BGARecyclerViewHolder(View itemView) {
        super(itemView);
        viewHolderHelper = new BGAViewHolderHelper(itemView);
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return viewHolderHelper;
    }
}
