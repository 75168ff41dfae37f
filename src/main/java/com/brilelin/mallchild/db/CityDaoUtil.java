/*
 * Replaces the stored province, city and area tree with a newly received one. savePrivoneCity
 * clears tb_city_area and inserts every level as rows linked by parent_id inside one transaction.
 * It then writes the same tree as JSON to a private file and records the received version in
 * shared preferences, last, so the version changes only when rows and file were both written
 * without an exception.
 */
package com.brilelin.mallchild.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.db.LibDBHelper;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.tokersold.data.bean.AreaBean;
import com.brilelin.mallchild.entity.CityAreaEntity;
import com.brilelin.tokersold.data.bean.CityBean;
import com.brilelin.tokersold.data.bean.ProvinceBean;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CityDaoUtil {
    /** 保存省市区数据 */
    public static void savePrivoneCity(Context context, CityAreaEntity resultBean) {
        String tableName = "tb_city_area";
        SQLiteDatabase mDB = DBHelper.getInstance(context).getWritableDatabase();
        // The clearing runs before beginTransaction, so it is not part of the transaction that the
        // inserts below may roll back.
        LibDBHelper.deleteAll(tableName);
        try {
            // The copy throws if getData() or its list is null; the catch below then prints it, so
            // nothing is inserted and the version is not saved.
            List<ProvinceBean> listProvince = new ArrayList<>(resultBean.getData().getList());
            LogUtils.i("insertCityArea---start---" + System.currentTimeMillis());
            // All inserts share one transaction, so a failure anywhere leaves none of the new
            // rows.
            mDB.beginTransaction();
            try {
            for (int i = 0; i < listProvince.size(); i++) {
                ProvinceBean provinceBean = listProvince.get(i);
                // Null provinces are skipped, but city and area entries are not checked; a null
                // one throws at its setter and rolls the whole transaction back.
                if (provinceBean != null) {
                    int provinceId = 0;
                    ContentValues values = new ContentValues();
                    // Provinces are top-level rows with parent_id 0, cities point at their
                    // province id and areas at their city id; for province 1, city 10 and area 100
                    // the rows are (0,1), (1,10) and (10,100).
                    values.put("parent_id", 0 + "");
                    values.put("area_id", provinceBean.getProvinceId());
                    provinceId = provinceBean.getProvinceId();
                    values.put("area_name", provinceBean.getProvince());
                    mDB.insert(tableName, null, values);
                    if (provinceBean.getList() != null) {
                        int j = 0;
                        int cityListSize = provinceBean.getList().size();
                        if (cityListSize > 0) {
                            for (; j < cityListSize; j++) {
                                CityBean cityBean = provinceBean.getList().get(j);
                                // Each city, and below it each area, gets its parent ids and names
                                // set on the bean, so the JSON written after the transaction
                                // carries these parent fields.
                                cityBean.setProvinceId(provinceId);
                                cityBean.setProvince(provinceBean.getProvince());
                                ContentValues valuesCity = new ContentValues();
                                valuesCity.put("parent_id", provinceId);
                                valuesCity.put("area_id", cityBean.getCityId());
                                int cityId = cityBean.getCityId();
                                valuesCity.put("area_name", cityBean.getCity());
                                mDB.insert(tableName, null, valuesCity);
                                int k = 0;
                                ArrayList<AreaBean> listArea = new ArrayList<>();
                                if (cityBean.getAreaList() != null) {
                                    int areaListSize = cityBean.getAreaList().size();
                                    if (areaListSize > 0) {
                                        for (; k < areaListSize; k++) {
                                            AreaBean areaBean = cityBean.getAreaList().get(k);
                                            areaBean.setProvinceId(provinceId);
                                            areaBean.setProvince(provinceBean.getProvince());
                                            areaBean.setCityId(cityId);
                                            areaBean.setCity(cityBean.getCity());
                                            ContentValues valuesArea = new ContentValues();
                                            valuesArea.put("parent_id", cityId);
                                            valuesArea.put("area_id", areaBean.getAreaId());
                                            valuesArea.put("area_name", areaBean.getArea());
                                            mDB.insert(tableName, null, valuesArea);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If an insert throws before this line, the transaction is not marked successful and
            // endTransaction in the finally block rolls it back.
            mDB.setTransactionSuccessful();
            } finally {
                mDB.endTransaction();
            }

            // Reached only after a commit: a failed insert rethrows out of the inner try once
            // endTransaction has run.
            String cityInfoStr = GsonUtils.toJson(listProvince);
            LogUtils.i("=======gson======"+cityInfoStr);
            // MODE_PRIVATE replaces any earlier city_info.txt; getBytes encodes with the platform
            // default charset.
            FileOutputStream fos = context.openFileOutput("city_info.txt", Context.MODE_PRIVATE);
            fos.write(cityInfoStr.getBytes());
            fos.close();

            LogUtils.i("insertCityArea---end---" + System.currentTimeMillis() + ";;;;" + resultBean.getData().getCityVersion());
            // Stores getCityVersion() under city_version_loc, which is the DataBean default unless
            // the received data set another value.
            SPUtil.put("city_version_loc",resultBean.getData().getCityVersion());
        } catch (Exception e) {
            // Every failure, including a rolled-back transaction, ends here and is only printed;
            // the void method gives callers no signal.
            e.printStackTrace();
        }
    }
}
