/*
 * Shows tuku entries in a RecyclerView, each row with a description, zan and comment counts, and a
 * thumbnail loaded by Glide. onCreateViewHolder inflates a row and its ViewHolder takes its views
 * through Butter Knife. onBindViewHolder fills the row and tags the viewall view with the row's
 * position. Tapping that view hands the position to initIntent, which opens
 * StarVoiceDetailActivity with the entry's keyword. The list is held by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.braterex.sajiao.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.tuku;
import com.braterex.sajiao.ui.activity.StarVoiceDetailActivity;

import java.util.ArrayList;

public class JingxuanTukuAdapter extends RecyclerView.Adapter<JingxuanTukuAdapter.ViewHolder> {

    private ArrayList<tuku> infos;
    private Context context;
    private String appUrl;

    public JingxuanTukuAdapter(ArrayList<tuku> infos, Context context) {
        this.infos = infos;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent, the XML root's layout params are not applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_jingxuantuku, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) { //内容item
            final tuku info = infos.get(position);
            // If a count is an int, passing it straight to setText would be read as a string
            // resource id; String.valueOf turns it into text.
            holder.zanTV.setText(String.valueOf(info.getZanNumber()));
            holder.commentTV.setText(String.valueOf(info.getCommentNumber()));
            holder.disTV.setText(info.getDis());
            Glide.with(context).
                    load(info.getThumb().getUrl())
                    .placeholder(R.drawable.rect_hro_bg)
                    .error(R.drawable.rect_hro_bg)
                    .into(holder.thumbIM);
            // The tag holds the position from the latest bind, and a recycled holder is rebound,
            // so the click reads the row it currently shows.
            holder.viewall.setTag(position);
            holder.viewall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initIntent((Integer) v.getTag());
                }
            });
        }

    }

    /**
     * Opens the detail screen for the tapped entry, passing its keyword under the extra key
     * "keyWord".
     */
    void initIntent(int position) {

        Intent intent = new Intent(context, StarVoiceDetailActivity.class);
        intent.putExtra("keyWord", infos.get(position).getKeyword());
        context.startActivity(intent);

    }

    //获取图片list
    private ArrayList<String> toList(int position) {
        // Collects the URLs of image01 to image10 in that order, skipping null ones, so the list
        // holds 0 to 10 entries; with only image01 and image03 set it holds two URLs.
        ArrayList<String> list = new ArrayList<>();
        tuku tuku = infos.get(position);
        if (tuku.getImage01() != null) {
            list.add(tuku.getImage01().getUrl());
        }
        if (tuku.getImage02() != null) {
            list.add(tuku.getImage02().getUrl());

        }
        if (tuku.getImage03() != null) {
            list.add(tuku.getImage03().getUrl());

        }
        if (tuku.getImage04() != null) {
            list.add(tuku.getImage04().getUrl());

        }
        if (tuku.getImage05() != null) {
            list.add(tuku.getImage05().getUrl());

        }
        if (tuku.getImage06() != null) {
            list.add(tuku.getImage06().getUrl());

        }
        if (tuku.getImage07() != null) {
            list.add(tuku.getImage07().getUrl());

        }
        if (tuku.getImage08() != null) {
            list.add(tuku.getImage08().getUrl());

        }
        if (tuku.getImage09() != null) {
            list.add(tuku.getImage09().getUrl());

        }
        if (tuku.getImage10() != null) {
            list.add(tuku.getImage10().getUrl());

        }
        return list;

    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the ordinal of ITEM_TYPE_CONTENT, which is 1; reordering the enum
        // would change this value.
        return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_jingxuantuku_dis)
        TextView disTV;
        @BindView(R.id.adapter_jingxuantuku_zan)
        TextView zanTV;
        @BindView(R.id.adapter_jingxuantuku_comment)
        TextView commentTV;
        @BindView(R.id.adapter_jingxuantuku_image)
        ImageView thumbIM;
        @BindView(R.id.viewAll)
        View viewall;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through JingxuanTukuAdapter$ViewHolder_ViewBinding, which
            // writes them directly; that is why they are not private.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Ordinals follow declaration order: HEADER is 0 and CONTENT is 1.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER,
        ITEM_TYPE_CONTENT,
    }
}
