package com.bokecc.sdk.mobile.live.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorting of the SDK's JSON lists.
 */
public class SortUtils {

    /**
     * The array's objects sorted by the number under key (ascending, or descending when desc), as
     * JSON text; the sort is stable.
     */
    public static String jsonArraySort(JSONArray array, final String key, final boolean desc) throws JSONException {
        // getJSONObject throws JSONException if any element is not an object.
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject l, JSONObject r) {
                // A missing or non-numeric value counts as 0. Negating keeps ties at 0, so equal
                // items stay in array order in both directions. [{t:3,a},{t:1},{t:3,b}] sorted
                // descending gives 3a, 3b, 1.
                int order = Double.compare(l.optDouble(key, 0), r.optDouble(key, 0));
                return desc ? -order : order;
            }
        });
        return new JSONArray(list).toString();
    }
}
