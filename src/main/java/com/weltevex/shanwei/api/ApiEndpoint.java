/*
 * Maps each server operation of the app to an action code and a base URL, and turns a caller's
 * payload into a scheduled RxJava request for that operation. Each constant runs its constructor
 * when the enum is first loaded: getHost resolves the base URL, and initService builds a Retrofit
 * ApiService and a timestamp formatter for that constant. A call to newRequest first has
 * buildRequestBody wrap the payload in a Root with an UpHead carrying device, version, time and
 * action fields, and store the serialised JSON in the constant's own body field. A switch on the
 * constant then picks the ApiService method and the result class, and hands the scheduled
 * observable to a SubscriberStarter. Because body, root, head and date live on the constant, every
 * call overwrites them before they are read.
 */
package com.weltevex.shanwei.api;

import android.content.Context;

import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.bean.ChangeBundle;
import com.weltevex.shanwei.bean.ExamList;
import com.weltevex.shanwei.bean.AccountResult;
import com.weltevex.shanwei.bean.HandlingListResult;
import com.weltevex.shanwei.bean.InstitutionResult;
import com.weltevex.shanwei.bean.PaymentDetailResult;
import com.weltevex.shanwei.bean.PaymentListResult;
import com.weltevex.shanwei.bean.PaymentResult;
import com.weltevex.shanwei.bean.PayResponse;
import com.weltevex.shanwei.bean.PayResultBody;
import com.weltevex.shanwei.bean.PersonList;
import com.weltevex.shanwei.bean.RecordList;
import com.weltevex.shanwei.bean.RecordListResult;
import com.weltevex.shanwei.bean.ResultSetModel;
import com.weltevex.shanwei.bean.StudentList;
import com.weltevex.shanwei.bean.UpdateInfo;
import com.weltevex.shanwei.bean.YearlyPaymentResult;
import com.weltevex.shanwei.callback.SelectListener;
import com.weltevex.shanwei.essc.model.EsscQueryData;
import com.weltevex.shanwei.essc.model.EssSignBody;
import com.weltevex.shanwei.essc.model.SignQueryResult;
import com.weltevex.shanwei.modal.BaXqReturnbody;
import com.weltevex.shanwei.modal.CbReturnBody;
import com.weltevex.shanwei.modal.CbzmdyRetureBody;
import com.weltevex.shanwei.modal.CompanyOtherPositionsReturnBody;
import com.weltevex.shanwei.modal.CywdBody;
import com.weltevex.shanwei.modal.CywdXzDReturnBody;
import com.weltevex.shanwei.modal.Down_BkjdcxBody;
import com.weltevex.shanwei.modal.Down_CXJDBody;
import com.weltevex.shanwei.modal.Down_CXJZDBody;
import com.weltevex.shanwei.modal.Down_DCWJ_DetailBody;
import com.weltevex.shanwei.modal.Down_DcwjBody;
import com.weltevex.shanwei.modal.Down_DdcxBody;
import com.weltevex.shanwei.modal.Down_DdcxxqBody;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.Down_HyOrZyListBody;
import com.weltevex.shanwei.modal.Down_IsrzBody;
import com.weltevex.shanwei.modal.Down_ItemListsBody;
import com.weltevex.shanwei.modal.Down_LunboBody;
import com.weltevex.shanwei.modal.Down_MessagersBody;
import com.weltevex.shanwei.modal.Down_QYZPXXBody;
import com.weltevex.shanwei.modal.Down_SBJSQ_FWBody;
import com.weltevex.shanwei.modal.Down_SbkjdcxBody;
import com.weltevex.shanwei.modal.Down_YbypmlBody;
import com.weltevex.shanwei.modal.Down_ZcfgBody;
import com.weltevex.shanwei.modal.Down_ZphxxBody;
import com.weltevex.shanwei.modal.Down_ZpxxmzcxBody;
import com.weltevex.shanwei.modal.Down_ylbxdetailBody;
import com.weltevex.shanwei.modal.DybacontentRetureBody;
import com.weltevex.shanwei.modal.DybacxReturnBody;
import com.weltevex.shanwei.modal.DzsbkReturnBody;
import com.weltevex.shanwei.modal.EnterpriseDetailsReturnBody;
import com.weltevex.shanwei.modal.FaceReturnBody;
import com.weltevex.shanwei.modal.FwwdcxBody;
import com.weltevex.shanwei.modal.GrcbxxcxReturnBody;
import com.weltevex.shanwei.modal.GrjbxxcxReturnBody;
import com.weltevex.shanwei.modal.GrzhxxReturnBody;
import com.weltevex.shanwei.modal.GsbxdyxxcxReturnBody;
import com.weltevex.shanwei.modal.Gsbxdyxxcx_jlReturnBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.modal.IsylzgrzReturnBody;
import com.weltevex.shanwei.modal.JgxxcxReturnBody;
import com.weltevex.shanwei.modal.JobInfoDetailData;
import com.weltevex.shanwei.modal.JoinCompanyData;
import com.weltevex.shanwei.modal.JzdhxxcxReturnBody;
import com.weltevex.shanwei.modal.KslyReturnBody;
import com.weltevex.shanwei.modal.PositionDetailsReturnBody;
import com.weltevex.shanwei.modal.ProfileBody;
import com.weltevex.shanwei.modal.QueryTimeReturnBody;
import com.weltevex.shanwei.modal.Res_GsfdBody;
import com.weltevex.shanwei.modal.ResetJzdBody;
import com.weltevex.shanwei.modal.Root;
import com.weltevex.shanwei.modal.RzinfoBody;
import com.weltevex.shanwei.modal.SBJSQBody;
import com.weltevex.shanwei.modal.SNLWJSReturnbody;
import com.weltevex.shanwei.modal.SWLoginReturnBody;
import com.weltevex.shanwei.modal.SbkywCbdqBody;
import com.weltevex.shanwei.modal.SybaReturnBody;
import com.weltevex.shanwei.modal.SybxdyxxcxReturnBody;
import com.weltevex.shanwei.modal.Sybxdyxxcx_ReturnBody;
import com.weltevex.shanwei.modal.Sybxdyxxcx_jlReturnBody;
import com.weltevex.shanwei.modal.Sybxdyxxcx_jl_ReturnBody;
import com.weltevex.shanwei.modal.UpHead;
import com.weltevex.shanwei.modal.WtMiMaBody;
import com.weltevex.shanwei.modal.WtlxReturnBody;
import com.weltevex.shanwei.modal.XGmzBody;
import com.weltevex.shanwei.modal.YbydzfListBody;
import com.weltevex.shanwei.modal.YdjybaCxReturnBody;
import com.weltevex.shanwei.modal.YdjybzTxxxReturnBody;
import com.weltevex.shanwei.modal.YlbxdyxxcxReturnBody;
import com.weltevex.shanwei.modal.Ylbxdyxxcx_jlReturnBody;
import com.weltevex.shanwei.modal.Ylbxdyxxcx_jlReturnBody_;
import com.weltevex.shanwei.modal.YlcbpzRetureBody;
import com.weltevex.shanwei.modal.YljsxxcxReturnBody;
import com.weltevex.shanwei.modal.YlrzjgReturnBody;
import com.weltevex.shanwei.modal.YzYZMBody;
import com.weltevex.shanwei.modal.ZxContentReturnBody;
import com.weltevex.shanwei.service.api.ApiService;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * API 枚举
 */
public enum ApiEndpoint {

    /**
     * The string is the action code that buildRequestBody writes into the head of every request
     * for this constant, and the number is the host index that getHost resolves in the
     * constructor. Index 0 appears only here and every later constant passes 1, so this is the one
     * operation sent to a different base URL. Its case is also the only one routed through
     * postApi.
     */
    API_V1_APP_ItemLists("202", 0),  //广告

    /**
     * Constants may be listed in any order, because newRequest switches on the constant itself
     * rather than on the action code. The action code alone never chooses the service method or
     * the result type, and several codes below are reused by more than one constant.
     */
    API_V1_APP_GRYLZHXFJL("SBJB005", 1),  //个人医疗账户消费记录

    API_V1_APP_GRYLZHSZXX("SBJB004", 1),  //个人医疗执行信息
    API_V1_APP_GRCBXXCX("SBJB001", 1),  //个人参保信息查询
    /**
     * Shares the action code SBKYW001 and the postSbkcx method with the next constant, so both
     * build the same kind of request. Only the result class differs: Down_SbkjdcxBody here and
     * Down_BkjdcxBody for the next one.
     */
    API_V1_APP_SBKZTCX("SBKYW001", 1),  //社保卡卡号和状态查询
    API_V1_APP_BKJDCX("SBKYW001", 1),   //社保卡卡号和状态查询

    API_V1_APP_YLBXDYXXCX("SBJB003", 1), //养老保险待遇信息查询（退休人员）
    /**
     * Detail-record variant, posted through postSbjb and typed as Ylbxdyxxcx_jlReturnBody. The
     * constant on the next line differs by its trailing underscore, its own action code and the
     * result class Ylbxdyxxcx_jlReturnBody_, so the two are easy to mix up when editing the
     * switch.
     */
    API_V1_APP_YLBXDYXXCX_JL("SBJB0015", 1), //养老保险待遇信息查询（退休人员）(详情记录)
    API_V1_APP_YLBXDYXXCX_JL_("SBJB0016", 1), // 正在退休
    API_V1_APP_JZDJXXCX("SBJB006", 1), //居住地缴纳信息查询
    /**
     * The double underscore after V1 is part of the constant name, and the switch cases spell it
     * the same way, so a rename must touch both places.
     */
    API_V1__APP_GRBGXX("SBJB002", 1), // 个人变更信息
    API_V1__APP_JFMXCX("SBJB011", 1), //缴费明细
    /**
     * This constant and the next use different action codes, but newRequest types both replies as
     * YearlyPaymentResult. The result class alone therefore cannot tell them apart; only the
     * constant, which newRequest also passes to SubscriberStarter, does.
     */
    API_V1__APP_JMJFMXCX("WT_YLJFCX01_1", 1), //缴费明细
    API_V1__APP_JMJFMXCX_TWO("WT_JMJFCX01_1", 1), //缴费明细(个月)
    API_V1_APP_YLJSXXCX("SBJB007", 1),  //养老金实发信息查询
    API_V1_APP_GSBXDYXXCX("SBJB008", 1), //工伤保险待遇信息查询

    /**
     * Record-level counterpart of the query above, with its own code and Gsbxdyxxcx_jlReturnBody
     * as the reply type.
     */
    API_V1_APP_GSBXDYXXCX_JL("SBJB0012", 1),  //工伤保险待遇信息查询(记录)

    API_V1_APP_SYBXDYXXCX("SBJB009", 1),   //生育保险待遇信息查询（城镇职工）

    /**
     * Record query for the entry above, typed as Sybxdyxxcx_jlReturnBody. Its sibling for the SYJT
     * query two lines down uses Sybxdyxxcx_jl_ReturnBody, whose name differs only by an
     * underscore.
     */
    API_V1_APP_SYBXDYXXCX_JL("SBJB0013", 1),


    /**
     * Posted through postSbjb like the other benefit queries, but typed as Sybxdyxxcx_ReturnBody
     * rather than SybxdyxxcxReturnBody.
     */
    API_V1_APP_SYBXDYXXCXSYJT("SBJB010", 1),  //生育保险待遇信息查询（统筹区职工）

    API_V1_APP_SYBXDYXXCXSYJT_JL("SBJB0014", 1),


    /**
     * JYFW001 is also the code of API_V1__APP_XXGK_QSRSJGCX_TEST. This constant posts through
     * postJyfw and the other through postJyfwSecond, so the same code reaches two different
     * service methods.
     */
    API_V1_APP_JYFWPXJGCX("JYFW001", 1),  //就业服务培训机构查询
    API_V1_APP_JYFWJDJGCX("JYFW002", 1),  //就业服务鉴定机构查询
    /**
     * This constant and ZCFGS share XXGK001, and BSZN and BSZNS share XXGK002. All four cases in
     * newRequest post through postXxgk and expect Down_ZcfgBody, so any difference between the
     * city and non-city lists can only come from the payload the caller supplies.
     */
    API_V1_APP_ZCFG("XXGK001", 1),  //政策法规
    API_V1_APP_BSZN("XXGK002", 1),  //办事指南
    API_V1_APP_ZCFGS("XXGK001", 1),  //政策法规(市)
    API_V1_APP_BSZNS("XXGK002", 1),  //办事指南(市)
    /**
     * Its case posts through postXxgk and is the only one typed as Down_YbypmlBody.
     */
    API_V1_YBYPML("XXGK006", 1),  //一般药品目录
    /**
     * JYFW003 is reused by API_JOB_FAIR_INFO_INQUIRY further down. This constant goes through
     * postJyfw with JgxxcxReturnBody, the other through postSwzp with Down_ZphxxBody.
     */
    API_V1_APP_JYFWRLZYFFJGCX("JYFW003", 1),  //人力资源服务机构查询
    /**
     * Its case posts through postXxgk with action XXGK003 and reuses JgxxcxReturnBody, the same
     * result class as the institution queries above.
     */
    API_V1__APP_XXGK_QSRSJGCX("XXGK003", 1), // 创业担保
    API_V1__APP_XXGK_QSRSJGCX_TEST("JYFW001", 1), // 创业担保 办事机构
    /**
     * Detail lookup paired with the constant above. Both post through postJyfwSecond, but this one
     * expects InstitutionResult while the list query expects JgxxcxReturnBody.
     */
    API_V1__APP_XXGK_QSRSJGCXXQ_TEST("JYFW002", 1), // 创业担保 办事机构详情
    API_V1__APP_XXGK_YBDDYYCX("XXGK014", 1),  //医保定点医院查询
    /**
     * The hospital and pharmacy queries both post through postXxgk and share JgxxcxReturnBody with
     * the training and appraisal institution queries.
     */
    API_V1__APP_XXGK_YBDDYDCX("XXGK005", 1),  //医保定点定点药店查询--(介质界面)
    /**
     * The news list reuses Down_ZcfgBody, the policy-list result class, while the detail query
     * below expects ZxContentReturnBody.
     */
    API_V1__APP_XXGK_ZXLB("XXGK010", 1), //最新资讯列表
    API_V1__APP_XXGK_ZXXQ("XXGK011", 1),//最新资讯详情


    /**
     * The two login constants differ only in action code. Both post through postUser and expect
     * SWLoginReturnBody, as do the password change and registration completion constants further
     * down.
     */
    API_V1_APP_LOGIN("102", 1),  //登录
    API_V1_APP_LOGIN_WT("120", 1),  //登录（外厅）
    /**
     * Unlike the two logins above it, this one expects WtMiMaBody, although it still posts through
     * postUser.
     */
    API_V1_APP_LOGIN_WTTOKEN("121", 1),  //登录sfz查询token
    /**
     * Identity verification during registration is typed as plain String rather than a bean.
     * Several other write-style actions do the same, such as order cancellation and adding or
     * deleting a payer.
     */
    API_V1_APP_ZC_YZSF("104", 1), // 注册 验证身份
    API_V1_APP_ZC_YLRZ("105", 1), // 注册 养老认证
    API_V1_APP_ZC_RLRZ("107", 1), // 注册 人脸识别认证
    /**
     * ifCanIdentify is shared with the next constant. This one posts through postYlrz and the
     * company variant through postGsrz, and both expect IsylzgrzReturnBody.
     */
    API_V1_APP_ZC_ISYL("ifCanIdentify", 1), // 注册 是否能够认证
    API_V1_APP_ZC_ISGS("ifCanIdentify", 1), // 注册 是否能够认证 公司
    /**
     * Photo uploads for the two certification kinds go through different methods: postYlrz here
     * and postGsrzIndex for the next constant. Both replies are typed as YlrzjgReturnBody.
     */
    API_V1_APP_ZC_YLRZSC("Ylzgrz", 1), // 注册 养老认证上传照片
    API_V1_APP_ZC_GSRZSC("Gszgrz", 1), // 注册 公司认证上传照片
    API_V1_APP_ZC_WC("101", 1), // 注册 完成注册
    API_V1_APP_ZC_XGMA("103", 1), // 修改密码
    /**
     * Listed with the registration codes, but its case posts through postSbjb rather than postUser
     * and expects GrzhxxReturnBody.
     */
    API_V1_APP_ZC_GRZGXX("SBJB021", 1), // 退休职工信息

    /**
     * This constant and the download list post through postSbjb and expect Down_GGCXBody, despite
     * their different codes.
     */
    API_V1_APP_ZC_GGCX("GGLB01", 1), // 最新动态
    API_V1_APP_XZLB("WT_GGCX01_1", 1), // 下载列表
    /**
     * The community and street lookups both post through postUser. The community query expects
     * Down_CXJZDBody and the street query expects Down_CXJDBody.
     */
    API_V1_APP_ZC_CXSSQ("110", 1), // 注册查询社区信息
    API_V1_APP_ZC_CXJD("113", 1), // 注册查询街道
    /**
     * This availability check is typed as String. API_V1_APP_IS_CAN_PAY_FEES on the next line
     * reuses Down_CXJDBody, the street-lookup result class. Every payment constant from here down
     * to the payer deletion posts through postPay.
     */
    API_CAN_PAY_FEES("WT_CHECK", 1), // 判断有无待缴信息
    API_V1_APP_IS_CAN_PAY_FEES("WT_JFYW001", 1), // 求社保信息
    /**
     * The pension and medical next steps and order creation all expect PaymentResult. The level
     * query and the confirmation step expect ResultSetModel instead.
     */
    API_YANGLAO_NEXT("WT_YLJFZG", 1), // 养老保险
    API_YILIAO_NEXT("WT_YLJFDCCX01", 1), // 获取政策
    API_V1_APP_PAY_LEVEL("WT_JFYW013", 1), // 选择交费档次信息
    API_V1_APP_CREATE_ORDER("WT_JFYW003", 1), // 获取交费政策
    /**
     * PAY is the action of both this constant and the next, and both go through postPay. Only the
     * result class differs, PayResultBody here and PayResponse for the WX variant, so a caller
     * picks the constant that matches the reply shape it needs.
     */
    API_V1_APP_PAY("PAY", 1), // 获取订单(un_paid 未支付)
    API_V1_APP_PAY_WX("PAY", 1), // 获取订单(un_paid 未支付)
    /**
     * The only case in newRequest that passes false as the last SubscriberStarter argument; every
     * other case passes true. Keep that flag in mind when copying this case or moving its
     * handling.
     */
    API_V1_APP_CONFIRM_PAY_FEES("WT_JFYW007", 1), // 确认接收交费信息    返回订单ID
    API_V1_APP_QUERY_ORDER("WT_JFYW009", 1), // 查询交费订单信息
    API_V1_APP_QUERY_ORDER_INFO("WT_JFYW010", 1), // 查询订单详情
    API_V1_APP_CANCEL_ORDER("WT_JFYW011", 1), // 取消交费订单
    /**
     * Adding and deleting a payer are both typed as String, while the payer query between them
     * expects PersonList.
     */
    API_V1_APP_ADD_PAY_FEES_PERSON("addPayer", 1), // 新增交费人
    API_V1_APP_QUERY_PAY_FEES_PERSON("payerQuery", 1), // 查询交费人
    API_V1_APP_DELETE_PAY_FEES_PERSON("deletePayer", 1), // 删除交费人

    /**
     * The four certificate queries all post through postXxgk, each with its own result class. In
     * declaration order these are RecordList, StudentList, ExamList and RecordListResult.
     */
    API_GXJSZS_QUERY("MHWZ02", 1),//高校教师资格证书 信息查询
    API_GJZYZS_QUERY("MHWZ06", 1), //国家职业资格证书 信息查询
    API_ZXNLZS_QUERY("MHWZ04", 1), //执行能力证书 信息查询
    API_JXBYZS_QUERY("MHWZ01", 1), //毕业证书 信息查询

    /**
     * Both existence checks post through postUser and reuse Down_CXJDBody.
     */
    API_V1_APP_VERIFY_USER_EXIST("111", 1), //用户身份证号是否存在
    API_V1_APP_VERIFY_PHONE_EXIST("114", 1), //验证号码是否存在
    /**
     * RESET_PHONE expects Down_CXJDBody, while WJMA and RESET_PHONE_ are typed as String. The
     * trailing underscore is the only thing in the names that separates the two reset constants.
     */
    API_V1_APP_RESET_PHONE("108", 1),
    API_V1_APP_WJMA("109", 1),
    API_V1_APP_RESET_PHONE_("115", 1), //重置密码
    /**
     * Address change is the only postUser case typed as ResetJzdBody.
     */
    API_V1_APP_RESET_ADDRESS("112", 1), //地址更换传参
    /**
     * The two lookups for the interaction section post through postZmhd, typed as KslyReturnBody
     * and WtlxReturnBody respectively.
     */
    API_V1_APP_RESET_ZMHDKSLY("SWWZ_KSLY002", 1), //找您互动科室领域
    API_V1_APP_RESET_ZMHDWTLX("SWWZ_KSLY001", 1),//问题类型
    API_V1_APP_LUNBO("XXGK008", 1),  //轮播

    /**
     * The questionnaire list, detail, save and feedback constants all post through postZmhd. List
     * and detail have their own result classes; save and feedback are typed as String.
     */
    API_V1_APP_WJDC("SWWZ_DCWJ001", 1), //问卷调查列表
    API_V1_APP_WJDC_SAVE("SWWZ_DCWJ003", 1), //保存问卷结果
    /**
     * The card balance query goes through postSbkcx, like the card status queries, and expects
     * SbkywCbdqBody.
     */
    API_V1_APP_SBKYE_SBKCX("SBKYW003", 1), //社保卡余额信息查询
    API_V1_APP_WJDC_JY("SWWZ_DCWJ004", 1), //问卷回访意见提交
    API_V1_APP_WJDC_DETAIL("SWWZ_DCWJ002", 1),//问卷调查详情
    API_V1_APP_MESSAGES("XXGK012", 1), //个人消息
    /**
     * Posted through postSbjb and typed as HandlingListResult.
     */
    API_V1_APP_MY_BUSINESS("WTGR_YWJDCX01", 1),//获取我的办事
    API_V1_APP_SBJSQ("WT_SBJSQ01", 1),//获取社保卡补办信息
    /**
     * Action 100 posts through postUser and expects ProfileBody. API_GRZL_XGYHXX also expects
     * ProfileBody but goes through postUserIndex.
     */
    API_V1_APP_PROFILE("100", 1), //登录接口
    API_V1_APP_YZ_YZM("116", 1), //校验验证码
    /**
     * GET_YZM_ with its trailing underscore and GET_YZM are separate codes, and both are typed as
     * String through postUser. The code check YZ_YZM expects YzYZMBody.
     */
    API_V1_APP_GET_YZM_("117", 1), //获取验证码传参
    API_V1_APP_GET_YZM("106", 1), //验证码校验
    API_V1_APP_YLBXDYXXCX_DETAIL("SBJB0017", 1), //养老保险待遇信息详情
    /**
     * Posted through postUser and typed as Down_IsrzBody.
     */
    API_V1_APP_RZFS("118", 1), //养老 工伤
    /**
     * The service outlet and branch point queries both post through postSbjb, typed as
     * Down_SBJSQ_FWBody and Res_GsfdBody.
     */
    API_V1_APP_SBJB_JSQ_JSFW("queryBd", 1), //服务网点
    API_V1_APP_SBJB_JSQ_GSFD("queryGs", 1), //工商分点
    /**
     * Goes through postYlrz, the same method as the pension registration checks, and expects
     * RzinfoBody.
     */
    API_V1_APP_YLZGCX("Ylzgcx", 1),  //养老资格认证查询

    /**
     * The update check and the server time query are the two constants that post through
     * postCommon.
     */
    API_V1_APP_UPDATE("APPUPDATE", 1),  //更新接口


    /**
     * JYFW003 here collides with API_V1_APP_JYFWRLZYFFJGCX above. This constant's case sends
     * through postSwzp, so the service method is what keeps the shared code apart.
     */
    API_JOB_FAIR_INFO_INQUIRY("JYFW003", 1), // 职业招聘信息查询
    API_JOB_FAIR_INFO_DETAIL("JYFW004", 1), // 职业招聘信息查询
    /**
     * Most recruitment constants post through postSwzp. The favourite-position and resume-delivery
     * constants below are the exceptions.
     */
    API_JOIN_COMPANY("JYFW4", 1), // 入司申请
    API_V1_APP_ZPXX_MZCX("2", 1), // 职业招聘信息 根据名字查询
    API_V1_APP_ZWCX_TWO("JYFW009", 1),  //招聘系列更改 职位信息查询--全部招聘岗位
    API_V1_APP_QYZPXXCX("JYFW005", 1),  //招聘系列更改 企业招聘信息查询
    /**
     * Posts through postWdjl, used by no other case, yet reuses Down_QYZPXXBody, the
     * company-recruitment result class.
     */
    API_V1_APP_ZPXX_SCZW("jywssite012", 1),  //收藏职位
    /**
     * Resume delivery posts through postUser rather than a recruitment method and is typed as
     * String.
     */
    API_V1_RESUME_DELIVERY("jywssite009", 1), // 投递简历
    API_V1_APP_ZWCX_ONE("JYFW008", 1),  //招聘系列更改 企业招聘信息查询--全部招聘岗位
    API_V1_POSITION_DETAILS("JYFW006", 1), // 招聘岗位详情
    API_V1_ENTERPRISE_DETAILS("JYFW007", 1), // 招聘企业详情
    /**
     * JYFW7 and JYFW045 both go through postSwzp and expect CompanyOtherPositionsReturnBody.
     */
    API_GSXQ_QTZW("JYFW7", 1),  //公司详情的其他职位
    API_ZWXQ_XSZW("JYFW045", 1),  //公司详情的其他职位(详情)
    API_JOB_FAIR_SEARCH("JYFW2", 1), // 首页招聘查询

    /**
     * All eight remote-medical constants from here on post through postSbjb. Only the image upload
     * is typed as String; each of the others has its own result class.
     */
    API_YDJYBA_TXXX("wt_ydbeian", 1), // 异地就医备案--填写信息
    API_PERSON_TCYWD("yxsc", 1), // 异地就医-同程业务点查询
    API_PERSON_YDJYBACX("wt_ydbeianquery", 1), // 异地就医-备案查询
    API_YDJYBA_UPIMG("upload", 1), // 异地就医--上传图片
    API_PERSON_CYWDXX("download", 1), // 异地就医--查意外点信息
    API_YDJYBA_XGNAME("pkgWt", 1), // 异地就医--修改名字
    API_YDJYBA_CB("saveFtpImage", 1), // 异地就医-- 存到ftp
    API_YDJYBA_XQ("wt_ydbeianprint", 1), // 异地就医--查询备案内容


    /**
     * Posted through postUser and typed as IsSmrzReturnBody.
     */
    API_SMRZ_ISSMRZ("119", 1),  //是否能认证
    /**
     * The three electronic card constants post through postEcardUser, as do the two DZSBK payment
     * constants further down.
     */
    API_ESSC_OPERATE("ECARD_SAVE", 1), //查询操作员信息
    API_ESSC_CXYHXX("sign_info", 1), //查询开户信息
    API_ESSC_SIGN("signEcard", 1), //进行开户

    /**
     * The five constants for the mine section all go through postSbjb. The two printing constants,
     * YLCBPZDY and CBZMDY, both expect CbzmdyRetureBody.
     */
    API_MINE_SYBACX("WT_SYBACX", 1),//我的-失业备案查询
    API_MINE_SYBAXQ("WT_SYBAXXCX", 1),//我的-失业备案查询详情
    API_MINE_YLCBPZCX("WT_CBPZ", 1),//我的-养老参保证明打印查询
    API_MINE_YLCBPZDY("WT_CBPZDY", 1),//我的-养老参保证明打印
    API_MINE_CBZMDY("WT_CBZMDY", 1),//我的-参保证明打印

    /**
     * Its case posts through postSbkcx and is typed as String.
     */
    API_SBK_SBKJG("SBKYW_JG", 1),
    API_XXGK_SNLW("XXGK013", 1),//首页专题读取失能老务
    /**
     * Posts through postSbjb and expects GrjbxxcxReturnBody.
     */
    API_JBXXCX("WT_JBXXCX", 1),//金保信息的查询

    /**
     * The filing posts through postSbjb with SybaReturnBody, and the check on the next line is
     * typed as String.
     */
    API_SHBX_SYBA("wt_sybeian", 1),//首页-失业备案
    API_SHBX_ISSYBA("WT_SYBAPD", 1),//首页-校验是否有失业备案


    /**
     * The result class is the nested DzsbkReturnBody.Datas, whereas the next constant uses the
     * outer DzsbkReturnBody.
     */
    API_DZSBK_ZGJG("queryPayResult", 1),//电子社保卡-支付
    API_DZSBK_ZGJL("WT_GZCX", 1),//电子社保卡-支付


    API_QUERY_TIME("queryServerTime", 1), //获取服务器时间

    /**
     * Both appointment constants go through postSbkcxIndex and are typed as String.
     */
    API_SBKYW_LKQY("SBKYW_QY", 1),//社保卡预约办理
    API_SBKYW_SBKGS("SBKYW_GS", 1),//社保卡预约办理
    /**
     * Both go through postUserIndex. The update expects ProfileBody and the check is typed as
     * String.
     */
    API_GRZL_XGYHXX("122", 1),//个人信息修改用户信息修改
    API_GRZL_ISlOGINPER("123", 1),//是否身份认证

    /**
     * The only constant routed through postSbjbIndex.
     */
    API_YBYDZF_YYLB("hospital", 1),//医保异地支付查询医院列表

    /**
     * The semicolon ends the constant list and goes through postXxgkIndex. A new constant must go
     * before this semicolon and needs a matching case in newRequest.
     */
    API_SBKYW_FWWDCX("SBKYHBLWD", 1);//社保卡服务网点查询


    /**
     * Base URL resolved once in the constructor. It is public and not final, but initService has
     * already passed it to Retrofit, so reassigning it later changes neither the service nor where
     * requests go.
     */
    public String mStrURL;
    /**
     * Public and not final. buildRequestBody reads it on every call, so reassigning it would
     * change the action in each later request head and log line for every user of this constant.
     */
    public String mAction;

    /**
     * Runs once per constant while the enum class is initialised, so the first access to any
     * constant builds Retrofit services for all of them. It calls
     * ShanWeiApplication.getHttpClientBuilder for each constant, so that method must already work
     * at that moment. An exception here surfaces as an ExceptionInInitializerError on first use of
     * the enum.
     */
    ApiEndpoint(String action, int hostIndex) {
        this.mAction = action;
        // Must come before initService, whose baseUrl call reads this field.
        this.mStrURL = getHost(hostIndex);
        // Also creates dateFormat, which buildRequestBody depends on, so no request can be built
        // for a constant before this has run.
        initService();
    }


    /**
     * 根据序号返回服务器地址，未知序号返回空串
     */
    public static String getHost(int index) {
        // Starts empty, so an index outside 0 to 3 returns an empty string and also skips the
        // override below. Every constant in this enum passes 0 or 1.
        String hostUrl = "";
        // Each of the four base URLs ends with a slash. Retrofit's baseUrl requires that, and the
        // override pattern below relies on it too.
        switch (index) {
            case 0:
                hostUrl = "http://applist.example:10060/SWAPI/applist/";
                break;
            case 1:
                hostUrl = "https://portal.example/SWAPI/api/";
                break;
            case 2:
                hostUrl = "http://203.0.113.10:10085/SWAPI/api/";
                break;
            case 3:
                hostUrl = "https://portal.example/SWAPI/";
                break;
        }
        // The shanwei.host system property (e.g. http://127.0.0.1:8080/) replaces scheme and host.
        String host = System.getProperty("shanwei.host");
        // The property is read on every call, but getHost runs from the constructors during enum
        // initialisation. It must therefore be set before the enum is first touched; later changes
        // reach only direct callers of getHost.
        if (host != null && !hostUrl.isEmpty()) {
            // The pattern strips the scheme, the authority and the first slash, and
            // quoteReplacement makes any dollar sign or backslash in the property literal. Worked
            // through for index 1: the prefix up to and including the slash after the host is
            // replaced, leaving the property followed by SWAPI/api/. Because that slash is
            // consumed, the property needs its own trailing slash; without it the property would
            // run straight into SWAPI.
            hostUrl = hostUrl.replaceFirst("^[a-z]+://[^/]+/", java.util.regex.Matcher.quoteReplacement(host));
        }
        // Returns the unchanged URL when the property is unset, and an empty string when the index
        // is unknown.
        return hostUrl;
    }

    /**
     * Built once per constant by initService and reused for every request of that constant.
     */
    private ApiService service;
    /**
     * The last serialised request for this constant. buildRequestBody writes it and the switch
     * reads it in the same newRequest call. Enum constants are singletons, so every caller of a
     * constant shares this field.
     */
    private RequestBody body;
    /**
     * Envelope of the latest request, kept so newRequest can log its JSON right after building it.
     */
    private Root root;
    /**
     * Head of the latest request. A new UpHead is created on every build, so no value carries over
     * between calls.
     */
    private UpHead head;
    /**
     * Formatter for the head timestamp, created in initService and shared by all calls on this
     * constant. SimpleDateFormat is not thread-safe.
     */
    private SimpleDateFormat dateFormat;
    /**
     * The moment the latest request was stamped. Only its formatted form leaves buildRequestBody.
     */
    private Date date;

    /**
     * Convenience overload that passes a null SelectListener to the full version.
     */
    public SubscriberStarter newRequest(Object obj, Context context, ResponseCallback callback) {
        return newRequest(obj, context, callback, null);
    }

    /**
     * The order build, then log, then dispatch matters: buildRequestBody must fill body and root
     * before the switch reads body, or an earlier call's payload would be posted. The returned
     * SubscriberStarter receives the scheduled observable, the result class, the context, the
     * action, the callback, this constant and a flag.
     */
    public SubscriberStarter newRequest(Object obj, Context context, ResponseCallback callback, SelectListener listener) {
        // Overwrites root, head, date and body for this constant. obj becomes the body of the JSON
        // envelope as given, serialised by AppUtil.toJsonString together with the head.
        buildRequestBody(context, obj);
        // Logs a start marker under the tag TAG, then the action with the full JSON envelope,
        // including the caller's payload.
        LogUtil.logDebugTagged("TAG", "***************** START ****************");
        // Serialises root a second time just for this log line; the request body was already
        // serialised inside buildRequestBody.
        LogUtil.logDebugTagged("TAG", "ACTION--" + mAction + "====" + AppUtil.toJsonString(root));
        // Stays null when the switch finds no case for this constant, and that null is what the
        // final return hands back.
        SubscriberStarter subscriber = null;
        // Every case makes the same three choices: an ApiService method, which fixes the endpoint
        // under this constant's base URL, the class the reply is typed as, and the scheduling.
        // Each case returns directly, so none falls through to the next.
        switch (this) {
            // The only case that uses the host index 0 service, posting through postApi.
            case API_V1_APP_ItemLists:
                // subscribeOn runs the HTTP call on the IO pool, unsubscribeOn keeps cancellation
                // off the main thread too, and observeOn delivers results on the Android main
                // thread so callbacks may touch views. Retrofit's RxJava observable is cold and
                // this method never subscribes, so the request goes out only when the chain handed
                // to SubscriberStarter is subscribed.
                subscriber = new SubscriberStarter(service.postApi(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ItemListsBody.class, context, mAction, callback, this, true);
                return subscriber;
            // Execution information is typed as PaymentListResult and the consumption records in
            // the next case as AccountResult. Cases are matched by constant, so their order in the
            // switch need not follow the declaration order.
            case API_V1_APP_GRYLZHSZXX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), PaymentListResult.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_GRYLZHXFJL:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), AccountResult.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_GRCBXXCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), GrcbxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_GSBXDYXXCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), GsbxdyxxcxReturnBody.class, context, mAction, callback, this, true);

                return subscriber;
            case API_V1_APP_GSBXDYXXCX_JL:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Gsbxdyxxcx_jlReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_YLBXDYXXCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YlbxdyxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_YLBXDYXXCX_JL:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Ylbxdyxxcx_jlReturnBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_YLBXDYXXCX_JL_:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Ylbxdyxxcx_jlReturnBody_.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1__APP_GRBGXX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), ChangeBundle.class, context, mAction, callback, this, true);
                return subscriber;
            // The three payment-detail cases all post through postSbjb. The first expects
            // PaymentDetailResult and the two resident ones expect YearlyPaymentResult.
            case API_V1__APP_JFMXCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), PaymentDetailResult.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1__APP_JMJFMXCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YearlyPaymentResult.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1__APP_JMJFMXCX_TWO:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YearlyPaymentResult.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_JZDJXXCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JzdhxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_YLJSXXCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YljsxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_SYBXDYXXCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SybxdyxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_SYBXDYXXCX_JL:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Sybxdyxxcx_jlReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_SYBXDYXXCXSYJT:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Sybxdyxxcx_ReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_SYBXDYXXCXSYJT_JL:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Sybxdyxxcx_jl_ReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_BKJDCX:
                subscriber = new SubscriberStarter(service.postSbkcx(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_BkjdcxBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_SBKZTCX:
                subscriber = new SubscriberStarter(service.postSbkcx(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_SbkjdcxBody.class, context, mAction, callback, this, true);
                return subscriber;
            // JgxxcxReturnBody is the reply type of seven cases: the three postJyfw institution
            // queries, the XXGK institution query, the first postJyfwSecond query, and the
            // hospital and pharmacy queries. A change to that class affects all of them.
            case API_V1_APP_JYFWPXJGCX:
                subscriber = new SubscriberStarter(service.postJyfw(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JgxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_JYFWJDJGCX:
                subscriber = new SubscriberStarter(service.postJyfw(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JgxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_JYFWRLZYFFJGCX:
                subscriber = new SubscriberStarter(service.postJyfw(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JgxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1__APP_XXGK_QSRSJGCX:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JgxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1__APP_XXGK_QSRSJGCX_TEST:
                subscriber = new SubscriberStarter(service.postJyfwSecond(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JgxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1__APP_XXGK_QSRSJGCXXQ_TEST:
                subscriber = new SubscriberStarter(service.postJyfwSecond(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), InstitutionResult.class, context, mAction, callback, this, true);
                return subscriber;


            case API_V1__APP_XXGK_YBDDYYCX:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JgxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1__APP_XXGK_YBDDYDCX:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JgxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_ZCFG:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ZcfgBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_BSZN:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ZcfgBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_ZCFGS:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ZcfgBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_BSZNS:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ZcfgBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_YBYPML:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_YbypmlBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_LOGIN:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SWLoginReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_LOGIN_WT:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SWLoginReturnBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_LOGIN_WTTOKEN:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), WtMiMaBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_ZC_YZSF:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_ZC_XGMA:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SWLoginReturnBody.class, context, mAction, callback, this, true);

                return subscriber;
            // Sits among the registration cases but is the only one of them that uses postSbjb.
            case API_V1_APP_ZC_GRZGXX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), GrzhxxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_ZC_YLRZ:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);

                return subscriber;

            case API_V1_APP_ZC_RLRZ:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), FaceReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            // The pension and company checks share an action code, so the different service
            // methods in these two cases are what send them to different endpoints.
            case API_V1_APP_ZC_ISYL:
                subscriber = new SubscriberStarter(service.postYlrz(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), IsylzgrzReturnBody.class, context, mAction, callback, this, true);

                return subscriber;
            case API_V1_APP_ZC_ISGS:
                subscriber = new SubscriberStarter(service.postGsrz(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), IsylzgrzReturnBody.class, context, mAction, callback, this, true);

                return subscriber;

            case API_V1_APP_ZC_YLRZSC:
                subscriber = new SubscriberStarter(service.postYlrz(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YlrzjgReturnBody.class, context, mAction, callback, this, true);

                return subscriber;
            case API_V1_APP_ZC_GSRZSC:
                subscriber = new SubscriberStarter(service.postGsrzIndex(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YlrzjgReturnBody.class, context, mAction, callback, this, true);

                return subscriber;
            case API_V1_APP_ZC_WC:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SWLoginReturnBody.class, context, mAction, callback, this, true);

                return subscriber;
            case API_V1_APP_ZC_GGCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_GGCXBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_XZLB:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_GGCXBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_ZC_CXSSQ:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_CXJZDBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_ZC_CXJD:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_CXJDBody.class, context, mAction, callback, this, true);
                return subscriber;


            /**
             * 证书信息查询
             */
            case API_GXJSZS_QUERY:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), RecordList.class, context, mAction, callback, this, true);
                return subscriber;
            case API_GJZYZS_QUERY:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), StudentList.class, context, mAction, callback, this, true);
                return subscriber;
            case API_ZXNLZS_QUERY:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), ExamList.class, context, mAction, callback, this, true);
                return subscriber;
            case API_JXBYZS_QUERY:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), RecordListResult.class, context, mAction, callback, this, true);
                return subscriber;
            // The payment cases from here through the payer deletion all post through postPay.
            // Their result classes range from beans to plain String.
            case API_V1_APP_IS_CAN_PAY_FEES:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_CXJDBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_CAN_PAY_FEES:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;
            case API_YANGLAO_NEXT:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), PaymentResult.class, context, mAction, callback, this, true);
                return subscriber;

            case API_YILIAO_NEXT:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), PaymentResult.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_PAY_LEVEL:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), ResultSetModel.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_CREATE_ORDER:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), PaymentResult.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_PAY:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), PayResultBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_PAY_WX:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), PayResponse.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_CONFIRM_PAY_FEES:
                // The last SubscriberStarter argument is false only in this case. The confirmation
                // shares ResultSetModel with the level query but not this flag.
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), ResultSetModel.class, context, mAction, callback, this, false);
                return subscriber;
            case API_V1_APP_QUERY_ORDER:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_DdcxBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_QUERY_ORDER_INFO:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_DdcxxqBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_CANCEL_ORDER:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_ADD_PAY_FEES_PERSON:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_QUERY_PAY_FEES_PERSON:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), PersonList.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_DELETE_PAY_FEES_PERSON:
                subscriber = new SubscriberStarter(service.postPay(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_VERIFY_USER_EXIST:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_CXJDBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_VERIFY_PHONE_EXIST:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_CXJDBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1__APP_XXGK_ZXLB:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ZcfgBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1__APP_XXGK_ZXXQ:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), ZxContentReturnBody.class, context, mAction, callback, this, true);
                return subscriber;


            case API_V1_APP_RESET_PHONE:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_CXJDBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_WJMA:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_RESET_PHONE_:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_RESET_ADDRESS:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), ResetJzdBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_LUNBO:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_LunboBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_RESET_ZMHDKSLY:
                subscriber = new SubscriberStarter(service.postZmhd(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), KslyReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_RESET_ZMHDWTLX:
                subscriber = new SubscriberStarter(service.postZmhd(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), WtlxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_WJDC:
                subscriber = new SubscriberStarter(service.postZmhd(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_DcwjBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_WJDC_DETAIL:
                subscriber = new SubscriberStarter(service.postZmhd(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_DCWJ_DetailBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_WJDC_SAVE:
                subscriber = new SubscriberStarter(service.postZmhd(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_SBKYE_SBKCX:
                subscriber = new SubscriberStarter(service.postSbkcx(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SbkywCbdqBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_WJDC_JY:
                subscriber = new SubscriberStarter(service.postZmhd(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_MESSAGES:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_MessagersBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_MY_BUSINESS:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), HandlingListResult.class, context, mAction, callback, this, true);
                return subscriber;


            case API_V1_APP_SBJSQ:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SBJSQBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_PROFILE:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), ProfileBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_YZ_YZM:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YzYZMBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_GET_YZM_:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_GET_YZM:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_YLBXDYXXCX_DETAIL:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ylbxdetailBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_RZFS:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_IsrzBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_SBJB_JSQ_JSFW:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_SBJSQ_FWBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_SBJB_JSQ_GSFD:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Res_GsfdBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_YLZGCX:
                subscriber = new SubscriberStarter(service.postYlrz(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), RzinfoBody.class, context, mAction, callback, this, true);
                return subscriber;

            // Update information is fetched through postCommon, the same method as the server time
            // query near the end of the switch.
            case API_V1_APP_UPDATE:
                subscriber = new SubscriberStarter(service.postCommon(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), UpdateInfo.class, context, mAction, callback, this, true);
                return subscriber;

            case API_JOB_FAIR_SEARCH:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ZphxxBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_JOB_FAIR_INFO_INQUIRY:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ZphxxBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_JOB_FAIR_INFO_DETAIL:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JobInfoDetailData.class, context, mAction, callback, this, true);
                return subscriber;

            case API_JOIN_COMPANY:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), JoinCompanyData.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_ZPXX_MZCX:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_ZpxxmzcxBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_ZWCX_TWO:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_HyOrZyListBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_V1_APP_QYZPXXCX:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_QYZPXXBody.class, context, mAction, callback, this, true);
                return subscriber;
            // The only case that calls postWdjl, yet its reply type is the same as the company
            // recruitment query above.
            case API_V1_APP_ZPXX_SCZW:
                subscriber = new SubscriberStarter(service.postWdjl(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_QYZPXXBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_RESUME_DELIVERY:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_APP_ZWCX_ONE:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), Down_HyOrZyListBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_POSITION_DETAILS:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), PositionDetailsReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_V1_ENTERPRISE_DETAILS:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), EnterpriseDetailsReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_GSXQ_QTZW:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), CompanyOtherPositionsReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_ZWXQ_XSZW:
                subscriber = new SubscriberStarter(service.postSwzp(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), CompanyOtherPositionsReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_YDJYBA_TXXX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YdjybzTxxxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_PERSON_TCYWD:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), CywdBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_PERSON_YDJYBACX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YdjybaCxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_YDJYBA_UPIMG:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;
            case API_PERSON_CYWDXX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), CywdXzDReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_YDJYBA_XGNAME:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), XGmzBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_YDJYBA_CB:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), CbReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_YDJYBA_XQ:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), BaXqReturnbody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_SMRZ_ISSMRZ:
                subscriber = new SubscriberStarter(service.postUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), IsSmrzReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            // The signing, account lookup and operator query all use postEcardUser, each with its
            // own result class from the essc model package.
            case API_ESSC_SIGN:
                subscriber = new SubscriberStarter(service.postEcardUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), EssSignBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_ESSC_CXYHXX:
                subscriber = new SubscriberStarter(service.postEcardUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SignQueryResult.class, context, mAction, callback, this, true);
                return subscriber;
            case API_ESSC_OPERATE:
                subscriber = new SubscriberStarter(service.postEcardUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), EsscQueryData.class, context, mAction, callback, this, true);
                return subscriber;
            case API_MINE_SYBACX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), DybacxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_MINE_SYBAXQ:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), DybacontentRetureBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_MINE_YLCBPZCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YlcbpzRetureBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_MINE_YLCBPZDY:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), CbzmdyRetureBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_MINE_CBZMDY:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), CbzmdyRetureBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_SBK_SBKJG:
                subscriber = new SubscriberStarter(service.postSbkcx(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_XXGK_SNLW:
                subscriber = new SubscriberStarter(service.postXxgk(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SNLWJSReturnbody.class, context, mAction, callback, this, true);
                return subscriber;


            case API_SHBX_SYBA:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), SybaReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            case API_SHBX_ISSYBA:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_JBXXCX:
                subscriber = new SubscriberStarter(service.postSbjb(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), GrjbxxcxReturnBody.class, context, mAction, callback, this, true);
                return subscriber;
            // The payment result query is typed as the nested DzsbkReturnBody.Datas, while the
            // payment record query that follows uses the outer class.
            case API_DZSBK_ZGJG:
                subscriber = new SubscriberStarter(service.postEcardUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), DzsbkReturnBody.Datas.class, context, mAction, callback, this, true);
                return subscriber;

            case API_DZSBK_ZGJL:
                subscriber = new SubscriberStarter(service.postEcardUser(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), DzsbkReturnBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_QUERY_TIME:
                subscriber = new SubscriberStarter(service.postCommon(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), QueryTimeReturnBody.class, context, mAction, callback, this, true);
                return subscriber;

            // The Index-suffixed service methods appear only in these last six cases and in the
            // company photo upload. Each differs from its plain counterpart only in which
            // ApiService method, and so which declared endpoint, is called.
            case API_SBKYW_LKQY:
                subscriber = new SubscriberStarter(service.postSbkcxIndex(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;
            case API_SBKYW_SBKGS:
                subscriber = new SubscriberStarter(service.postSbkcxIndex(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_GRZL_XGYHXX:
                subscriber = new SubscriberStarter(service.postUserIndex(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), ProfileBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_GRZL_ISlOGINPER:
                subscriber = new SubscriberStarter(service.postUserIndex(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), String.class, context, mAction, callback, this, true);
                return subscriber;

            case API_YBYDZF_YYLB:
                subscriber = new SubscriberStarter(service.postSbjbIndex(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), YbydzfListBody.class, context, mAction, callback, this, true);
                return subscriber;

            case API_SBKYW_FWWDCX:
                subscriber = new SubscriberStarter(service.postXxgkIndex(body)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), FwwdcxBody.class, context, mAction, callback, this, true);
                return subscriber;


        }
        // Reached only when the constant has no case above. A constant added to the list without a
        // matching case therefore yields null here instead of a request.
        return subscriber;
    }

    /**
     * Builds this constant's Retrofit service. It calls build on the builder that
     * ShanWeiApplication.getHttpClientBuilder returns, which gives each constant its own
     * OkHttpClient instance.
     */
    private void initService() {
        service = new Retrofit.Builder()
                .client(ShanWeiApplication.getHttpClientBuilder().build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(mStrURL)
                .build().create(ApiService.class);

        // Created once per constant and reused by every request. The pattern gives fourteen
        // digits, from the four-digit year down to seconds with no separators, in the device's
        // default time zone.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    }


    /**
     * Builds the JSON envelope that newRequest sends: a Root whose head identifies device, app,
     * time and action, and whose body is the caller's object. The result goes into the body field
     * rather than being returned, so it must run right before body is used.
     */
    private void buildRequestBody(Context context, Object obj) {
        // The clock is read once here, and the timestamp field is formatted from this single
        // reading.
        date = new Date(System.currentTimeMillis());
        String timestamp = dateFormat.format(date);
        // tid uses a separated year-to-seconds pattern and comes from AppUtil, not from the date
        // field used for timestamp.
        String tid = AppUtil.formatCurrentTime("yyyy-MM-dd HH:mm:ss");
        // A fresh Root and UpHead each time, so no field from an earlier request leaks into this
        // one.
        root = new Root();
        head = new UpHead();
        // Device and build identity come from AppUtil and Constants. channel and cityid are fixed
        // literals sent unchanged with every request.
        head.setChannelid(AppUtil.getUmengChannel(context));
        head.setChannel("4");
        head.setCityid(3);
        head.setClientid(AppUtil.getDeviceId(context));
        head.setOs(Constants.platform);
        head.setUa(Constants.deviceModel);
        head.setSoftname(Constants.appCode);
        head.setTid(tid);
        head.setTimestamp(timestamp);
        head.setVersion(AppUtil.getVersion(context));
        // The action code goes into the head here. Constants that share an action code and a
        // service method produce the same head apart from the time fields.
        head.setAction(mAction);
        root.setHead(head);
        // obj is stored as given and serialised together with the head, so it must be something
        // AppUtil.toJsonString can turn into JSON.
        root.setBody(obj);
        // OkHttp encodes the JSON text with the charset named in the media type, UTF-8 here, and
        // sends that media type string as the Content-Type of the post.
        body = RequestBody.create(MediaType.parse("text/x-markdown;charset=utf-8"), AppUtil.toJsonString(root));
    }
}
