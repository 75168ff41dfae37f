/*
 * Replaces the stored area table with a server response, by flattening the province, city and area
 * tree into rows of parent_id, area_id and area_name. It then writes the whole tree as JSON to the
 * private file city_info.txt. It also saves cityVersion under city_version_loc. Every exception is
 * printed and swallowed, so the caller gets no sign of failure.
 */
package com.brilelin.mallall.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brilelin.frame.db.LibDBHelper;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.mallall.data.bean.AreaBean;
import com.brilelin.mallall.data.bean.CityAreaEntity;
import com.brilelin.mallall.data.bean.CityBean;
import com.brilelin.mallall.data.bean.ProvinceBean;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CityDaoUtil {

	//保存省市区数据
    public static void savePrivoneCity(Context context, CityAreaEntity dataResp){
    	SQLiteDatabase wdb = DBHelper.getInstance(context).getWritableDatabase();
		// This clearing step runs before the try block and before the transaction starts. If a
		// later step fails, the clearing is not rolled back.
		LibDBHelper.deleteAll(DbConfig.TABLE_CITY_AREA);
        try {

			// If getData() or getList() is null, this throws NullPointerException, which the outer
			// catch prints.
			List<ProvinceBean> provinces = new ArrayList<ProvinceBean>(dataResp.getData().getList());
			LogUtils.i("insertCityArea---start---"+ System.currentTimeMillis());
			wdb.beginTransaction();  // 手动设置开始事务
			try {
			for (int i = 0; i < provinces.size(); i++) {
				ProvinceBean provinceBean = provinces.get(i);
				if(provinceBean!=null ){
					//开始插数据
					ContentValues value = new ContentValues();
					// Provinces are root rows, stored with the parent id "0" as text.
					value.put(DbConfig.TB_CITY_AREA_PRO.PROVINCE_PARENT_ID, "0");
					int parentId = provinceBean.getProvinceId();
					value.put(DbConfig.TB_CITY_AREA_PRO.PROVINCE_ID, provinceBean.getProvinceId());
					value.put(DbConfig.TB_CITY_AREA_PRO.PROVINCE_NAME, provinceBean.getProvince());
					wdb.insert(DbConfig.TABLE_CITY_AREA, null, value);
					if(provinceBean.getList()!=null){
						int citySize = provinceBean.getList().size();
						if(citySize>0) {//插入市
							for (int j = 0; j < citySize; j++) {
								CityBean cityBean = provinceBean.getList().get(j);
								// Setting these on the bean means the JSON written below carries
								// the province on every city. The same holds for cities on every
								// area.
								cityBean.setProvinceId(parentId);
								cityBean.setProvince(provinceBean.getProvince());
								ContentValues valueCity = new ContentValues();
								// For example, province 11 with city 1101 and area 110101 gives
								// the rows (0,11), (11,1101) and (1101,110101).
								valueCity.put(DbConfig.TB_CITY_AREA_PRO.PROVINCE_PARENT_ID, parentId);
								int cityId = cityBean.getCityId();
								valueCity.put(DbConfig.TB_CITY_AREA_PRO.PROVINCE_ID, cityId);
								valueCity.put(DbConfig.TB_CITY_AREA_PRO.PROVINCE_NAME, cityBean.getCity());
								wdb.insert(DbConfig.TABLE_CITY_AREA, null, valueCity);

								if(cityBean.getAreaList()!=null){//插入区
									int areaSize = cityBean.getAreaList().size();
									if (areaSize > 0) {
										List<AreaBean> areaBeanList = new ArrayList<>();
										for (int k = 0; k < areaSize; k++) {
											AreaBean areaBean = cityBean.getAreaList().get(k);
											areaBean.setProvinceId(parentId);
											areaBean.setProvince(provinceBean.getProvince());
											areaBean.setCityId(cityId);
											areaBean.setCity(cityBean.getCity());
											ContentValues valueArea = new ContentValues();
											valueArea.put(DbConfig.TB_CITY_AREA_PRO.PROVINCE_PARENT_ID, cityId);
											valueArea.put(DbConfig.TB_CITY_AREA_PRO.PROVINCE_ID, areaBean.getAreaId());
											valueArea.put(DbConfig.TB_CITY_AREA_PRO.PROVINCE_NAME, areaBean.getArea());
											wdb.insert(DbConfig.TABLE_CITY_AREA, null, valueArea);
										}
									}
								}
							}
						}
					}
				}
			}
			// Without this call endTransaction rolls back every insert. An exception inside the
			// loop skips it, and endTransaction in the finally block then rolls back.
			wdb.setTransactionSuccessful();  // 设置事务处理成功，不设置会自动回滚不提交
			} finally {
				// Runs even when an insert throws, so the transaction is always closed. It commits
				// only if setTransactionSuccessful was reached.
				wdb.endTransaction();
			}

			// Serializes the provinces with their nested child lists, including the names and ids
			// filled in above.
			String strJson = GsonUtils.toJson(provinces);
			LogUtils.i("=======gson======"+strJson);

			// MODE_PRIVATE replaces the file's old contents on each save.
			FileOutputStream out = context.openFileOutput("city_info.txt", Context.MODE_PRIVATE);
			out.write(strJson.getBytes());
			out.close();

			LogUtils.i("insertCityArea---end---"+ System.currentTimeMillis()+";;;;"+dataResp.getData().getCityVersion());
			// This is reached only after the database and the file both succeed, so a failure
			// earlier keeps the old local version.
			SPUtil.put("city_version_loc",dataResp.getData().getCityVersion());

		} catch (Exception e) {
			e.printStackTrace();
		}
    }


}
