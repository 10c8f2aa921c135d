/*
 * Collects photos of up to five filing documents, shrinks each one, shows it as a preview and
 * uploads it as base64 text. Tapping an image slot stores the slot number in type and opens a
 * sheet offering the camera or the album. The picked image comes back through onActivityResult and
 * goes to Luban for compression. The compressed file is decoded at half size, shown in the slot
 * that type names and encoded into that slot's data field. Next checks that the three required
 * images are present, rebuilds encodedImages and starts one upload chain per entry, and when count
 * reaches the list size it opens the result page.
 */
package com.weltevex.shanwei.activity.shbx.sydyba;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.CunBaiBody;
import com.weltevex.shanwei.modal.PhotoBody;
import com.weltevex.shanwei.modal.ScImageBody;
import com.weltevex.shanwei.modal.XGmzBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.ActionSheet2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SydybaSczlActivity extends BaseActivity {


    public ImageView marriageCertView;
    public ImageView idFrontView;
    public ImageView idBackView;
    public LinearLayout certLayout;
    public ImageView certView;
    public ImageView otherView;
    public TextView nextButton;

    /**
     * Full path of the pending camera shot. It is set just before the camera starts, and
     * onActivityResult builds the File to compress from this path, not from any returned Uri.
     */
    String fileName;
    private Uri cameraUri; // 拍照后图片地址

    /**
     * Each data field holds the base64 JPEG of that slot's compressed, half-size image and stays
     * null until a compression succeeds; a later pick for the same slot overwrites it.
     */
    public String marriageCertData; // 结婚证
    public String idFrontData; // 身份证正面
    public String idBackData; // 身份证反面
    public String certData; // 准生证
    public String otherData; // 其他资料

    /**
     * Set by onClick_ before the picker opens and read only when compression finishes, so it
     * decides which view and data field receive the result.
     */
    public int type; // 1结婚证 2身份证正面 3身份证反面 4准生证 5其他

    /**
     * Filled in a fixed order: marriage cert, ID front, ID back, then the optional birth permit
     * and other material. uploadImage maps the index to the category code it sends, checking
     * certData for index 3.
     */
    ArrayList<String> encodedImages = new ArrayList<>();

    @Override
    protected void initContent(Bundle extras) {
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_sydyba_two_sczl);
        setTitle("上传资料");
        showBackButton();

        initView();
    }

    public void initView() {
        // This must run once before any showImagePicker call because pickerOptions is filled only
        // here; running it again would append duplicate entries.
        initPickerOptions();

        marriageCertView = (ImageView) findViewById(R.id.img_jhz);
        marriageCertView.setOnClickListener(this);
        idFrontView = (ImageView) findViewById(R.id.img_sfzzm);
        idFrontView.setOnClickListener(this);
        idBackView = (ImageView) findViewById(R.id.img_sfzfm);
        idBackView.setOnClickListener(this);
        certLayout = (LinearLayout) findViewById(R.id.ll_zsz);
        certLayout.setOnClickListener(this);
        certView = (ImageView) findViewById(R.id.img_zsz);
        certView.setOnClickListener(this);
        otherView = (ImageView) findViewById(R.id.img_gdzl);
        otherView.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // For code YM03 the birth-permit row is hidden, so certData stays empty and is never added
        // to the upload list.
        if(getIntent().getStringExtra("syyllbCode").equals("YM03")){
            certLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);

        switch (v.getId()) {
            case R.id.btn_next:
                // The required images are checked in a fixed order, and only the first one missing
                // is reported; no upload starts until all three are set.
                if (TextUtils.isEmpty(marriageCertData)) {
                    AppUtil.showToastCenter(this, "请上传结婚证");
                } else if (TextUtils.isEmpty(idFrontData)) {
                    AppUtil.showToastCenter(this, "请上传身份证正面");
                } else if (TextUtils.isEmpty(idBackData)) {
                    AppUtil.showToastCenter(this, "请上传身份证反面");
                } else {
                    // Clearing the list from an earlier tap restarts the indexes at 0, so each
                    // index matches the order added below and the mapping in uploadImage.
                    if (encodedImages.size() > 0 && encodedImages != null) {
                        encodedImages.clear();
                    }
                    encodedImages.add(marriageCertData);
                    encodedImages.add(idFrontData);
                    encodedImages.add(idBackData);
                    // Optional images are appended only when present, so the list holds 3 to 5
                    // entries. For example, with no permit but other material present, the size is
                    // 4 and the other material sits at index 3.
                    if (!TextUtils.isEmpty(certData)) {
                        encodedImages.add(certData);
                    }
                    if (!TextUtils.isEmpty(otherData)) {
                        encodedImages.add(otherData);
                    }
                    // The count is reset before the loop, and all chains then start without
                    // waiting for each other. Each chain keeps only its index and reads the image
                    // from encodedImages when its upload step runs.
                    count = 0;
                    for (int i = 0; i < encodedImages.size(); i++) {
                        uploadImage(i);
                    }
                }
                break;
            case R.id.img_jhz:
                type = 1;
                showImagePicker();
                break;
            case R.id.img_sfzzm:
                type = 2;
                showImagePicker();
                break;
            case R.id.img_sfzfm:
                type = 3;
                showImagePicker();
                break;
            case R.id.img_zsz:
                type = 4;
                showImagePicker();
                break;
            case R.id.img_gdzl:
                type = 5;
                showImagePicker();
                break;
        }
    }

    /**
     * Has two entries, photo then album, once initPickerOptions has run.
     */
    private final ArrayList<PhotoBody> pickerOptions = new ArrayList();

    public void showImagePicker() {
        ActionSheet2 actionSheet = new ActionSheet2(this);
        actionSheet.create()
                .addItems(pickerOptions, new ActionSheet2.SheetItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Case 1 starts the camera and case 2 the system picker for any image
                        // type; any other position does nothing.
                        switch (position) {
                            case 1: {
                                // The timestamp has one-second resolution, so two shots taken
                                // within the same second get the same file name.
                                fileName = path + createImageFileName() + ".jpg";
                                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // A file Uri passed as EXTRA_OUTPUT asks the camera to write the
                                // full image to that path rather than return it in the result
                                // intent.
                                cameraUri = Uri.fromFile(new File(fileName));
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                startActivityForResult(openCameraIntent, CAMERA_OK);
                                break;
                            }

                            case 2:
                                Intent i = new Intent();
                                i.setType("image/*");
                                i.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(i, XIANGCE_OK);
                                break;
                        }
                    }
                })
                .show();
    }

    public void initPickerOptions() {
        PhotoBody pickerOptionPhoto = new PhotoBody();
        pickerOptionPhoto.setName("拍照");
        pickerOptionPhoto.setColor("Blue");

        PhotoBody pickerOptionAlbum = new PhotoBody();
        pickerOptionAlbum.setName("相册");
        pickerOptionAlbum.setColor("Blue");

        pickerOptions.add(pickerOptionPhoto);
        pickerOptions.add(pickerOptionAlbum);
    }

    /**
     * Points to the DCIM folder on external storage and ends with a separator, so a bare file name
     * can be appended directly.
     */
    private String path = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM + File.separator;

    /**
     * 生成图片文件名字
     */
    private String createImageFileName() {
        String timeStamp = "";
        Date date = new Date(System.currentTimeMillis());
        // The pattern gives 14 digits, so the name is img_sydyba followed by 14 digits; the caller
        // adds the .jpg extension.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        timeStamp = simpleDateFormat.format(date);
        return "img_sydyba" + timeStamp;
    }

    /**
     * These request codes let onActivityResult tell a camera result from an album result.
     */
    private final static int CAMERA_OK = 100;
    private final static int XIANGCE_OK = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CAMERA_OK:
                if (resultCode == RESULT_OK) {
                    Uri selectedUri = null;
                    // selectedUri only confirms that some result exists; the file actually
                    // compressed is the one at fileName.
                    if (data != null && data.getData() != null) {
                        selectedUri = data.getData();
                    }
                    if (selectedUri == null && cameraUri != null) {
                        selectedUri = cameraUri;
                    }
                    if (selectedUri != null) {
                        compressImage(new File(fileName));
                    }
                }
                break;
            case XIANGCE_OK:
                switch (resultCode) {
                    case RESULT_OK:
                        // The album Uri is decoded and written again to a temporary JPEG by
                        // uriToFile, because compressImage works on a File.
                        if (data != null) {
                            compressImage(uriToFile(data.getData()));
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 压缩图片，完成后显示并转为base64
     */
    public void compressImage(File file) {
        // ignoreBy(50) leaves files under 50 KB uncompressed. Output goes to the folder returned
        // by getPath, and the filter lets only non-empty paths through.
        Luban.with(this)
                .load(file)
                .putGear(1)
                .ignoreBy(50)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String imagePath) {
                        return !TextUtils.isEmpty(imagePath);
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // inSampleSize 2 halves each side, so a 1200x1600 image becomes 600x800.
                        // The same reduced bitmap is both shown and encoded, so the upload is the
                        // half-size image.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), createDecodeOptions(2));
                        switch (type) {
                            case 1:
                                marriageCertView.setImageBitmap(bitmap);
                                marriageCertData = bitmapToBase64(bitmap);
                                break;
                            case 2:
                                idFrontView.setImageBitmap(bitmap);
                                idFrontData = bitmapToBase64(bitmap);
                                break;
                            case 3:
                                idBackView.setImageBitmap(bitmap);
                                idBackData = bitmapToBase64(bitmap);
                                break;
                            case 4:
                                certView.setImageBitmap(bitmap);
                                certData = bitmapToBase64(bitmap);
                                break;
                            case 5:
                                otherView.setImageBitmap(bitmap);
                                otherData = bitmapToBase64(bitmap);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })
                .launch();
    }

    /**
     * 加载图片配置
     *
     * @param ratio 缩放比例
     */
    private BitmapFactory.Options createDecodeOptions(int ratio) {
        // ratio becomes inSampleSize, which makes the decoder keep one pixel in every ratio along
        // each side.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = ratio;
        return options;
    }

    /**
     * 得到LuBan路径
     */
    private String getPath() {
        // mkdirs returns false when the folder already exists, and both branches return the same
        // path.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    public File uriToFile(Uri uri) {
        File file = null;
        try {
            // If opening, decoding or writing throws, the exception is printed and null is
            // returned to the caller.
            InputStream is = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            file = bitmapToTempFile(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public File bitmapToTempFile(Bitmap mBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is re-encoded at JPEG quality 50 in memory and then copied into a single
        // fixed temp.jpg at the storage root, so each album pick overwrites the previous temp
        // file.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File tempFile = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        FileOutputStream fos = null;
        try {
            tempFile.createNewFile();
            fos = new FileOutputStream(tempFile);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            // The in-memory JPEG is copied to the file in 100 KB chunks.
            byte[] buffer = new byte[1024 * 100];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempFile;
    }

    //将图片转换为base64
    public static String bitmapToBase64(Bitmap bitmap) {
        // Returns null for a null bitmap. Otherwise it encodes at JPEG quality 100, and
        // Base64.DEFAULT inserts a line break every 76 output characters.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = new String(Base64.encode(bitmapBytes, Base64.DEFAULT));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Counts finished record steps across all chains. It is reset on each tap on next before the
     * uploads start.
     */
    public int count = 0; // 上传完成计数

    /**
     * Runs three requests in sequence: XGNAME fetches a name, UPIMG uploads the image under it,
     * and CB sends a record. Each request starts only from the previous one's onSuccess, and the
     * error handlers return false without counting, so a failed step ends its chain and count
     * stays short of the list size.
     */
    public void uploadImage(final int position) {
        ScImageBody body = new ScImageBody();
        // The first request sends only type 2. The name used in the later steps comes from
        // datas.ziliao in the response.
        body.setType("2");
        ApiEndpoint.API_YDJYBA_XGNAME.newRequest(body, this, new ResponseCallback() {
            @Override
            public void onSuccess(ApiEndpoint apiendpoint, BaseEntity basEntity) {
                final XGmzBody xgmz = (XGmzBody) basEntity.body;
                // An empty ziliao stops this chain here without uploading or counting.
                if (!TextUtils.isEmpty(xgmz.datas.getZiliao())) {
                    ScImageBody body = new ScImageBody();
                    // The ziliao value is used three times: with .jpg as the upload file name, and
                    // as both filename and zlid in the record.
                    body.setFileName(xgmz.datas.getZiliao() + ".jpg");
                    body.setImage(encodedImages.get(position));
                    body.setTransid(getIntent().getStringExtra("transid"));
                    ApiEndpoint.API_YDJYBA_UPIMG.newRequest(body, SydybaSczlActivity.this, new ResponseCallback() {
                        @Override
                        public void onSuccess(ApiEndpoint apiendpoint, BaseEntity basEntity) {
                            // Most record fields are fixed or empty strings. Only filename, zlid,
                            // zjh, zlmz and transid vary between uploads.
                            CunBaiBody body = new CunBaiBody();
                            body.setRznumber("");
                            body.setYwbh("SL3002");
                            body.setDocid("");
                            body.setFwdz("203.0.113.15");
                            body.setWjj("swwt/image");
                            body.setImg("0");
                            body.setFilename(xgmz.datas.getZiliao());
                            body.setFiletype(".jpg");
                            body.setFilesize("");
                            body.setZlid(xgmz.datas.getZiliao());
                            // zjh is the card id that AppUtil.getCardId supplies for this context.
                            body.setZjh(AppUtil.getCardId(SydybaSczlActivity.this));
                            body.setJbjg("");
                            body.setJbr("");
                            // Index to code: 0 gives 1, 1 and 2 both give 2, 3 gives 3, 4 gives 4.
                            // When only the other-material image follows the required three, it
                            // sits at index 3 and gets code 4.
                            switch (position) {
                                case 0: // 结婚证
                                    body.setZlmz("1");
                                    break;
                                case 1: // 身份证正
                                case 2: // 身份证反
                                    body.setZlmz("2");
                                    break;
                                case 3: // 准生证
                                    body.setZlmz(TextUtils.isEmpty(certData) ? "4" : "3");
                                    break;
                                case 4: // 其他
                                    body.setZlmz("4");
                                    break;
                            }
                            // The transid comes from the launching intent, the same value the
                            // image upload used.
                            body.setTransid(getIntent().getStringExtra("transid"));
                            ApiEndpoint.API_YDJYBA_CB.newRequest(body, SydybaSczlActivity.this, new ResponseCallback() {
                                @Override
                                public void onSuccess(ApiEndpoint apiendpoint, BaseEntity basEntity) {
                                    // Chains can finish in any order, so the chain whose record
                                    // completes last is the one that opens the result page once
                                    // count equals the list size.
                                    ++count;
                                    if (count == encodedImages.size()) {
                                        Intent intent = new Intent(SydybaSczlActivity.this, SydybaTjjgActivity.class);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public boolean onError(ApiEndpoint apiendpoint, int i, String s) {
                                    return false;
                                }

                                @Override
                                public void onCancel(ApiEndpoint apiendpoint) {
                                }
                            }).onStart();
                        }

                        @Override
                        public boolean onError(ApiEndpoint apiendpoint, int i, String s) {
                            return false;
                        }

                        @Override
                        public void onCancel(ApiEndpoint apiendpoint) {
                        }
                    }).onStart();
                }

            }

            @Override
            public boolean onError(ApiEndpoint apiendpoint, int i, String s) {
                return false;
            }

            @Override
            public void onCancel(ApiEndpoint apiendpoint) {

            }
        }).onStart();
    }
}
