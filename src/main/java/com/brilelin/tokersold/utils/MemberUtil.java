package com.brilelin.tokersold.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.tokersold.data.entity.UserEntity;

public class MemberUtil extends MemberUtils {

    /**
     * Stored as JSON under "loginUserInfo", the same key getUserInfo reads back.
     */
    public static void saveUserInfo(UserEntity users) {
        //保存用户信息(SharedPreference)
        SPUtils.getInstance().put("loginUserInfo", new Gson().toJson(users));
    }
    public static UserEntity getUserInfo(){
        UserEntity user = GsonUtil.jsonToBean(SPUtils.getInstance().getString("loginUserInfo",""),UserEntity.class);
        // When the stored JSON does not parse to a user, cleanUserInfo is called and the key is
        // read again, so the result reflects whatever that leaves behind.
        if(user == null){
            cleanUserInfo();
            user = GsonUtil.jsonToBean(SPUtils.getInstance().getString("loginUserInfo",""),UserEntity.class);
        }
        return user;
    }
}
