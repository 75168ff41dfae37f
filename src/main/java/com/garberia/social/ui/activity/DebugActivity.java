/*
 * Lets a tester point the app at another server by editing a base API address, an H5 address and
 * an API version, stored in SPUtils preferences under "debug_api", "debug_apih5" and
 * "debug_api_version". init fills the three editors from the stored values and checks the radio
 * button matching a preset address; picking a preset overwrites both address editors. Pressing OK
 * reads the editors, filling empty ones with the release address or CloudApi.API_VERSION, saves
 * them, clears stored user info in CloudMemberUtil and MemberUtils and closes every activity, with
 * a toast asking the user to restart and log in.
 */
package com.garberia.social.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.utils.CloudMemberUtil;
import com.brilelin.frame.util.MemberUtils;
import com.brilelin.frame.widget.ClearEditText;

public class DebugActivity extends BaseActivity {
  @BindView(R2.id.rb_dev)
  RadioButton rbDev;
  @BindView(R2.id.rb_api)
  RadioButton rbApi;
  @BindView(R2.id.rb_release)
  RadioButton rbRelease;
  @BindView(R2.id.rg_rootview)
  RadioGroup rgRootview;
  @BindView(R2.id.cet_url_h5)
  ClearEditText cetUrlH5;
  @BindView(R2.id.cet_url_base)
  ClearEditText cetUrlBase;
  @BindView(R2.id.cet_api_version)
  ClearEditText cetApiVersion;
  @BindView(R2.id.tv_ok)
  TextView tvOk;
  /**
   * Working copies of the three settings; OK rebuilds all three from the editors, so a value only
   * counts once it is shown in an editor.
   */
  private String apiBase = "";
  private String h5Base = "";

  private String apiVersion = "";

  @Override
  public boolean isUserEventBus() {
    return false;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.cloud_activity_debug;
  }

  @Override
  protected void init() {
    rbDev.setText("http://dev-server.example/");
    rbApi.setText("http://api-server.example/");
    rbRelease.setText("https://release-server.example/");
    // SPUtils returns an empty string for a missing key, which leads into the first branch.
    apiBase = SPUtils.getInstance().getString("debug_api");
    cetUrlBase.setText(apiBase);
    // With nothing stored, the editor stays empty and no button is checked, though apiBase now
    // holds the release address; OK falls back to that same address when the editor is empty.
    if (StringUtils.isEmpty(apiBase)) {
      apiBase = "https://release-server.example/";
    } else if (apiBase.equals("http://dev-server.example/")) {
      rbDev.setChecked(true);
      rbApi.setChecked(false);
      rbRelease.setChecked(false);
    } else if (apiBase.equals("http://api-server.example/")) {
      rbDev.setChecked(false);
      rbApi.setChecked(true);
      rbRelease.setChecked(false);
    } else if (apiBase.equals("https://release-server.example/")) {
      rbDev.setChecked(false);
      rbApi.setChecked(false);
      rbRelease.setChecked(true);
    } else {
      rbDev.setChecked(false);
      rbRelease.setChecked(false);
    }
    h5Base = SPUtils.getInstance().getString("debug_apih5");
    cetUrlH5.setText(h5Base);

    apiVersion = SPUtils.getInstance().getString("debug_api_version");
    cetApiVersion.setText(apiVersion);
  }

  @Override
  protected void setListeners() {
    //增加单选监听事件
    rgRootview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The handler keys on the checked id; each preset sets the same address for both API and
        // H5.
        if (i == R.id.rb_dev) {
          apiBase = "http://dev-server.example/";
          h5Base = "http://dev-server.example/";
          cetUrlH5.setText(h5Base);
          cetUrlBase.setText(apiBase);
        } else if (i == R.id.rb_api) {
          apiBase = "http://api-server.example/";
          h5Base = "http://api-server.example/";
          cetUrlH5.setText(h5Base);
          cetUrlBase.setText(apiBase);
        } else if (i == R.id.rb_release) {
          apiBase = "https://release-server.example/";
          h5Base = "https://release-server.example/";
          cetUrlH5.setText(h5Base);
          cetUrlBase.setText(apiBase);
        }
      }
    });

  }


  @OnClick(R2.id.tv_ok)
  public void onViewClicked() {
    // Length is checked before trimming, so a field holding only spaces is saved as an empty
    // string rather than replaced by the default.
    if (cetUrlBase.length() > 0) {
      apiBase = cetUrlBase.getText().toString().trim();
    } else {
      apiBase = "https://release-server.example/";
    }
    if (cetUrlH5.length() > 0) {
      h5Base = cetUrlH5.getText().toString().trim();
    } else {
      h5Base = "https://release-server.example/";
    }
    if (cetApiVersion.length() > 0) {
      // The version is stored untrimmed, unlike the two addresses.
      apiVersion = cetApiVersion.getText().toString();
    } else {
      apiVersion = CloudApi.API_VERSION;
    }
    SPUtils.getInstance().put("debug_api", apiBase);

    SPUtils.getInstance().put("debug_apih5", h5Base);
    SPUtils.getInstance().put("debug_api_version", apiVersion);
    ToastUtils.showShort("切换成功，重启应用登录");
    // Both stored user records are cleared before every activity is finished, so the next launch
    // starts logged out.
    CloudMemberUtil.cleanUserInfo();


    MemberUtils.cleanUserInfo();
    ActivityUtils.finishAllActivities();
  }

}
