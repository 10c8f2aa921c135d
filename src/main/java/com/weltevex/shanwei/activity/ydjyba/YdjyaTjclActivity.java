/*
 * Collects the supporting photos for an off-site medical filing and uploads them. The register
 * extra picks the form: for "1" and "2" the user fills a front slot and a back slot, held in
 * frontBitmap and backBitmap; for "3" and "4" the user fills a grid of photos in imageBodies,
 * whose last entry the code treats as the add slot. Each tap sets type (and editIndex or
 * addPosition) before showPhotoSourceDialog, and onActivityResult reads type to place the camera
 * or gallery image. The next button runs uploadImage once per photo, and count tallies finished
 * chains until the result screen opens.
 */
package com.weltevex.shanwei.activity.ydjyba;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.CunBaiBody;
import com.weltevex.shanwei.modal.ImageBody;
import com.weltevex.shanwei.modal.ScImageBody;
import com.weltevex.shanwei.modal.XGmzBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.ImageFileSaver;
import com.weltevex.shanwei.util.ImageUtils;
import com.weltevex.shanwei.view.ActionSheet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for both radio groups and for grid taps, so onCheckedChanged and
 * onItemClick receive events from several sources.
 */
public class YdjyaTjclActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, RecordListAdapter.ItemClickListener {

	private RadioGroup mainRadioGroup;
	private RadioButton hukouRadio;
	private RadioButton idCardRadio;
	private RadioButton businessLicenseRadio;
	private RadioButton personalProofRadio;
	private LinearLayout proofLayout;
	private TextView nextButton;
	private TextView remarkText;
	private RadioGroup residenceRadioGroup;
	private TextView photoCountView;
	private CustomRecyclerView recyclerView;
	private RecordListAdapter imageAdapter;
	/**
	 * Form selector from the launching intent, with values "1" to "4" handled. It must be present,
	 * because initView and the handlers call equals on it with no null check.
	 */
	private String register;
	private TextView unitProofText;
	public Bitmap frontBitmap;
	private ImageView proofImage;
	public Bitmap backBitmap;
	private Intent intent;
	private LinearLayout certLayout;
	private String[] sourceOptions = { "拍照", "相册" };
	private Uri cameraUri;
	/**
	 * DCIM folder on external storage, where camera captures are written under names from
	 * createImageName.
	 */
	private String path = Environment.getExternalStorageDirectory()
			+ File.separator + Environment.DIRECTORY_DCIM + File.separator;
	/**
	 * Grid photos for registers "3" and "4". The code counts the last entry as the add slot, so
	 * the real photos number size() - 1.
	 */
	ArrayList<ImageBody> imageBodies = new ArrayList<>();
	private ImageView upImage;
	private ImageView downImage;
	private TextView upHint;
	private TextView downHint;
	/**
	 * Marks that a back image is chosen: set to "yes" on pick and cleared to empty by
	 * onCheckedChanged. The next button checks only whether it is empty.
	 */
	private String backImageFlag;
	/**
	 * Also takes 2, which appends to imageBodies, and 3, which replaces entry editIndex. It is
	 * always set just before showPhotoSourceDialog, and it is still in force when onActivityResult
	 * runs.
	 */
	public int type;// 0表示上传正面，1表示反面
	private int editIndex;// 用于图片编辑
	/**
	 * Index of the add slot, which is removed before a new photo is appended when type is 2.
	 * onItemClick sets it to the tapped last position.
	 */
	public int addPosition = 10;
	/**
	 * Marks that a front image is chosen, handled the same way as backImageFlag. No code here
	 * reads it as a name.
	 */
	private String filename;
	/**
	 * Number of upload chains whose final request succeeded. It is reset to 0 before each batch
	 * and compared against the expected total.
	 */
	private int count = 0;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		ShanWeiApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_ydjyba_tjcl);
		setTitle("异地就医备案");
		showBackButton();
		initView();

	}

	
	public void initView() {
		intent = getIntent();
		register = getIntent().getStringExtra("register");
		certLayout = (LinearLayout) findViewById(R.id.ll_zjsc);
		hukouRadio = (RadioButton) findViewById(R.id.rb_hkb);
		idCardRadio = (RadioButton) findViewById(R.id.rb_sfz);
		mainRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
		mainRadioGroup.setOnCheckedChangeListener(this);
		businessLicenseRadio = (RadioButton) findViewById(R.id.rb_yyzzzm);
		personalProofRadio = (RadioButton) findViewById(R.id.rb_ryzdzm);
		residenceRadioGroup = (RadioGroup) findViewById(R.id.radio_zz);
		residenceRadioGroup.setOnCheckedChangeListener(this);
		// UI照片上传或拍照添加
		photoCountView = (TextView) findViewById(R.id.tv_cksl_one);
		photoCountView.setOnClickListener(this);
		upImage = (ImageView) findViewById(R.id.tv_add_up);
		upImage.setOnClickListener(this);
		downImage = (ImageView) findViewById(R.id.tv_add_down);
		downImage.setOnClickListener(this);
		upHint = (TextView) findViewById(R.id.tv_up);
		downHint = (TextView) findViewById(R.id.tv_down);
		remarkText = (TextView) findViewById(R.id.tv_bz);
		proofLayout = (LinearLayout) findViewById(R.id.ll_zmcl);
		unitProofText = (TextView) findViewById(R.id.tv_dwzm);
		proofImage = (ImageView) findViewById(R.id.img_zmclone);
		proofImage.setOnClickListener(this);
		proofImage.setVisibility(View.GONE);
		// Register "1" or "2" shows the two certificate slots and hides the proof grid. "1" also
		// shows the household-book/ID radio group, while "2" fixes the slots to the residence
		// permit.
		if (register.equals("1") || register.equals("2")) {// 户籍或居住
			certLayout.setVisibility(View.VISIBLE);
			proofLayout.setVisibility(View.GONE);
			// 户籍
			if (register.equals("1")) {
				mainRadioGroup.setVisibility(View.VISIBLE);
				unitProofText.setVisibility(View.GONE);
				remarkText.setVisibility(View.VISIBLE);
				// Sets the household-book placeholders only if that radio starts checked. Later
				// switches are handled by onCheckedChanged.
				if (hukouRadio.isChecked()) {
					upImage.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_huzhuye));
					upHint.setText("请上传居民户口簿户主页");
					downImage.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_benrenye));
					downHint.setText("请上传居民户口簿本人页");
				}
			} else if (register.equals("2")) {// 居住
				mainRadioGroup.setVisibility(View.GONE);
				unitProofText.setVisibility(View.VISIBLE);
				remarkText.setVisibility(View.GONE);
				unitProofText.setText("异地居住证件：");
				upImage.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_zzztwo));
				upHint.setText("请上传居住证正面");
				downImage.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_zzzone));
				downHint.setText("请上传居住证反面");

			}
		} else if (register.equals("3")) {
			mainRadioGroup.setVisibility(View.GONE);
			unitProofText.setVisibility(View.VISIBLE);
			certLayout.setVisibility(View.GONE);
			proofLayout.setVisibility(View.VISIBLE);
			unitProofText.setText("单位证明：");
			
		} else if (register.equals("4")) {
			mainRadioGroup.setVisibility(View.GONE);
			residenceRadioGroup.setVisibility(View.VISIBLE);
			unitProofText.setVisibility(View.GONE);
			certLayout.setVisibility(View.GONE);
			proofLayout.setVisibility(View.VISIBLE);
			
		}

		nextButton = (TextView) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		// 图片适配器
		imageAdapter = new RecordListAdapter(this,
				12);
		// The grid is three columns wide. Taps on it arrive in onItemClick with the tapped
		// position.
		recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
		GridLayoutManager manager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(imageAdapter);
		imageAdapter.setOnItemClickListener(this);

		imageAdapter.setDataWithAddButton(imageBodies, 1);
		if (register.equals("1") || register.equals("2")) {// 户籍或居住
			if (imageBodies != null && imageBodies.size() > 0) {
				imageBodies.clear();
			}
		}
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.btn_next:
			
			// The front slot is checked before the back. The toast names the ID card when
			// idCardRadio is checked, otherwise the household book.
			if (register.equals("1") || register.equals("2")) {// 户籍或居住
				if (TextUtils.isEmpty(filename)) {
					if (register.equals("2")) {
						AppUtil.showToastCenter(this, "请上传居住证正面");
						break;
					} else if (register.equals("1")) {
						if(idCardRadio.isChecked()){
							AppUtil.showToastCenter(this, "请上传身份证正面");
							break;
						}
						AppUtil.showToastCenter(this, "请上传居民户口簿主页");
						break;
					}
				} else if (TextUtils.isEmpty(backImageFlag)) {
					if (register.equals("2")) {
						AppUtil.showToastCenter(this, "请上传居住证反面");
						break;
					} else if (register.equals("1")) {
						if(idCardRadio.isChecked()){
							AppUtil.showToastCenter(this, "请上传身份证反面");
							break;
						}
						AppUtil.showToastCenter(this, "请上传居民户口簿本人页");
						break;
					}
				}else {
					// Starts two chains at once: position 0 with source 1 (front) and position 1
					// with source 2 (back). count is reset first so the success handler can count
					// to 2.
					count = 0;
					for (int i = 0; i < 2; i++) {
						if (register.equals("1")) {// 户籍
							uploadImage(i, i + 1);
						} else if (register.equals("2")) {// 居住
							uploadImage(i, i + 1);
						}
					}
				}
			} else if (register.equals("3") || register.equals("4")) {

				// A size of 1 means only the add slot is present, so no photo has been chosen.
				if (imageBodies.size() == 1) {
					if (register.equals("3")) {
						AppUtil.showToastCenter(this, "请上传单位证明");
						break;
					} else if(businessLicenseRadio.isChecked()) {
						AppUtil.showToastCenter(this, "请上传医院转诊证明");
					}else {
						AppUtil.showToastCenter(this, "请上传入院诊断证明");
					}
				} else if (imageBodies.size() > 0) {
					// 根据图片数量上传
					count = 0;
					// Sends every entry except the last with source 10, which makes uploadImage
					// read imageBodies.get(position). Example: three photos give size 4, so
					// positions 0, 1 and 2 are sent.
					for (int i = 0; i < imageBodies.size() - 1; i++) {
						uploadImage(i, 10);
					}
				}
				
			}
			break;
		case R.id.img_zmclone:
			// Appends to the grid, like a tap on the add slot.
			type = 2;
			showPhotoSourceDialog();
			
			break;
		case R.id.tv_add_up:
			type = 0;
			showPhotoSourceDialog();
			
			break;
		case R.id.tv_add_down:
			type = 1;
			showPhotoSourceDialog();
			break;
		
		default:
			break;

		}
	}

	/**
	 * 创建图片名称
	 */
	private String createImageName() {
		// The name has one-second resolution, so two captures within the same second get the same
		// file name.
		Date date = new Date(System.currentTimeMillis());
		return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
	}

	/**
	 * 选照照片弹窗
	 */
	public void showPhotoSourceDialog() {
		// Choice 1 launches the camera with EXTRA_OUTPUT, so the full image is written to
		// cameraUri under request 100. Choice 2 opens an ACTION_GET_CONTENT image picker under
		// request 101.
		new ActionSheet(this).builder()
				.addItems(sourceOptions, new ActionSheet.OnPhotoPickListener() {
					@Override
					public void onItemClick(int which) {
						switch (which) {
						case 1:
							String name = createImageName() + ".jpg";
							Intent intent = new Intent(
									"android.media.action.IMAGE_CAPTURE");
							// Kept in a field because the camera result may carry no data URI, in
							// which case onActivityResult falls back to this file.
							cameraUri = Uri.fromFile(new File(path + name));
							intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
							startActivityForResult(intent, 100);
							break;
						case 2:
							Intent intent1 = new Intent();
							intent1.setType("image/*");
							intent1.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intent1, 101);
							break;
						}
					}
				}).show();
	}

	/**
	 * Maps the EXIF orientation tag to clockwise degrees (90, 180 or 270). Normal, flipped or
	 * unknown values, and any read failure, give 0.
	 */
	public static int readExifRotation(String pathName) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(pathName);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			case ExifInterface.ORIENTATION_UNDEFINED:
				degree = 0;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	
	/**
	 * Returns the input unchanged for 0 degrees or null. Otherwise it returns a rotated copy; for
	 * example, 90 degrees on a 400x300 bitmap gives 300x400.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		if (degree == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix m = new Matrix();
		m.setRotate(degree, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		if (bitmap != null) {
			// The original is recycled, so callers must keep only the returned bitmap, as
			// onActivityResult does by reassigning.
			bitmap.recycle();
		}
		return newBitmap;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK) {
				Uri imgUri = null;
				if (intent != null && intent.getData() != null) {
					imgUri = intent.getData();
				}

				// Falls back to cameraUri when the camera returns no data URI.
				if (imgUri == null && cameraUri != null) {
					imgUri = cameraUri;
				}
				if (imgUri != null) {
					try {
						Bitmap bitmap = ImageUtils.decodeSampledBitmap(this,
								imgUri);
						// Reads EXIF from the URI's path, which names the capture file when the
						// URI is cameraUri.
						int digree = readExifRotation(imgUri.getPath());
						bitmap = rotateBitmap(bitmap, digree);
						if (type == 0) {
							filename = "yes";
							frontBitmap = bitmap;
							upImage.setImageBitmap(bitmap);
						} else if (type == 1) {
							backImageFlag = "yes";
							backBitmap = bitmap;
							downImage.setImageBitmap(bitmap);
						} else if (type == 2) {
							// Drops the add slot before appending the new photo, then hands the
							// list back to setDataWithAddButton.
							imageBodies.remove(addPosition);
							ImageBody body = new ImageBody();
							body.setBitmap(bitmap);
							imageBodies.add(body);
							imageAdapter.setDataWithAddButton(imageBodies, 1);
						} else if (type == 3) {
							ImageBody body = new ImageBody();
							body.setBitmap(bitmap);
							// Replaces in place and uses setData, because the add slot is still in
							// the list.
							imageBodies.set(editIndex, body);// 设置集合更换的位置

							imageAdapter.setData(imageBodies);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}
			break;
		// Gallery picks get no EXIF rotation. Each decode call makes its own bitmap, so the slot
		// view and the field hold separate images.
		case 101:
			switch (resultCode) {
			case RESULT_OK:
				if (intent != null) {
					Uri uri = intent.getData();
					try {

						if (type == 0) {
							frontBitmap = ImageUtils.decodeSampledBitmap(this,
									uri);
							filename = "yes";
							upImage.setImageBitmap(ImageUtils
									.decodeSampledBitmap(this, uri));
						} else if (type == 1) {
							backBitmap = ImageUtils.decodeSampledBitmap(this,
									uri);
							backImageFlag = "yes";
							downImage.setImageBitmap(ImageUtils
									.decodeSampledBitmap(this, uri));
						} else if (type == 2) {
							imageBodies.remove(addPosition);
							ImageBody body = new ImageBody();
							body.setBitmap(ImageUtils.decodeSampledBitmap(this,
									uri));
							imageBodies.add(body);
							imageAdapter.setDataWithAddButton(imageBodies, 1);
						} else if (type == 3) {// 图片编辑
							ImageBody body = new ImageBody();
							body.setBitmap(ImageUtils.decodeSampledBitmap(this,
									uri));
							imageBodies.set(editIndex, body);// 设置集合更换的位置
							imageAdapter.setData(imageBodies);
						}

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;

			}
			break;

		}
	}
	/*********************************图片上传**************************************/

	public void uploadImage(final int position, final int source) {
		ScImageBody scBody = new ScImageBody();
		ApiEndpoint.API_YDJYBA_XGNAME.newRequest(scBody, this,
				new ResponseCallback() {

					@Override
					public boolean onError(ApiEndpoint api, int statusCode,
							String description) {
						return false;
					}

					@Override
					public void onCancel(ApiEndpoint api) {

					}

					@Override
					public void onSuccess(ApiEndpoint api, BaseEntity response) {
						final XGmzBody xgmzBody = (XGmzBody) response.body;

						// An empty name ends the chain without uploading or counting. The same
						// holds for an error or cancel at any step, so count stays short and the
						// result screen does not open.
						if (!TextUtils.isEmpty(xgmzBody.datas.getZiliao())) {
							// 此处用于上传图片

							ScImageBody body = new ScImageBody();
							if (source == 1) {
								// The bitmap is saved under the returned name, and its Base64 JPEG
								// is sent in the same body.
								body.setFileName(ImageFileSaver.saveImage(
										(YdjyaTjclActivity) YdjyaTjclActivity.this,
										frontBitmap,
										xgmzBody.datas.getZiliao()));
								body.setImage(bitmapToBase64(frontBitmap));
							} else if (source == 2) {
								body.setFileName(ImageFileSaver.saveImage(
										(YdjyaTjclActivity) YdjyaTjclActivity.this,
										backBitmap, xgmzBody.datas.getZiliao()));
								body.setImage(bitmapToBase64(backBitmap));
							} else {
								body.setFileName(ImageFileSaver.saveImage(
										(YdjyaTjclActivity) YdjyaTjclActivity.this,
										imageBodies.get(position).getBitmap(),
										xgmzBody.datas.getZiliao()));
								body.setImage(bitmapToBase64(imageBodies.get(
										position).getBitmap()));
							}

							// transid from the launching intent ties the upload to the filing.
							body.setTransid(getIntent().getStringExtra(
									"transid"));
							ApiEndpoint.API_YDJYBA_UPIMG.newRequest(body,
									YdjyaTjclActivity.this,
									new ResponseCallback() {
										@Override
										public boolean onError(
												ApiEndpoint api, int statusCode,
												String description) {
											return false;
										}

										@Override
										public void onCancel(ApiEndpoint api) {

										}

										@Override
										public void onSuccess(ApiEndpoint api,
												BaseEntity response) {
											// The record reuses the returned name as both filename
											// and zlid. It also carries the card id from AppUtil,
											// register as zlmz, and the same transid.
											CunBaiBody body = new CunBaiBody();
											body.setRznumber("");
											body.setYwbh("SL3001");
											body.setDocid("");
											body.setFwdz("203.0.113.15");
											body.setWjj("swwt/image");
											body.setImg("0");
											body.setFilename(xgmzBody.datas
													.getZiliao());
											body.setFiletype(".jpg");
											body.setFilesize("");
											body.setZlid(xgmzBody.datas
													.getZiliao());
											body.setZjh(AppUtil
													.getCardId((YdjyaTjclActivity) YdjyaTjclActivity.this));
											body.setJbjg("");
											body.setJbr("");
											body.setZlmz(register);
											body.setTransid(getIntent()
													.getStringExtra("transid"));
											ApiEndpoint.API_YDJYBA_CB
													.newRequest(
															body,
															(YdjyaTjclActivity) YdjyaTjclActivity.this,
															new ResponseCallback() {

																@Override
																public boolean onError(
																		ApiEndpoint api,
																		int statusCode,
																		String description) {
																	return false;
																}

																@Override
																public void onCancel(
																		ApiEndpoint api) {

																}

																@Override
																public void onSuccess(
																		ApiEndpoint api,
																		BaseEntity response) {
																	// For registers "1" and "2" the batch is two chains.
																	// The result screen opens on the second success,
																	// whichever chain finishes first.
																	if (register
																			.equals("1")
																			|| register
																					.equals("2")) {// 户籍或居住
																		count = count + 1;
																		if (count == 2) {
																			Intent intent = new Intent(
																					YdjyaTjclActivity.this,
																					YdjyaDdshjgActivity.class);
																			startActivity(intent);
																		}
																	} else if (register
																			.equals("3")
																			|| register
																					.equals("4")) {
																		count = count + 1;
																		// For registers "3" and "4" the target is the photo
																		// count, size() - 1. Example: three photos open the
																		// result screen on the third success.
																		if (count == imageBodies.size() - 1) {
																			Intent intent = new Intent(
																					YdjyaTjclActivity.this,
																					YdjyaDdshjgActivity.class);
																			startActivity(intent);
																		}
																	}
																}
															}).onStart();
										}
									}).onStart();
						}
					}
				}).onStart();
	}

	/**
	 * Returns null for a null bitmap or on an IOException. Otherwise it returns the JPEG bytes at
	 * quality 100, encoded with Base64.DEFAULT, which inserts line breaks.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result =Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// ByteArrayOutputStream.close has no effect, so closing again here does nothing.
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

	@Override
	public void onItemClick(List<?> list, int position) {
		if (!register.equals("4")) {// register不为4时最多五张
			// With five photos the list holds six entries, so the add slot sits at position 5 and
			// a sixth photo is refused.
			if (position == 5) {
				AppUtil.showToastCenter(this, "最多选择五张");
			} else {
				if (list.size() - 1 == position) {
					addPosition = position;
					type = 2;
					showPhotoSourceDialog();
				} else {
					type = 3;// 编辑
					editIndex = position;
					showPhotoSourceDialog();
				}
			}
		} else {
			if (list.size() - 1 == position) {
				addPosition = position;
				type = 2;
				showPhotoSourceDialog();
			} else {
				type = 3;// 编辑
				editIndex = position;
				showPhotoSourceDialog();
			}
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		filename = "";
		backImageFlag = "";
		switch (checkedId) {
		// Swaps the slot placeholders and hints between household-book pages and ID-card sides.
		case R.id.rb_hkb:
			upImage.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_huzhuye));
			upHint.setText("请上传居民户口簿户主页");
			downImage.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_benrenye));
			downHint.setText("请上传居民户口簿本人页");
			break;
		case R.id.rb_sfz:
			upImage.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_sfz_up));
			upHint.setText("请上传身份证正面");
			downImage.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_sfz_down));
			downHint.setText("请上传身份证反面");
			break;
		case R.id.rb_yyzzzm:
			// Switching the proof type discards photos already in the grid. The check skips the
			// reset when only the add slot remains.
			if(imageBodies.size()>1){
				imageBodies.clear();
				imageAdapter.setDataWithAddButton(imageBodies, 1);
				imageAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.rb_ryzdzm:
			if(imageBodies.size()>1){
				imageBodies.clear();
				imageAdapter.setDataWithAddButton(imageBodies, 1);
				imageAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	
	
}
