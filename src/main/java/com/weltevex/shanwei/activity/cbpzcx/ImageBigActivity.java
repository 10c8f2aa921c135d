/*
 * Shows the image file named by the url extra at full size in a zoomable PhotoView; a tap on the
 * photo closes the screen, and a long press asks whether to save the picture to the album.
 */
package com.weltevex.shanwei.activity.cbpzcx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.util.ImageUtil;
import com.weltevex.shanwei.view.MessageDialog;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageBigActivity extends BaseActivity {
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_img_big);
        PhotoView photoView = (PhotoView) findViewById(R.id.tv_image);
        // Decoded once and shared by the display and the save action; BitmapFactory.decodeFile
        // returns null when the path is missing or cannot be decoded, and then nothing is shown.
        final Bitmap bitmap= BitmapFactory.decodeFile(getIntent().getStringExtra("url"));

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new MessageDialog(ImageBigActivity.this).builder().setTitle("提示").setMessage("是否保存图片至相册？").setPositiveButton("确定",new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        ImageUtil.saveImage(bitmap,getApplicationContext());
                    }
                }).setNegativeButton("取消",null).show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        photoView.setImageBitmap(bitmap);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
    }
}
