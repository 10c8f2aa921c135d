/*
 * Shows an attachment described by the intent extras "filename", "name" and "path", or lets the
 * user download it. init checks whether Download/<name> exists in external storage. If it does, it
 * shows a share button and has SuperFileView2 display the file, which calls back into showFile.
 * Otherwise it shows a panel with a download button. The button queues a DownloadManager job and
 * registers a receiver that switches to the display when that download succeeds. showFile opens
 * local paths directly and sends http URLs to downloadAndShow, which streams them into a cache
 * folder named by a hash of the URL.
 */
package com.weltevex.shanwei.activity.personalcenter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.LogUtil;
import com.weltevex.shanwei.util.ShareUtils;
import com.weltevex.shanwei.util.SuperFileView2;
import com.weltevex.shanwei.util.a.FileDownloader;
import com.weltevex.shanwei.util.a.HashUtil;
import com.weltevex.shanwei.view.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件展示
 */
public class FileDisplayActivity extends BaseActivity {

    SuperFileView2 fileView;

    public LinearLayout  noFileLayout;
    public TextView fileNameText, downloadButton;
    public ImageView iconImage;

    /**
     * path holds the "path" extra, or the Download/<name> path once a download finishes; filePath
     * is the value showFile reads, set through setFilePath.
     */
    String path, filePath;
    /**
     * At most one receiver is registered at a time; it is replaced on each download and
     * unregistered in onDestroy.
     */
    BroadcastReceiver downloadReceiver;
    private String TAG = "FileDisplayActivity";

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_file_display);
        setTitle(getIntent().getStringExtra("filename"));
        showBackButton();

        init();
    }

    public void init() {

        iconImage = (ImageView) findViewById(R.id.img);
        noFileLayout = (LinearLayout) findViewById(R.id.ll_nuword);
        fileNameText = (TextView) findViewById(R.id.tv_xz_name);
        fileNameText.setText("附件：" + getIntent().getStringExtra("filename"));
        downloadButton = (TextView) findViewById(R.id.btn_xz);
        downloadButton.setOnClickListener(this);
        fileView = (SuperFileView2) findViewById(R.id.mSuperFileView);
        // SuperFileView2 calls back here, and showFile then loads whatever filePath holds.
        fileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 superFileView2Mm) {
                showFile(superFileView2Mm);
            }
        });

        // The existence check uses the "name" extra, while the file passed to the viewer comes
        // from the "path" extra.
        if (fileExists(Environment.getExternalStorageDirectory() + "/Download/" + getIntent().getStringExtra("name"))) {
            showRightButton();
            // The right-hand button shows only the share icon, with empty text.
            setRightText("");
            setRightImageResource(R.drawable.icon_share);
            noFileLayout.setVisibility(View.GONE);
            path = getIntent().getStringExtra("path");

            if (!TextUtils.isEmpty(path)) {

                LogUtil.logDebugTagged(TAG,"文件path:" + path);
                setFilePath(path);
            }
            fileView.show();
            fileView.setVisibility(View.VISIBLE);
        } else {
            noFileLayout.setVisibility(View.VISIBLE);
            fileView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        File file = new File(Environment.getExternalStorageDirectory() + "/Download/" + getIntent().getStringExtra("name"));
        ShareDialog shareDialog = new ShareDialog(FileDisplayActivity.this).create().setQqListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils shareUtils = new ShareUtils(FileDisplayActivity.this);
                // Both share targets get the same Download/<name> path that init checked.
                shareUtils.shareToQQ("","", 3, null, Environment.getExternalStorageDirectory() + "/Download/" + getIntent().getStringExtra("name"));

            }
        }).setWxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils shareUtils = new ShareUtils(FileDisplayActivity.this);
                shareUtils.shareToWeChat("", "", 3, null, Environment.getExternalStorageDirectory() + "/Download/" + getIntent().getStringExtra("name"));

            }
        });
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_xz:

                // The URL is the host from ApiEndpoint.getHost(3), then "download/", then the
                // name. The file is saved in the public Downloads folder under that name, which is
                // the location init and the receiver look at.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ApiEndpoint.getHost(3) + "download/" + getIntent().getStringExtra("name")));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getIntent().getStringExtra("name"));
                DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // enqueue returns the job id, and the receiver uses it to ignore completion
                // broadcasts for other downloads.
                registerDownloadReceiver(manager.enqueue(request));
                break;
        }
    }


    /***
     * 展示文件
     */
    private void showFile(SuperFileView2 mSuperFileView2) {
        // Any path starting with "http" is downloaded into the cache first. Everything else is opened
        // as a local file.
        if (getFilePath().startsWith("http")) {
            downloadAndShow(getFilePath(), mSuperFileView2);
        } else {
            mSuperFileView2.displayFile(new File(getFilePath()));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only after a download was started, so it is unregistered only in
        // that case.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        LogUtil.logDebug("FileDisplayActivity-->onDestroy");
        if (fileView != null) {
            fileView.onStopDisplay();
        }
    }

    /**
     * 设置文件地址
     *
     * @param path 文件地址，支持网络地址
     */
    public void setFilePath(String path) {
        this.filePath = path;
    }

    private String getFilePath() {
        return filePath;
    }

    private void downloadAndShow(final String fileUrl, final SuperFileView2 mSuperFileView2) {
        File file = getCacheFile(fileUrl);
        // An empty cached file is deleted and then downloaded again. In every other
        // case the file is downloaded, even when a non-empty cached copy exists.
        if (file.exists() && file.length() <= 0) {
            LogUtil.logDebugTagged(TAG, "删除空文件！！");
            if (file.delete()) {
                // After a successful delete the file no longer exists, so this call goes to the
                // download branch; if the delete fails, nothing is shown.
                downloadAndShow(fileUrl, mSuperFileView2);
            }
        } else {
            FileDownloader.download(fileUrl, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    LogUtil.logDebugTagged(TAG, "下载文件-->onResponse");
                    InputStream is = null;
                    FileOutputStream os = null;

                    try {
                        int tempLen = 0;
                        byte[] buf = new byte[2048];
                        ResponseBody body = response.body();
                        is = body.byteStream();
                        // OkHttp reports -1 when the length is unknown; the progress value below
                        // is then meaningless, but it is only logged.
                        long totalLen = body.contentLength();
                        File cacheDir = getCacheDir(fileUrl);

                        // The result of mkdirs is not checked; if the folder is still missing,
                        // opening the stream throws, and the catch block handles it.
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                            LogUtil.logDebugTagged(TAG, "创建缓存目录： " + cacheDir.toString());
                        }

                        File cacheFile = getCacheFile(fileUrl);

                        LogUtil.logDebugTagged(TAG, "创建缓存文件： " + cacheFile.toString());

                        if (!cacheFile.exists()) {
                            cacheFile.createNewFile();
                        }

                        // FileOutputStream truncates an existing file, so an old cached copy is
                        // overwritten from the start.
                        os = new FileOutputStream(cacheFile);
                        long soFar = 0;

                        while ((tempLen = is.read(buf)) != -1) {
                            os.write(buf, 0, tempLen);
                            soFar += tempLen;
                            // Percent written so far: 1024 of 4096 bytes gives 25.
                            int progress = (int) (soFar * 1.0F / totalLen * 100.0F);
                            LogUtil.logDebugTagged(TAG, "写入缓存文件" + cacheFile.getName() + "进度: " + progress);
                        }

                        os.flush();

                        LogUtil.logDebugTagged(TAG, "文件下载成功,准备展示文件。");
                        // The file is displayed only after a full write and flush. On any exception
                        // the partial cache file is deleted and a message is shown. Both streams are
                        // closed in finally, and errors on close are ignored.
                        mSuperFileView2.displayFile(cacheFile);
                    } catch (Exception e) {
                        LogUtil.logDebugTagged(TAG, "文件下载异常 = " + e.toString());
                        getCacheFile(fileUrl).delete();
                        AppUtil.showToastCenter(getApplicationContext(), "文件下载失败");
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                        }
                        try {
                            if (os != null) {
                                os.close();
                            }
                        } catch (IOException e) {
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure takes the same cleanup path as an exception while writing:
                    // the partial cache file is removed and a toast is shown.
                    LogUtil.logDebugTagged(TAG, "文件下载失败");
                    File cacheFile = getCacheFile(fileUrl);
                    if (cacheFile.exists()) {
                        LogUtil.logDebugTagged(TAG, "删除下载失败文件");
                        cacheFile.delete();
                    }
                    AppUtil.showToastCenter(getApplicationContext(), "文件下载失败");
                }
            });
        }
    }

    /**
     * The argument is ignored; every URL shares the /007/ folder under external storage.
     */
    private File getCacheDir(String fileUrl) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/");
    }

    /**
     * Built fresh on each call from the same hash, so every call in downloadAndShow points to the
     * same file.
     */
    private File getCacheFile(String fileUrl) {
        File fileCache = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/007/" + getCacheFileName(fileUrl));
        LogUtil.logDebugTagged(TAG, "缓存文件 = " + fileCache.toString());
        return fileCache;
    }

    private String getCacheFileName(String fileUrl) {
        // The cache name is the URL hash plus the text after the last dot. "x/a.pdf" gives
        // "<hash>.pdf", "x/a.pdf?v=2" gives "<hash>.pdf?v=2", and a URL whose last segment has no
        // dot ends in a bare ".".
        return HashUtil.hash(fileUrl) + "." + getFileType(fileUrl);
    }

    /**
     * Returns the text after the last dot. It returns "" for empty input, when there is no dot, or
     * when the last dot comes before the last slash, as in "a.b/c", where the dot is at index 1
     * and the slash at index 3.
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            LogUtil.logDebugTagged(TAG, "paramString---->null");
            return str;
        }
        LogUtil.logDebugTagged(TAG, "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1 || i < paramString.lastIndexOf('/')) {
            LogUtil.logDebugTagged(TAG, "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        LogUtil.logDebugTagged(TAG, "paramString.substring(i + 1)------>" + str);
        return str;
    }

    /**
     * Returns true only when the path exists; any exception while checking counts as not existing.
     */
    public boolean fileExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {

                return false;
            } else {

                return true;
            }
        } catch (Exception localException) {

        }
        return false;
    }

    /**
     * Asks DownloadManager about this single job. The result is true only if a row is found and
     * its status is STATUS_SUCCESSFUL; the cursor is closed in every case.
     */
    private boolean isDownloadSuccessful(long id) {
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    /**
     * 判断是否下载完成
     */
    public void registerDownloadReceiver(final long downloadId) {

        // This is the action string that DownloadManager broadcasts when a job ends, whether it
        // succeeded or failed.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");

        // Any earlier receiver is removed first, so a second tap does not leave two receivers
        // registered.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                // Broadcasts for other jobs and unsuccessful endings are ignored, so the download
                // panel stays on screen in those cases.
                if (myDwonloadID == downloadId && isDownloadSuccessful(downloadId)) {
                    AppUtil.showToastCenter(getApplicationContext(), "文件下载完成!");
                    showRightButton();
                    setRightText("");
                    setRightImageResource(R.drawable.icon_share);
                    noFileLayout.setVisibility(View.GONE);
                    fileView.setVisibility(View.VISIBLE);
                    // The same Download/<name> location that init checks, so the view now matches
                    // what a later launch would show.
                    path = Environment.getExternalStorageDirectory() + "/Download/" + getIntent().getStringExtra("name");

                    if (!TextUtils.isEmpty(path)) {

                        LogUtil.logDebugTagged(TAG, "文件path:" + path);
                        setFilePath(path);
                    }

                    fileView.show();
                }
            }
        };

        registerReceiver(downloadReceiver, intentFilter);
    }
}
