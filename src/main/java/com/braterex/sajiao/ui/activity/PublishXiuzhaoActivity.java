/*
 * Lets the user write text, attach up to three photos through a photo grid, and publish the result
 * as a XiuzhaoInfo record. The right button checks that the text is not empty, shows a loading
 * state and calls uploadPhotos. uploadPhotos fills the record with the current user, the text as
 * title, a comment count of zero and the ok flag. It saves the record at once if no photos are
 * attached; otherwise it first uploads them as a batch and stores the returned files on the
 * record. The photo picker and preview screens change the grid's contents through
 * onActivityResult, and a successful save ends the screen with RESULT_OK.
 */
package com.braterex.sajiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadBatchListener;

import com.braterex.sajiao.R;
import com.braterex.sajiao.bean.SajiaoUser;
import com.braterex.sajiao.bean.XiuzhaoInfo;
import com.braterex.sajiao.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishXiuzhaoActivity extends BaseActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate {

    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    /**
     * The fields are filled by binding, which the base class is expected to run using
     * getContentViewRes, before this class's onCreate code touches them.
     */
    @BindView(R.id.et_add_content) EditText add_content;
    @BindView(R.id.snpl_moment_add_photos) BGASortableNinePhotoLayout add_photos;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.back) ImageButton back;
    @BindView(R.id.right_btn) ImageButton rightBtn;

    private boolean isClick = false;
    /**
     * The grid's local paths, read when publishing; each one becomes a file in the batch upload.
     */
    private ArrayList<String> imageFilePath = new ArrayList<>();

    @Override public int getContentViewRes() {
        return R.layout.activity_publish_xiuzhao;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNinePhoto();
        back.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        rightBtn.setImageResource(R.mipmap.publish);
        title.setText("发布问问");
    }

    private void initNinePhoto() {
        add_photos.setIsPlusSwitchOpened(true);
        add_photos.setIsSortable(false);
        // The same limit of three is passed to the picker and the preview, so neither can return
        // more photos than the grid accepts.
        add_photos.setMaxItemCount(3);
        add_photos.setDelegate(this);
        add_photos.init(this);
    }

    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                this.finish();
                break;
            case R.id.right_btn:
                String content = add_content.getText().toString();
                // Only an empty string is rejected; text made only of spaces still passes and is
                // published.
                if(!TextUtils.isEmpty(content)){
                    showLoading("正在上传...");
                    uploadPhotos(content);
                }else{
                    Toast.makeText(this, "别忘记填写内容哦~", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void uploadPhotos(final String content){
        final SajiaoUser user = SajiaoUser.getCurrentUser(SajiaoUser.class);
        final XiuzhaoInfo info = new XiuzhaoInfo();
        info.setUser(user);
        info.setYoukeUrl(Utils.getCommentYoukeUrl());
        info.setTitle(content);
        info.setCommentNumber(0);
        info.setOk(true);
        // The grid's current list replaces the field, so whatever is shown in the grid at publish
        // time is exactly what gets uploaded.
        imageFilePath = add_photos.getData();
        final int size = imageFilePath.size();
        if(size == 0){
            uploadHuatiInfo(info);
        }else{
            // The batch upload takes a String array, so the paths are copied into one of the same
            // length.
            final String[] filePaths = new String[size];
            for(int i = 0; i < size; i++){
                filePaths[i] = imageFilePath.get(i);
            }
            BmobFile.uploadBatch(filePaths, new UploadBatchListener() {

                @Override
                public void onSuccess(List<BmobFile> files, List<String> urls) {

                    //1、files-上传完成后的BmobFile集合，是为了方便大家对其上传后的数据进行操作，例如你可以将该文件保存到表中
                    //2、urls-上传文件的完整url地址
                    fillDataWithImage(files, info);
                    // The record is saved only when the number of returned urls equals the number
                    // of selected paths, for example three urls for three paths. A callback that
                    // reports fewer urls only records its files on the record.
                    if(urls.size()==filePaths.length){//如果数量相等，则代表文件全部上传完成
                        uploadHuatiInfo(info);
                    }
                }

                @Override
                public void onError(int statuscode, String errormsg) {
                    Log.d("PublishHuatiActivity", errormsg);
                    // On an upload error the loading state ends and no record is saved, so the
                    // user can press publish again.
                    hideLoading();
                    topToast("失败了~", "上传失败噢，" + errormsg);
                }

                @Override
                public void onProgress(int curIndex, int curPercent, int total,int totalPercent) {
                    //1、curIndex--表示当前第几个文件正在上传
                    //2、curPercent--表示当前上传文件的进度值（百分比）
                    //3、total--表示总的上传文件数
                    //4、totalPercent--表示总的上传进度（百分比）
                }
            });
        }
    }

    /**
     * Chooses one image slot from the size of the list. A list of n files, with n from 1 to 6,
     * stores its nth file in slot n; for example, a list of two files puts its second file in slot
     * two. A null list, or any other size, leaves the record unchanged.
     */
    private void fillDataWithImage(List<BmobFile> data, XiuzhaoInfo info){
        if(data == null){
            return;
        }
        switch (data.size()) {
            case 1:
                info.setImagePathOne(data.get(0));
                break;
            case 2:
                info.setImagePathTwo(data.get(1));
                break;
            case 3:
                info.setImagePathThree(data.get(2));
                break;
            case 4:
                info.setImagePathFour(data.get(3));
                break;
            case 5:
                info.setImagePathFive(data.get(4));
                break;
            case 6:
                info.setImagePathSix(data.get(5));
                break;
            default:
                break;
        }
    }

    private void uploadHuatiInfo(XiuzhaoInfo info){
        info.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                // The loading state is hidden first, so it ends whether the save succeeds or
                // fails.
                hideLoading();
                if(e == null){
                    imageFilePath.clear();
                    Intent resultIntent = new Intent();
                    // The caller that started this screen for a result gets RESULT_OK with an
                    // empty intent once the record is saved.
                    setResult(RESULT_OK, resultIntent);
                    finish();
                    toast("恭喜你，上传成功~并且获取30个积分~");
                    Utils.processJifeng(PublishXiuzhaoActivity.this, 1);
                }else{
                    toast("上传失败了~");
                }
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        isClick = true;
        // The picker gets the maximum count and the current selection, so it returns the full new
        // selection. Photos taken with the camera go into the BGAPhotoPickerTakePhoto folder on
        // external storage.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto"),
                add_photos.getMaxItemCount(), add_photos.getData(), false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Deletion goes by grid position, and the photo is removed from the grid's own data list.
        add_photos.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid's list is passed as both the full set and the selected set, and the preview
        // opens at the tapped position.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, add_photos.getMaxItemCount(),
                models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片返回的数据
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // The picker's result replaces the whole grid list rather than adding to it.
            add_photos.setData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW && data != null) {
            // The preview result is applied whenever data is present, whatever the result code.
            add_photos.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }
}
