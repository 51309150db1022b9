// Stand-in for BGA adapter's BGAViewHolderHelper (RecyclerView adapter library): finds and caches an
// item's views by id.
package cn.bingoogolapple.androidcommon.adapter;

import android.util.SparseArray;
import android.view.View;

public class BGAViewHolderHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    BGAViewHolderHelper(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
