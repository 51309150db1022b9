/*
 * Shows a paged, newest-first feed of XiuzhaoInfo posts loaded from Bmob, each row with up to six
 * photos, up to five answers, a report button and a comment button. onCreate builds the list and
 * requests the first ten rows, and the scroll listener requests the next ten whenever the last row
 * comes into view. The isLoadingMore flag is cleared before each scroll-triggered request and set
 * again in its callback, so only one such request runs at a time. initData turns each result's
 * image fields into a photo URL list before the rows reach MomentAdapter, which binds them and
 * writes reports and comments back through Bmob updates. Returning from the publish screen with
 * RESULT_OK fetches the single newest post and puts it at the top.
 */
package com.braterex.sajiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.SajiaoUser;
import com.braterex.sajiao.bean.XiuzhaoInfo;
import com.braterex.sajiao.imp.OnTextSaveListener;
import com.braterex.sajiao.ui.dialog.ComentDialog;
import com.braterex.sajiao.utils.CircleTransform;
import com.tapadoo.alerter.Alerter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XiuzhaoActivity extends BaseActivity implements BGANinePhotoLayout.Delegate,
        BGAOnRVItemClickListener,
        BGAOnRVItemLongClickListener,
        View.OnClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private boolean isClick=false;
    /**
     * Reports made from this activity instance; the report handler lets only the first one
     * through, so the limit lasts as long as this instance does.
     */
    private int jubaoCount = 0;
    /**
     * Gate for scroll paging: true means a new page may be requested. It is cleared before each
     * scroll-triggered initData call and set again after a non-empty page or a failure, so an
     * empty page leaves it false and stops further paging.
     */
    private boolean isLoadingMore = true;
    /**
     * Backing list handed to the adapter; pages are appended here, and row positions from clicks
     * index into it.
     */
    private ArrayList<XiuzhaoInfo> infos=new ArrayList<>();
    private boolean isloading = false;
    private boolean isFinished = false;
    /**
     * Read from the isPerson intent extra; when true, every query returns only posts whose user is
     * the current SajiaoUser.
     */
    private boolean isPerson = false;

    private MomentAdapter adapter;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    /**
     * Request code for the publish screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD_MOMENT = 1;
    /**
     * Photo grid tapped last; photoPreviewWrapper reads its photos and clicked position from it.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be set when it
        // returns.
        super.onCreate(savedInstanceState);

        title.setText("车标问问");
        back.setVisibility(View.GONE);
        rightBtn.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null){
            isPerson = intent.getBooleanExtra("isPerson", false);
        }

        // The loading indicator is hidden at the end of every initData callback, on success and on
        // failure.
        showLoading("加载中...");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MomentAdapter(recyclerView);
        adapter.setOnRVItemClickListener(this);
        adapter.setData(infos);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only while scrolling down with the last row visible. The row count doubles
                // as the skip offset: with 10 rows shown, reaching index 9 requests skip 10, limit
                // 10.
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int count = layoutManager.getItemCount();
                if (lastPosition >= count - 1 && dy > 0) {
                    Log.d("RingIngActivity", "loading more...." + isLoadingMore);
                    // 最后一项已经显示出来了
                    if (isLoadingMore) {
                        // Cleared before the request so later scroll events do not start a
                        // duplicate load of the same page.
                        isLoadingMore = false;
                        Log.d("RingIngActivity", "loading more....");
                        initData(false, count, 10);//默认限制为10条条目
                    }
                }
            }
        });

        initData(false, 0, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_MOMENT){
                // A one-row query with skip 0 returns the newest post, because initData sorts by
                // -createdAt.
                initData(true, 0, 1);
            }
        }
    }

    /**
     * Queries one page of approved posts (isOk true), newest first, with the user pointer included
     * so rows can show the author. isFirst true puts the first result at the top of the list;
     * false appends the whole page to infos.
     */
    private void initData(final boolean isFirst, int skip, int limit) {
        BmobQuery<XiuzhaoInfo> query = new BmobQuery<XiuzhaoInfo>();
        //设置每页数据个数
        query.setLimit(limit);
        query.setSkip(skip);
        query.include("user");//加载指针对象
        if (isPerson){
            query.addWhereEqualTo("user", SajiaoUser.getCurrentUser(SajiaoUser.class));
        }
        query.addWhereEqualTo("isOk", true);
        query.order("-createdAt");
        query.findObjects(new FindListener<XiuzhaoInfo>() {
            @Override
            public void done(List<XiuzhaoInfo> list, BmobException e) {
                if (e == null){
                    // A successful but empty result changes nothing, so isLoadingMore keeps its
                    // current value.
                    if (list != null && list.size() > 0){
                        for (XiuzhaoInfo xiuzhaoInfo :
                                list) {
                            // Collects the non-null image URLs in field order, one through six, so
                            // a post with only images one and three gets a two-entry list.
                            ArrayList<String> photoPaths = new ArrayList<String>();

                            if (xiuzhaoInfo.getImagePathOne() != null){
                                photoPaths.add(xiuzhaoInfo.getImagePathOne().getUrl());
                            }
                            if (xiuzhaoInfo.getImagePathTwo() != null){
                                photoPaths.add(xiuzhaoInfo.getImagePathTwo().getUrl());
                            }
                            if (xiuzhaoInfo.getImagePathThree() != null){
                                photoPaths.add(xiuzhaoInfo.getImagePathThree().getUrl());
                            }
                            if (xiuzhaoInfo.getImagePathFour() != null){
                                photoPaths.add(xiuzhaoInfo.getImagePathFour().getUrl());
                            }
                            if (xiuzhaoInfo.getImagePathFive() != null){
                                photoPaths.add(xiuzhaoInfo.getImagePathFive().getUrl());
                            }
                            if (xiuzhaoInfo.getImagePathSix() != null){
                                photoPaths.add(xiuzhaoInfo.getImagePathSix().getUrl());
                            }

                            xiuzhaoInfo.setPhotos(photoPaths);
                        }
                        if (isFirst){
                            // Only the first row is used, which matches the limit of 1 passed from
                            // onActivityResult.
                            adapter.addFirstItem(list.get(0));
                            recyclerView.scrollToPosition(0);
                        }else{
                            // Reopens scroll paging now that the page has arrived.
                            isLoadingMore = true;
                            if (list != null && list.size() < 10){
                                isFinished = false;
                                Log.d("XiuzhaoActivity", "xiao yu 10");
                            }
                            // Rows are appended in server order, so each new page lands after the
                            // rows already shown.
                            infos.addAll(list);
                            adapter.setData(infos);
                        }
                    }
                }else{
                    // 加载失败，下次滑到底再试
                    isLoadingMore = true;
                    toast("加载失败了，请稍后再试~");
                }
                hideLoading();
            }
        });

    }

    @Override
    public int getContentViewRes() {
        return R.layout.activity_sajiao_pk;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.right_btn) {
            // Opened for a result so that a successful publish triggers the reload in
            // onActivityResult.
            startActivityForResult(new Intent(this, PublishXiuzhaoActivity.class), REQUEST_CODE_ADD_MOMENT);
        }
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }

    @Override
    public boolean onLongClickNinePhotoItem(BGANinePhotoLayout bgaNinePhotoLayout, View view, int position, String model, List<String> models) {
        return false;
    }

    /**
     * Tapping a row previews that post's photos, starting from the first, with a download folder
     * on external storage; a post without photos opens nothing.
     */
    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        ArrayList<String> photos = infos.get(position).getPhotos();
        if (photos != null && photos.size() == 1){
            startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, photos.get(0)));
        }else if (photos != null && photos.size() > 1){
            startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, photos, 0));
        }
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup viewGroup, View view, int position) {
        return false;
    }

    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }

        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        // One photo previews just the clicked item, more than one opens the whole set at the
        // clicked position, and an empty grid opens nothing.
        if (mCurrentClickNpl.getItemCount() == 1) {
            // 预览单张图片
            startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, mCurrentClickNpl.getCurrentClickItem()));
        } else if (mCurrentClickNpl.getItemCount() > 1) {
            // 预览多张图片
            startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, mCurrentClickNpl.getData(), mCurrentClickNpl.getCurrentClickItemPosition()));
        }
    }

    /**
     * Binds XiuzhaoInfo rows to the adapter_xiuzhao_item layout and handles each row's report and
     * comment actions.
     */
    private class MomentAdapter extends BGARecyclerViewAdapter<XiuzhaoInfo> {

        public MomentAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.adapter_xiuzhao_item);
        }

        @Override
        public void removeItem(int position) {
            super.removeItem(position);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, XiuzhaoInfo item) {
            BGANinePhotoLayout photosView = helper.getView(R.id.npl_item_moment_photos);
            TextView title = helper.getView(R.id.title);
            TextView nickName = helper.getView(R.id.nickname);
            TextView content = helper.getView(R.id.content);
            TextView timeView = helper.getView(R.id.time);
            ImageView avatar = helper.getView(R.id.avatar);
            Button jubao = helper.getView(R.id.jubao);
            ImageView sendComent = helper.getView(R.id.send_comment);
            LinearLayout allComent = helper.getView(R.id.all_comment);

            // All answers are stored as one string joined by @#; an empty string hides the whole
            // answer block.
            if (TextUtils.isEmpty(item.getAllComment())){
                allComent.setVisibility(View.GONE);
                Log.d("MomentAdapter", "comment gone");
            }else{
                allComent.setVisibility(View.VISIBLE);
                if (item.getAllComment().contains("@#")){
                    // Fills children 0 to 4 of all_comment with one segment each and hides the
                    // rest, so segments past the fifth are not shown. Example: a@#b shows 回答1:a
                    // and 回答2:b and hides children 2 to 4.
                    String[] split = item.getAllComment().split("@#");
                    for (int i = 0; i < 5; i++) {
                        if (i < split.length){
                            TextView comnentChild = (TextView) allComent.getChildAt(i);
                            String s = "回答" + (i + 1) + ":" + split[i];
                            SpannableStringBuilder style=new SpannableStringBuilder(s);

                            // Characters 0 to 4 cover the 回答N: label, which is four characters
                            // long because N is never above 5; the rest is the answer text in a
                            // second colour.
                            style.setSpan(new ForegroundColorSpan(content.getResources().getColor(R.color.other_title)), 0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置字体颜色
                            style.setSpan(new ForegroundColorSpan(content.getResources().getColor(R.color.second_title)), 4,s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置textview的字体颜色

                            comnentChild.setText(style);
                            comnentChild.setVisibility(View.VISIBLE);
                        }else{
                            allComent.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                }else{
                    // Without a separator the whole string is one answer: child 0 shows it and
                    // children 1 to 4 are hidden.
                    for (int i = 0; i < 5; i++) {
                        if (i == 0){
                            TextView comnentChild = (TextView) allComent.getChildAt(i);
                            String s = "回答" + (i + 1) + ":" + item.getAllComment();
                            SpannableStringBuilder style=new SpannableStringBuilder(s);

                            style.setSpan(new ForegroundColorSpan(content.getResources().getColor(R.color.other_title)), 0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置字体颜色
                            style.setSpan(new ForegroundColorSpan(content.getResources().getColor(R.color.second_title)), 4,s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置textview的字体颜色

                            comnentChild.setText(style);
                            comnentChild.setVisibility(View.VISIBLE);
                        }else{
                            allComent.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                }
            }



            if (TextUtils.isEmpty(item.getTitle())){
                title.setVisibility(View.GONE);
            }else{
                title.setVisibility(View.VISIBLE);
                title.setText(item.getTitle());
            }
            content.setVisibility(View.GONE);
            // The name falls back from nickname to username, and a row with no user shows 游客.
            SajiaoUser user = item.getUser();
            if (user != null){
                if (!TextUtils.isEmpty(user.getNickName())){
                    nickName.setText(user.getNickName());
                }else{
                    nickName.setText(user.getUsername());
                }
            }else{
                nickName.setText("游客");
            }
            timeView.setText(item.getCreatedAt());

            // Uses the user's avatar URL when it is present and non-empty, otherwise the post's
            // getYoukeUrl value; both are cropped by CircleTransform, with circle_bg shown while
            // loading and on error.
            if (user != null && user.getAvatarPath() != null && !TextUtils.isEmpty(user.getAvatarPath().getUrl())){
                Glide.with(XiuzhaoActivity.this).load(user.getAvatarPath().getUrl())
                        .placeholder(R.drawable.circle_bg).error(R.drawable.circle_bg)
                        .transform(new CircleTransform(XiuzhaoActivity.this)).into(avatar);
            }else{
                Glide.with(XiuzhaoActivity.this).load(item.getYoukeUrl())
                        .placeholder(R.drawable.circle_bg).error(R.drawable.circle_bg)
                        .transform(new CircleTransform(XiuzhaoActivity.this)).into(avatar);
            }

            // The grid gets the activity as its delegate on every bind, and onViewRecycled sets
            // both values back to null.
            photosView.init(XiuzhaoActivity.this);
            photosView.setDelegate(XiuzhaoActivity.this);
            photosView.setData(item.getPhotos());

            jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first report from this activity instance goes through; later taps
                    // show a notice instead.
                    if (jubaoCount > 0){
                        topToast("提示", "每次打开软件只有一次举报机会哦，请珍惜哦~~");
                        return;
                    }
                    jubaoCount++;
                    // Once saved, isOk false keeps the post out of every later query, because
                    // initData filters on isOk true.
                    item.setOk(false);
                    item.update(new UpdateListener() {
                        @Override
                        public void done(BmobException e) {
                            if (e == null) {
                                topToast("举报成功", "感谢您的举报，我们将尽快处理~");
                            } else {
                                topToast("举报失败", "请稍后再试~", true);
                            }
                        }
                    });
                    // The row is removed locally at once, without waiting for the update result.
                    removeItem(infos.indexOf(item));
                }
            });
            sendComent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 展示评论dialog
                    final ComentDialog dialog = new ComentDialog();
                    dialog.setOnTextSaveListener(new OnTextSaveListener() {
                        @Override
                        public void onTextSave(String editTextString) {
                            Log.d("PublishActivity", "text:" + editTextString);
                            // The dialog reports cancel as the string cancel_cancel. An empty
                            // string keeps the dialog open with a prompt, and any other text
                            // closes it and sends the comment.
                            if ("cancel_cancel".equals(editTextString)){
                                dialog.dismiss();
                            }else if ("".equals(editTextString)){
                                Alerter.create(XiuzhaoActivity.this)
                                        .setTitle("亲~~")
                                        .setBackgroundColor(R.color.colorPrimary)
                                        .setText("请输入评论内容哦~~")
                                        .show();
                            }else{
                                dialog.dismiss();
                                sendComment(item, editTextString);
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    dialog.setCancelText("取消");
                }
            });
        }

        /**
         * Appends the comment with the @# separator, refreshes the list at once, then saves. If
         * the save fails, the previous string is restored and the list is refreshed again.
         * Example: before a and text b gives a@#b; an empty before gives just b.
         */
        private void sendComment(final XiuzhaoInfo item, String editTextString) {
            final String before = item.getAllComment();
            String allComment = before;
            if (!TextUtils.isEmpty(allComment)){
                allComment += "@#" + editTextString;
            }else{
                allComment = editTextString;
            }
            item.setAllComment(allComment);
            notifyDataSetChanged();

            item.update(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    if (e != null) {
                        // 没存上，撤回这条评论
                        item.setAllComment(before);
                        notifyDataSetChanged();
                        topToast("失败了~", "评论失败了，请稍后再试~", true);
                        return;
                    }
                    toast("评论成功");
                }
            });
        }

        @Override
        public void onViewRecycled(BGARecyclerViewHolder holder) {
            super.onViewRecycled(holder);

            // Clears the grid's delegate when a row leaves the screen, so the recycled holder no
            // longer points at this activity until fillData sets it again.
            BGANinePhotoLayout photosView = holder.getViewHolderHelper().getView(R.id.npl_item_moment_photos);
            photosView.init(null);
            photosView.setDelegate(null);
        }
    }
}
