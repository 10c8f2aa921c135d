package com.weltevex.shanwei;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltevex.shanwei.activity.AllListActivity;
import com.weltevex.shanwei.activity.personalcenter.CywdActivity;
import com.weltevex.shanwei.activity.personalcenter.FileDisplayActivity;
import com.weltevex.shanwei.activity.zmhd.QuestionDcActivity;
import com.weltevex.shanwei.api.ApiEndpoint;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common documents, server-driven menu. */
public class InfoDocumentsTest extends InfoTestBase {

    /** Documents listed (yxsc); a row opens the viewer; its download fetches the served file, shows and shares it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real BitmapFactory: a text file is not a picture
    public void documentListedDownloadedAndShown() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CywdActivity a = start(CywdActivity.class, tapRow(openTab(2), R.id.ll_cywd));
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        tapItem(rv, 0);
        Intent open = next(a);
        assertOpens(FileDisplayActivity.class, open);
        assertEquals("ylbx_sqb.txt", open.getStringExtra("name"));

        FileDisplayActivity v = start(FileDisplayActivity.class, open);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_nuword).getVisibility());
        tap(v.findViewById(R.id.btn_xz));
        DownloadManager dm = (DownloadManager) v.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = 0;
        while (shadowOf(dm).getRequest(id) == null && id < 10) {
            id++;
        }
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals(ApiEndpoint.getHost(3) + "download/ylbx_sqb.txt", shadowOf(request).getUri().toString());

        // The download manager's part: fetch the served file into Download/ and announce it.
        File file = new File(Environment.getExternalStorageDirectory() + "/Download/ylbx_sqb.txt");
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.write(file.toPath(), read(in));
        }
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("养老保险待遇申请表"));
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        v.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, v.findViewById(R.id.ll_nuword).getVisibility());

        // Sharing to QQ sends the downloaded file itself (it is not a picture).
        tap(v.findViewById(R.id.title_right_img));
        tapInDialog("QQ");
        Intent share = next(v).getParcelableExtra(Intent.EXTRA_INTENT);
        // Lent through the app's FileProvider: a file:// link would be refused on Android 7 and later.
        android.net.Uri lent = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.weltevex.shanwei.fileprovider/download/ylbx_sqb.txt", lent.toString());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The menu of a class (202) in groups by order, without deleted items; a native item opens its screen. */
    @Test
    public void serverMenuGroupsAndOpens() {
        AllListActivity a = start(AllListActivity.class, new Intent().putExtra("CLASSES", "1").putExtra("TITLE_BAR", "服务"));
        ViewGroup content = a.findViewById(R.id.ll_content);
        waitFor(() -> content.getChildCount() == 2);
        ViewGroup first = (ViewGroup) content.getChildAt(0);
        ViewGroup second = (ViewGroup) content.getChildAt(1);
        assertEquals(2, first.getChildCount());
        assertEquals(1, second.getChildCount());
        assertTrue(findText(first.getChildAt(0), "通知公告") != null);
        tap(second.getChildAt(0));
        assertOpens(QuestionDcActivity.class, next(a));
    }
}
