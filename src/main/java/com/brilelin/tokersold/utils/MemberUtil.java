package com.brilelin.tokersold.utils;

import com.google.gson.Gson;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.util.SPUtil;
import com.brilelin.tokersold.data.entity.UserEntity;

public class MemberUtil extends MemberUtils {

    /**
     * Stored as JSON under "loginUserInfo" in SPUtil's file, where the login also stores it and getUserInfo reads it back.
     */
    public static void saveUserInfo(UserEntity users) {
        //保存用户信息(SharedPreference)
        SPUtil.put("loginUserInfo", new Gson().toJson(users));
    }
    public static UserEntity getUserInfo(){
        UserEntity user = GsonUtil.jsonToBean(SPUtil.getString("loginUserInfo",""),UserEntity.class);
        // When the stored JSON does not parse to a user, cleanUserInfo is called and the key is
        // read again, so the result reflects whatever that leaves behind.
        if(user == null){
            cleanUserInfo();
            user = GsonUtil.jsonToBean(SPUtil.getString("loginUserInfo",""),UserEntity.class);
        }
        return user;
    }
}
