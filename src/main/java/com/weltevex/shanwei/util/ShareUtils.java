package com.weltevex.shanwei.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Shares a link (type 0) or a local file (type 3: the bitmap, else the picture at imagePath, else
 * the file at imagePath itself).
 * WeChat goes through the WeChat SDK; QQ is a plain stand-in for the QQ SDK: the system share
 * sheet aimed at the QQ app.
 */
public class ShareUtils {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private Context mContext;

    public ShareUtils(Context context) {
        this.mContext = context;
    }

    public void shareToQQ(String title, String url, int type, Bitmap bitmap, String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (type == 3) {
            Bitmap image = bitmap != null ? bitmap : BitmapFactory.decodeFile(imagePath);
            if (image == null) {
                // Not a picture: the file itself, as a stream of its MIME type.
                if (imagePath == null || !new File(imagePath).isFile()) {
                    return;
                }
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        imagePath.substring(imagePath.lastIndexOf('.') + 1).toLowerCase());
                intent.setType(mime == null ? "*/*" : mime);
                // A file:// link would be refused on Android 7 and later; the app's FileProvider
                // lends the file instead.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext,
                        mContext.getPackageName() + ".fileprovider", new File(imagePath)));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                String uri = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), image, title, null);
                if (uri == null) {
                    return;
                }
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
            }
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, url);
        }
        intent.setPackage(QQ_PACKAGE);
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        mContext.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void shareToWeChat(String title, String url, int type, Bitmap bitmap, String imagePath) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.appId);
        api.registerApp(Constants.appId);
        WXMediaMessage message = new WXMediaMessage();
        if (type == 3) {
            Bitmap image = bitmap != null ? bitmap : BitmapFactory.decodeFile(imagePath);
            if (image != null) {
                message.mediaObject = new WXImageObject(image);
            } else if (imagePath != null && new File(imagePath).isFile()) {
                // Not a picture: the file itself.
                message.mediaObject = new WXFileObject(imagePath);
                message.title = new File(imagePath).getName();
            } else {
                return;
            }
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            message.mediaObject = webpage;
            message.title = title;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
