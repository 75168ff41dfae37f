/*
 * Stores a downloaded province, city and area tree in the single table tb_city_area and also
 * writes it as JSON to the private file city_info.txt. The nested loops walk each province, its
 * cities and their areas, inserting one row per node inside one transaction. After the
 * transaction, the province list is written as JSON, and only then is the new version saved as
 * city_version_loc. ProvinceCityService calls this after a download and later reads the file back
 * when that version is current.
 */
package com.garberia.social.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.garberia.social.data.bean.AreaBean;
import com.garberia.social.data.bean.CityBean;
import com.garberia.social.data.bean.ProvinceBean;
import com.garberia.social.data.entity.CityAreaEntity;
import com.brilelin.frame.db.LibDBHelper;
import com.brilelin.frame.util.CloudSPUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CityDaoUtil {

  /**
   * 保存省市区
   *
   * @param context
   * @param result
   */
  public static void savePrivoneCity(Context context, CityAreaEntity result) {
    SQLiteDatabase db = DBHelper.getInstance(context).getWritableDatabase();
    // Empties the table so it holds only this response's rows; this delete runs before
    // beginTransaction, so it is outside the transaction below.
    LibDBHelper.deleteAll("tb_city_area");
    try {
      // Copies the list but not the beans, so the setters below change the same ProvinceBean,
      // CityBean and AreaBean objects the caller's entity holds; the list ProvinceCityService
      // posts therefore carries the filled-in province and city fields too.
      List<ProvinceBean> provinceListTemp = new ArrayList<>(result.getData().getList());
      LogUtils.i("insertCityArea---start---" + System.currentTimeMillis());
      db.beginTransaction();
      try {
      for (int i = 0; i < provinceListTemp.size(); i++) {
        ProvinceBean bean = provinceListTemp.get(i);
        if (bean != null) {
          ContentValues contentValues = new ContentValues();
          // Rows form a tree through parent_id: 0 for a province, the province id for its cities,
          // the city id for its areas; e.g. province 11 gives row (0, 11) and its city 1101 gives
          // (11, 1101).
          contentValues.put("parent_id", "0");
          int proviId = bean.getProvinceId();
          contentValues.put("area_id", bean.getProvinceId());
          contentValues.put("area_name", bean.getProvince());
          db.insert("tb_city_area", null, contentValues);

          if (bean.getList() != null) {
            int cityListSum = bean.getList().size();
            if (cityListSum > 0 && cityListSum > 0) {
              for (int j = 0; j < cityListSum; j++) {
                CityBean cityBean = bean.getList().get(j);
                // Province fields are copied onto each city so the JSON file written below carries
                // them; the table itself keeps only parent_id.
                cityBean.setProvinceId(proviId);
                cityBean.setProvince(bean.getProvince());
                ContentValues cityContentValues = new ContentValues();
                cityContentValues.put("parent_id", proviId);
                int cityId = cityBean.getCityId();
                cityContentValues.put("area_id", cityId);
                cityContentValues.put("area_name", cityBean.getCity());
                db.insert("tb_city_area", null, cityContentValues);

                if (cityBean.getAreaList() != null) {
                  int areaListSum = cityBean.getAreaList().size();
                  if (areaListSum > 0 && areaListSum > 0) {
                    List<AreaBean> areaBeanList = new ArrayList<>();
                    for (int k = 0; k < areaListSum; k++) {
                      AreaBean areaBean = cityBean.getAreaList().get(k);
                      // Each area likewise gets its province and city ids and names for the JSON
                      // file.
                      areaBean.setProvinceId(proviId);
                      areaBean.setProvince(bean.getProvince());
                      areaBean.setCityId(cityId);
                      areaBean.setCity(cityBean.getCity());
                      ContentValues areaContentValues = new ContentValues();
                      areaContentValues.put("parent_id", cityId);
                      areaContentValues.put("area_id", areaBean.getAreaId());
                      areaContentValues.put("area_name", areaBean.getArea());
                      db.insert("tb_city_area", null, areaContentValues);
                    }
                  }
                }
              }
            }
          }
        }
      }

      // Commit happens only when every insert ran; an exception still ends the transaction,
      // which then rolls back.
      db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }

      // Serialized after the transaction has ended; this file is what
      // ProvinceCityService.saveCityData reads back when the local version is current.
      String provinceListString = GsonUtils.toJson(provinceListTemp);
      LogUtils.i("=======gson======" + provinceListString);
      FileOutputStream fileOutputStream = context.openFileOutput("city_info.txt", Context.MODE_PRIVATE);
      fileOutputStream.write(provinceListString.getBytes());
      fileOutputStream.close();
      LogUtils.i("insertCityArea---end---" + System.currentTimeMillis() + ";;;;" + result.getData().getCityVersion());
      // Written last, so an exception in an insert, the JSON step or the file write skips it,
      // city_version_loc keeps its old value, and ProvinceCityService downloads again next time.
      CloudSPUtil.put("city_version_loc", result.getData().getCityVersion());
    } catch (Exception e) {
      // Errors are only printed; the method returns normally, so the caller goes on as if storing
      // succeeded.
      e.printStackTrace();
    }
  }

}
