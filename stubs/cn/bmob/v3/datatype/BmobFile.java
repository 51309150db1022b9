// A stand-in for Bmob's cloud SDK that keeps data on the device (see cn.bmob.v3.BmobStore).
package cn.bmob.v3.datatype;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobStore;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadBatchListener;
import cn.bmob.v3.listener.UploadFileListener;

/**
 * A file kept by the backend. Uploading copies the local file into the store
 * (files/bmob/files/ under the app's files dir) and sets getUrl() to the copy's absolute path,
 * which Glide and MediaPlayer open. As a bean field it is stored as its filename and url.
 */
public class BmobFile {

    private String filename;
    private String url;
    /** The local file to upload; not part of the stored row. */
    private transient File file;

    public BmobFile() {
    }

    public BmobFile(File file) {
        this.file = file;
        this.filename = file == null ? null : file.getName();
    }

    public String getUrl() {
        return url;
    }

    /** Stores the file; done(null) on the main thread, or done(e) when the file can't be read. */
    public void upload(final UploadFileListener listener) {
        BmobException error = null;
        try {
            url = BmobStore.storeFile(file);
        } catch (BmobException e) {
            error = e;
        }
        final BmobException failure = error;
        BmobStore.post(() -> listener.done(failure));
    }

    /** The cloud's block-wise upload; on the device the same as upload. */
    public void uploadblock(UploadFileListener listener) {
        upload(listener);
    }

    /**
     * Stores the files in turn. After each one: onProgress, then onSuccess with the files and
     * urls stored so far (all are in when their count equals paths.length). A file that can't be
     * read ends the batch with onError. Every report comes on the main thread.
     */
    public static void uploadBatch(String[] paths, final UploadBatchListener listener) {
        final int total = paths.length;
        List<BmobFile> files = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            BmobFile bmobFile = new BmobFile(paths[i] == null ? null : new File(paths[i]));
            try {
                bmobFile.url = BmobStore.storeFile(bmobFile.file);
            } catch (BmobException e) {
                final BmobException failure = e;
                BmobStore.post(() -> listener.onError(failure.getErrorCode(), failure.getMessage()));
                return;
            }
            files.add(bmobFile);
            urls.add(bmobFile.url);
            final int index = i + 1;
            final List<BmobFile> filesSoFar = new ArrayList<>(files);
            final List<String> urlsSoFar = new ArrayList<>(urls);
            BmobStore.post(() -> {
                listener.onProgress(index, 100, total, index * 100 / total);
                listener.onSuccess(filesSoFar, urlsSoFar);
            });
        }
    }
}
