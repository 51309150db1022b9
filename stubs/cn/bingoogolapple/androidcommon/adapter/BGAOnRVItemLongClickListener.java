// Stand-in for BGA adapter's BGAOnRVItemLongClickListener (RecyclerView adapter library): a long press on
// a whole item.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemLongClickListener {

    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
