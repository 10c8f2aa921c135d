/*
 * Collects the remaining registration details and submits them together with values handed in
 * through the launching Intent. The details are the phone number, nation and qualification codes,
 * a residence (province, city, district), a street, a guardian and a detailed address; the phone
 * can be changed in ResetPhoneActivity. Tapping a row starts a network request, and onSuccess
 * stores the returned list in a field and opens showPicker in mode 0 (nation), 1 (qualification),
 * 2 (residence) or 3 (street). The picker's listener writes indices and codes back into fields
 * that checkInfo and submitInfo later read. A street can only be queried after a residence has set
 * streetId, and a successful submit saves the returned user data through AppUtil and moves on to
 * MainActivity.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.UserInfo;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.Down_CXJDBody;
import com.weltevex.shanwei.modal.Down_CXJDBody.Town;
import com.weltevex.shanwei.modal.Down_CXJZDBody;
import com.weltevex.shanwei.modal.Down_CXJZDBody.Province;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.SWLoginReturnBody;
import com.weltevex.shanwei.modal.Up_CXSSQBody;
import com.weltevex.shanwei.modal.Up_GGCXBody;
import com.weltevex.shanwei.modal.ZCBody;
import com.weltevex.shanwei.util.AppUtil;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class WanShanXinXi_YLActivity extends BaseActivity implements View.OnClickListener,ResponseCallback{
	
	private TextView phoneText;
	private TextView minzuText;
	private TextView xueliText;
	private TextView jiedaoText;
	private TextView juzhudiText;
	private TextView saveButton;    //提交按钮
	private OptionsPickerView picker;
	private EditText guardianEdit;  //监护人
	private EditText addressEdit;   //具体地址
	private String nationCode;          //民族代码
	private String qualificationCode;   //学历代码
	
	/**
	 * Scratch list that holds a single placeholder district, built in the residence response
	 * handler for each city whose district list is null; it is reassigned every time.
	 */
	private List<Down_CXJZDBody.Province.Citys.Districts> districts;    
	/**
	 * Both lists start empty and are replaced wholesale by the list returned from the code query,
	 * so the picker always shows the latest server data.
	 */
	ArrayList<CodeTypeData> xueliList = new ArrayList<CodeTypeData>();
	ArrayList<CodeTypeData> minzuList = new ArrayList<CodeTypeData>();
	
	/**
	 * An index of -1 means nothing has been picked yet. showPicker maps -1 to row 0, and checkInfo
	 * treats provinceIndex and townIndex of -1 as a missing choice.
	 */
	private int townIndex = -1;
	private int minzuIndex = -1;
	private int xueliIndex = -1;
	private int provinceIndex = -1;
	private int cityIndex = -1;
	private int districtIndex = -1;
	/**
	 * Remembers which code query ("AAC005" for nation, "AAC011" for qualification) was last sent,
	 * so the shared response case in onSuccess knows which list and picker mode the reply belongs
	 * to.
	 */
	private String codeType = "";
	/**
	 * Set from the picked district's id and used as the parent code of the street query. It stays
	 * empty until a residence is picked, which is what makes the street row refuse with a toast.
	 */
	private String streetId = "";        //区县ID
	/**
	 * These codes are sent as-is by submitInfo, so "0" is what the server receives for a level
	 * that was not chosen or was cleared.
	 */
	private String streetCode = "0";       //镇街代码
	private String provinceCode = "0";     //省代码
	private String mCityCode = "0";        //市代码
	private String districtCode = "0";     //区县代码

	/**
	 * One Intent is reused for both ResetPhoneActivity and MainActivity, so the extras put for the
	 * phone screen are still on it when MainActivity starts.
	 */
	Intent intent=new Intent();
	private ArrayList<Town> towns = new ArrayList<Town>();              //镇街对象
	private ArrayList<Province> provinces = new ArrayList<Province>();  //省对象
	/**
	 * Parallel to provinces: citysList.get(i) holds the cities of provinces.get(i), and
	 * districtsList.get(i).get(j) holds the districts of that province's city j.
	 */
	private ArrayList<List<Province.Citys>> citysList = new ArrayList<List<Province.Citys>>();  //市对象
	private ArrayList<List<List<Province.Citys.Districts>>> districtsList = new ArrayList<List<List<Province.Citys.Districts>>>();
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		// initView must run before initData, because initData writes into phoneText, which
		// initView looks up.
		setContentView(R.layout.activity_wsxx_yl);
		
		initView();
		initData();
	}
	private void initData(){
		// Prefills the phone from the value AppUtil has stored; the user may replace it through
		// the phone row.
		phoneText.setText(AppUtil.getPhone(this));
	}
	private void initView(){
		setTitle("完善个人信息");
		showBackButton();
		
		((LinearLayout) findViewById(R.id.ll_phone)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_minzu)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_xueli)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_juzhudi)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_jiedao)).setOnClickListener(this);
		
		minzuText = (TextView) findViewById(R.id.tv_minzu);
		xueliText = (TextView) findViewById(R.id.tv_xueli);
		juzhudiText = (TextView) findViewById(R.id.tv_juzhudi);
		jiedaoText = (TextView) findViewById(R.id.tv_jiedao);
		saveButton = (TextView) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);
		
		phoneText = (TextView) findViewById(R.id.tv_phone);
		guardianEdit = (EditText) findViewById(R.id.ed_yl_num);
		addressEdit = (EditText) findViewById(R.id.ed_zhuzhi_detail);
	}
	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.ll_phone:
		    // Request code 10010 is matched in onActivityResult, which only takes the new phone
		    // when the result code is 10086.
		    intent.setClass(WanShanXinXi_YLActivity.this,ResetPhoneActivity.class);
		    intent.putExtra("where",0);
		    intent.putExtra("idcard",getIntent().getStringExtra("idcard"));
            startActivityForResult(intent, 10010);
			break;
		case R.id.ll_minzu: //民族
		    codeType = "AAC005";
			queryCodeType(codeType);
			break;
		case R.id.ll_xueli: //学历
		    codeType = "AAC011";
            queryCodeType(codeType);
			break;
		case R.id.ll_juzhudi: //居住地
		    //联网获取市、区、县
		    if(provinces==null || provinces.size()<=0 || citysList==null || citysList.size()<=0 || districtsList==null || districtsList.size()<=0){
		        // The province/city/district tree is fetched only while any of the three lists is
		        // empty; after one successful load, later taps reopen the picker from the cached
		        // lists.
		        queryDistricts("1");
		    }else{
		        showPicker(2);
		    }//end if
			break;
		case R.id.ll_jiedao: //街道
		    // Streets are queried by the chosen district's id, so a residence must be picked
		    // first.
		    if(TextUtils.isEmpty(streetId)){
		        AppUtil.showToastCenter(WanShanXinXi_YLActivity.this, "请您先选择现居住地");
		        break;
		    }
		    queryStreets(streetId);
			break;
		case R.id.btn_save:
            checkInfo();
            break;
		}
	}
	/**
	 * 查询各个级别的区县
	 */
	private void queryDistricts(String id){
	    Up_CXSSQBody body = new Up_CXSSQBody();
	    body.setCode(id);
	    // The activity passes itself as both context and callback; the reply arrives in onSuccess
	    // under API_V1_APP_ZC_CXSSQ.
	    ApiEndpoint.API_V1_APP_ZC_CXSSQ.newRequest(body, this, this).onStart();
	}
	/**
	 * 查询镇街
	 */
    private void queryStreets(String id){
        Up_CXSSQBody body = new Up_CXSSQBody();
        body.setCode(id);
        // The reply arrives in onSuccess under API_V1_APP_ZC_CXJD and fills towns.
        ApiEndpoint.API_V1_APP_ZC_CXJD.newRequest(body, this, this).onStart();
    }
    private void queryCodeType(String codeType){
        Up_GGCXBody body = new Up_GGCXBody();
        body.setCodetype(codeType);
        // Asks for the first page with rows 1 to 100 of the given code type; the reply is routed
        // in onSuccess by the current codeType.
        body.setRow(100);
        body.setCurrentpage(1);
        body.setStartrow(1);
        body.setEndrow(100);
        ApiEndpoint.API_V1_APP_ZC_GGCX.newRequest(body, this, this).onStart();
    }
    /**
     * 提交信息
     */
    private void submitInfo(){
        ZCBody zcBody = new ZCBody();
        // Identity, card, name, password and registration type come from the launching Intent;
        // registration type defaults to 10 when the "WHERE" extra is absent.
        zcBody.setUnionpaycard(getIntent().getStringExtra("unionpaycard"));
        zcBody.setMobile(phoneText.getText().toString());
        zcBody.setIdcard(getIntent().getStringExtra("idcard"));
        zcBody.setName(getIntent().getStringExtra("name"));
        zcBody.setAddress(addressEdit.getText().toString().trim());
        zcBody.setGuardian(guardianEdit.getText().toString());
        // nationCode and qualificationCode stay null if their pickers were never used, because
        // checkInfo does not require them; the guardian is not checked either.
        zcBody.setNation(nationCode);
        zcBody.setQualification(qualificationCode);
        zcBody.setPassword(getIntent().getStringExtra("password"));
        zcBody.setRegtype(getIntent().getIntExtra("WHERE",10));
        zcBody.setProvince(provinceCode);
        zcBody.setCity(mCityCode);
        zcBody.setDistrict(districtCode);
        zcBody.setStreet(streetCode);
        ApiEndpoint.API_V1_APP_ZC_WC.newRequest(zcBody,WanShanXinXi_YLActivity.this,this).onStart();
    }
    /**
     * 检查信息完整性
     */
    private void checkInfo(){
        // Checks run in order and stop at the first failure with a toast; submitInfo runs only
        // when every check passes.
        if(TextUtils.isEmpty(phoneText.getText().toString())){
            AppUtil.showToastCenter(WanShanXinXi_YLActivity.this, "请输入手机号");
        }else if(provinceIndex == -1){
            AppUtil.showToastCenter(WanShanXinXi_YLActivity.this,"请选择现居住地");
        }else if(townIndex == -1){
            AppUtil.showToastCenter(WanShanXinXi_YLActivity.this,"请选择街道");
        }else if(TextUtils.isEmpty(addressEdit.getText().toString().trim())){
            AppUtil.showToastCenter(WanShanXinXi_YLActivity.this,"请输入详细地址");
        }else if(addressEdit.getText().toString().trim().length()<5 || addressEdit.getText().toString().trim().length()>60){
            AppUtil.showToastCenter(WanShanXinXi_YLActivity.this,"请输入正确的详细地址");
        }else{
            submitInfo();
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent, such as when the phone screen is left without setting one, is
		// ignored entirely.
		if(data!=null){
			switch (requestCode) {
			case 10010:
				if(resultCode == 10086){
					phoneText.setText(data.getStringExtra("phone"));
				}
				break;
			default:
				break;
			}
		}
	}
	public void showPicker(final int postion){
        // A new picker is built on every call. postion is final so the listener can branch on the
        // same mode that filled the picker.
        picker = new OptionsPickerView(this);
        //setSelectOptions选择对应的index
        switch (postion) {
            case 0:
                picker.setPicker(minzuList);
                if(minzuIndex ==-1){
                    picker.setSelectOptions(0);
                }else{
                    picker.setSelectOptions(minzuIndex);
                }
                break;
            case 1:
                picker.setPicker(xueliList);
                if(xueliIndex ==-1){
                    picker.setSelectOptions(0);
                }else{
                    picker.setSelectOptions(xueliIndex);
                }
                break;
            case 2:
                // The three parallel lists drive the linked province, city and district wheels,
                // and their indices must stay aligned for the listener's lookups to hit the right
                // entries.
                picker.setPicker(provinces, citysList, districtsList, true);
                if(provinceIndex ==-1){
                    picker.setSelectOptions(0, 0, 0);
                }else{
                    // City and district indices are set together with provinceIndex in the
                    // listener, so the -1 fallbacks only guard a partial state.
                    picker.setSelectOptions(provinceIndex, cityIndex==-1?0:cityIndex, districtIndex==-1?0:districtIndex);
                }
                break;
            case 3:
                picker.setPicker(towns);
                if(townIndex ==-1){
                    picker.setSelectOptions(0);
                }else{
                    picker.setSelectOptions(townIndex);
                }
                break;
        }
        
        picker.setCyclic(false);
        picker.setTextSize(14);
        
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            private String fullText;

            @Override
            public void onOptionsSelect(int options1, int option2,int options3) {
                switch (postion) {
                    case 0:
                        // options1 indexes the same list passed to setPicker, so the nation code
                        // and label come from the row the user stopped on.
                        String minzuPickerViewText = minzuList.get(options1).getPickerViewText();
                        minzuIndex = options1;
                        nationCode = minzuList.get(options1).getId();
                        minzuText.setText(minzuPickerViewText);
                        break;
                    case 1:
                        String xueliPickerViewText = xueliList.get(options1).getPickerViewText();
                        xueliIndex = options1;
                        qualificationCode = xueliList.get(options1).getId();
                        xueliText.setText(xueliPickerViewText);
                        break;
                    case 2: //现居住地
                        // If the picked district differs from the previous one, the earlier street
                        // belongs to another district, so it is cleared and townIndex goes back to
                        // -1. checkInfo then requires a new street.
                        String pickedId = ((Province.Citys.Districts)districtsList.get(options1).get(option2).get(options3)).getId();
                        if(!TextUtils.equals(pickedId, streetId)){
                            townIndex = -1;
                            streetCode = "0";
                            jiedaoText.setText("");
                        }
                        streetId = pickedId;
                        // A non-empty id is a real district, giving a label such as "Province City
                        // District". The empty-id placeholder gives only "Province City" and
                        // resets districtCode to "0".
                        if(!TextUtils.isEmpty(streetId)){//县级
                            String xianPickerViewText = provinces.get(options1).getPickerViewText()+" "+
                                    citysList.get(options1).get(option2).getPickerViewText()+" "+
                                    districtsList.get(options1).get(option2).get(options3).getPickerViewText();
                            fullText =xianPickerViewText;
                            provinceCode = provinces.get(options1).getId();
                            mCityCode = citysList.get(options1).get(option2).getId();
                            districtCode = districtsList.get(options1).get(option2).get(options3).getId();
                        }else{//市级
                            String shiPickerViewText = provinces.get(options1).getPickerViewText()+" "+
                                    citysList.get(options1).get(option2).getPickerViewText();
                            fullText =shiPickerViewText;
                            provinceCode = provinces.get(options1).getId();
                            mCityCode = citysList.get(options1).get(option2).getId();
                            districtCode = "0";
                        }
                        // The indices are kept so that reopening the residence picker preselects
                        // the same three wheels.
                        provinceIndex = options1;
                        cityIndex = option2;
                        districtIndex = options3;
                        juzhudiText.setText(fullText);
                        break;
                    case 3:
                        String jiedaoPickerViewText = towns.get(options1).getPickerViewText();
                        townIndex = options1;
                        // The street's id becomes streetCode, which submitInfo sends as the
                        // street.
                        streetCode = towns.get(options1).getId();
                        jiedaoText.setText(jiedaoPickerViewText);
                        break;
                }
            }
        });
        picker.show();
    }

    @Override
    public void onSuccess(final ApiEndpoint endpoint, BaseEntity entity) {
        switch (endpoint) {
            case API_V1_APP_ZC_WC:
                if (entity != null) {
                    DownHead head = entity.head;
                    // "0000" in the head is treated as success; any other code shows the server's
                    // head text as a toast and keeps the user on this screen.
                    if (head.getCode().equals("0000")) {
                        SWLoginReturnBody uinfo = (SWLoginReturnBody) entity.body;
                        if (uinfo != null) {
                            UserInfo info = uinfo.getUserinfo();
                            if (info != null) {
                                // Each user field is stored, with an empty string written in place
                                // of a null or empty value; the session id is stored through both
                                // setLiveAcMore and setSessionId.
                                AppUtil.setId(this,TextUtils.isEmpty(info.getId())?"":info.getId());
                                AppUtil.setCardId(this,TextUtils.isEmpty(info.getIdcard())?"":info.getIdcard());
                                AppUtil.setLiveAcMore(this, TextUtils.isEmpty(info.getSessionid())?"":info.getSessionid());
                                AppUtil.setPhone(this, TextUtils.isEmpty(info.getMobile())?"":info.getMobile());
                                AppUtil.setName(this,TextUtils.isEmpty(info.getName())?"":info.getName());
                                AppUtil.setIcon(this,TextUtils.isEmpty(info.getIcon())?"":info.getIcon());
                                AppUtil.setQualification(this,TextUtils.isEmpty(info.getQualification())?"":info.getQualification());
                                AppUtil.setAddress(this,TextUtils.isEmpty(info.getAddress())?"":info.getAddress());
                                // When the reply carries no area, all stored area values are set
                                // to empty so earlier values do not remain.
                                if(info.getArea()!=null ){
                                    if(info.getArea().getStreet()!=null){
                                        // The street's name is stored through setAreaId and its id
                                        // through setDistrictId.
                                        AppUtil.setAreaId(this,TextUtils.isEmpty(info.getArea().getStreet().getName())?"":info.getArea().getStreet().getName());
                                        AppUtil.setDistrictId(this,TextUtils.isEmpty(info.getArea().getStreet().getId())?"":info.getArea().getStreet().getId());
                                    }
                                    if(info.getArea().getProvince()!=null){
                                        AppUtil.setProvince(this,TextUtils.isEmpty(info.getArea().getProvince().getName())?"":info.getArea().getProvince().getName());
                                    }
                                    if(info.getArea().getCity()!=null){
                                        AppUtil.setCity(this,TextUtils.isEmpty(info.getArea().getCity().getName())?"":info.getArea().getCity().getName());
                                    }
                                    if(info.getArea().getDistrict()!=null){
                                        AppUtil.setDistrict(this,TextUtils.isEmpty(info.getArea().getDistrict().getName())?"":info.getArea().getDistrict().getName());
                                    }
                                }else{
                                    AppUtil.setAreaId(this, "");
                                    AppUtil.setDistrictId(this, "");
                                    AppUtil.setProvince(this, "");
                                    AppUtil.setCity(this, "");
                                    AppUtil.setDistrict(this, "");
                                }//end if
                                AppUtil.setNation(this,TextUtils.isEmpty(info.getNation())?"":info.getNation());
                                AppUtil.setGuardian(this,TextUtils.isEmpty(info.getGuardian())?"":info.getGuardian());
                                AppUtil.setUnionPayCard(this,TextUtils.isEmpty(info.getUnionpaycard())?"":info.getUnionpaycard());
                                AppUtil.setSessionId(this,TextUtils.isEmpty(info.getSessionid())?"":info.getSessionid());
                                AppUtil.setUserType(this,TextUtils.isEmpty(info.getZglx())?"":info.getZglx());
                                
                                // finish removes this screen after MainActivity starts, so going
                                // back does not return to the form.
                                intent.setClass(WanShanXinXi_YLActivity.this,MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }//end if
                    }else{
                        AppUtil.showToastCenter(WanShanXinXi_YLActivity.this, head.getText());
                    }
                }
                break;
            case API_V1_APP_ZC_GGCX: //查询民族学历信息
                // Unlike the submit case, this cast and the later getDatas call have no null check
                // on entity or body.
                Down_GGCXBody down_GGCXBody = (Down_GGCXBody) entity.body;
                if (codeType.equals("AAC005")) {
                    minzuList = (ArrayList<CodeTypeData>) down_GGCXBody.getDatas();
                    minzuList = (ArrayList<CodeTypeData>) down_GGCXBody.getDatas();
                    showPicker(0);
                } else if (codeType.equals("AAC011")) {
                    xueliList = (ArrayList<CodeTypeData>) down_GGCXBody.getDatas();
                    xueliList = (ArrayList<CodeTypeData>) down_GGCXBody.getDatas();
                    showPicker(1);
                }
                break;
            case API_V1_APP_ZC_CXSSQ: //查询市、区
                // Old lists are cleared before provinces is replaced by the server's list, and
                // citysList and districtsList are rebuilt to match it.
                Down_CXJZDBody down_CXJZDBody = (Down_CXJZDBody) entity.body;
                //清空之前的数据
                provinces.clear();
                citysList.clear();
                districtsList.clear();
                provinces= (ArrayList<Province>) down_CXJZDBody.getProvince();
                // Removing inside the loop shifts later items down, so i-- makes the next pass
                // revisit the same slot. For [A, B, C] where B has no cities, i=1 removes B, C
                // moves to slot 1, and i returns to 1 to process C.
                for(int i=0;i<provinces.size();i++){
                    List<Province.Citys> citysListSingle=provinces.get(i).getCitys();
                    List<List<Province.Citys.Districts>> districtsListSingle=new ArrayList<List<Province.Citys.Districts>>();
                    // A province whose city list is null is dropped, so citysList and districtsList
                    // hold one entry per remaining province.
                    if(citysListSingle!=null){
                        citysList.add(citysListSingle);
                        for(int j=0;j<citysListSingle.size();j++){
                            List<Province.Citys.Districts> districtsSingle=citysListSingle.get(j).getDistricts();
                            if(districtsSingle!=null){
                                districtsListSingle.add(districtsSingle);
                            }else{
                                 // A city whose district list is null gets a single "无" entry with
                                 // an empty id. This keeps the third wheel filled and marks the
                                 // choice as city-level in the listener.
                                 districts= new ArrayList<Down_CXJZDBody.Province.Citys.Districts>();
                                 Down_CXJZDBody.Province.Citys.Districts none=new Down_CXJZDBody.Province.Citys.Districts();
                                 none.setName("无");
                                 none.setId("");
                                 districts.add(none);
                                 districtsListSingle.add(districts);
                            }
                        }
                        districtsList.add(districtsListSingle);
                    }else{
                        provinces.remove(i);
                        i--;
                    }//end if
                }
                // The residence picker opens as soon as the lists are rebuilt, so the first tap on
                // the row both loads and shows it.
                showPicker(2);
                break;
            case API_V1_APP_ZC_CXJD://查询镇街
                Down_CXJDBody down_CXJDBody = (Down_CXJDBody) entity.body;
                towns.clear();
                // towns is replaced by the server's street list for the chosen district, and the
                // street picker opens at once.
                towns = (ArrayList<Town>) down_CXJDBody.getTown();
                showPicker(3);
                break;
        }
    }
    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String error) {
        // Errors and cancellations change no field here, so earlier picks and cached lists stay as
        // they were.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        
    }

}
