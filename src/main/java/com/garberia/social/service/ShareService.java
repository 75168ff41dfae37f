/*
 * Two one-way statistics calls, each sent as a POST with the user's login token while every
 * response is ignored: one records a marketing or moments share, the other records a card
 * statistics event. The class extends the framework ShareService and adds only these static
 * methods.
 */
package com.garberia.social.service;

import android.content.Context;

import com.garberia.social.constants.CloudApi;
import com.garberia.social.utils.CloudMemberUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;

import java.util.HashMap;

public class ShareService extends com.brilelin.frame.service.ShareService {

  /**
   * 营销分享记录
   *
   * @param context
   * @param marketingId
   * @param shareType
   */
  public static void marketingShareRecord(Context context, int marketingId, int shareType) {
    HashMap<String, String> params = new HashMap<>(16);
    // shareType 1 sends the id as marketingId and 2 as momentsId; any other type sends no id, only
    // the token and shareType.
    if (shareType == 1) {
      params.put("marketingId", String.valueOf(marketingId));
    } else if (shareType == 2) {
      params.put("momentsId", String.valueOf(marketingId));
    }
    params.put("loginToken", CloudMemberUtil.getToken());
    params.put("shareType", String.valueOf(shareType));
    CloudHttpUtil.sendHttpPost(context, CloudApi.MARKETING_SHARE_RECORD, params, new HttpCallback() {

      @Override
      public void onSuccess(String json) {
      }

      @Override
      public void onFail(int code, String message) {
      }
    });
  }

  /**
   * 名片统计
   *
   * @param context
   * @param cardId
   * @param scene
   * @param cardType
   */
  public static void cardStatistics(Context context, String cardId, int scene, int cardType) {
    HashMap<String, String> params = new HashMap<>(16);
    // cardId is sent as given; scene and cardType are sent as decimal strings.
    params.put("cardId", cardId);
    params.put("scene", String.valueOf(scene));
    params.put("loginToken", CloudMemberUtil.getToken());
    params.put("cardType", String.valueOf(cardType));
    CloudHttpUtil.sendHttpPost(context, CloudApi.CARD_STATISTICS, params, new HttpCallback() {
      @Override
      public void onSuccess(String json) {
      }

      @Override
      public void onFail(int code, String message) {
      }
    });
  }

}
