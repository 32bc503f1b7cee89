/*
 * Lets the user fill in or edit a shipping address, posts it to the server and returns the saved
 * address to the caller. On creation the form is prefilled from an optional ShippingAddress passed
 * as the "address" extra. Tapping confirm runs validation and then the network post, while tapping
 * the region row opens a cascading province, city and area picker. The region list is parsed on a
 * background thread the first time the picker is requested, handed back to the main thread through
 * the handler, and kept in listp for later taps. The chosen province, city and area live in three
 * string fields: the prefill and the picker write them, and the post reads them.
 */
package com.lanvinia.adwlf.ui.activity.enterprise;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvinia.adwlf.AppContext;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.returned.ShippingAddress;
import com.lanvinia.adwlf.ebean.Province;
import com.lanvinia.adwlf.net.NetworkDownload;
import com.lanvinia.adwlf.ui.activity.basic.SuperActivity;
import com.lanvinia.adwlf.utils.AppUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddShopAdrress extends SuperActivity {

    @InjectView(R.id.add_ok)
    TextView addOk;
    @InjectView(R.id.add_customer_name)
    EditText addCustomerName;
    @InjectView(R.id.add_customer_phone)
    EditText addCustomerPhone;
    @InjectView(R.id.add_customer_provincial_areas)
    TextView addCustomerProvincialAreas;
    @InjectView(R.id.add_customer_adrress_ll)
    LinearLayout addCustomerAdrressLl;
    @InjectView(R.id.add_customer_detail_adrress)
    EditText addCustomerDetailAdrress;
    @InjectView(R.id.add_customer_postcode)
    EditText addCustomerPostcode;
    /**
     * Region names taken from the prefilled address or chosen in the picker. They are sent as they
     * are, and are never read back from the text shown on screen.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Stays null until the first parse completes. Once it holds regions, the picker opens directly
     * from it without parsing again.
     */
    private List<Province> listp = null;
    /**
     * Created along with the activity on the main thread, so runnables posted to it from the parse
     * thread run where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * The picker dialog while it is open, otherwise null. Both dialog buttons dismiss it through
     * this field and then set the field back to null.
     */
    private AlertDialog show;
    /**
     * Phone pattern: a 1, then one digit, then nine more digits, eleven digits in all.
     */
    private String regex = "[1]{1}[0-9]{1}[0-9]{9}";
    /**
     * Postcode pattern: six digits, the first from 1 to 9. The negative lookahead rejects a
     * seventh digit directly after them.
     */
    private String regexy="[1-9]\\d{5}(?!\\d)";
    @Override
    public void setThisContentView() {
        setContentView(R.layout.activity_add_shopaddress);
    }

    @Override
    public void onCreateDataForView() {
        setTitle(R.id.add_shop_adrress_title, "添加地址");
        getData();
    }

    @OnClick({R.id.add_ok, R.id.add_customer_adrress_ll})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.add_ok:
                editAdress();
                break;
            case R.id.add_customer_adrress_ll:
                showAddressDialog();
                break;
        }
    }

    /**
     * The intent, the extras bundle and the address are each null-checked. Opening the screen
     * without an address leaves the form blank for a new entry.
     */
    public void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ShippingAddress bean = (ShippingAddress) bundle.getSerializable("address");
                if (bean != null) {
                    setData(bean);
                }
            }
        }
    }

    /**
     * Copies the address into the form and also into province, city and area. A prefilled address
     * therefore passes the region check without the picker being reopened.
     */
    private void setData(ShippingAddress bean) {
        if (bean != null) {
            addCustomerName.setText(bean.getNickname());
            addCustomerPhone.setText(bean.getTel());
            addCustomerProvincialAreas.setText(AppUtils.getAdrress(bean.getProvince(), bean.getCity(), bean.getArea()));
            province = bean.getProvince();
            city = bean.getCity();
            area = bean.getArea();
            addCustomerDetailAdrress.setText(bean.getAddress());
            addCustomerPostcode.setText(bean.getZip());
        }
    }

    /**
     * Sends the form only after validation passes, and the progress dialog shown before the post
     * is dismissed in both callbacks. On success the screen returns a ShippingAddress under
     * "returnAddress" and closes with RESULT_OK. That address is built from the current form
     * contents, with the response's "data" value as its first constructor argument. On failure the
     * screen stays open and the input is kept.
     */
    private void editAdress() {
        if (isCanEdit()) {
            Map<String,String> map=new HashMap<>();
            map.put("uid"   ,  AppContext.getInstance().getPEUser().getUid());
            map.put("nickname",addCustomerName.getText().toString());
            map.put("tel", addCustomerPhone.getText().toString());
            // Region values come from the fields set by the prefill or the picker, not from the
            // display text.
            map.put("province",province);
            map.put("city", city);
            map.put("area", area);
            map.put("address", addCustomerDetailAdrress.getText().toString());
            map.put("zip", "" + addCustomerPostcode.getText().toString());
            RequestParams requestParams = AppUtils.getParm(map);
            showProgressDialog(null);
            NetworkDownload.jsonPostForCode1(this, "http://api.newsapp.example/api.php/App/UserAddress", requestParams, new NetworkDownload.NetworkDownloadCallBackJson() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject obj) throws JSONException {
                    dismissProgressDialog();
                    System.out.println("编辑地址得到" + obj.toString());
                    Intent intent = new Intent();
                    // optString gives an empty string when "data" is absent, so the returned
                    // address is still built in that case.
                    intent.putExtra("returnAddress", new ShippingAddress(obj.optString("data"), addCustomerName.getText().toString(), addCustomerPhone.getText().toString(), province, city, area, addCustomerDetailAdrress.getText().toString(), addCustomerPostcode.getText().toString()));
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure() {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is shown as a toast; for example,
     * an empty name hides a bad phone number. Of the region values only province is tested for
     * emptiness. The postcode has no emptiness test and goes straight to the pattern check.
     */
    private boolean isCanEdit() {
        boolean can=false;
        if (TextUtils.isEmpty(addCustomerName.getText().toString())) {
            Toast.makeText(this, "请填写收货人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(addCustomerPhone.getText().toString())) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(province)) {
            Toast.makeText(this, "请选择省市区", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(addCustomerDetailAdrress.getText().toString())) {
            Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
        } else if(!AppUtils.judegPhon(addCustomerPhone.getText().toString(),regex)){
            Toast.makeText(this,"请填正确的手机号码",Toast.LENGTH_SHORT).show();
        }
        else if (!AppUtils.judegPhon(addCustomerPostcode.getText().toString(),regexy)){
            Toast.makeText(this,"请填正确的邮政编码",Toast.LENGTH_SHORT).show();
        }else {
            can = true;
        }
        return can;
    }


    /**
     * listp acts as a cache. When at least one region is loaded the picker opens at once;
     * otherwise loading starts, and the picker opens when loading finishes.
     */
    private void showAddressDialog() {
        if (listp != null && listp.size() >= 1) {
            showD();
        } else {
            getAddressMsg();
        }
    }

    /**
     * Needs listp to be non-empty. Builds a dialog with three chained spinners: a province
     * selection refills the city spinner through AppUtils.getTown, and a city selection refills
     * the area spinner through AppUtils.getArea. Both lookups search listp by name.
     */
    private void showD() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final View inflate = LayoutInflater.from(this).inflate(R.layout.style_address_dialog, null);
        dialog.setView(inflate);
        dialog.getContext();
        final Spinner pros = (Spinner) inflate.findViewById(R.id.dialog_pro);
        final Spinner citys = (Spinner) inflate.findViewById(R.id.dialog_city);
        final Spinner areas = (Spinner) inflate.findViewById(R.id.dialog_area);
        Button no = (Button) inflate.findViewById(R.id.dialog_ad_dont);
        Button ok = (Button) inflate.findViewById(R.id.dialog_ad_ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                show = null;
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing selection is stored as an empty string, so all three fields always end
                // up defined. Only an empty province blocks submission later.
                if (pros.getSelectedItem() != null) {
                    province = pros.getSelectedItem().toString();
                } else {
                    province = "";
                }

                if (citys.getSelectedItem() != null) {
                    city = citys.getSelectedItem().toString();
                } else {
                    city = "";
                }
                if (areas.getSelectedItem() != null) {

                    area = areas.getSelectedItem().toString();
                } else {
                    area = "";
                }
                addCustomerProvincialAreas.setText(AppUtils.getAdrress(province, city, area));
                show.dismiss();
                show = null;
            }
        });


        // Province names are copied from listp in order, so spinner position i matches
        // listp.get(i).
        int size = listp.size();
        List<String> strlist = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            strlist.add(listp.get(i).getItem());
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, strlist);
        pros.setAdapter(adapter);
        pros.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A fresh city adapter is built on every province selection, so cities from an
                // earlier province are never offered.
                citys.setAdapter(new ArrayAdapter(AddShopAdrress.this, android.R.layout.simple_spinner_item, AppUtils.getTown(pros.getSelectedItem().toString(), listp)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        citys.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                areas.setAdapter(new ArrayAdapter(AddShopAdrress.this, android.R.layout.simple_spinner_item, AppUtils.getArea(pros.getSelectedItem().toString(), citys.getSelectedItem().toString(), listp)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dialog.setTitle("请选择地址");
        // show is assigned only here, after the button listeners were attached. The listeners read
        // it only when tapped, and by then it is set.
        show = dialog.show();
    }

    private void getAddressMsg() {
        analysisAddressMes(null);
    }

    /**
     * Parses on a new thread so the UI is not blocked, then posts the result to the main thread,
     * where setAdressList fills listp and opens the picker.
     */
    private void analysisAddressMes(final byte[] bytes) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<com.lanvinia.adwlf.ebean.Province> list = AppUtils.getAddressMes(bytes, AddShopAdrress.this, 0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        setAdressList(list);
                    }
                });
            }
        }).start();
    }

    /**
     * Fills the list, then opens the picker straight away unless the screen is closing. A parse
     * started by another tap before the list was filled finds it filled and is dropped.
     */
    private void setAdressList(List<Province> list) {
        if (listp == null) {
            listp = new ArrayList<com.lanvinia.adwlf.ebean.Province>();
        } else if (!listp.isEmpty()) {
            return;
        }
        listp.addAll(list);
        if (!isFinishing()) {
            showD();
        }
    }

}
