// Stand-in for JDAddressSelector's AddressSelector (chihane.jdaddressselector): a view that walks
// province, city, county and street. It asks the AddressProvider for each level's items, lists
// them, and when a level comes back empty it reports the picked path to the
// OnAddressSelectedListener. Its close button tells the OnDialogCloseListener.
package chihane.jdaddressselector;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressSelector {

    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private final LinearLayout view;
    private final TextView path;
    private final List<Object> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private AddressProvider provider;
    private OnAddressSelectedListener selectedListener;
    private OnDialogCloseListener closeListener;
    private int level;
    private Province province;
    private City city;
    private County county;

    public AddressSelector(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        path = new TextView(context);
        path.setText("请选择");
        path.setPadding(24, 24, 24, 24);
        header.addView(path, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.dialogclose();
            }
        });
        header.addView(close);
        view.addView(header);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> pick(items.get(position)));
        view.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 900));
    }

    public View getView() {
        return view;
    }

    public void setAddressProvider(AddressProvider provider) {
        this.provider = provider;
        province = null;
        city = null;
        county = null;
        provider.provideProvinces(receiver(0));
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        closeListener = listener;
    }

    private <T> AddressProvider.AddressReceiver<T> receiver(final int forLevel) {
        return data -> {
            if (data == null || data.isEmpty()) {
                if (forLevel > 0) {
                    done(null);
                }
                return;
            }
            level = forLevel;
            items.clear();
            items.addAll(data);
            adapter.clear();
            for (Object item : data) {
                adapter.add(name(item));
            }
        };
    }

    private void pick(Object item) {
        if (level == 0) {
            province = (Province) item;
            city = null;
            county = null;
            provider.provideCitiesWith(province.id, receiver(1));
        } else if (level == 1) {
            city = (City) item;
            county = null;
            provider.provideCountiesWith(city.id, receiver(2));
        } else if (level == 2) {
            county = (County) item;
            provider.provideStreetsWith(county.id, receiver(3));
        } else {
            done((Street) item);
        }
        // The stub joins the picked names into one line of text and has no way back to an earlier
        // level. JDAddressSelector instead shows a tab for each level, and tapping a tab reopens
        // that level's list.
        path.setText(name(province) + name(city) + name(county));
    }

    private void done(Street street) {
        if (selectedListener != null) {
            selectedListener.onAddressSelected(province, city, county, street);
        }
    }

    private static String name(Object item) {
        if (item instanceof Province) {
            return ((Province) item).name;
        } else if (item instanceof City) {
            return ((City) item).name;
        } else if (item instanceof County) {
            return ((County) item).name;
        } else if (item instanceof Street) {
            return ((Street) item).name;
        }
        return "";
    }
}
