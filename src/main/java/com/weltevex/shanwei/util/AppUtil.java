/*
 * Static helpers shared across the app: network and device queries, JSON serialization through
 * fastjson, masking and validation of identity strings, number and date formatting, and
 * getter/setter pairs that keep the user's profile fields in SpUtils under the private key strings
 * below. Each setter writes one key through SpUtils.putString2 or putInt2, and the matching getter
 * reads the same key back through getString or getInt with an empty-string or zero default. A
 * getter therefore returns a value only when it uses exactly the key string its setter used. The
 * static fields lastClickTime, emptyFlag and paint carry state from one call to the next.
 */
package com.weltevex.shanwei.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.modal.Root;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
	/**
	 * Epoch milliseconds of the last click that isFastClick let through; it is shared by every
	 * caller, not kept per view.
	 */
	static private long lastClickTime;
	/**
	 * Storage keys passed to SpUtils; a saved value is found again only under the identical
	 * string, so renaming a key leaves earlier data unread.
	 */
	private static String cardIdKey = "user_data_cardid";
	private static String medCardKey = "user_data_medcard";
	private static String iconKey = "user_data_icon";
	private static String phoneKey = "user_data_phone";
	private static String nameKey = "user_data_name";
	private static String idKey = "user_data_id";
	private static String liveAcKey = "USER_ISLIVEAC";
	private static String liveAcMoreKey = "USER_ISLIVEAC_MORE";
	private static String renzhenDataKey = "USER_RENZHEN_DATA";
	private static String qualificationKey = "user_qualification";
	private static String areaKey = "user_area";
	private static String areaIdKey = "user_area_id";
	private static String addressKey = "user_address";
	private static String guardianKey = "user_guardian";
	private static String unionPayCardKey = "user_unionpaycard";
	private static String sessionIdKey = "user_sessionid";
	private static String nationKey = "user_nation";
	private static String zglxKey = "user_zglx";
	private static String isLoginKey = "USER_ISLOGIN";
	private static String sbNoKey = "USER_SBNO";
	private static String cbdsKey = "USER_CBDS";
	private static String cbdsNameKey = "USER_CBDS_NAME";
	private static String APP_ID = "app_id";
	private static String orderIdKey = "order_id";
	private static String selfPayTypeKey = "self_pay_type";
	private static String grnoKey = "user_grno";
	/**
	 * Result holder for isNull, kept as a static so the recursive calls inside isNull write to the
	 * same flag the outer call returns.
	 */
	private static boolean emptyFlag = true;
	private static String ydDataKey = "yddata";
	private static String districtIdKey = "user_district_id";
	private static String loginTokenKey = "login_token";
	private static String ysqxDataKey = "USER_YSQX_DATA";

	public static int sequence = 0;

	/**
	 * Reflects over the declared fields of obj and stops at the first field that counts as filled:
	 * a non-empty String, Collection, array or Map, or any Number that is zero or greater.
	 * Primitive fields are boxed by Field.get, so an int field holding 0 already makes the result
	 * false. Any other field value, null included, is passed back into isNull, and that call
	 * leaves its result in emptyFlag instead of returning it to the loop.
	 */
	public static boolean isNull(Object obj) {
		if (obj == null) {
			emptyFlag = true;
			return emptyFlag;
		}
		Field[] fields = obj.getClass().getDeclaredFields();
		for (Field f : fields) {
			// Private fields can only be read after this; the finally block turns access off again
			// for each field.
			f.setAccessible(true);
			try {
				if (f.get(obj) instanceof String) {
					if (!TextUtils.isEmpty((String) f.get(obj))) {
						emptyFlag = false;
						break;
					}
				} else if (f.get(obj) instanceof Collection) {
					if (f.get(obj) != null
							&& !((Collection<?>) f.get(obj)).isEmpty()) {
						emptyFlag = false;
						break;
					}
				} else if (f.get(obj) instanceof Object[]) {
					if (f.get(obj) != null
							&& ((Object[]) f.get(obj)).length > 0) {
						emptyFlag = false;
						break;
					}
				} else if (f.get(obj) instanceof Map) {
					if (f.get(obj) != null && !((Map<?, ?>) f.get(obj)).isEmpty()) {
						emptyFlag = false;
						break;
					}
				} else if (f.get(obj) instanceof Number) {
					if (f.get(obj) != null
							&& ((Number) f.get(obj)).doubleValue() >= 0) {
						emptyFlag = false;
						break;
					}
				} else {
					isNull(f.get(obj));
				}
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} finally {
				f.setAccessible(false);
			}
		}
		return emptyFlag;
	}

	/**
	 * 获取当前ip地址
	 *
	 * @param context
	 * @return
	 */
	public static String getLocalIp(Context context) {
		// On a cellular connection this returns the first non-loopback IPv4 address found on any
		// interface. On Wi-Fi it converts the integer held by WifiInfo. Any other network type, no
		// active network, or a SocketException gives null.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G/4G网络
				try {
					for (Enumeration<NetworkInterface> en = NetworkInterface
							.getNetworkInterfaces(); en.hasMoreElements(); ) {
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf
								.getInetAddresses(); enumIpAddr
								.hasMoreElements(); ) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							if (!inetAddress.isLoopbackAddress()
									&& inetAddress instanceof Inet4Address) {
								return inetAddress.getHostAddress();
							}
						}
					}
				} catch (SocketException e) {
					e.printStackTrace();
				}

			} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				return intToIp(wifiInfo.getIpAddress());
			}
		}
		return null;
	}

	/**
	 * 整型数据的ip地址转为字符串
	 *
	 * @param i
	 * @return
	 */
	public static String intToIp(int i) {
		// Reads the int with its lowest byte first, so bytes 0x01, 0x02, 0x03 and 0x04, from low
		// to high, become the four dotted numbers 1, 2, 3 and 4 in that order; each part is masked
		// to the range 0 to 255.
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	/**
	 * 判断网络是否可用
	 *
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// Either flag is enough, so a network that is available but not yet connected still counts
		// as usable.
		if (info != null && (info.isAvailable() || info.isConnected())) {
			return true;
		}
		return false;
	}

	/**
	 * Tests the camera by opening camera 0. Any exception, for example the camera being busy or
	 * permission being denied, gives false. On success the camera is released at once, so the
	 * check does not keep hold of it.
	 */
	public static boolean isCameraCanUse() {
		boolean canUse = true;
		Camera mCamera = null;

		try {
			mCamera = Camera.open(0);
			mCamera.setDisplayOrientation(90);
		} catch (Exception e) {
			canUse = false;
		}

		if (canUse) {
			mCamera.release();
		}
		return canUse;
	}


	/**
	 * Treats any click less than 1000 ms after the last accepted click as fast. Only accepted
	 * clicks move lastClickTime, so with an accepted click at t=0, clicks at 600 and 900 return
	 * true, and the click at 1000 returns false and becomes the new reference point.
	 */
	public static boolean isFastClick() {
		boolean flag = false;
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 1000) {
			flag = true;
		} else {
			lastClickTime = time;
		}
		return flag;
	}

	/**
	 * Returns an empty string for a null bean. For any other bean, null lists are written as []
	 * and null strings as "".
	 */
	public static String toJsonString(Object bean) {
		String temp = "";
		if (bean != null) {
			// head节点或body节点为null时，以空对象代替
			if (bean instanceof Root) {
				final Root root = (Root) bean;
				// For a Root, the filter writes an empty object in place of a null head; a null
				// body is replaced only when head is present. Properties are matched by their
				// serialized names, Constants.headKey and Constants.BODY.
				temp = JSON.toJSONString(bean, new ValueFilter() {
					@Override
					public Object process(Object object, String name, Object value) {
						Object newValue = value;
						if (root.getHead() == null) {
							if (name.equals(Constants.headKey)) {
								newValue = new Object();
							}
						} else {
							if (root.getBody() == null) {
								if (name.equals(Constants.BODY)) {
									newValue = new Object();
								}
							}
						}
						return newValue;
					}
				}, new SerializerFeature[]{SerializerFeature.WriteNullListAsEmpty,
						SerializerFeature.WriteNullStringAsEmpty,
						SerializerFeature.DisableCircularReferenceDetect});
			} else {
				temp = JSON.toJSONString(bean, new SerializerFeature[]{
						SerializerFeature.WriteNullListAsEmpty, SerializerFeature.WriteNullStringAsEmpty});
			}
		}
		return temp;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 成 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
		// example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
		return (int) (dpValue * scale + 0.5f);
	}


	public static String getVersion(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			// Appends a resource string to the manifest versionName; getVersionName below returns
			// the bare name.
			String version = info.versionName + context.getString(R.string.version_name);
			return version;
		} catch (Exception e) {
			e.printStackTrace();
			// Any lookup failure returns a localized placeholder text instead of throwing.
			return context.getString(R.string.can_not_find_version_name);
		}
	}

	/**
	 * Get apk versionName recorded in manifest
	 *
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
			return context.getString(R.string.can_not_find_version_name);
		}
	}

	/**
	 * Needs READ_PHONE_STATE. Without that permission it returns the 14-digit yyyyMMddHHmmss
	 * timestamp from getTime, so callers can receive a different value on each call.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String str;
		if (ActivityCompat.checkSelfPermission(context,
				Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			str = getTime();
		} else {
			str = telephonyManager.getDeviceId();
		}
		return str;
	}

	/**
	 * Formats the current moment in the device's default time zone; formatDateTime can split this
	 * 14-character shape back into date and time.
	 */
	public static String getTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new java.util.Date());
	}

	/**
	 * 获取当前时间的标准样式
	 *
	 * @return
	 */
	public static String formatCurrentTime(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new java.util.Date());
	}

	public static String formatNextYearTime(String format) {
		java.util.Date date = new java.util.Date();
		java.util.Calendar calendar = new java.util.GregorianCalendar();
		calendar.setTime(date);
		// GregorianCalendar clamps the day when the target month is shorter, so adding a year to
		// 29 February gives 28 February.
		calendar.add(java.util.Calendar.YEAR, 1);// 把日期往后增加一年
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(calendar.getTime()); // 这个时间就是日期往后推一年的结果
	}


	public static String getUmengChannel(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Reads the channel string from manifest meta-data. A missing key returns null; a
			// missing meta-data bundle throws a NullPointerException, which the catch turns into
			// the empty string.
			String msg = appInfo.metaData.getString("UMENG_CHANNEL");
			return msg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getDeviceSoftwareVersion(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(context,
				Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			// Without READ_PHONE_STATE the literal "Android" is returned instead of the telephony
			// software version.
			return "Android";
		} else {
			String str = telephonyManager.getDeviceSoftwareVersion();
			return str;
		}
	}

	/**
	 * 屏幕中央显示toast
	 *
	 * @param context
	 * @param msg
	 */
	public static void showToastCenter(Context context, String msg) {
		// Centers a short toast with zero offsets.
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * 设置职工 居民类型
	 *
	 * @param context
	 * @param userType
	 */
	public static void setUserType(Context context, String userType) {
		// Stores the two recognized Chinese labels as codes, "-1" and "2"; any other text, and
		// null or empty input, is stored exactly as given. getUserType returns the stored code,
		// not the label.
		String usertypeStr = userType;
		if (!TextUtils.isEmpty(usertypeStr)) {
			if (usertypeStr.equals("职工")) {
				usertypeStr = "-1";
			} else if (usertypeStr.equals("居民")) {
				usertypeStr = "2";
			}
		}
		SpUtils.putString2(context, zglxKey, usertypeStr);
	}

	/**
	 * 获取职工 居民类型
	 *
	 * @param context
	 * @return
	 */
	public static String getUserType(Context context) {
		return SpUtils.getString(context, zglxKey, "");
	}

	/**
	 * 设置社保编号
	 *
	 * @param context
	 * @param sbNo
	 */
	public static void setSbNo(Context context, String sbNo) {
		SpUtils.putString2(context, sbNoKey, sbNo);
	}

	/**
	 * 获取社保编号
	 *
	 * @param context
	 * @return
	 */
	public static String getSbNo(Context context) {
		return SpUtils.getString(context, sbNoKey, "");
	}

	/**
	 * 设置证件号码
	 *
	 * @param context
	 * @param cardId
	 */
	public static void setCardId(Context context, String cardId) {
		SpUtils.putString2(context, cardIdKey, cardId);
	}

	/**
	 * 获取证件号码
	 *
	 * @param context
	 * @return
	 */
	public static String getCardId(Context context) {
		return SpUtils.getString(context, cardIdKey, "");
	}


	/**
	 * 设置SessionId
	 *
	 * @param context
	 * @param sessionId
	 */
	public static void setSessionId(Context context, String sessionId) {
		SpUtils.putString2(context, sessionIdKey, sessionId);
	}

	/**
	 * 设置签授信息
	 *
	 * @param context
	 * @param ydData
	 */
	public static void setYdData(Context context, String ydData) {
		SpUtils.putString2(context, ydDataKey, ydData);
	}

	/**
	 * 获取签授信息
	 *
	 * @param context
	 * @return
	 */
	public static String getYdData(Context context) {
		return SpUtils.getString(context, ydDataKey, "");
	}

	/**
	 * 设置民族
	 *
	 * @param context
	 * @param nation
	 */
	public static void setNation(Context context, String nation) {
		SpUtils.putString2(context, nationKey, nation);
	}

	/**
	 * 设置银联卡号
	 *
	 * @param context
	 * @param unionPayCard
	 */
	public static void setUnionPayCard(Context context, String unionPayCard) {
		SpUtils.putString2(context, unionPayCardKey, unionPayCard);
	}

	public static void setGuardian(Context context, String guardian) {
		SpUtils.putString2(context, guardianKey, guardian);
	}

	/**
	 * 获取居住详细地址
	 *
	 * @param context
	 * @return
	 */
	public static String getAddress(Context context) {
		return SpUtils.getString(context, addressKey, "");
	}

	/**
	 * 设置居住详细地址
	 *
	 * @param context
	 * @param address
	 */
	public static void setAddress(Context context, String address) {
		SpUtils.putString2(context, addressKey, address);
	}

	/**
	 * 获取省级
	 *
	 * @param context
	 * @return
	 */
	public static String getProvince(Context context) {
		// The province, city and district getters and setters use inline key strings rather than
		// the key fields, so each get/set pair must spell its key identically.
		return SpUtils.getString(context, "Province", "");
	}

	/**
	 * 设置省级
	 *
	 * @param context
	 * @param province
	 */
	public static void setProvince(Context context, String province) {
		SpUtils.putString2(context, "Province", province);
	}

	/**
	 * 获取省级ID
	 *
	 * @param context
	 * @return
	 */
	public static String getProvinceId(Context context) {
		return SpUtils.getString(context, "ProvinceId", "");
	}

	/**
	 * 设置省级ID
	 *
	 * @param context
	 * @param provinceId
	 */
	public static void setProvinceId(Context context, String provinceId) {
		SpUtils.putString2(context, "ProvinceId", provinceId);
	}

	/**
	 * 获取地级市
	 *
	 * @param context
	 * @return
	 */
	public static String getCity(Context context) {
		return SpUtils.getString(context, "City", "");
	}

	/**
	 * 设置地级市
	 *
	 * @param context
	 * @param city
	 */
	public static void setCity(Context context, String city) {
		SpUtils.putString2(context, "City", city);
	}

	/**
	 * 获取地级市ID
	 *
	 * @param context
	 * @return
	 */
	public static String getCityId(Context context) {
		return SpUtils.getString(context, "CityId", "");
	}

	/**
	 * 设置地级市ID
	 *
	 * @param context
	 * @param cityId
	 */
	public static void setCityId(Context context, String cityId) {
		SpUtils.putString2(context, "CityId", cityId);
	}

	/**
	 * 获取县/区级市
	 *
	 * @param context
	 * @return
	 */
	public static String getDistrict(Context context) {
		return SpUtils.getString(context, "District", "");
	}

	/**
	 * 设置县/区级市
	 *
	 * @param context
	 * @param district
	 */
	public static void setDistrict(Context context, String district) {
		SpUtils.putString2(context, "District", district);
	}


	/**
	 * 获取县/区级市ID
	 *
	 * @param context
	 * @return
	 */
	public static String getAreaId(Context context) {
		return SpUtils.getString(context, areaIdKey, "");
	}

	/**
	 * 设置县/区级市ID
	 *
	 * @param context
	 * @param areaId
	 */
	public static void setAreaId(Context context, String areaId) {
		SpUtils.putString2(context, areaIdKey, areaId);
	}


	/**
	 * 获取所在地域(几级)的地区名称
	 *
	 * @param context
	 * @return
	 */
	public static String getArea(Context context) {
		return SpUtils.getString(context, areaKey, "");
	}

	/**
	 * 设置所在地域(几级)的地区名称
	 *
	 * @param context
	 * @param area
	 */
	public static void setArea(Context context, String area) {
		SpUtils.putString2(context, areaKey, area);
	}
	/**
	 * 获取所在地域（几级）的ID
	 *
	 * @param context
	 * @return
	 */
	public static String getDistrictId(Context context) {
		return SpUtils.getString(context, districtIdKey, "");
	}

	/**
	 * 设置所在地域(几级)的所在ID
	 *
	 * @param context
	 * @param districtId
	 */
	public static void setDistrictId(Context context, String districtId) {
		SpUtils.putString2(context, districtIdKey, districtId);
	}

	/**
	 * 设置单位编号
	 *
	 * @param context
	 * @param grno
	 */
	public static void setGrno(Context context, String grno) {
		SpUtils.putString2(context, grnoKey, grno);
	}

	/**
	 * 获取单位编号
	 *
	 * @param context
	 * @return
	 */
	public static String getGrno(Context context) {
		return SpUtils.getString(context, grnoKey, "");
	}

	/**
	 * 设置用户资质
	 */
	public static void setQualification(Context context, String qualification) {
		SpUtils.putString2(context, qualificationKey, qualification);
	}

	/**
	 * 设置用户头像
	 *
	 * @param context
	 * @param icon
	 */
	public static void setIcon(Context context, String icon) {
		SpUtils.putString2(context, iconKey, icon);
	}

	/**
	 * 获取用户头像
	 *
	 * @param context
	 * @return
	 */
	public static String getIcon(Context context) {
		return SpUtils.getString(context, iconKey, "");
	}

	/**
	 * 设置用户手机号
	 *
	 * @param context
	 * @param phone
	 */
	public static void setPhone(Context context, String phone) {
		SpUtils.putString2(context, phoneKey, phone);
	}

	/**
	 * 获取用户手机号
	 *
	 * @param context
	 * @return
	 */
	public static String getPhone(Context context) {
		return SpUtils.getString(context, phoneKey, "");
	}

	/**
	 * 设置用户姓名
	 *
	 * @param context
	 * @param name
	 */
	public static void setName(Context context, String name) {
		SpUtils.putString2(context, nameKey, name);
	}

	/**
	 * 获取用户姓名
	 *
	 * @param context
	 * @return
	 */
	public static String getName(Context context) {
		return SpUtils.getString(context, nameKey, "");
	}

	/**
	 * 设置用户身份证号
	 *
	 * @param context
	 * @param id
	 */
	public static void setId(Context context, String id) {
		SpUtils.putString2(context, idKey, id);
	}

	/**
	 * 获取用户身份证号
	 *
	 * @param context
	 * @return
	 */
	public static String getId(Context context) {
		return SpUtils.getString(context, idKey, "");
	}

	public static void setLiveAc(Context context, int isLiveStr) {
		SpUtils.putInt2(context, liveAcKey, isLiveStr);
	}

	/**
	 * Returns 0 when nothing has been stored yet.
	 */
	public static int getLiveAc(Context context) {
		return SpUtils.getInt(context, liveAcKey, 0);
	}

	public static boolean isLogin(Context context) {
		// Only a stored state of exactly 1 counts as logged in; the default of 0 and any other
		// value mean logged out.
		return getLoginState(context) == 1 ? true : false;
	}

	public static void setLoginState(Context context, int loginState) {
		SpUtils.putInt2(context, isLoginKey, loginState);
	}

	public static int getLoginState(Context context) {
		return SpUtils.getInt(context, isLoginKey, 0);
	}


	public static void setLiveAcMore(Context context, String json) {
		SpUtils.putString2(context, liveAcMoreKey, json);
	}

	/**
	 * 设置参保单位
	 *
	 * @param context
	 * @param cbds
	 */
	public static void setCbds(Context context, String cbds) {
		SpUtils.putString2(context, cbdsKey, cbds);
	}

	/**
	 * 获取参保单位
	 *
	 * @param context
	 * @return
	 */
	public static String getCbds(Context context) {
		return SpUtils.getString(context, cbdsKey, "");
	}

	/**
	 * 设置参保单位名称
	 *
	 * @param context
	 * @param cbdsName
	 */
	public static void setCbdsName(Context context, String cbdsName) {
		SpUtils.putString2(context, cbdsNameKey, cbdsName);
	}

	/**
	 * 获取参保单位名称
	 *
	 * @param context
	 * @return
	 */
	public static String getCbdsName(Context context) {
		return SpUtils.getString(context, cbdsNameKey, "");
	}

	/**
	 * set app id
	 *
	 * @param context
	 * @param appId
	 */
	public static void setAppIdValue(Context context, String appId) {
		SpUtils.putString2(context, APP_ID, appId);
	}

	public static String getToken(Context context) {
		return SpUtils.getString(context, loginTokenKey, "");
	}

	public static void setToken(Context context, String token) {
		SpUtils.putString2(context, loginTokenKey, token);
	}

	/**
	 * get app id
	 *
	 * @param context
	 * @return
	 */
	public static String getAppId(Context context) {
		return SpUtils.getString(context, APP_ID, "");
	}

	/**
	 * set order id
	 *
	 * @param context
	 * @param orderId
	 */
	public static void setOrderId(Context context, String orderId) {
		SpUtils.putString2(context, orderIdKey, orderId);
	}

	/**
	 * get order id
	 *
	 * @param context
	 * @return
	 */
	public static String getOrderId(Context context) {
		return SpUtils.getString(context, orderIdKey, "");
	}

	/**
	 * set self pay type
	 *
	 * @param context
	 * @param selfPayType
	 */
	public static void setSelfPayType(Context context, String selfPayType) {
		SpUtils.putString2(context, selfPayTypeKey, selfPayType);
	}

	/**
	 * get self pay type
	 *
	 * @param context
	 * @return
	 */
	public static String getSelfPayType(Context context) {
		return SpUtils.getString(context, selfPayTypeKey, "");
	}

	/**
	 * set ysqxData
	 *
	 * @param context
	 * @param ysqxData
	 */
	public static void setYsqxData(Context context, String ysqxData) {
		SpUtils.putString2(context, ysqxDataKey, ysqxData);
	}

	/**
	 * get ysqxData
	 *
	 * @param context
	 * @return
	 */
	public static String getYsqxData(Context context) {
		return SpUtils.getString(context, ysqxDataKey, "");
	}


	/**
	 * set dzsbkId
	 *
	 * @param context
	 * @param id
	 */
	public static void setDzsbkId(Context context, String id) {
		SpUtils.putString2(context, "dzsbk_id", id);
	}

	/**
	 * 校验表单输入
	 *
	 * @param credential
	 * @return
	 */
	public static boolean isValidIdCard(String credential) {
		// Accepts three shapes. The first is 17 digits followed by a digit, X or x. The second is
		// the prefix MAC, HKG or TWN followed by nine digits. The third is any other three
		// uppercase letters, then a digit, then 5 to 14 uppercase letters or digits. The
		// lookaheads keep the last two shapes apart. A null credential throws from matcher.
		boolean patternFlag = Pattern.compile("^(([0-9]{17}[0-9Xx])|((?=MAC|HKG|TWN)[A-Z]{3}[0-9][0-9]{8})|((?!MAC|HKG|TWN)[A-Z]{3}[0-9][A-Z0-9]{5,14}))$")
				.matcher(credential).matches();

		return patternFlag;
	}

	public static String maskIdNumber(String idNumber) {
		// Each run of 18 consecutive digits keeps its first 6 and last 4 digits, and the middle 8
		// are replaced by 6 asterisks, so an 18-digit number becomes 16 characters. A number
		// ending in X has only 17 digits in a row, does not match, and is returned unchanged.
		idNumber = idNumber.replaceAll("(\\d{6})\\d{8}(\\d{4})", "$1******$2");
		return idNumber;
	}

    /*
     *
     * 姓名脱敏
     */

	public static String maskName(String nameNumber) {
		// Keeps the first character and writes one asterisk for each remaining character: "ABC"
		// becomes "A**". Cases 2 to 6 give the same result as the default branch, a one-character
		// name comes back unchanged, an empty name stays empty, and null throws.
		int length = nameNumber.length();
		String oldName = length > 0 ? nameNumber.substring(0, 1) : "";
		switch (length) {
			case 2:
				nameNumber = oldName + "*";
				break;
			case 3:
				nameNumber = oldName + "**";
				break;
			case 4:
				nameNumber = oldName + "***";
				break;
			case 5:
				nameNumber = oldName + "****";
				break;
			case 6:
				nameNumber = oldName + "*****";
				break;
			case 0:
				nameNumber = "";
				break;
			default:
				nameNumber = oldName + nameNumber.substring(1).replaceAll(".", "*");
				break;
		}
		return nameNumber;
	}

	public static String maskMiddleId(String idNumber) {
		StringBuffer sb = new StringBuffer();
		// Keeps characters 0 to 7 and everything from index 14 onward, replacing indexes 8 to 13
		// with six asterisks; an 18-character ID keeps its length of 18. Input shorter than 14
		// characters throws StringIndexOutOfBoundsException.
		sb.append(idNumber.substring(0, 8));
		sb.append("******");
		sb.append(idNumber.substring(14));
		return sb.toString();
	}


	public static String formatFloat2(float input) {
		// DecimalFormat rounds half-even and uses the default locale's decimal separator.
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(input);
	}

	public static String formatStringFloat2(String input) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Throws NumberFormatException for text that is not a number, and NullPointerException for
		// null.
		return df.format(Float.parseFloat(input));
	}

	/**
	 * 除以1000后保留一位小数；整数结果不带小数
	 *
	 * @param input
	 * @return
	 */
	public static String formatKilo(String input) {
		DecimalFormat df = new DecimalFormat("0.0");
		DecimalFormat df2 = new DecimalFormat("0");
		// The float is divided by 1000 and shown with one decimal: "1234" gives 1.234, which
		// becomes "1.2".
		String format = df.format(Float.parseFloat(input) / 1000);
		// If the quotient is a whole number, the decimal is dropped: "3000" gives "3" rather than
		// "3.0", while "2500" stays "2.5".
		if (Float.parseFloat(input.trim()) / 1000 == (int) (Float.parseFloat(input.trim()) / 1000)) {
			format = df2.format(Float.parseFloat(input) / 1000 );
		}
		return format;
	}

	public static String formatDecimal(float input) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(input);
	}

	public static String formatIntDecimal(int input) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(input);
	}

	public static boolean isValidPassword(String pwd) {
		// Requires 8 to 16 ASCII letters or digits and rejects strings made only of digits or only
		// of letters: "abcdefgh" fails and "abcd1234" passes.
		return pwd
				.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$");
	}

	/**
	 * 清除用户信息
	 *
	 * @param context
	 */
	public static void clearUserData(Context context) {
		// Removal goes through SpUtils.clear2, the clear counterpart of the putString2 and putInt2
		// writes used by the setters above.
		SpUtils.clear2(context);
	}

	public static String maskPhone(String phone) {
		// Strings shorter than 11 characters are returned as they are. Longer ones keep the first
		// 3 and everything from index 7, with four asterisks between, so 11 characters stay 11.
		if (phone.length() < 11) {
			return phone;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(phone.substring(0, 3));
		sb.append("****");
		sb.append(phone.substring(7));
		return sb.toString();
	}


	public static String normalizeDate(String oldDate) {
		String oldPattern = "";
		// Picks the input pattern from the length and separator. Eight or more characters are read
		// as year-month-day, 6 or 7 as year-month, and anything shorter as year only; a dash, a
		// slash or no separator selects the matching variant.
		if (oldDate.length() >= 8) {
			if (oldDate.contains("-")) {
				oldPattern = "yyyy-MM-dd";
			} else if (oldDate.contains("/")) {
				oldPattern = "yyyy/MM/dd";
			} else {
				oldPattern = "yyyyMMdd";
			}
		} else {
			if (oldDate.length() == 6 || oldDate.length() == 7) {
				if (oldDate.contains("-")) {
					oldPattern = "yyyy-MM";
				} else if (oldDate.contains("/")) {
					oldPattern = "yyyy/MM";
				} else {
					oldPattern = "yyyyMM";
				}
			} else {
				if (oldDate.contains("-")) {
					oldPattern = "yyyy";
				} else if (oldDate.contains("/")) {
					oldPattern = "yyyy";
				} else {
					oldPattern = "yyyy";
				}
			}
		}
		// SimpleDateFormat is lenient by default and parses only as much of the text as the
		// pattern needs, so trailing characters are ignored rather than rejected.
		DateFormat sdf = new SimpleDateFormat(oldPattern);
		Date d = null;

		try {
			d = sdf.parse(oldDate);
		} catch (ParseException e) {
			e.printStackTrace();
			// Text that cannot be parsed is returned unchanged instead of being normalized.
			return oldDate;
		}

		SimpleDateFormat sdf1 = null;
		// The output keeps the precision chosen above but always uses dashes, so an 8-digit
		// yyyyMMdd string gains two dashes and a 7-character "yyyy/MM" comes out as "yyyy-MM".
		if (oldDate.length() >= 8) {
			sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		} else {
			if (oldDate.length() == 6 || oldDate.length() == 7) {
				sdf1 = new SimpleDateFormat("yyyy-MM");
			} else {
				sdf1 = new SimpleDateFormat("yyyy");
			}
		}
		String newDate = sdf1.format(d);
		return newDate;
	}


	public static String formatDateTime(String input) {
		// Expects 8 date digits followed by time digits and writes them as date with dashes and
		// time with colons; inputs shorter than 12 characters throw.
		String date = input.substring(0, 8);
		// replace removes every occurrence of the 8-character date prefix, not only the first,
		// before the rest is taken as the time.
		String time = input.replace(date, "");
		StringBuffer sb = new StringBuffer();
		sb.append(date.substring(0, 4));
		sb.append("-");
		sb.append(date.substring(4, 6));
		sb.append("-");
		sb.append(date.substring(6, date.length()));
		sb.append(" ");
		sb.append(time.substring(0, 2));
		sb.append(":");
		sb.append(time.substring(2, 4));
		sb.append(":");
		sb.append(time.substring(4, time.length()));
		return sb.toString();
	}


	/**
	 * Created on first use by getTextWidthRatio and reused afterwards; each call resets its text
	 * size before measuring.
	 */
	private static Paint paint;

	public static void highlightKeyword(TextView textView, String text,
										String keywords) {
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		// keywords is compiled as a regular expression, so characters such as "." or "(" keep
		// their regex meaning, and invalid syntax throws PatternSyntaxException.
		Pattern p = Pattern.compile(keywords, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(text);
		while (m.find()) {
			int start = m.start(0);
			int end = m.end(0);
			// Every case-insensitive match gets a white background and red text; exclusive spans
			// do not extend when text is typed at their edges.
			style.setSpan(new BackgroundColorSpan(Color.WHITE), start, end,
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(Color.RED), start, end,
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(style);
	}

	public static float getTextWidthRatio(Context context, TextView textView) {
		if (paint == null) {
			paint = new Paint();
		}
		paint.setTextSize(textView.getTextSize());
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int windowWidth = dm.widthPixels;
		float targetWidth = windowWidth;
		String rawText = textView.getText() + "";
		float width = paint.measureText(rawText) + 0.5f;
		// Divides the measured text width, at the view's text size and with 0.5 px added, by the
		// full screen width in pixels; a result above 1 means the text is wider than the screen.
		float widthRatio = width / targetWidth;
		return widthRatio;
	}


	public static boolean fileExists(String path) {
		try {
			// Any exception, including a NullPointerException for a null path or a
			// SecurityException, is reported as false.
			File files = new File(path);
			if (files.exists()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}


	public static Bitmap decodeBase64Bitmap(String base64Bitmap) {
		// Malformed Base64 throws IllegalArgumentException. Valid Base64 that is not an image
		// makes decodeByteArray return null.
		byte[] byteBitmap = Base64.decode(base64Bitmap, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(byteBitmap, 0, byteBitmap.length);
		return bitmap;
	}


	public static String getYearMonthOffset(int monthOffest) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM");
		Date curDate = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		// The lenient Calendar carries a month index outside 0 to 11 into the year, so December
		// plus one month becomes January of the next year, and negative offsets roll back the same
		// way.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + monthOffest);
		Date offsetMonth = null;
		try {
			// Formatting and parsing again drops everything below the month before the final
			// yyyyMM string is produced.
			offsetMonth = formatter.parse(formatter.format(calendar.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return formatter.format(offsetMonth);
	}

	/**
	 * check if WeChat is installed
	 *
	 * @param context
	 * @return
	 */
	public static boolean isWeChatInstalled(Context context) {
		List<PackageInfo> list = context.getPackageManager()
				.getInstalledPackages(0);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				PackageInfo info = list.get(i);
				// The match is an exact package-name comparison over every package returned by
				// getInstalledPackages.
				if (info.packageName.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean containsString(String str1, String str2) {
		// An empty str2 always counts as contained; a null argument throws NullPointerException.
		if (str1.indexOf(str2) != -1) {
			return true;
		} else {
			return false;
		}
	}
}
