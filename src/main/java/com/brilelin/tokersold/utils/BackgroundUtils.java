/*
 * Fetches a scene's background from the server and applies it to a view when the POST returns. The
 * response's "result" object becomes a BackGroundBean. An image URL takes priority over a color,
 * so bgColor is used only when the image URL is empty. An ImageView shows the picture directly,
 * while any other view gets it downloaded as a bitmap and set as its background.
 */
package com.brilelin.tokersold.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.callback.ImageDisplayCallback;
import com.brilelin.frame.util.GsonUtil;
import com.brilelin.frame.util.HttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.tokersold.constants.Api;
import com.brilelin.tokersold.data.bean.BackGroundBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundUtils {

    public static void getBackGround(final Context context, String scene, final View view) {
        HashMap<String,String> params = new HashMap<>(16);
        params.put("scene", scene);
        HttpUtil.sendHttpPost(context, Api.GET_BACKGROUND_IMG, params, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jobj = new JSONObject(data);
                    BackGroundBean bean =  GsonUtil.jsonToBean(jobj.optJSONObject("result").toString(), BackGroundBean.class);
                    if(!com.garberia.social.utils.StringUtil.isEmpty(bean.getBackgroundImg())){
                        if(view instanceof ImageView){
                            ImageView image = (ImageView)view;
                            ImageDisplayUtil.display(context,bean.getBackgroundImg(),image);
                        }else {
                            // Other views have no image source, so the picture is fetched as a
                            // Bitmap and wrapped in a BitmapDrawable built with the context's
                            // resources.
                            ImageDisplayUtil.downloadImgBitmap(context, bean.getBackgroundImg(), new ImageDisplayCallback() {
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                                }
                            });
                        }
                    }else if(!com.garberia.social.utils.StringUtil.isEmpty(bean.getBgColor()) && bean.getBgColor().startsWith("#")){
                        view.setBackgroundColor(Color.parseColor(bean.getBgColor()));
                    }

                } catch (JSONException e) {
                    // When the response is not valid JSON, the error is only logged and the view
                    // keeps the background it already had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }
}
