/*
 * Presents a three-level province, city and area picker as three side-by-side lists and reports
 * each finished choice through CitybackListener. setView loads the Province data once and builds
 * one TextViewColorBean list and one ChooseCityAdapter per column. It then wires click handlers
 * that cascade downward: picking a province fills the city column and empties the area column, and
 * picking a city fills the area column. The three selection strings are shared by the handlers and
 * goBack. Each report sends them in a map keyed province, city and area, together with the most
 * specific one that is set, as chosen by getstr.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.adapter.ChooseCityAdapter;
import com.lanvinia.adwlf.bean.TextViewColorBean;
import com.lanvinia.adwlf.ebean.City;
import com.lanvinia.adwlf.ebean.Province;
import com.lanvinia.adwlf.ui.fragment.basic.SuperFragment;
import com.lanvinia.adwlf.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooesCityFargment extends SuperFragment {

    private ListView provincelistView, citylistView, arealistView;
    /**
     * Province data in the same order as provincelist, so a row position in the province column
     * indexes straight into it.
     */
    private List<Province> addressMes;
    private List<TextViewColorBean> provincelist;
    private List<TextViewColorBean> citylist;
    private List<TextViewColorBean> areaList;
    /**
     * Cities of the last tapped province, in the same order as citylist, so a city row position
     * picks its City.
     */
    private List<City> listCity;
    private Province province;
    private ChooseCityAdapter adapterprovince, adaptercity, adapterarea;
    /**
     * Current choice at each level, null until the first tap; "不限" marks a level left open, and
     * the lower levels are reset to "不限" whenever a higher level changes.
     */
    private String provincestr, citystr, areastr;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.popupwindow_choose_city, null);
        // Passing null still makes the root clickable, so taps on empty space are consumed instead
        // of reaching views behind this fragment.
        inflate.setOnClickListener(null);
        setView(inflate);
        return inflate;
    }

    private void setView(View inflate) {
        provincelistView = (ListView) inflate.findViewById(R.id.popupwindow_choose_city_province);

        citylistView = (ListView) inflate.findViewById(R.id.popupwindow_choose_city_city);

        arealistView = (ListView) inflate.findViewById(R.id.popupwindow_choose_city_area);
        provincelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the highlight on every province row so at most one stays marked.
                for (int i = 0; i < provincelist.size(); i++) {
                    provincelist.get(i).setIsc(false);
                }
                // Choosing "不限" ends the choice at once: all three levels become "不限" and the
                // listener is told right away, with no row left highlighted.
                if (provincelist.get(position).getStr().equals("不限")) {
                    provincestr = "不限";
                    citystr = "不限";
                    areastr = "不限";
                    if (listener != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("province", provincestr);
                        map.put("city", citystr);
                        map.put("area", areastr);
                        listener.onCheckedChanged(map, getstr(provincestr, citystr, areastr));

                    }
                } else {
                    provincelist.get(position).setIsc(true);
                    provincestr = provincelist.get(position).getStr();
                    citystr = "不限";
                    areastr = "不限";
                    // Re-setting the adapter redraws the rows with the new highlight flags;
                    // because that also scrolls the list back to the top, setSelection brings the
                    // tapped row into view again.
                    provincelistView.setAdapter(adapterprovince);
                    provincelistView.setSelection(position);
                    adapterprovince.notifyDataSetChanged();
                }
                // Runs in both branches: the city column is refilled with unhighlighted entries
                // from the tapped province, and the area column is emptied because its old entries
                // belong to the previous city.
                province = addressMes.get(position);
                listCity = province.getListCity();
                citylist.clear();
                for (City item : listCity) {
                    citylist.add(new TextViewColorBean(item.getItem(), false));
                }
                System.out.println(citylist);
                citylistView.setAdapter(adaptercity);
                areaList.clear();
                adapterarea.notifyDataSetChanged();
            }
        });
        citylistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < citylist.size(); i++) {
                    citylist.get(i).setIsc(false);
                }
                // Tapping the "不限" city reports the strings as they stand and does not change
                // citystr or areastr; after any province tap these are already "不限".
                if (citylist.get(position).getStr().equals("不限")) {
                    if (listener != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("province", provincestr);
                        map.put("city", citystr);
                        map.put("area", areastr);
                        listener.onCheckedChanged(map, getstr(provincestr, citystr, areastr));

                    }
                } else {
                    citylist.get(position).setIsc(true);
                    citystr = citylist.get(position).getStr();
                    areastr = "不限";
                    citylistView.setAdapter(adaptercity);
                    citylistView.setSelection(position);
                    // Area entries are rebuilt from the tapped city; listCity and citylist share
                    // indices, so position selects the matching City.
                    areaList.clear();
                    City city = listCity.get((position));
                    areaList.addAll(TextViewColorBean.getListTextViewColorBean(city.getAreaList()));
                    adapterarea.notifyDataSetChanged();
                }
            }
        });
        arealistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < areaList.size(); i++) {
                    areaList.get(i).setIsc(false);
                }
                // Each area tap is a final choice and is always reported, with province and city
                // kept from earlier taps.
                areaList.get(position).setIsc(true);
                areastr = areaList.get(position).getStr();
                arealistView.setAdapter(adapterarea);
                arealistView.setSelection(position);
                if (listener != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("province", provincestr);
                    map.put("city", citystr);
                    map.put("area", areastr);
                    listener.onCheckedChanged(map, getstr(provincestr, citystr, areastr));

                }
            }
        });


        // The lists used by the click handlers are created here, after the listeners are attached
        // but before any tap can reach them.
        addressMes = AppUtils.getAddressMes(null, getContext(), 1);
        provincelist = new ArrayList<>();
        for (Province item : addressMes) {
            provincelist.add(new TextViewColorBean(item.getItem(), false));
        }
        // Later handlers change these same list objects in place (clear, add) rather than
        // replacing them, so each adapter stays bound to the data it was built with.
        adapterprovince = new ChooseCityAdapter(getContext(), provincelist);
        provincelistView.setAdapter(adapterprovince);
        citylist = new ArrayList<>();
        adaptercity = new ChooseCityAdapter(getContext(), citylist);
        citylistView.setAdapter(adaptercity);
        areaList = new ArrayList<>();
        adapterarea = new ChooseCityAdapter(getContext(), areaList);
        arealistView.setAdapter(adapterarea);
    }

    /**
     * Receiver of every report; while it is null, reports are skipped.
     */
    private CitybackListener listener;

    public void setCitybackListener(CitybackListener listener) {
        this.listener = listener;
    }

    public interface CitybackListener {
        void onCheckedChanged(Map<String, String> item, String s);
    }

    /**
     * Reports the current selection without a tap; before the first tap all three values are null,
     * and getstr then returns null.
     */
    public void goBack() {
        if (listener != null) {
            Map<String, String> map = new HashMap<>();
            map.put("province", provincestr);
            map.put("city", citystr);
            map.put("area", areastr);
            listener.onCheckedChanged(map, getstr(provincestr, citystr, areastr));

        }
    }

    /**
     * Picks the most specific level that is neither empty nor "不限", checking area, then city, then
     * province. For example, province "A", city "B" and area "不限" yield "B". When both lower
     * levels are open, the province string is returned as it is, even if it is "不限" or null.
     */
    private String getstr(String provincestr, String citystr, String areastr) {
        String str;
        if (!TextUtils.isEmpty(areastr) && !"不限".equals(areastr)) {
            str = areastr;
        } else if (!TextUtils.isEmpty(citystr) && !"不限".equals(citystr)) {
            str = citystr;
        } else {
            str = provincestr;
        }
        return str;
    }

}
