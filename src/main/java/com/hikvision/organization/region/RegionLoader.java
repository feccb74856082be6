/*
 * Builds a three-level area tree from the raw JSON resource and caches it in a static field. The
 * tree has an unnamed root with id "0", provinces of type 0, cities of type 1 and districts of
 * type 2. Each JSON entry supplies "code" and "name", and the nested "city" and "area" arrays give
 * its children. getRootArea loads the tree on first use, and loadRegions can be called again to
 * rebuild it. Any failure while reading or parsing is printed, and the root is then returned
 * without a province list attached.
 */
package com.hikvision.organization.region;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hikvision.organization.R;
import com.hikvision.organization.bean.AreaObj;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 区域加载器
 */
public class RegionLoader {

    private static AreaObj rootArea;
    private static String REGION_PATH_KEY = "REGIONPATH";

    public static AreaObj getRootArea(Context context) {
        if (rootArea == null) {
            loadRegions(context);
        }

        return rootArea;
    }

    public static void loadRegions(Context context) {
        // A new root is created before parsing, so even a failed reload replaces any earlier tree.
        rootArea = new AreaObj();
        rootArea.setAreaName("");
        rootArea.setAreaId("0");
        rootArea.setParentId("0");
        try {
            InputStream is = context.getResources().openRawResource(R.raw.regions);
            byte[] buffer;
            try {
                // The whole resource is read into one buffer sized by available(). The finally
                // block closes the stream even if the read throws.
                buffer = new byte[is.available()];
                is.read(buffer);
            } finally {
                is.close();
            }
            // Decoded with the platform default charset.
            String areaStr = new String(buffer);
            JSONArray arr = JSON.parseArray(areaStr);
            List<AreaObj> provinces = new ArrayList<>();
            // The double cast lets the fastjson array be iterated as JSONObject elements. A
            // non-object element throws, and the catch below handles it.
            for (JSONObject province : (Iterable<JSONObject>) (Iterable) arr) {
                AreaObj areaObj = new AreaObj();
                areaObj.setType(0);
                areaObj.setAreaId(province.getString("code"));
                areaObj.setAreaName(province.getString("name"));

                JSONArray citiesArr = province.getJSONArray("city");
                List<AreaObj> cities = new ArrayList<>();
                // The child list is attached before the null check, so a province without a "city"
                // array still has an empty, non-null list.
                areaObj.setChildAreaList(cities);
                provinces.add(areaObj);
                if (citiesArr == null) {
                    continue;
                }
                for (JSONObject city : (Iterable<JSONObject>) (Iterable) citiesArr) {
                    AreaObj cityObj = new AreaObj();
                    cityObj.setType(1);
                    cityObj.setAreaId(city.getString("code"));
                    cityObj.setAreaName(city.getString("name"));
                    JSONArray areaArr = city.getJSONArray("area");
                    List<AreaObj> areas = new ArrayList<>();
                    // As with provinces, a city without an "area" array keeps an empty list rather
                    // than null.
                    cityObj.setChildAreaList(areas);
                    cities.add(cityObj);
                    if (areaArr == null) {
                        continue;
                    }
                    for (JSONObject area : (Iterable<JSONObject>) (Iterable) areaArr) {
                        AreaObj areaObjItem = new AreaObj();
                        // Districts get no child list here. This is the bottom level of the tree.
                        areaObjItem.setType(2);
                        areaObjItem.setAreaId(area.getString("code"));
                        areaObjItem.setAreaName(area.getString("name"));
                        areas.add(areaObjItem);
                    }
                }
            }

            // Provinces are attached only after the whole parse succeeds, so a failure partway
            // through leaves the root with none.
            rootArea.setChildAreaList(provinces);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
