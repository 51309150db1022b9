/*
 * Shows a level map as a grid of square cells, three per row, one per CarBiao entry. On every
 * getView the saved current level index is read through SharePreUtil and compared with the cell's
 * position. Earlier positions show as passed, with the entry's image and numbered title. The equal
 * position shows as the current level with a prompt, and later ones show a locked image with no
 * text. Because cells are recycled, each of the three branches sets the label, background, image
 * and text visibility again. update raises a NvShengSajiao's zan count on screen and through Bmob,
 * then redraws the grid.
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
import com.braterex.sajiao.utils.SharePreUtil;
import com.lid.lib.LabelTextView;

import java.util.List;

public class ChuangguanAdapter extends BaseAdapter implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private AbsListView.LayoutParams params;
    private boolean footerViewEnable = false;
    /**
     * Index of the level the player is on, overwritten from SharePreUtil on each getView, so
     * progress saved elsewhere shows on the next redraw.
     */
    private int currentPosition = 0;
    private List<CarBiao> infos;
    private ImageButton currentButton;

    private LayoutInflater inflater;
    private Activity context;

    public ChuangguanAdapter(Activity context, List<CarBiao> infos) {
        this.context = context;
        this.infos = infos;
        this.inflater = LayoutInflater.from(context);
        // Three square cells per row
        int cellSize = (getScreenWidth(context) - dip2px(context, 24)) / 3;
        // Example: a 1080 px wide screen at density 3 gives dip2px(24) = 72, so each cell is (1080
        // - 72) / 3 = 336 px square.
        params = new AbsListView.LayoutParams(cellSize, cellSize);
    }

    @Override
    public int getCount() {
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
        // Read once per row rather than once per redraw, so every row compares against the value
        // stored at the moment it is bound.
        currentPosition = SharePreUtil.getCurrentPosition(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_chuangguan_guanka_list, null);
            holder.ll = (RelativeLayout) convertView.findViewById(R.id.adapter_recommend);
            holder.label = (LabelTextView) convertView.findViewById(R.id.labeltext);
            holder.imageView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.zanNumebr = (TextView) convertView.findViewById(R.id.love);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Applied on every bind, so recycled cells also get the square size.
        holder.ll.setLayoutParams(params);
        // Example: with a stored index of 3, positions 0 to 2 take this passed branch, position 3
        // is the current level and positions 4 and up are locked.
        if (currentPosition > position) {
            holder.label.setLabelText("已过关");
            holder.label.setLabelBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.ll.setBackgroundResource(android.R.color.white);
            // A recycled cell may come from a locked row where the text was GONE, so both visible
            // branches must show it again.
            holder.zanNumebr.setVisibility(View.VISIBLE);
            //初始化数据
            Glide.with(context).
                    load(info.getImageUrl())
                    .placeholder(R.drawable.rect_hro_bg)
                    .error(R.drawable.rect_hro_bg)
                    .into(holder.imageView);
            // The number is 1-based: position 0 with title "A" reads "1、A".
            holder.zanNumebr.setText((position + 1) + "、" + info.getTitle());
        } else if (currentPosition == position) {
            holder.label.setLabelText("未过关");
            holder.label.setLabelBackgroundColor(context.getResources().getColor(R.color.show_image_nine));
            holder.ll.setBackgroundResource(R.color.colorPrimary);
            holder.zanNumebr.setVisibility(View.VISIBLE);
            Glide.with(context).
                    load(R.mipmap.wenhao)
                    .placeholder(R.drawable.rect_hro_bg)
                    .error(R.drawable.rect_hro_bg)
                    .into(holder.imageView);
            holder.zanNumebr.setText("点击继续闯关");

        } else {
            holder.label.setLabelText("未过关");
            holder.label.setLabelBackgroundColor(context.getResources().getColor(R.color.show_image_nine));
            // Resets the background to white because a recycled cell may still carry the current
            // level's primary colour.
            holder.ll.setBackgroundResource(android.R.color.white);
            Glide.with(context).
                    load(R.mipmap.suo)
                    .placeholder(R.drawable.rect_hro_bg)
                    .error(R.drawable.rect_hro_bg)
                    .into(holder.imageView);
            
            // GONE hides the text and also frees its space, so locked cells show only the
            // R.mipmap.suo image and the label.
            holder.zanNumebr.setVisibility(View.GONE);
        }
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
        // Adding 0.5 before the int cast rounds to nearest instead of truncating.
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Only ll, label, imageView and zanNumebr are filled in by getView.
     */
    static class ViewHolder {
        public TextView content;
        public TextView commentNumber;
        public RelativeLayout ll;
        public TextView date;
        public TextView nickname;
        public ImageView imageView;
        public LabelTextView label;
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


    void update(NvShengSajiao info) {
        // The local count is raised so the cell shows it at once, while increment asks Bmob to add
        // one to the stored zanNumber field when update saves.
        info.setZanNumber(info.getZanNumber() + 1);
        info.increment("zanNumber", 1);
        info.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {

            }
        });
        info.setPlay(false);
        info.setPlay(true);
        // Redraws all cells, which also rereads the stored level index for each.
        notifyDataSetChanged();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}
