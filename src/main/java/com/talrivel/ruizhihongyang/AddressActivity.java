/*
 * Lets the signed-in user view and change a postal address made of a province, city and county
 * choice plus free-text detail. On start it reads the user id from shared preferences and fetches
 * the stored address to fill both fields. Tapping the address row parses a bundled JSON asset and
 * opens a three-level picker, and the picker's provider callbacks walk that data. The chosen ids
 * and names land in fields that the save button posts to the server. Saving needs a chosen
 * province and non-empty detail text, and a successful save closes the screen.
 */
package com.talrivel.ruizhihongyang;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.ILog;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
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

/**
 * 编辑地址
 */
public class AddressActivity extends BaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.address_deatilel)
    EditText addressDeatilel;
    /**
     * Read from preferences at start and sent in both requests; it is -1 when no id is stored.
     */
    private int userId;
    private String City;
    private String address;
    /**
     * Parsed from the asset each time the picker opens. provinces is built in the same order, so
     * index ii in provinces matches index ii here.
     */
    List<AddressBean> addressBeanList;
    BottomDialog dialog;
    private String changeMessage;//填写的信息
    /**
     * Scratch lists reused by the picker callbacks; each one is cleared before it is filled again.
     */
    List<Province> provinces = new ArrayList<>();
    /**
     * Holds the cities of the province asked for most recently, and the county lookup reads it
     * again.
     */
    List<AddressBean.CityList> cityLists = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    List<County> countyList = new ArrayList<>();
    /**
     * The current selection: ids and names come either from the server on load or from the picker,
     * and save sends them. Zero ids and empty names mean nothing is chosen.
     */
    private int provId;
    private int cityIdprovId;
    private int couIdprovId;
    private String provName;
    private String cityName;
    private String couName;

    @Override
    protected int initContentView() {
        return R.layout.activity_address;
    }

    private void getIntentMessage() {
        // getParam returns the stored value or the default -1, and the cast needs an int to be
        // stored under this key.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
    }

    @Override
    protected void initComponent() {
        getIntentMessage();
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setText("保存");
        titleText.setText("地址管理");
        // This runs after userId is read, because the request sends userId and the response fills
        // the bound views.
        getUserMessage();
    }

    private void getUserMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        ILog.i(Address.MY_MESSAGE + params + "----------获取用户信息11111");
        // Both callbacks cancel the loading indicator, so it closes on success and on failure
        // alike.
        showLoading(AddressActivity.this);
        OkHttpUtils.post().params(params).url(Address.MY_MESSAGE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int i) {
                cancelLoading();
                try {
                    if (publicEntity.isSuccess()) {
                        EntityPublic entityMessage = publicEntity.getEntity().getUserExpandDto();

                        if (TextUtils.isEmpty(entityMessage.getAddress())) {
                            addressDeatilel.setText("");
                        } else {
                            addressDeatilel.setText("" + entityMessage.getAddress());

                        }
                        // A stored region counts only when all three names are present. Otherwise
                        // the selection resets to zero ids and empty names, and save then asks the
                        // user to pick a region.
                        if (!TextUtils.isEmpty(entityMessage.getProvName()) && !TextUtils.isEmpty(entityMessage.getCityName()) && !TextUtils.isEmpty(entityMessage.getCouName())) {
                            provId = entityMessage.getProvId();
                            cityIdprovId = entityMessage.getCityId();
                            couIdprovId = entityMessage.getCouId();
                            provName = entityMessage.getProvName();
                            cityName = entityMessage.getCityName();
                            couName = entityMessage.getCouName();


                        } else {
                            provId = 0;
                            cityIdprovId = 0;
                            couIdprovId = 0;
                            provName = "";
                            cityName = "";
                            couName = "";
                        }
                        // Names are joined with no separator, so provinces A, B and C show as ABC;
                        // with nothing stored the text is empty.
                        addressTv.setText("" + provName + cityName + couName);

                    } else {
                        IToast.show(AddressActivity.this, publicEntity.getMessage());
                    }
                } catch (Exception e) {
                    // Failures while reading the response, such as a missing user entity, are only
                    // logged, and the fields keep their current values.
                    ILog.i(e.getMessage());
                }
            }
        });
    }

    @Override
    protected void addListener() {


    }

    /**
     * One handler serves three views, which it tells apart by id.
     */
    @OnClick({R.id.address_layout, R.id.back_layout, R.id.right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_layout:
                // A new picker with freshly parsed data is built on every tap.
                initJsonData();
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                // The detail text is read at save time, so any edits made after loading are
                // included.
                changeMessage = addressDeatilel.getText().toString();
                // An empty province name means no region was picked or loaded.
                if (TextUtils.isEmpty(provName)) {
                    IToast.show(AddressActivity.this, "请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(changeMessage)) {
                    IToast.show(AddressActivity.this, "请填写详细地址");
                    return;
                }
                upDateUserMessage();
                break;
        }

    }

    /**
     * 获取本地assert
     */
    private void initJsonData() {

        String JsonData = getJson(AddressActivity.this, "addres.json");
        addressBeanList = new ArrayList<>();
        Type listType = new TypeToken<List<AddressBean>>() {
        }.getType();
        Gson gson = new Gson();
        // provideProvinces sends nothing when this parsed list is null or empty.
        addressBeanList = gson.fromJson(JsonData, listType);

        dialog = new BottomDialog(this);
        dialog.setOnAddressSelectedListener(this);
        // The selector reports a close without a choice through dialogclose, and a finished choice
        // through onAddressSelected.
        dialog.selector.setOnDialogCloseListener(this);
        dialog.selector.setAddressProvider(new AddressProvider() {
            /**
             * 提供省的数据
             * @param addressReceiver
             */
            @Override
            public void provideProvinces(@NonNull AddressReceiver<Province> addressReceiver) {
                if (addressBeanList == null || addressBeanList.size() == 0) {

                    return;
                }
                // Each Province copies the id and name of the AddressBean at the same index, which
                // is what lets provideCitiesWith map a province id back to its position.
                provinces.clear();
                for (int i = 0; i < addressBeanList.size(); i++) {
                    Province province = new Province();
                    province.id = addressBeanList.get(i).getId();
                    province.name = addressBeanList.get(i).getName();
                    provinces.add(province);
                }

                addressReceiver.send(provinces);
            }

            /**
             * 根据选择的省再去查找所对应的市，也就是id
             * @param i
             * @param addressReceiver
             */
            @Override
            public void provideCitiesWith(int i, @NonNull AddressReceiver<City> addressReceiver) {
                cities.clear();
                try {
                    for (int ii = 0; ii < provinces.size(); ii++) {
                        // The province's position in provinces is found by id, and its city list
                        // is taken from the same index in addressBeanList.
                        if (i == provinces.get(ii).id) {
                            cityLists = addressBeanList.get(ii).getCityList();
                        }
                    }
                    for (int j = 0; j < cityLists.size(); j++) {

                        City city = new City();
                        city.id = cityLists.get(j).getId();
                        city.name = cityLists.get(j).getName();
                        // province_id links each city back to the province id the picker asked
                        // about.
                        city.province_id = i;
                        cities.add(city);
                    }
                    // If anything above throws, the receiver gets nothing, because the exception
                    // is swallowed.
                    addressReceiver.send(cities);
                } catch (Exception e) {

                }
            }

            /**
             * 提供县区域
             * @param i
             * @param addressReceiver
             */
            @Override
            public void provideCountiesWith(int i, @NonNull AddressReceiver<County> addressReceiver) {
                countyList.clear();
                AddressBean.CityList cityList = null;
                // The search runs only over the cities loaded by the latest provideCitiesWith
                // call, so counties depend on cities having been requested for the same province.
                for (int j = 0; j < cityLists.size(); j++) {

                    if (i == cityLists.get(j).getId()) {
                        cityList = cityLists.get(j);
                    }
                }
                for (int j = 0; j < cityList.getAreaList().size(); j++) {
                    AddressBean.AreaList areaList = cityList.getAreaList().get(j);
                    County county = new County();
                    county.id = areaList.getId();
                    // city_id links each county back to the city id the picker asked about.
                    county.city_id = i;
                    county.name = areaList.getName();

                    countyList.add(county);
                }

                addressReceiver.send(countyList);
            }

            /**
             * 暂无街道数据提供
             * @param i
             * @param addressReceiver
             */
            @Override
            public void provideStreetsWith(int i, @NonNull AddressReceiver<Street> addressReceiver) {
                addressReceiver.send(null);//街道数据将不设置
            }


        });
        dialog.show();


    }

    private String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // Read errors are swallowed, so the caller gets whatever was read before the failure,
            // which may be nothing.
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined with no separator, which leaves JSON structure intact because
                // line breaks there are only whitespace.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
        }
        return stringBuilder.toString();
    }

    /**
     * 请求
     */
    public void upDateUserMessage() {

        Map<String, String> params = new HashMap<>();
        // The form sends the selection held in the fields, so a pick with no county sends couId 0
        // and an empty couName.
        params.put("user.id", String.valueOf(userId));
        params.put("user.address", changeMessage);
        params.put("user.provId",String.valueOf(provId));
        params.put("user.provName",provName);
        params.put("user.cityId",String.valueOf(cityIdprovId));
        params.put("user.cityName",cityName);
        params.put("user.couId",String.valueOf(couIdprovId));
        params.put("user.couName", couName);

        OkHttpUtils.post().params(params).url(Address.UPDATE_MYMESSAGE).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                try {
                    if (publicEntity.isSuccess()) {
                        IToast.show(AddressActivity.this, "修改成功");
                        // The screen closes only on success, so after a server rejection the input
                        // is still there for another try.
                        finish();
                    } else {
                        IToast.show(AddressActivity.this, publicEntity.getMessage());
                    }

                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * 回调
     * @param province
     * @param city
     * @param county
     * @param street
     */
    @Override
    public void onAddressSelected(@Nullable Province province, @Nullable City city, @Nullable County county, @Nullable Street street) {
        // Each missing level adds an empty string, so a pick with no county shows only the
        // province and city names.
        final String address = (province == null ? "" : province.name) + (city == null ? "" : city.name) + (county == null ? "" : county.name) + (street == null ? "" : street.name);
        addressTv.setText("" + address);
        // Province and city are dereferenced directly, so both must be non-null here; a city
        // without counties leaves the county empty.
        provId=province.id;
        provName=province.name;
        cityIdprovId=city.id;
        cityName=city.name;
        couIdprovId=county == null ? 0 : county.id;
        couName=county == null ? "" : county.name;
        dialog.dismiss();
        // provinces is emptied once a choice is made, and the next picker fills it again.
        provinces.clear();
    }

    @Override
    public void dialogclose() {
        // Closing without a choice leaves the previous selection fields unchanged.
        dialog.dismiss();
    }
}
