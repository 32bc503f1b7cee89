/*
 * Lists the media entries of a package, one row each, showing the title and the original price.
 * onCreateView pulls the entries from the PackageMediaEntityBack callback and turns each into a
 * two-key map. It then binds the maps to the item layout with a SimpleAdapter. The callback must
 * be set through setPackageMediaEntityBack before the view is created, because it is dereferenced
 * there.
 */
package com.lanvinia.adwlf.ui.fragment.enterprise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvinia.adwlf.R;
import com.lanvinia.adwlf.bean.entitys.MyComboBean;
import com.lanvinia.adwlf.ui.fragment.basic.ListViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComboDetails extends ListViewFragment {
    private PackageMediaEntityBack packageMediaEntitiesback;
    private PullToRefreshListView listview;
    private List<MyComboBean.PackageMediaEntity> packageMediaEntities;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.fragment_page);
        listview = ((PullToRefreshListView) view.findViewById(R.id.consule_listview));
        // Precondition: the callback is already set and returns a non-null list; an empty list
        // just gives an empty ListView.
        packageMediaEntities = packageMediaEntitiesback.setsetPackageMediaEntities();
        List<Map<String,String>> listems = new ArrayList<>();

        for (int i = 0, size = packageMediaEntities.size(); i < size; i++) {
            Map<String,String> listem = new HashMap<>();
            MyComboBean.PackageMediaEntity value = packageMediaEntities.get(i);
            // Concatenating with "" turns the media name into a string, even if the name is not
            // already one.
            listem.put("title","" + value.getMedia_name());
            // Prefixes the real price with a fixed label and currency sign; a price of 200 becomes
            // the label followed by "¥200".
            listem.put("price","原价¥" + value.getReal_price());
            listems.add(listem);
        }

        // The key array and the id array pair up by position: "title" fills R.id.title and "price"
        // fills R.id.price.
        listview.setAdapter(new SimpleAdapter(getContext(),listems,
                        R.layout.item_combo_details,new String[]{"title","price"},
                new int[]{R.id.title,R.id.price}));
        return view;
    }

    public void setPackageMediaEntityBack(PackageMediaEntityBack pack) {
        this.packageMediaEntitiesback = pack;
    }
    public interface PackageMediaEntityBack {
        List<MyComboBean.PackageMediaEntity> setsetPackageMediaEntities();
    }

}
