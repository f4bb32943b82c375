/*
 * Form screen that registers an invoice request for the amount passed in its intent. On start it
 * reads the amount, optional order ids and the stored user id, name and mobile, then asks the
 * server for the user's last invoice and replays its invoice type, title type, service choice and
 * text fields onto the form. The fields type1, type2 and type3 hold the current choices; the
 * mystly helpers restyle the selectors and set these fields, and the invoice-type and title
 * helpers also reset the choices that depend on them. The address row opens a bottom dialog built
 * from a bundled JSON list and writes the picked region into addressTv. The submit button checks
 * the fields that the current choices require and posts them, and a successful reply closes the
 * screen.
 */
package com.talrivel.ruizhihongyang;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.AddressBean;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.invoicelist;
import com.talrivel.utils.Address;
import com.talrivel.utils.ILog;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//添加开票登记
public class MyInvoiceDedicatedActivity extends BaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.phone_g)
    EditText phoneG;
    @BindView(R.id.bank)
    EditText bank;
    @BindView(R.id.back_number)
    EditText backNumber;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.detail_g)
    EditText detailG;
    @BindView(R.id.but)
    TextView but;
    @BindView(R.id.image_select_1)
    ImageView imageSelect1;
    @BindView(R.id.image_select_2)
    ImageView imageSelect2;
    @BindView(R.id.img_select_1)
    ImageView imgSelect1;
    @BindView(R.id.img_select_2)
    ImageView imgSelect2;
    @BindView(R.id.money_select_1)
    LinearLayout moneySelect1;
    @BindView(R.id.money_select_2)
    LinearLayout moneySelect2;
    @BindView(R.id.yout_img_select_1)
    LinearLayout youtImgSelect1;
    @BindView(R.id.yout_img_select_2)
    LinearLayout youtImgSelect2;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.text_select_1)
    TextView textSelect1;
    @BindView(R.id.text_select_2)
    TextView textSelect2;
    /**
     * These three codes are sent unchanged as InvoiceType, titleType and detailed; the initial
     * values hold until a tap or the history reply changes them.
     */
    private int type1 = 2;//1 普通 2 专用
    private int type2 = 2;//1 个人 2 企业
    private int type3 = 1;//1 非服务 2 服务
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.layout_gone_1)
    LinearLayout layoutGone1;
    @BindView(R.id.layout_gone_2)
    LinearLayout layoutGone2;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.title)
    EditText title;
    /**
     * Snapshot of the form text, taken each time the submit button is pressed.
     */
    private String mtitle;
    private String recNumber;
    private String companyAddress;
    private String companyTel;
    private String companydetailAddress;
    private String mbank;
    private String bankNumber;
    private String receiveName;
    private String receiveTel;
    private String receiveAddress;
    /**
     * money, showName, userId, mobile and idStr are set once in initComponent and added to every
     * submit.
     */
    private double money;
    private String showName;
    private int userId;
    private String mobile;
    private String idStr;

    /**
     * provinces is the list last sent to the dialog; provideCitiesWith maps a province id to an
     * index in addressBeanList through it, so both lists must stay in the same order.
     */
    List<Province> provinces = new ArrayList<>();//省
    /**
     * Raw cities of the last province asked for; provideCountiesWith searches only this list.
     */
    List<AddressBean.CityList> cityLists = new ArrayList<>();//市
    List<City> cities = new ArrayList<>();//市
    List<County> countyList = new ArrayList<>();//区县
    List<AddressBean> addressBeanList;

    BottomDialog dialog;

    /**
     * Ids and names of the last pick, set in onAddressSelected; when no county is picked the
     * county id is 0 and its name is null.
     */
    private int provId;
    private String provName;
    private int cityIdprovId;
    private String cityName;
    private int couIdprovId;
    private String couName;

    @OnClick({R.id.back_layout, R.id.money_select_1, R.id.money_select_2, R.id.yout_img_select_1, R.id.yout_img_select_2, R.id.but, R.id.text_select_1, R.id.text_select_2,R.id.address_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.money_select_1://服务类型
                mystlyfeer();
                break;
            case R.id.money_select_2://服务类型
                mystlyfw();
                break;
            case R.id.yout_img_select_1://发票抬头
                mystlypiye();
                break;
            case R.id.yout_img_select_2://发票抬头
                mystlygeren();
                break;
            case R.id.text_select_1://发票类型
                mystlyzhuanyong();
                break;
            case R.id.text_select_2://发票类型
                mystlyputong();
                break;
            case R.id.but:

                // All inputs are read on every press, before any check, so the values passed on
                // always match what is on screen.
                mtitle = title.getText().toString();
                recNumber = number.getText().toString();
                // While no region has been picked the row still shows 请选择; that text is replaced
                // by 暂无, so companyAddress becomes 暂无 instead of the placeholder.
                if (!addressTv.getText().toString().equals("请选择") && addressTv != null) {
                    companyAddress = addressTv.getText().toString();
                } else {
                    addressTv.setText("暂无");
                    companyAddress = addressTv.getText().toString();
                }
                if (detailG == null) {
                    detailG.setText("暂无");
                    companydetailAddress = detailG.getText().toString();
                } else {
                    companydetailAddress = detailG.getText().toString();
                }
                companyTel = phoneG.getText().toString();
                mbank = bank.getText().toString();
                bankNumber = backNumber.getText().toString();
                receiveName = name.getText().toString();
                receiveTel = phone.getText().toString();
                receiveAddress = address.getText().toString();
                // Three check paths: ordinary with company title needs title, tax number and the
                // three receiver fields; ordinary with personal title needs only the receiver
                // fields; any other type1 (special) needs all ten fields. Each path then rejects a
                // receiver phone that ValidateUtil.isMobile refuses, and only then calls getButen.
                if (type1 == 1) {//普通
                    if (type2 == 2) {//企业发票
                        if (TextUtils.isEmpty(mtitle) || TextUtils.isEmpty(recNumber) || TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receiveTel) || TextUtils.isEmpty(receiveAddress)) {
                            Toast.makeText(this, "请填写完整发票登记", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (!ValidateUtil.isMobile(receiveTel)) {
                                Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Company fields that this path does not require go out as empty
                            // strings, not as whatever text the hidden inputs still hold.
                            getButen(type1, type2, type3, mtitle, recNumber, "", "", "", "", "", receiveName, receiveTel, receiveAddress, money);
                        }
                    } else {//个人发票
                        if (TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receiveTel) || TextUtils.isEmpty(receiveAddress)) {
                            Toast.makeText(this, "请填写完整发票登记", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (!ValidateUtil.isMobile(receiveTel)) {
                                Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A personal ordinary invoice sends only the receiver data and the
                            // amount; title and tax number are blank.
                            getButen(type1, type2, type3, "", "", "", "", "", "", "", receiveName, receiveTel, receiveAddress, money);
                        }
                    }

                } else {
                    if (TextUtils.isEmpty(mtitle) || TextUtils.isEmpty(companyAddress) || TextUtils.isEmpty(companydetailAddress)
                            || TextUtils.isEmpty(companyTel) || TextUtils.isEmpty(mbank) || TextUtils.isEmpty(bankNumber)
                            || TextUtils.isEmpty(recNumber) || TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receiveTel) || TextUtils.isEmpty(receiveAddress)) {
                        Toast.makeText(this, "请填写完整发票登记", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (!ValidateUtil.isMobile(receiveTel)) {
                            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        getButen(type1, type2, type3, mtitle, recNumber, companyAddress, companydetailAddress, companyTel, mbank, bankNumber, receiveName, receiveTel, receiveAddress, money);
                    }
                }
                break;
            case R.id.address_layout:
                // Each tap parses the asset again and builds a new dialog.
                initJsonData();
                break;
        }
    }

    /**
     * Only switches the service choice; invoice type and title are left as they are.
     */
    private void mystlyfw() {
        imageSelect1.setBackgroundResource(R.drawable.ticket_no);
        imageSelect2.setBackgroundResource(R.drawable.ticket_yes);
        type3 = 2;
    }

    /**
     * Company title also resets the service choice to non-service.
     */
    private void mystlypiye() {
        mystly();//发票抬头
        mystlyfeer();//可开票项目
    }

    /**
     * Personal title hides layoutGone2, sets type2 to 1 and also resets the service choice to
     * non-service.
     */
    private void mystlygeren() {
        layoutGone2.setVisibility(View.GONE);
        imgSelect1.setBackgroundResource(R.drawable.ticket_no);
        imgSelect2.setBackgroundResource(R.drawable.ticket_yes);
        type2 = 1;
        mystlyfeer();//可开票项目
    }

    /**
     * Special invoice hides the second title option and shows layoutGone1, then forces the company
     * title and non-service, so after this call the codes are always 2, 2 and 1.
     */
    private void mystlyzhuanyong() {
        youtImgSelect2.setVisibility(View.GONE);
        layoutGone1.setVisibility(View.VISIBLE);
        textSelect1.setTextColor(getResources().getColor(R.color.color_b7));
        textSelect1.setBackgroundResource(R.drawable.ticket_bg_yes);
        textSelect2.setTextColor(getResources().getColor(R.color.text_color_normal));
        textSelect2.setBackgroundResource(R.drawable.ticket_bg_no);
        type1 = 2;
        mystly();//发票抬头
        mystlyfeer();//可开票项目
    }

    /**
     * Ordinary invoice shows the second title option again and hides layoutGone1, but still resets
     * to company title and non-service, giving codes 1, 2 and 1.
     */
    private void mystlyputong() {
        youtImgSelect2.setVisibility(View.VISIBLE);
        layoutGone1.setVisibility(View.GONE);
        textSelect1.setTextColor(getResources().getColor(R.color.text_color_normal));
        textSelect1.setBackgroundResource(R.drawable.ticket_bg_no);
        textSelect2.setTextColor(getResources().getColor(R.color.color_b7));
        textSelect2.setBackgroundResource(R.drawable.ticket_bg_yes);
        type1 = 1;
        mystly();//发票抬头
        mystlyfeer();//可开票项目
    }

    /**
     * Non-service is the state every invoice-type and title change falls back to.
     */
    private void mystlyfeer() {
        imageSelect1.setBackgroundResource(R.drawable.ticket_yes);
        imageSelect2.setBackgroundResource(R.drawable.ticket_no);
        type3 = 1;
    }

    /**
     * Company title: shows layoutGone2 and sets type2 to 2; both invoice-type helpers and
     * mystlypiye go through here.
     */
    private void mystly() {
        layoutGone2.setVisibility(View.VISIBLE);
        imgSelect1.setBackgroundResource(R.drawable.ticket_yes);
        imgSelect2.setBackgroundResource(R.drawable.ticket_no);
        type2 = 2;
    }

    /**
     * Rebuilds the address list from assets and opens a new dialog on every tap; provinces is
     * refilled each time the provinces are asked for.
     */
    private void initJsonData() {
        // The whole asset is read as one string; if it cannot be read the string is empty, Gson
        // then returns null, and provideProvinces sends nothing.
        String jsonData = getJson(this, "addres.json");
        addressBeanList = new ArrayList<>();
        Type listType = new TypeToken<List<AddressBean>>() {
        }.getType();
        Gson gson = new Gson();
        addressBeanList = gson.fromJson(jsonData, listType);

        dialog = new BottomDialog(this);

        // 设置省市区选择完成监听
        dialog.setOnAddressSelectedListener(this);
        dialog.selector.setOnDialogCloseListener(this);

        // 通过AddressProvider为AddressSelector提供省市区数据
        dialog.selector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(AddressProvider.AddressReceiver<Province> addressReceiver) {
                // With a null or empty list no provinces are sent, so the dialog stays empty.
                if (addressBeanList != null && addressBeanList.size() != 0) {
                    provinces.clear();
                    for (int m = 0; m < addressBeanList.size(); m++) {
                        Province province = new Province();
                        province.id = addressBeanList.get(m).getId();
                        province.name = addressBeanList.get(m).getName();
                        provinces.add(province);
                    }
                    addressReceiver.send(provinces);
                }
            }

            @Override
            public void provideCitiesWith(int provinceId, AddressProvider.AddressReceiver<City> addressReceiver) {
                cities.clear();
                try {
                    // A match by id takes the entry at the same index m of addressBeanList; if no
                    // id matches, cityLists keeps the cities from the previous request.
                    for (int m = 0; m < provinces.size(); m++) {
                        Province province = provinces.get(m);
                        if (provinceId == province.id) {
                            cityLists = addressBeanList.get(m).getCityList();
                        }
                    }
                    for (int i = 0; i < cityLists.size(); i++) {
                        City city = new City();
                        city.id = cityLists.get(i).getId();
                        city.name = cityLists.get(i).getName();
                        city.province_id = provinceId;
                        cities.add(city);
                    }
                    addressReceiver.send(cities);
                } catch (Exception e) {

                }
            }

            @Override
            public void provideCountiesWith(int cityId, AddressProvider.AddressReceiver<County> addressReceiver) {
                countyList.clear();
                AddressBean.CityList cityList = null;
                // When several entries share an id, the last one found wins.
                for (int m = 0; m < cityLists.size(); m++) {
                    if (cityId == cityLists.get(m).getId()) {
                        cityList = cityLists.get(m);
                    }
                }
                for (int i = 0; i < cityList.getAreaList().size(); i++) {
                    AddressBean.AreaList areaList = (AddressBean.AreaList) cityList.getAreaList().get(i);
                    County county = new County();
                    county.id = areaList.getId();
                    county.city_id = cityId;
                    county.name = areaList.getName();
                    countyList.add(county);
                }
                addressReceiver.send(countyList);
            }

            @Override
            public void provideStreetsWith(int countyId, AddressProvider.AddressReceiver<Street> addressReceiver) {
                // Streets are never provided; the selector gets null for this level.
                addressReceiver.send(null);
            }
        });
        dialog.show();
    }

    /**
     * Reads an asset line by line and joins the lines with no newline, which JSON parsing does not
     * need; a read error returns whatever text was read before it.
     */
    private String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
        }
        return stringBuilder.toString();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        // The amount is 0 when the extra is absent; it is shown with 元 appended, so 120.5 appears
        // as 120.5元.
        money = getIntent().getDoubleExtra("price", 0);
        // The orders picked on MyInvoiceRegistrationActivity; null when the amount was typed.
        idStr = getIntent().getStringExtra("IdStr");
        // userId is -1 when nothing is stored; it goes out as applyId in both requests.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        showName = (String) SharedPreferencesUtils.getParam(this, "showName", "");
        mobile = (String) SharedPreferencesUtils.getParam(this, "mobile", "");
        titleText.setText("开票登记");
        price.setText(money + "元");
        // The history request goes out last, so its reply overrides the starting selections
        // whenever it arrives.
        getRecommendCourse();//发票登记历史记录
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_invoice_dedicated;
    }


    /**
     * Posts applyId and, when the reply succeeds, replays the last invoice onto the form; a 0
     * invoice type or title type leaves the current choice untouched.
     */
    private void getRecommendCourse() {
        Map<String, String> keyValues = new HashMap<String, String>();
        keyValues.put("applyId", String.valueOf(userId));
        ILog.i(Address.INVOICE + "?" + keyValues);
        OkHttpUtils.post().params(keyValues).url(Address.INVOICE).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("InvoiceList", "错误" + e);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        invoicelist invoiceLast = response.getEntity().getInvoiceLast();
                        // This switch must run before the title switch: both invoice-type helpers
                        // reset the title to company and would overwrite a title set earlier. An
                        // ordinary last invoice does not replay detailed, so its service choice
                        // stays non-service.
                        switch (invoiceLast.getInvoiceType()) {
                            case 0:
                                break;
                            case 1:
                                mystlyputong();
                                break;
                            case 2:
                                mystlyzhuanyong();
                                int detailed = invoiceLast.getDetailed();
                                switch (detailed) {
                                    case 1:
                                        mystlyfeer();//不是服务类型
                                        break;
                                    case 2:
                                        mystlyfw();//服务类型
                                        break;
                                }
                                break;
                        }
                        // Example: InvoiceType 1 with titleType 1 first gets the company title
                        // from mystlyputong, and mystlygeren then switches it to personal. Any
                        // title code other than 0 or 1 means company.
                        switch (invoiceLast.getTitleType()) {
                            case 0:
                                break;
                            case 1:
                                mystlygeren();//个人
                                break;
                            default:
                                mystlypiye();//企业
                                break;
                        }
                        // orEmpty turns a null value into an empty text instead of throwing.
                        title.setText(orEmpty(invoiceLast.getTitle()));
                        number.setText(orEmpty(invoiceLast.getRecNumber()));
                        addressTv.setText(orEmpty(invoiceLast.getCompanyAddress()));
                        detailG.setText(orEmpty(invoiceLast.getCompanyDetailedAddress()));
                        phoneG.setText(orEmpty(invoiceLast.getCompanyTel()));
                        bank.setText(orEmpty(invoiceLast.getBank()));
                        backNumber.setText(invoiceLast.getBankNumber());
                        name.setText(orEmpty(invoiceLast.getReceiveName()));
                        phone.setText(orEmpty(invoiceLast.getReceiveTel()));
                        address.setText(orEmpty(invoiceLast.getReceiveAddress()));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Numbers and other non-string values become their String.valueOf text.
     */
    private static String orEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    //关闭dialog
    @Override
    public void dialogclose() {
        // dialog is null until the address row has been tapped once.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    //选择地址
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // The shown text tolerates null parts, but the lines below read province and city
        // directly and throw if either is null.
        String string = (province == null ? "" : province.name) + (city == null ? "" : city.name) + (county == null ? "" : county.name) + (street == null ? "" : street.name);
        // From here on the row no longer shows 请选择, so submit takes this text as companyAddress.
        addressTv.setText("" + string);
        provId = province.id;
        provName = province.name;
        cityIdprovId = city.id;
        cityName = city.name;
        couIdprovId = county == null ? 0 : county.id;
        couName = county == null ? null : county.name;
        dialog.dismiss();
        // Emptied after each pick; provideProvinces fills it again when a province list is
        // requested.
        provinces.clear();
    }


    /**
     * Builds the request from its arguments plus the showName, userId and mobile fields;
     * String.valueOf turns a null argument into the text "null", and money 120.5 goes out as
     * "120.5".
     */
    private void getButen(int type1, int type2, int type3, String mtitle, String recNumber, String companyAddress, String companydetailAddress
            , String companyTel, String mbank, String bankNumber, String receiveName, String receiveTel, String receiveAddress, double money) {
        Map<String, String> params = new HashMap<>();
        params.put("applyName", String.valueOf(showName));
        params.put("applyId", String.valueOf(userId));
        params.put("applyTel", String.valueOf(mobile));
        params.put("detailed", String.valueOf(type3));
        params.put("InvoiceType", String.valueOf(type1));
        params.put("titleType", String.valueOf(type2));
        params.put("money", String.valueOf(money));
        params.put("title", String.valueOf(mtitle));
        params.put("recNumber", String.valueOf(recNumber));
        params.put("companyAddress", String.valueOf(companyAddress));
        params.put("companyDetailedAddress", String.valueOf(companydetailAddress));
        params.put("companyTel", String.valueOf(companyTel));
        params.put("bank", String.valueOf(mbank));
        params.put("bankNumber", String.valueOf(bankNumber));
        params.put("receiveName", String.valueOf(receiveName));
        params.put("receiveTel", String.valueOf(receiveTel));
        params.put("receiveAddress", String.valueOf(receiveAddress));
        // Order ids are sent only when the screen was opened with them.
        if (idStr != null) {
            params.put("IdStr", idStr);
        }
        ILog.i(Address.INVOICEODER + params + "----------提交订单");
        OkHttpUtils.post().params(params).url(Address.INVOICEODER).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    // Success and failure both show the server's message; only success closes the
                    // screen.
                    if (response.isSuccess()) {
                        IToast.show(MyInvoiceDedicatedActivity.this, response.getMessage());
                        finish();
                    } else {
                        IToast.show(MyInvoiceDedicatedActivity.this, response.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            // Network errors show nothing, and the form stays open for another try.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
