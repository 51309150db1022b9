/*
 * Shows CarBiao entries as a grid of square cells, two per row, each with an image loaded by Glide
 * from the entry's image URL and the entry's title as text. The constructor works out the cell
 * size once from the screen width, and getView applies it to each newly inflated cell. Recycled
 * cells are reused through a ViewHolder stored as the view's tag. update raises a NvShengSajiao's
 * zan count on screen and through Bmob, then redraws the list.
 */
package com.braterex.sajiao.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.CarBiao;
import com.braterex.sajiao.bean.NvShengSajiao;

import java.util.ArrayList;

public class CarBiaoCountryListAdapter extends BaseAdapter implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private boolean footerViewEnable = false;
    /**
     * Square cell size worked out once in the constructor and given to every new cell; it is not
     * recomputed if the screen width later changes.
     */
    private AbsListView.LayoutParams params;
    private ImageButton currentButton;

    private int persionPostion = 0;
    private LayoutInflater inflater;
    private ArrayList<CarBiao> infos;
    /**
     * Held as an Activity, so Glide.with ties each image load to that activity's lifecycle.
     */
    private Activity context;

    public CarBiaoCountryListAdapter(Activity context, ArrayList<CarBiao> infos) {
        this.context = context;
        this.infos = infos;
        this.inflater = LayoutInflater.from(context);
        // Two square cells per row
        int cellSize = (getScreenWidth(context) - dip2px(context, 24)) / 2;
        // Example: a 1080 px wide screen at density 3 gives dip2px(24) = 72, so each cell is (1080
        // - 72) / 2 = 504 px square.
        params = new AbsListView.LayoutParams(cellSize, cellSize);
    }

    @Override
    public int getCount() {
        // Counts the caller's own list, which is held by reference; after changing it the caller
        // must call notifyDataSetChanged so the count and the rows agree.
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public boolean isFooterViewEnable() {
        return footerViewEnable;
    }

    public void setFootreViewEnable(boolean footerViewEnable) {
        this.footerViewEnable = footerViewEnable;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private int getDisplayWidth(Activity context) {
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        return width;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final CarBiao info = infos.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with no parent drops the XML root's layout params, so the cell size comes
            // only from the params set next; a recycled view keeps them, which is why they are set
            // only on this branch.
            convertView = inflater.inflate(R.layout.adapter_carbiao_country_list, null);
            RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.adapter_recommend);
            rl.setLayoutParams(params);
            holder.imageView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.zanNumebr = (TextView) convertView.findViewById(R.id.love);
            // Storing the holder as the tag lets later recycled views skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //初始化数据
        Glide.with(context).
                load(info.getImageUrl())
                .placeholder(R.drawable.rect_hro_bg)
                .error(R.drawable.rect_hro_bg)
                .into(holder.imageView);
        // String.valueOf turns whatever getTitle returns into text; a null reference would show as
        // the word "null".
        holder.zanNumebr.setText(String.valueOf(info.getTitle()));
        return convertView;
    }

    /**
     * 将dip转换为px像素
     *
     * @param context
     * @param dipValue
     * @return
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dip at density 2.75 is 27.5, plus
        // 0.5 gives 28, where plain truncation would give 27.
        return (int) (dipValue * scale + 0.5f);
    }


    static class ViewHolder {
        public TextView content;
        public TextView commentNumber;
        public TextView date;
        public TextView nickname;
        public ImageView imageView;
        public TextView zanNumebr;
        public TextView title;

    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onClick(View v) {

    }

    void play(int position) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }


    void update(NvShengSajiao  info){
        // The local count is raised so the row shows the new value at once, while increment asks
        // Bmob to add one to the stored zanNumber field when update saves the object.
        info.setZanNumber(info.getZanNumber()+1);
        info.increment("zanNumber", 1);
        info.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {

            }
        });
        info.setPlay(false);
        info.setPlay(true);
        // Redraws all visible rows so they pick up the changed bean.
        notifyDataSetChanged();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}
