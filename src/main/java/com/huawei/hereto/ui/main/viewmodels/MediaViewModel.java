/*
 * Builds a newest-first list of the images and videos stored under the album directory by querying
 * MediaStore, and publishes it through mMediaListLiveData. initObject must run first. It creates
 * the lists and fills the projections, selections and path argument. It then either publishes an
 * empty list when the directory holds no entries, or asks the media scanner to index the directory
 * and runs getMedias from the scan callback. getMedias refills mMediaListCache from both queries,
 * sorts it and copies it into mMediaList on the main thread only when it differs. The other
 * methods edit or read mMediaList in place, matching items by path.
 */
package com.huawei.hereto.ui.main.viewmodels;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.javabean.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaViewModel extends AndroidViewModel {
    public static final String TAG = "MediaViewModel";

    /**
     * Observers get the mMediaList instance itself, not a copy, so later edits through
     * addMediaData or removeMediaData change the list they already hold.
     */
    public MutableLiveData<List<MediaData>> mMediaListLiveData = new MutableLiveData<>();


    /**
     * Stays null until initObject runs; later initObject calls keep the existing instance instead
     * of creating a new one.
     */
    public List<MediaData> mMediaList; //缓存列表
    /**
     * Compared item by item against mMediaList to decide whether observers need a refresh;
     * initObject recreates it on every call.
     */
    public List<MediaData> mMediaListCache;  //缓存列表，在getMedias被调用填入数据

    public Uri IMAGE_URL = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public Uri VIDEO_URL = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * 图片多媒体
     */
    public String[] mImageProjection;
    public String mImageSelection;
    public String mImageSortOrder;

    /**
     * 视频多媒体
     */
    public String[] mVideoProjection;
    /**
     * initObject assigns the same LIKE selection again; both queries share mSelectionArgs, so one
     * path pattern fills the single ? in each.
     */
    public String mVideoSelection = MediaStore.Video.Media.DATA + " like ?";
    public String mVideoSortOrder;
    public String[] mSelectionArgs; // 路径的参数

    public ContentResolver mContentResolver;

    /**
     * Set by either query when it throws; getMedias resets it before querying and stops without
     * publishing if it is set, so a partial result never replaces the shown list.
     */
    private boolean mQueryFailed;

    /**
     * 相册目录的完整路径
     */
    public String mFilePath;

    /**
     * 查询相册目录下的图片，加入缓存列表
     */
    private void getImageMedias(){
        try {
            // Returns only rows whose file path matches the album pattern, sorted newest first.
            Cursor imageCursor = mContentResolver.query(IMAGE_URL, mImageProjection, mImageSelection, mSelectionArgs, mImageSortOrder);

            while (imageCursor.moveToNext()) {
                int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
                String path = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // MediaStore stores DATE_MODIFIED in seconds, so it is scaled to milliseconds; for
                // example, 1600000000 becomes 1600000000000.
                long modifyTime = 1000*(imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));
                // The second argument is 0 here and 1 for videos, which tells the two kinds apart;
                // images get a duration of 0.
                mMediaListCache.add(new MediaData(id, 0, path, modifyTime
                        , 0));
            }

            imageCursor.close();
        }catch (RuntimeException e) {
            // Any failure, including a null cursor or a missing column, is recorded instead of
            // thrown, so getMedias still goes on to run the video query.
            mQueryFailed = true;
            Log.e(TAG, "image query failed", e);
        } catch (Exception e) {
            mQueryFailed = true;
            Log.e(TAG, "image query failed", e);
        }
    }


    /**
     * 查询相册目录下的视频，加入缓存列表
     */
    private void getVideoMedias(){
        try {
            Cursor videoCursor = mContentResolver.query(VIDEO_URL, mVideoProjection, mVideoSelection,
                    mSelectionArgs, mVideoSortOrder);

            while (videoCursor.moveToNext()) {
                int id = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                String path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                long modifyTime = 1000*videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED));
                // Duration is stored exactly as read from the row, with no scaling like the
                // modification time gets.
                long videoDuring = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));

                mMediaListCache.add(new MediaData(id, 1, path, modifyTime
                        , videoDuring));
            }
            videoCursor.close();

        }catch (RuntimeException e) {
            mQueryFailed = true;
            Log.e(TAG, "video query failed", e);
        } catch (Exception e) {
            mQueryFailed = true;
            Log.e(TAG, "video query failed", e);
        }
    }

    /**
     * 每次强制刷新，判断是和否需要更新
     */
    private void getMedias() {

        // Clearing first keeps rows from an earlier refresh out of this one, and resetting the
        // flag means only failures from this run stop publishing.
        mMediaListCache.clear();
        mQueryFailed = false;
        getImageMedias();
        getVideoMedias();
        if (mQueryFailed)
            return;
        /**
         * postValue在线程中可用
         */
        if (mMediaListCache.size() <= 0)
            return;
        // An empty result has already returned above, leaving the shown list untouched. The
        // comparator sorts by descending time, so 300, 100, 200 become 300, 200, 100 and index 0
        // is the newest item.
        Collections.sort(mMediaListCache, (x,y) -> Long.compare( y.getLastModifyTime(), x.getLastModifyTime()));

        // Decides whether to publish. A null shown list, an empty one, a different newest time or
        // a different size all fall through to the copy below.
        if (mMediaList == null) //直接显示
        {

        } else if ( (mMediaList.size() <= 0) || (mMediaList.get(0).getLastModifyTime() != mMediaListCache.get(0).getLastModifyTime())|| mMediaList.size() != mMediaListCache.size()) {//最新照片不一致    // 直接显示
        }
        else
        {
            // Same size and same newest time: the time at every position is compared, stopping at
            // the first mismatch.
            int i = 0;

            while (i < mMediaListCache.size()) {
                if (mMediaListCache.get(i).getLastModifyTime() != mMediaList.get(i).getLastModifyTime()) {
                    break;
                }
                i++;
            }

            // If i reaches the size, every time matched (for example, shown 300,200 against fresh
            // 300,200) and nothing is published. Only times are compared, not paths or ids.
            if (i == mMediaListCache.size() ) //完全一样
            {
                return;
            }
            //不一样 直接显示
        }


        // A snapshot copy is posted because the next refresh can clear mMediaListCache before the
        // main-thread task runs.
        final List<MediaData> sortedList = new ArrayList<MediaData>(mMediaListCache);
        // mMediaList, the list observers hold, is only rewritten on the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            mMediaList.clear();
            mMediaList.addAll(sortedList);

            //排好顺序，通知观察者刷新
            mMediaListLiveData.postValue(mMediaList);
        });
    }

    /**
     * Counts the entries directly inside mFilePath and returns 0 when the path is not a directory
     * or cannot be listed. initObject uses the count only to choose between posting an empty list
     * and starting a scan.
     */
    private int scanFile() {

        int fileCounts = 0;

        File scanFile = new File(mFilePath);
        if (scanFile.isDirectory())
        {
            File[] fileList = scanFile.listFiles();
            if (fileList != null) {

                String[] scanPath = new String[fileList.length];
                for (int j = 0; j < scanPath.length; j++) {
                    scanPath[j] = Environment.getExternalStorageDirectory().getAbsolutePath();
                    fileCounts ++;
                }
            }
        }
        else
        {
            //如果不是文件夹
        }
        return fileCounts;
    }

    /**
     * 不返回 LiveData 给 observe
     * @return
     */
    public List<MediaData> getMediaList() {
        // Returns the live list itself, so callers share every later change to it.
        return mMediaList;
    }

    /**
     * 返回 LiveData 给 observe
     * @return
     */
    public MutableLiveData<List<MediaData>> getMediaListLiveData() {
        return mMediaListLiveData;
    }
    /**
     * Inserts at the front, keeping the newest-first order, and notifies observers only when no
     * item with the same path exists; a duplicate path is silently ignored. Requires initObject to
     * have run.
     */
    public void addMediaData(MediaData mediaData) {
        if (!mediaDataExists(mediaData))
        {
            mMediaList.add(0, mediaData);
            mMediaListLiveData.postValue(mMediaList);
        }

        new StringBuilder("addMediaData：")
                .append(mMediaList.size()).toString();
    }

    /**
     * Removal uses object equality after a path check. Observers get no new event here; they see
     * the change only through the shared list or on the next post.
     */
    public void removeMediaData(MediaData mediaData) {

        if (mediaDataExists(mediaData))
        {
            mMediaList.remove(mediaData);
        }

        new StringBuilder("removeMediaData：")
                .append(mMediaList.size()).toString();

    }

    /**
     * Linear scan that compares paths only; mediaData and its path must be non-null.
     */
    private boolean mediaDataExists(MediaData mediaData) {
        boolean isExist = false;
        for (MediaData m : mMediaList) {
            if (mediaData.getPath().equals(m.getPath()))
            {
                isExist = true;
                break;

            }
        }
        return isExist;
    }


    public MediaViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Must run before any method that reads mMediaList or runs a query.
     */
    public void initObject() {
        if (mMediaList == null)
            mMediaList = new ArrayList<MediaData>();
        mMediaListCache = new ArrayList<MediaData>();

        // The album directory is the external storage root followed directly by the album_path
        // resource, with no separator added here.
        mFilePath = Environment.getExternalStorageDirectory().getPath()
                + getApplication().getResources().getString(R.string.album_path);
        mContentResolver = getApplication().getContentResolver();

        /**
         * 图片资源环境
         */
        IMAGE_URL = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        /**
         * 每遇到一个？ 使用对应的selectionArgs
         */
        mImageProjection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED
        };
        // Paired with the argument mFilePath + "/%", this matches any file at any depth under the
        // album directory, for example root/Album/a.jpg and root/Album/sub/b.mp4.
        mImageSelection = MediaStore.Images.Media.DATA + " like ?";

        /**
         * 此处需要的argv
         */
        mSelectionArgs = new String[] { mFilePath + "/%" }; // 匹配路径
        mImageSortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";


        VIDEO_URL = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        mVideoProjection = new String[]{
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DATE_MODIFIED,
                MediaStore.Video.VideoColumns.DURATION
        };

        mVideoSelection = MediaStore.Video.Media.DATA + " like ?";

        mVideoSortOrder = MediaStore.Video.Media.DATE_MODIFIED + " desc";

        // An album directory with no entries clears both lists and posts the empty list without
        // scanning, so observers are still told.
        if (scanFile() == 0) {
            mMediaList.clear();
            mMediaListCache.clear();
            mMediaListLiveData.postValue(mMediaList);
        } else {
            // 先扫描相册目录，扫描完成后再查询多媒体库
            MediaScannerConnection.scanFile(getApplication(), new String[]{mFilePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // Runs once the scanner reports the directory done; the path and uri
                            // arguments are not used.
                            getMedias();
                        }
                    });
        }

    }
    /**
     * May point to an object no longer in mMediaList; getChosedMedia corrects that on read.
     */
    public MediaData mChosedMedia;

    /**
     * Falls back to the newest item when the stored choice is not in the list, and clears it when
     * the list is empty. The result is null only for a null or empty list.
     */
    public MediaData getChosedMedia(){
        if(mMediaList==null||mMediaList.size()==0){
            mChosedMedia=null;
            return null;
        }
        if(!mMediaList.contains(mChosedMedia)) {
            mChosedMedia = mMediaList.get(0);
        }
        return mChosedMedia;
    }
    public void setChosedMedia(MediaData chosedMedia){
        this.mChosedMedia=chosedMedia;
    }

    /**
     * Requires both path and modification time to match, so a file rewritten at the same path
     * returns null; path must be non-null.
     */
    public MediaData getMediaData(String path,long lastModifyTime){
        for (MediaData m : mMediaList) {
            if (path.equals(m.getPath()))
            {
                if(lastModifyTime==m.getLastModifyTime())
                return m;

            }
        }
        return null;
    }
}
