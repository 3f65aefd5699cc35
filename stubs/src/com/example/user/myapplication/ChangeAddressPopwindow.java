// Stand-in for the app's local address-picker module (ChangeAddressPopwindow): a small working
// replacement. A popup with three single-choice lists (province / city / district) over the region
// table (RegionTable, /regions.json); "确定" passes the three chosen names to the listener.
package com.example.user.myapplication;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.RegionTable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChangeAddressPopwindow extends PopupWindow {

    public interface OnAddressCListener {
        void onClick(String province, String city, String district);
    }

    private final Context context;
    private final ListView provinceList;
    private final ListView cityList;
    private final ListView districtList;
    private OnAddressCListener listener;
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    /** The flag is accepted as the module took it; the picker always shows all three levels. */
    public ChangeAddressPopwindow(Context context, boolean flag) {
        super(context);
        this.context = context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消");
        TextView title = button("选择地区");
        title.setClickable(false);
        TextView ok = button("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);

        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        provinceList = list();
        cityList = list();
        districtList = list();
        for (ListView list : new ListView[]{provinceList, cityList, districtList}) {
            lists.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position, 0, 0);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(provinceIndex, position, 0);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(provinceIndex, cityIndex, position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(name(provinces(), provinceIndex), name(cities(), cityIndex), name(districts(), districtIndex));
                }
                dismiss();
            }
        });
        select(0, 0, 0);
    }

    /** Preselects the named places; a name not in the table selects the first entry. */
    public void setAddress(String province, String city, String district) {
        int p = indexOf(provinces(), province);
        List<RegionTable.Region> cities = provinces().get(p).children;
        int c = indexOf(cities, city);
        int d = cities.isEmpty() ? 0 : indexOf(cities.get(c).children, district);
        select(p, c, d);
    }

    public void setAddresskListener(OnAddressCListener listener) {
        this.listener = listener;
    }

    /** The region tree as JSON: {"regions": [province {name, adcode, cities: [city {districts}]}]}. */
    public JSONObject initJsonData() {
        try {
            return new JSONObject().put("regions", RegionTable.json());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void select(int p, int c, int d) {
        provinceIndex = p;
        cityIndex = c;
        districtIndex = d;
        show(provinceList, provinces(), p);
        show(cityList, cities(), c);
        show(districtList, districts(), d);
    }

    private List<RegionTable.Region> provinces() {
        return RegionTable.provinces();
    }

    private List<RegionTable.Region> cities() {
        List<RegionTable.Region> provinces = provinces();
        return provinceIndex < provinces.size() ? provinces.get(provinceIndex).children
                : Collections.<RegionTable.Region>emptyList();
    }

    private List<RegionTable.Region> districts() {
        List<RegionTable.Region> cities = cities();
        return cityIndex < cities.size() ? cities.get(cityIndex).children
                : Collections.<RegionTable.Region>emptyList();
    }

    private void show(ListView list, List<RegionTable.Region> regions, int selected) {
        List<String> names = new ArrayList<>();
        for (RegionTable.Region region : regions) {
            names.add(region.name);
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        if (selected < names.size()) {
            list.setItemChecked(selected, true);
        }
    }

    private static int indexOf(List<RegionTable.Region> regions, String name) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String name(List<RegionTable.Region> regions, int index) {
        return index < regions.size() ? regions.get(index).name : "";
    }

    private ListView list() {
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return list;
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        view.setClickable(true);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
