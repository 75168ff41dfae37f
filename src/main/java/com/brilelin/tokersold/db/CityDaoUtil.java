/*
 * Flattens a province, city and district tree into rows of tb_city_area, each row with parent_id,
 * area_id and area_name. It calls LibDBHelper.deleteAll on the table first, then inserts every
 * level inside one transaction. After that it writes the same province list as JSON to the private
 * file city_info.txt and stores the data's version under the city_version_loc preference. While
 * inserting, it copies parent ids and names into each CityBean and AreaBean, so the JSON carries
 * them. Any exception is printed and not rethrown.
 */
package com.brilelin.tokersold.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.db.LibDBHelper;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.tokersold.data.bean.AreaBean;
import com.brilelin.tokersold.data.bean.CityAreaEntity;
import com.brilelin.tokersold.data.bean.CityBean;
import com.brilelin.tokersold.data.bean.ProvinceBean;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CityDaoUtil {

    /**
     * 保存省市区数据：省、市、区逐级写入同一张表，parent_id 指向上一级
     * @param context 上下文
     * @param cityAreaBean 数据
     */
    public static void savePrivoneCity(Context context, CityAreaEntity cityAreaBean){
        SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
        String tbCityArea = "tb_city_area";
        // This runs before beginTransaction below and goes through LibDBHelper rather than the db
        // handle above.
        LibDBHelper.deleteAll(tbCityArea);

        try {
            // The copy is shallow, so the province objects are the caller's own. A null getData()
            // or list throws NullPointerException here, which is caught before any transaction
            // starts.
            List<ProvinceBean> provinces = new ArrayList<>(cityAreaBean.getData().getList());

            LogUtils.i("insertCityArea---start---"+System.currentTimeMillis());
            db.beginTransaction();
            for (int i=0; i<provinces.size(); i++){
                ProvinceBean province = provinces.get(i);
                // Only null provinces are skipped. A null city or area element throws, and the
                // catch block ends the transaction without committing.
                if(province != null){
                    ContentValues values = new ContentValues();
                    // Top-level rows use the string "0" as their parent. For example, province 11
                    // becomes row (0, 11, name), and its city 1101 becomes row (11, 1101, name).
                    values.put("parent_id", "0");
                    int pid= province.getProvinceId();
                    values.put("area_id", province.getProvinceId());
                    values.put("area_name", province.getProvince());
                    db.insert(tbCityArea, null, values);

                    if(province.getList() != null) {
                        int size = province.getList().size();
                        if (size > 0) {
                            for (int j = 0; j < size; j++) {
                                CityBean city = province.getList().get(j);
                                // Writes the parent id and name back into the caller's CityBean,
                                // so the JSON saved later includes them.
                                city.setProvinceId(pid);
                                city.setProvince(province.getProvince());
                                ContentValues value1 = new ContentValues();
                                value1.put("parent_id", pid);
                                int cid= city.getCityId();
                                value1.put("area_id", city.getCityId());
                                value1.put("area_name", city.getCity());
                                db.insert(tbCityArea, null, value1);

                                if(city.getAreaList() != null) {
                                    int size2 = city.getAreaList().size();
                                    if (size2 > 0) {
                                        List<AreaBean> children2 = new ArrayList<>();
                                        for (int k = 0; k < size2; k++) {
                                            AreaBean area = city.getAreaList().get(k);
                                            // Each district gets both the province and the city
                                            // ids and names before its row is inserted.
                                            area.setProvinceId(pid);
                                            area.setProvince(province.getProvince());
                                            area.setCityId(cid);
                                            area.setCity(city.getCity());

                                            ContentValues value2 = new ContentValues();
                                            value2.put("parent_id", cid);
                                            value2.put("area_id", area.getAreaId());
                                            value2.put("area_name", area.getArea());
                                            db.insert(tbCityArea, null, value2);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

            }

            // The transaction must be marked successful before endTransaction, or the inserts are
            // rolled back. An exception thrown earlier ends the transaction in the catch block.
            db.setTransactionSuccessful();
            db.endTransaction();

            // Serialization happens after commit. If writing the file fails, the rows stay
            // committed, the version update is skipped, and the catch finds no open transaction.
            String gson = GsonUtils.toJson(provinces);
            LogUtils.i("=======gson======" + gson);
            // MODE_PRIVATE replaces any existing file rather than appending, and getBytes uses the
            // platform default charset.
            FileOutputStream fos = context.openFileOutput("city_info.txt", Context.MODE_PRIVATE);
            fos.write(gson.getBytes());
            fos.close();

            LogUtils.i("insertCityArea---end---"+System.currentTimeMillis()+";;;;"+cityAreaBean.getData().getCityVersion());

            // Reached only after both the rows and the file were written. A DataBean whose version
            // was never set stores 20190520.
            SPUtil.put("city_version_loc", cityAreaBean.getData().getCityVersion());
        } catch (Exception e) {
            e.printStackTrace();
            // A failure inside the insert loop rolls the rows back, because
            // setTransactionSuccessful was never reached.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }
}
