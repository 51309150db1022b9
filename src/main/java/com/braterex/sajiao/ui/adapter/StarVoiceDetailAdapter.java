/*
 * Lists StarVoice clips in a RecyclerView, each row with a number, description, play button and
 * progress bar. Play state lives in each item's isPlay and progress fields; onBindViewHolder
 * redraws rows from them. A tap plays or pauses through the shared Player singleton and reattaches
 * its completion and progress listeners. Progress callbacks update the tapped item and refresh its
 * row, and completion resets every item.
 */
package com.braterex.sajiao.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.StarVoice;
import com.braterex.sajiao.imp.OnCompeleteListener;
import com.braterex.sajiao.imp.OnProgressListener;
import com.braterex.sajiao.utils.AppUtils;
import com.braterex.sajiao.utils.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class StarVoiceDetailAdapter extends RecyclerView.Adapter<StarVoiceDetailAdapter.ViewHolder>{

    /**
     * Row bars keyed by adapter position, replaced on each bind.
     */
    private HashMap<Integer, SeekBar> seekbars= new HashMap<>();
    private ArrayList<StarVoice> infos;
    private Context context;
    private String appUrl;

    /**
     * Set by the completion callback so later progress callbacks are ignored until the next tap
     * clears it.
     */
    private boolean isComplete = false;

    public StarVoiceDetailAdapter(ArrayList<StarVoice> infos, Context context){
        this.infos = infos;
        this.context = context;

        initOptions();

    }



    /**
     * getItemViewType always returns the content ordinal, and onCreateViewHolder ignores viewType.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER,   //header类型
        ITEM_TYPE_CONTENT   //内容类型

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_xingzhisheng_detail,null);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder){
            final StarVoice info = infos.get(position);
            viewHolder.dis.setText(info.getDis());
            viewHolder.number.setText(String.valueOf(position + 1));
            // Rows are recycled, so both branches set the icon and the bar to avoid showing
            // another item's state.
            if(!info.isPlay){
                viewHolder.playBt.setImageResource(R.mipmap.ic_color_play);
                viewHolder.progress.setProgress(0);
            }else{
                viewHolder.playBt.setImageResource(R.mipmap.ic_color_puase);
                viewHolder.progress.setProgress(info.progress);
            }
            seekbars.put(position, viewHolder.progress);


            Log.d("StarVoiceDetailAdapter",position+",info.progress:"+info.progress+",play:"+info.isPlay);
            Log.d("StarVoiceDetailAdapter","viewHolder.progress:"+viewHolder.progress);
            viewHolder.playBt.setTag(position);
            viewHolder.playBt.setOnClickListener(new View.OnClickListener() {



                @Override
                public void onClick(View view) {
                    // Every item's progress is cleared before the tapped one is handled.
                    for(StarVoice item : infos){
                        item.progress = 0;
                    }

                    // Every second tap, like the 2nd and 4th, calls AppUtils.ads.
                    count++;
                    if(count%2 == 0){

                        AppUtils.ads(context);
                    }

                    int clickPosition = (int)view.getTag();
                    Log.d("StarVoiceDetailAdapter","clickPosition:"+clickPosition);
                    final StarVoice clickInfo = infos.get(clickPosition);


                    final SeekBar clickBar = seekbars.get(clickPosition);
                    Player player = Player.getInstance();

                    // Starting playback clears isPlay on all items, then sets it on the tapped
                    // one, so at most one item is marked as playing.
                    if(!clickInfo.isPlay){
                        player.playUrl(info.getVoicePath().getUrl());
                        Iterator iterator = infos.iterator();
                        while(iterator.hasNext()){
                            ((StarVoice)iterator.next()).isPlay = false;
                        }
                        clickInfo.isPlay = true;
                    }else{
                        player.pause();
                        Iterator iterator = infos.iterator();
                        while(iterator.hasNext()){
                            ((StarVoice)iterator.next()).isPlay = false;
                        }
                    }

                    isComplete = false;

                    // The Player is a singleton, so these listeners replace those from the
                    // previous tap and only the latest tapped item gets progress.
                    player.setOnCompelete(new OnCompeleteListener() {

                        @Override
                        public void onCompelete() {
                            for(StarVoice item : infos){
                                item.isPlay = false;
                                item.progress = 0;
                            }
                            isComplete = true;
                            notifyDataSetChanged();
                        }
                    });

                    player.setOnProgressListener(new OnProgressListener() {

                        @Override
                        public void onProgress(int progress) {
                            if(isComplete){
                                return;
                            }
                            Log.d("StarVoiceDetailAdapter","clickBar:"+clickBar);
                            clickInfo.progress = progress;
                            // Rebinds just this row, which copies clickInfo.progress into its bar.
                            notifyItemChanged(clickPosition);


                        }
                    });


                    // Redraws every row so icons match the new isPlay values and the cleared
                    // progress.
                    notifyDataSetChanged();





                }
            });
        }

    }

    /**
     * Tap counter read by the play listener for the ad cadence.
     */
    int count = 0;






    /**
     * Fields are filled by ButterKnife.bind in the constructor.
     */
    public static  class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.dis)
        TextView dis;
        @BindView(R.id.play_bt)
        ImageView playBt;
        @BindView(R.id.dur)
        TextView dur;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        @BindView(R.id.progress)
        SeekBar progress;

    }

    @Override
    public int getItemCount() {
        return this.infos.size();
    }

    @Override
    public int getItemViewType(int position) {

        return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();

    }


    void initOptions(){


    }
}
