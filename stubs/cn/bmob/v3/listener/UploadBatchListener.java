// A stand-in for Bmob's cloud SDK that keeps data on the device (see cn.bmob.v3.BmobStore).
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.datatype.BmobFile;

/** Reports of BmobFile.uploadBatch, each on the main thread, in the order they happen. */
public interface UploadBatchListener {

    /** After each file: the files stored so far and their urls (when both sizes equal the paths' count, all are in). */
    void onSuccess(List<BmobFile> files, List<String> urls);

    /** curIndex counts from 1; curPercent is the current file's share, totalPercent the whole batch's. */
    void onProgress(int curIndex, int curPercent, int total, int totalPercent);

    /** A file could not be read; the batch stops there. */
    void onError(int statuscode, String errormsg);
}
