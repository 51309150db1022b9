// Stand-in for BGA adapter's BGAOnRVItemClickListener (RecyclerView adapter library): a tap on a whole item.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {

    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
