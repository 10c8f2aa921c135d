package com.weltevex.shanwei.util;

import com.weltevex.shanwei.bean.CodeTypeData;

import java.util.ArrayList;

/**
 * Keys and fixed values shared across the app.
 */
public class Constants {

    // Envelope keys of a backend reply.
    public static final String headKey = "head";
    public static final String BODY = "body";

    // Shown in place of an empty value.
    public static final String placeholder = "--";

    // WebViewActivity extras.
    public static final String webUrlKey = "url";
    public static final String TITLE = "title";

    // Int extra telling SurvivalCertificationActivity which flow started it.
    public static final String enterShuaLianAction = "ENTER_SHUALIAN";

    // Insurance type codes of the self-pay flow: pension and medical.
    public static final String oldPayType = "150";
    public static final String medicalPayType = "390";

    // Request head values.
    public static final String platform = "android";
    public static final String deviceModel = android.os.Build.MODEL;
    public static final String appCode = "shanwei";

    // Vendor ids and keys: not part of the sources, to be supplied.
    public static final String appId = "";
    public static final String miniProgramId = "";
    public static final String regionCode = "";
    public static final String secretKey = "";

    // Cached code list of the medical query screens (filled on the first request).
    public static ArrayList<CodeTypeData> codeTypeList = new ArrayList<>();

    public static boolean flagDisabled = false;
}
