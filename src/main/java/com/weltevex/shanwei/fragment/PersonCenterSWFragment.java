/*
 * Runs the personal-center screen: a header that shows login and real-name state, entries that
 * open other screens, logout, and avatar replacement. onResume repaints the header from values
 * kept by AppUtil. The account entries share one gate: a logged-out user goes to the login screen;
 * a cached live-auth flag of 0 stores a destination code in pendingAction and asks the server
 * through initData; a flag of 2 shows a not-insured notice; any other flag opens the screen at
 * once. onSuccess reads the reply, caches the flag as 1 and opens the screen recorded in
 * pendingAction, while avatar changes run from onClick_ through cropImage and onActivityResult
 * around the shared file photoUri.
 */
package com.weltevex.shanwei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.ChangJianWenTiActivity;
import com.weltevex.shanwei.activity.GrzhxxActivity;
import com.weltevex.shanwei.activity.GuanYuOurActivity;
import com.weltevex.shanwei.activity.JFJLActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.MessageCenterActivity;
import com.weltevex.shanwei.activity.MyBusinessActivity;
import com.weltevex.shanwei.activity.PersonalDataActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.activity.personalcenter.CywdActivity;
import com.weltevex.shanwei.activity.personalcenter.YdjybaCxActivity;
import com.weltevex.shanwei.activity.personalcenter.zfjl.ZfjlcxActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.sybacx.SydybaCxActivity;
import com.weltevex.shanwei.activity.zmhd.QuestionDcActivity;
import com.weltevex.shanwei.activity.zmhd.QuickMessageActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.ActionSheet;
import com.weltevex.shanwei.view.ExitLoginSheet;
import com.weltevex.shanwei.view.MessageDialog;

import java.io.File;
import java.io.IOException;

/**
 * Serves as the click listener for its own rows and as the ResponseCallback for the real-name
 * status request, so the server reply arrives in this fragment's onSuccess.
 */
public class PersonCenterSWFragment extends BaseFragment implements View.OnClickListener,ResponseCallback {


    private LinearLayout layoutCommonQuestions;
    private LinearLayout layoutPointsRecord;
    private LinearLayout layoutPaymentRecord;
    private LinearLayout layoutLoginStatus;
    private TextView nameText;
    private TextView realNameStatusText;
    private LinearLayout layoutPersonalInfo;
    private LinearLayout layoutMyBusiness;
    private LinearLayout layoutLogout;
    private LinearLayout layoutAboutUs;
    private LinearLayout layoutFeedback;
    private LinearLayout layoutMyFrequent;
    private LinearLayout layoutYdjybaQuery;
    private LinearLayout layoutSydybaQuery;
    private LinearLayout layoutSurvey;
    private LinearLayout layoutRealName;
    private ImageView avatarImage;
    /**
     * Destination code read in onSuccess once the server confirms real-name status: 0 personal
     * account, 1 my business, 2 YdjybaCx, 3 personal data, 4 JFJL, 5 message center, 6
     * certification, 7 SydybaCx, 8 ZfjlCx. Each gated click sets it just before initData, so a
     * second click before the reply arrives overwrites the first and only the later screen opens.
     */
    private int pendingAction;

    @Override
    protected void initView2(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_person_center_sw);
        setTitle("我的");
        // The right-hand title icon; tapping it reaches onRightClick, which guards the message
        // center with the same login and live-auth gate as the rows.
        setRight(R.drawable.icon_xinxiang);
        // Views must be bound here, before onResume writes to nameText, layoutLogout and
        // realNameStatusText.
        initView();
    }

    private void initView() {
        layoutCommonQuestions = (LinearLayout) findViewById(R.id.ll_cjwt);
        layoutCommonQuestions.setOnClickListener(this);
        layoutPointsRecord = (LinearLayout) findViewById(R.id.ll_jfjl);
        layoutPointsRecord.setOnClickListener(this);
        layoutLoginStatus = (LinearLayout) findViewById(R.id.linear_islogin);
        layoutLoginStatus.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_name);
        layoutPersonalInfo = (LinearLayout) findViewById(R.id.linear_grzhxx);
        layoutPersonalInfo.setOnClickListener(this);
        layoutMyBusiness = (LinearLayout) findViewById(R.id.linear_wgyw);
        layoutMyBusiness.setOnClickListener(this);
        layoutLogout = (LinearLayout) findViewById(R.id.linear_tcdl);
        layoutLogout.setOnClickListener(this);
        layoutAboutUs = (LinearLayout) findViewById(R.id.linear_gywm);
        layoutAboutUs.setOnClickListener(this);
        layoutFeedback = (LinearLayout) findViewById(R.id.ll_yjfk);
        layoutFeedback.setOnClickListener(this);
        layoutMyFrequent = (LinearLayout) findViewById(R.id.ll_cywd);
        layoutMyFrequent.setOnClickListener(this);
        layoutYdjybaQuery = (LinearLayout) findViewById(R.id.ll_ydjybaxxcx);
        layoutYdjybaQuery.setOnClickListener(this);
        layoutSydybaQuery= (LinearLayout) findViewById(R.id.ll_sydybaxxcx);
        layoutSydybaQuery.setOnClickListener(this);
        layoutSurvey= (LinearLayout) findViewById(R.id.linear_dcwj);
        layoutSurvey.setOnClickListener(this);
        layoutRealName = (LinearLayout) findViewById(R.id.linear_smrz);
        layoutRealName.setOnClickListener(this);
        layoutPaymentRecord = (LinearLayout) findViewById(R.id.ll_zfjl);
        layoutPaymentRecord.setOnClickListener(this);
        realNameStatusText= (TextView) findViewById(R.id.tv_issmrz);

        avatarImage = (ImageView) findViewById(R.id.mine_image);
        // The agreement row only needs a click listener, so it is bound without keeping a field.
        findViewById(R.id.linear_xy).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes back into view, including after the login screen
        // closes; request code 2 has no case in onActivityResult, so this repaint is what shows a
        // fresh login.
        if (!AppUtil.isLogin(getActivity())) {
            nameText.setText("登录/注册");
            layoutLogout.setVisibility(View.GONE);
            realNameStatusText.setText("未认证");
            realNameStatusText.setTextColor(getResources().getColor(R.color.text_color02_red));

        } else {
            String name = AppUtil.getName(getActivity());
            // The stored name is shown only in its masked form.
            nameText.setText(AppUtil.maskName(name));


            // An empty stored icon address shows the bundled default avatar; otherwise Picasso
            // loads the address, fits it to the view and falls back to the same default while
            // loading or on failure.
            if(TextUtils.isEmpty(AppUtil.getIcon(getActivity()))){
                avatarImage.setImageResource(R.drawable.icon_default_tx);
            }else{
                Picasso.with(getActivity())
                        .load(AppUtil.getIcon(getActivity()))
                        .placeholder(R.drawable.icon_default_tx)
                        .fit()
                        .error(R.drawable.icon_default_tx)
                        .into(avatarImage);
            }

            layoutLogout.setVisibility(View.VISIBLE);
            // Live-auth flag 0 shows the real-name row marked as not certified in red, 1 shows it
            // as certified in the normal colour, and 2 hides the row; any other value leaves the
            // row as it was.
            if (AppUtil.getLiveAc(getActivity()) == 0) {
                layoutRealName.setVisibility(View.VISIBLE);
                realNameStatusText.setText("未认证");
                realNameStatusText.setTextColor(getResources().getColor(R.color.text_color02_red));
            }else if(AppUtil.getLiveAc(getActivity())==1){
                layoutRealName.setVisibility(View.VISIBLE);
                realNameStatusText.setText("已认证");
                realNameStatusText.setTextColor(getResources().getColor(R.color.text_color01));

            }else if(AppUtil.getLiveAc(getActivity())==2){
                layoutRealName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Same gate as the rows: logged out opens login, flag 0 records code 5 and asks the
        // server, flag 2 shows the notice, and any other flag opens the message center directly.
        if (!AppUtil.isLogin(getActivity())) {
            startActivityForResult(new Intent(getActivity(), LoginSWActivity.class), 2);
        } else {
            if (AppUtil.getLiveAc(getActivity()) == 0) {
                pendingAction = 5;
                initData();
            }else if(AppUtil.getLiveAc(getActivity())==2){
                new MessageDialog(getActivity()).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
            else {
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            }
        }
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        // Rows without a login check (survey, about, agreement, questions, frequent, feedback,
        // logout, avatar) act at once; the account rows go through the login and live-auth gate
        // described for linear_grzhxx.
        switch (v.getId()) {

            case R.id.linear_dcwj://调查问卷

                startActivity(new Intent(getActivity(), QuestionDcActivity.class));

                break;
            case R.id.linear_grzhxx://点击跳到个人账户信息界面

                // Gate for the personal account row: logged out starts login with request code 2,
                // flag 0 records code 0 and queries the server, flag 2 shows the notice, and any
                // other flag opens the account screen.
                if (!AppUtil.isLogin(getActivity())) {
                    startActivityForResult(new Intent(getActivity(), LoginSWActivity.class), 2);
                } else {
                    if (AppUtil.getLiveAc(getActivity()) == 0) {
                        pendingAction = 0;
                        initData();
                    }else if(AppUtil.getLiveAc(getActivity())==2){
                        new MessageDialog(getActivity()).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                    else {
                        startActivity(new Intent(getActivity(), GrzhxxActivity.class));
                    }

                }

                break;
            case R.id.linear_gywm://点击跳到关于我们界面

                startActivity(new Intent(getActivity(), GuanYuOurActivity.class));

                break;
            case R.id.linear_islogin:

                // The header row doubles as the login button when logged out; once logged in it
                // leads to personal data through code 3.
                if (!AppUtil.isLogin(getActivity())) {

                    startActivityForResult(new Intent(getActivity(), LoginSWActivity.class), 2);

                } else {
                    if (AppUtil.getLiveAc(getActivity()) == 0) {
                        pendingAction = 3;
                        initData();
                    }else if(AppUtil.getLiveAc(getActivity())==2){
                        new MessageDialog(getActivity()).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }


                    else {
                        startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                    }
                }
                break;
            case R.id.linear_smrz:
                // The real-name row only acts when the cached flag is 0; a logged-in user with any
                // other flag gets no response from this tap.
                if (!AppUtil.isLogin(getActivity())) {
                    startActivityForResult(new Intent(getActivity(), LoginSWActivity.class), 2);
                } else {
                    if (AppUtil.getLiveAc(getActivity()) == 0) {//未生命认证
                        pendingAction = 6;
                        initData();
                    }
                }
                break;
            case R.id.linear_tcdl://退出登录

                ExitLoginSheet exitLoginSheet=new ExitLoginSheet(getActivity());

                // The sheet handles item 1 only; every other index falls out of the switch and
                // leaves the user logged in.
                exitLoginSheet.create().addItems(logoutOptions, new ExitLoginSheet.SheetItemListener() {
                    @Override
                    public void onItemClick(int which) {
                        switch (which) {
                            //退出登录
                            case 1:
                                //退出登录之后清除用户信息
                                avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_default_tx));
                                nameText.setText("登录/注册");
                                layoutLogout.setVisibility(View.GONE);
                                //清除用户数据的时候把身份证号留着
                                String cardId = AppUtil.getCardId(getActivity());
                                AppUtil.clearUserData(getActivity());
                                AppUtil.setYdData(getActivity(),"1");
                                AppUtil.setCardId(getActivity(),cardId);
                                // Hiding the real-name row mirrors the logged-out state until
                                // onResume repaints the screen.
                                layoutRealName.setVisibility(View.GONE);
                                realNameStatusText.setText("未认证");
                                realNameStatusText.setTextColor(getResources().getColor(R.color.text_color02_red));

                                break;
                        }
                    }
                }).show();

                break;

            case R.id.linear_wgyw:

                if (!AppUtil.isLogin(getActivity())) {
                    startActivityForResult(new Intent(getActivity(), LoginSWActivity.class), 2);

                } else {
                    if (AppUtil.getLiveAc(getActivity()) == 0) {
                        pendingAction = 1;
                        initData();
                    }else if(AppUtil.getLiveAc(getActivity())==2){
                        new MessageDialog(getActivity()).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                    else {
                        startActivity(new Intent(getActivity(), MyBusinessActivity.class));
                    }
                }


                break;
            case R.id.linear_xy:
                //用户协议和隐私政策
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The page address and its title travel to WebViewActivity under the keys defined
                // in Constants.
                intent.putExtra(Constants.webUrlKey, "https://www.swhrss.com/SWAPI/swh5/sw_ysxy.html");

                intent.putExtra(Constants.TITLE,"汕尾人社用户协议和隐私政策");
                startActivity(intent);



                break;

            case R.id.ll_cjwt://常见问题

               startActivity(new Intent(getActivity(), ChangJianWenTiActivity.class));


                break;
            case R.id.ll_cywd:

                startActivity(new Intent(getActivity(), CywdActivity.class));


                break;
            case R.id.ll_jfjl:

                if (!AppUtil.isLogin(getActivity())) {
                    startActivityForResult(new Intent(getActivity(), LoginSWActivity.class), 2);

                } else {
                    // Example: with the cached flag at 0, tapping this row sets pendingAction to 4
                    // and sends the status request; if the reply carries a non-empty auth type,
                    // onSuccess caches the flag as 1 and opens JFJLActivity.
                    if (AppUtil.getLiveAc(getActivity()) == 0) {
                        pendingAction = 4;
                        initData();
                    }else if(AppUtil.getLiveAc(getActivity())==2){
                        new MessageDialog(getActivity()).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                    else {
                        startActivity(new Intent(getActivity(), JFJLActivity.class));
                    }
                }

                break;
            case R.id.ll_sydybaxxcx:

                if (!AppUtil.isLogin(getActivity())) {
                    startActivityForResult(new Intent(getActivity(), LoginSWActivity.class), 2);

                } else {
                    if (AppUtil.getLiveAc(getActivity()) == 0) {
                        pendingAction = 7;
                        initData();
                    }else if(AppUtil.getLiveAc(getActivity())==2){
                        new MessageDialog(getActivity()).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                    else {
                        startActivity(new Intent(getActivity(), SydybaCxActivity.class));
                    }
                }


                break;
            case R.id.ll_ydjybaxxcx:
                if (!AppUtil.isLogin(getActivity())) {
                    startActivityForResult(new Intent(getActivity(), LoginSWActivity.class), 2);

                } else {
                    if (AppUtil.getLiveAc(getActivity()) == 0) {
                        pendingAction = 2;
                        initData();
                    }else if(AppUtil.getLiveAc(getActivity())==2){
                        new MessageDialog(getActivity()).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                    else {
                        startActivity(new Intent(getActivity(), YdjybaCxActivity.class));
                    }
                }
                break;
            case R.id.ll_yjfk:

                Intent intent3 = new Intent(getActivity(), QuickMessageActivity.class);

                // The feedback screen receives a type extra of 0.
                intent3.putExtra("type", 0);

                startActivity(intent3);

                break;
            case R.id.ll_zfjl:

                if (!AppUtil.isLogin(getActivity())) {
                    startActivityForResult(new Intent(getActivity(), LoginSWActivity.class), 2);

                } else {
                    if (AppUtil.getLiveAc(getActivity()) == 0) {
                        pendingAction = 8;
                        initData();
                    }else if(AppUtil.getLiveAc(getActivity())==2){
                        new MessageDialog(getActivity()).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                    else {
                        startActivity(new Intent(getActivity(), ZfjlcxActivity.class));
                    }
                }

                break;
            case R.id.mine_image:

                // The sheet reports 1 for the album item and 2 for the camera item; other values
                // do nothing.
                new ActionSheet(getActivity()).builder()
                        .addItems(photoOptions, new ActionSheet.OnPhotoPickListener() {
                            @Override
                            public void onItemClick(int which) {
                                switch (which) {
                                    //从相册选择
                                    case 1:

                                        // The gallery picker answers with request code 101, and
                                        // its reply intent carries the chosen image's URI.
                                        Intent cameraIntent = new Intent(Intent.ACTION_PICK,
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                                        startActivityForResult(cameraIntent, 101);

                                        break;
                                    //拍照
                                    case 2:


                                        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                                        // The camera writes the full-size shot to photoUri instead
                                        // of returning it in the reply intent.
                                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);


                                        //判断是否有相机应用
                                        if (getImageByCamera.resolveActivity(getActivity().getPackageManager()) != null) {
                                            startActivityForResult(getImageByCamera, 100);
                                        }
                                        break;

                                }
                            }
                        }).show();


                break;


        }
    }

    /**
     * Temporary image file shared by the camera capture, the crop output and the avatar read-back
     * in onActivityResult; it is deleted after each successful read-back.
     */
    Uri photoUri = Uri.parse("file:///sdcard/temp.jpg");

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes chain the avatar flow: 100 camera result leads to crop 102, 101 gallery
        // result leads to crop 103, and 102 or 103 read the cropped image back from photoUri.
        switch (requestCode) {
            case 100:
                // The camera writes the shot to photoUri and may return no intent, so the crop reads
                // photoUri; a cancelled shot leaves the avatar unchanged.
                if (resultCode == Activity.RESULT_OK) {

                    cropImage(photoUri, 800, 400, 102);

                }
                break;
            case 101:
                // Only a non-null reply is cropped; its data URI points at the picked image, and
                // the crop output still goes to photoUri.
                if (data != null) {

                    // Gallery picks are cropped to 300 by 150 pixels and report back as 103, while
                    // camera shots use 800 by 400 and report as 102.
                    cropImage(data.getData(), 300, 150, 103);

                }

                break;

            case 102:

                try {
                    // The crop was started with return-data false and its output aimed at
                    // photoUri, so the cropped image is read from that file rather than from the
                    // reply intent.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            photoUri);
                    avatarImage.setImageBitmap(bitmap);

                    // Removing the temporary file after the bitmap is loaded keeps the next
                    // capture or crop from reading an old image.
                    File file = new File(photoUri.getPath());
                    if (file != null && file.isFile()) {
                        file.delete();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case 103:


                try {
                    // Same read-back as 102, for an image that came from the gallery.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                            photoUri);
                    avatarImage.setImageBitmap(bitmap);

                    File file = new File(photoUri.getPath());
                    if (file != null && file.isFile()) {
                        file.delete();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    /**
     * Starts the system crop activity on uri with a 1:1 aspect ratio and the given output size,
     * writes the result to photoUri as a JPEG and reports back under requestCode.
     */
    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Asking for no returned bitmap keeps the image out of the reply intent; onActivityResult
        // loads it from photoUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }


    /**
     * Labels for the avatar sheet; the listener handles album as item 1 and camera as item 2.
     */
    private String[] photoOptions = {"相册", "拍照"};

    /**
     * Labels for the logout confirmation sheet, whose listener acts only on item 1.
     */
    private String[] logoutOptions={"确定","取消"};

    /**
     * Asks the server whether the stored card id has passed real-name authentication; the reply
     * goes to onSuccess through this fragment as the callback, where pendingAction picks the next
     * screen.
     */
    private void initData() {
        IsSmrzBody isSmrzBody = new IsSmrzBody();
        isSmrzBody.setLoginid(AppUtil.getCardId(getActivity()));
        ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(isSmrzBody, getActivity(), this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity response) {
        switch (api) {

            case API_SMRZ_ISSMRZ:

                // A null response or a null userinfo ends the handling silently, so the user stays
                // on this screen and pendingAction keeps its value.
                if (response != null) {
                    IsSmrzReturnBody isSmrzReturnBody = (IsSmrzReturnBody) response.body;
                    if (!AppUtil.isNull(isSmrzReturnBody.getUserinfo())) {
                        // An empty auth type sends the user to the certification screen with
                        // action 2, instead of the recorded destination, and leaves the cached
                        // flag unchanged.
                        if (isSmrzReturnBody.getUserinfo().getRealauthtype().equals("")) {
                            //跳到实名认证界面
                            AnalyticsAgent.onEvent(getActivity(), " register_identify_start");
                            Intent intent = new Intent();
                            intent.putExtra(Constants.enterShuaLianAction, 2);
                            intent.setClass(getActivity(), SurvivalCertificationActivity.class);
                            startActivity(intent);
                        } else {
                            //跳到对应页面
                            AppUtil.setLiveAc(getActivity(), 1);
                            // Codes 0 to 8 match those set in onClick_ and onRightClick; any other
                            // value opens nothing.
                            switch (pendingAction) {
                                case 0:
                                    startActivity(new Intent(getActivity(), GrzhxxActivity.class));
                                    break;
                                case 1:
                                    startActivity(new Intent(getActivity(), MyBusinessActivity.class));
                                    break;
                                case 2:
                                    startActivity(new Intent(getActivity(), YdjybaCxActivity.class));
                                    break;
                                case 3:
                                    startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                                    break;
                                case 4:
                                    startActivity(new Intent(getActivity(), JFJLActivity.class));
                                    break;
                                case 5:
                                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                                    break;
                                // Code 6 comes from the real-name row; after the server confirms,
                                // it still opens certification with action 2.
                                case 6: {//跳到实名认证界面
                                    Intent intent = new Intent();
                                    intent.putExtra(Constants.enterShuaLianAction, 2);
                                    intent.setClass(getActivity(), SurvivalCertificationActivity.class);
                                    startActivity(intent);
                                }
                                break;
                                case 7:
                                    startActivity(new Intent(getActivity(), SydybaCxActivity.class));
                                    break;
                                case 8:
                                    startActivity(new Intent(getActivity(), ZfjlcxActivity.class));
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int statusCode, String error) {
        // Failures are reported with a false result and no screen is opened, so pendingAction
        // keeps its value until the next gated tap sets a new one.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }
}
