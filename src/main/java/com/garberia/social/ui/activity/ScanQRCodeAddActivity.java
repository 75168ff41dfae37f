/*
 * Resolves a scanned QR code into either a person's card or a group, and turns one action button
 * into the matching next step. init checks the login and the scan_code extra, then cloudQRcodeInfo
 * posts the code to the server. Its callback fills dataBean, shows either the user panel or the
 * group panel, and sets joinSend. onViewClicked later reads joinSend to open the viewer's own tab,
 * follow, chat, join or enter a group. Codes the server returns no data for go to
 * ScanQRCodeLawlessActivity. Each network callback first checks llUser for null, so a response
 * that arrives after the bindings are cleared does nothing.
 */
package com.garberia.social.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.constants.CloudH5;
import com.garberia.social.data.entity.QRCodeInfoBean;
import com.garberia.social.data.entity.QRCodeInfoEntity;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.WidgetHelp;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.ImageDisplayUtil;
import com.brilelin.frame.widget.CircleImageView;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;

public class ScanQRCodeAddActivity extends BaseActivity {
  @BindView(R.id.tv_back)
  TextView tvBack;
  @BindView(R.id.tv_close)
  TextView tvClose;
  @BindView(R.id.tv_title_bar)
  TextView tvTitleBar;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.tv_right_1)
  TextView tvRight1;
  @BindView(R.id.rl_title_bar)
  RelativeLayout rlTitleBar;
  @BindView(R.id.iv_avatar)
  CircleImageView ivAvatar;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_job)
  TextView tvJob;
  @BindView(R.id.tv_company)
  TextView tvCompany;
  @BindView(R.id.ll_user)
  LinearLayout llUser;
  @BindView(R.id.ll_group)
  LinearLayout llGroup;
  @BindView(R.id.iv_group_avatar)
  CircleImageView ivGroupAvatar;
  @BindView(R.id.tv_group_name)
  TextView tvGroupName;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.tv_join)
  TextView tvJoin;
  @BindView(R.id.iv_close)
  ImageView ivClose;
  @BindView(R.id.tv_upper_limit)
  TextView tvUpperLimit;
  @BindView(R.id.tv_update)
  TextView tvUpdate;
  @BindView(R.id.ll_upper_limit)
  LinearLayout llUpperLimit;
  /**
   * Raw text of the scanned code from the scan_code extra. It is set once in init and sent as
   * qrCode.
   */
  private String                         scanCode;
  /**
   * The server's answer for scanCode. It stays null until cloudQRcodeInfo gets data, and the
   * follow, join and chat actions read the account, user id and group fields from it.
   */
  private QRCodeInfoBean                 dataBean;
  /**
   * Chooses the tv_join action. -1 is the viewer's own card, 0 is follow and chat, 1 is send
   * message, 2 is join group, 3 is enter group. It starts at 0, but a tap while dataBean is still
   * null does nothing.
   */
  private int                            joinSend = 0;//-1 自己的名片，0 关注并聊天，1 发消息，2 加群，3 进群

  @Override
  protected int getLayoutID() {
    return R.layout.cloud_activity_scan_qr_code_add;
  }

  @Override
  protected void init() {
    // A logged-out user is sent to LoginActivity and the rest of init is skipped, since every
    // request here carries the login token.
    if (!CloudMemberUtil.isLogin()) {
      openActivityThenKill(LoginActivity.class);
      return;
    }
    scanCode = getIntent().getStringExtra("scan_code");
    // A missing or empty extra closes the screen without sending any request.
    if (StringUtils.isEmpty(scanCode)) {
      finish();
    } else {
      cloudQRcodeInfo();
    }
  }

  @Override
  protected void setListeners() {
  }

  @Override
  public boolean isUserEventBus() {
    return false;
  }

  @OnClick({R.id.tv_back, R.id.tv_join, R.id.tv_update, R.id.iv_close})
  public void onViewClicked(View view) {
    // Taps that isFastDoubleClick flags are dropped, so a quick double tap cannot start two
    // requests or open two screens.
    if (WidgetHelp.isFastDoubleClick()) {
      return;
    }
    Bundle bundle = new Bundle();
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.tv_join:
        // -1 means the card is the viewer's own, so MainActivity is opened with tab_index 4
        // instead of a chat.
        if (-1 == joinSend) {
          bundle.putInt("tab_index", 4);
          openActivity(MainActivity.class, bundle);
        } else if (0 == joinSend && null != dataBean) {
          /**关注*/
          followDownloadRecord();
        } else if (1 == joinSend) {
          /**发送消息*/
          ChatActivity.startC2CChat(mContext, dataBean.getAccount());
        } else if (2 == joinSend) {
          /** 加群 */
          insertGroup();
        } else if (3 == joinSend) {
          /**进群 */
          ChatActivity.startGroupChat(mContext, dataBean.getGroupId(), dataBean.getGroupName());
        }
        break;
      case R.id.iv_close:
        // This only hides the limit banner; joinSend is unchanged, so the next tv_join tap tries
        // to follow again.
        llUpperLimit.setVisibility(View.GONE);
        break;
      case R.id.tv_update:
        // Opens the CLOUD_CATD_BUY page in the in-app browser and hides the limit banner that
        // followDownloadRecord showed.
        bundle.putString("url", CloudH5.CLOUD_CATD_BUY);
        start(CloudBrowserActivity.class, bundle);
        llUpperLimit.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  /**
   * 查询二维码信息
   */
  private void cloudQRcodeInfo() {
    // Sends the login token with scene 2 and the code. The loading dialog shown here is dismissed
    // in onFinished, whether the request succeeds or fails.
    showLodingDialog();
    HashMap<String, String> map = new HashMap<>(16);
    map.put("loginToken", CloudMemberUtil.getToken());
    map.put("scene", "2");
    map.put("qrCode", scanCode);
    CloudHttpUtil.sendHttpPostCache(mContext, CloudApi.QR_CODE_INFO, map, new HttpCallback() {
      @Override
      public void onSuccess(String data) {
        // llUser is set to null when the bindings are cleared, so null here means the views are
        // gone and the response is ignored.
        if (null == llUser) {
          return;
        }
        QRCodeInfoEntity entity = GsonUtil.jsonToBean(data, QRCodeInfoEntity.class);
        // dataBean is replaced even when the response has no data; that case is handled as an
        // unrecognised code below.
        dataBean = entity.getData();
        if (null != dataBean) {
          ImageDisplayUtil.display(mContext, dataBean.getAvatar(), ivAvatar);
          // A non-empty groupId means the code belongs to a group; otherwise it is treated as a
          // person's card.
          if (!StringUtils.isEmpty(dataBean.getGroupId())) {
            tvTitleBar.setText(dataBean.getGroupName());
            // isGroupMember 1 gives joinSend 3 (enter the chat); any other value gives 2 (join
            // first).
            if (1 == dataBean.getIsGroupMember()) {
              joinSend = 3;
              tvJoin.setText(R.string.enter_group_chat);
            } else {
              joinSend = 2;
              tvJoin.setText(R.string.join_group_chat);
            }
            ImageDisplayUtil.display(mContext, dataBean.getAvatar(), ivGroupAvatar);
            tvGroupName.setText(dataBean.getGroupName());
            // The group size fills the placeholder of total_group_number_d; for example, a
            // getGroupNum of 12 is formatted into that string as 12.
            tvNum.setText(getString(R.string.total_group_number_d, dataBean.getGroupNum()));
            llUser.setVisibility(View.GONE);
            llGroup.setVisibility(View.VISIBLE);
          } else {
            tvTitleBar.setText(dataBean.getName());
            ImageDisplayUtil.display(mContext, dataBean.getAvatar(), ivAvatar);
            tvName.setText(dataBean.getName());
            tvJob.setText(dataBean.getJob());
            tvCompany.setText(dataBean.getCompany());
            // Compares the logged-in user id with the card's userId as text; for example, userId
            // 42 matches only a getUserID of "42".
            if (CloudMemberUtil.getUserID().equals(String.valueOf(dataBean.getUserId()))) {
              joinSend = -1;
              tvJoin.setText(R.string.my_cloud_card);
            } else {
              // isAttention becomes joinSend directly. A value of 1 shows send message; any other
              // value shows follow and chat.
              joinSend = dataBean.getIsAttention();
              if (1 == joinSend) {
                tvJoin.setText(R.string.send_message);
              } else {
                tvJoin.setText(R.string.follow_and_chat);
              }
            }
            llGroup.setVisibility(View.GONE);
            llUser.setVisibility(View.VISIBLE);
          }
        } else {
          // With no data, the unchanged scan text is handed to ScanQRCodeLawlessActivity, which
          // shows it as plain text or a link.
          Bundle bundle = new Bundle();
          bundle.putString("scan_code", scanCode);
          openActivityThenKill(ScanQRCodeLawlessActivity.class, bundle);
        }
      }

      @Override
      public void onFail(int code, String msg) {
        if (null == llUser) {
          return;
        }
        // The failure is only toasted. dataBean stays null, so a tap on tv_join has no effect.
        ToastUtils.showShort(msg);
      }

      @Override
      public void onFinished() {
        if (null == llUser) {
          return;
        }
        dissmissDialog();
      }
    });
  }

  /**
   * Adds the current chat login user, taken from TIMManager, to dataBean's group, and opens that
   * group's chat when the server accepts.
   */
  private void insertGroup() {
    showLodingDialog();
    HashMap<String, String> map = new HashMap<>(16);
    map.put("loginToken", CloudMemberUtil.getToken());
    map.put("account", TIMManager.getInstance().getLoginUser());
    map.put("groupId", dataBean.getGroupId());
    CloudHttpUtil.sendHttpPostCache(mContext, CloudApi.API_IM_INSERTGROUP, map, new HttpCallback() {
      @Override
      public void onSuccess(String data) {
        if (null == llUser) {
          return;
        }
        ChatActivity.startGroupChat(mContext, dataBean.getGroupId(), dataBean.getGroupName());
      }

      @Override
      public void onFail(int code, String msg) {
        if (null == llUser) {
          return;
        }
        ToastUtils.showShort(msg);
      }

      @Override
      public void onFinished() {
        if (null == llUser) {
          return;
        }
        dissmissDialog();
      }
    });
  }

  /**
   * 关注
   */
  private void followDownloadRecord() {
    showLodingDialog();
    HashMap<String, String> map = new HashMap<>(16);
    map.put("loginToken", CloudMemberUtil.getToken());
    map.put("userId", String.valueOf(dataBean.getUserId()));
    map.put("scene", "1");
    map.put("type", "1");
    CloudHttpUtil.sendHttpPost(mContext, CloudApi.FOLLOW_DOWN_RECORD, map, new HttpCallback() {
      @Override
      public void onSuccess(String data) {
        if (null == llUser) {
          return;
        }
        ChatActivity.startC2CChat(mContext, dataBean.getAccount());
      }

      @Override
      public void onFail(int code, String msg) {
        if (null == llUser) {
          return;
        }
        // Codes 1001 and 1002 put the server message into the limit banner, whose tv_update button
        // leads to the CLOUD_CATD_BUY page; other failures are only toasted.
        if (1001 == code || 1002 == code) {
          llUpperLimit.setVisibility(View.VISIBLE);
          tvUpperLimit.setText(msg);
        } else {
          ToastUtils.showShort(msg);
        }
      }

      @Override
      public void onFinished() {
        if (null == llUser) {
          return;
        }
        dissmissDialog();
      }
    });
  }
}
