/*
 * Shows the raw text of a scanned code that was not resolved into a card or group, read from the
 * scan_code extra. When the text passes RegexUtils.isURL, the text view gets Linkify.ALL and a tap
 * opens the link in another app through ACTION_VIEW; any other text is only shown. An empty extra
 * leaves the text view unset.
 */
package com.garberia.social.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.garberia.social.R;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.utils.WidgetHelp;

public class ScanQRCodeLawlessActivity extends BaseActivity {
  @BindView(R.id.tv_complete)
  TextView  tvComplete;
  @BindView(R.id.tv_title_bar)
  TextView  tvTitleBar;
  /**
   * The scanned text. The URL test in onViewClicked runs on it again, so a tap on non-URL text
   * does nothing.
   */
  private String content;

  @Override
  protected int getLayoutID() {
    return R.layout.cloud_activity_scan_qr_code_lawless;
  }

  @Override
  protected void init() {
    tvTitleBar.setText(R.string.qr_code_information);
    content = getIntent().getStringExtra("scan_code");
    if (!StringUtils.isEmpty(content)) {
      if (RegexUtils.isURL(content)) {
        // Linkify.ALL also turns phone numbers, emails and map addresses inside the text into
        // tappable links.
        tvComplete.setAutoLinkMask(Linkify.ALL);
        tvComplete.setText(content);
      } else {
        tvComplete.setText(content);
      }
    }

  }

  @Override
  protected void setListeners() {
  }

  @Override
  public boolean isUserEventBus() {
    return false;
  }

  @OnClick({R.id.tv_back, R.id.tv_complete})
  public void onViewClicked(View view) {
    if (WidgetHelp.isFastDoubleClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.tv_complete:
        if(RegexUtils.isURL(content)){
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
          // FLAG_ACTIVITY_NEW_TASK starts the app that opens the link in its own task rather than
          // this one.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          try {
            startActivity(intent);
          } catch (ActivityNotFoundException e) {
            // No installed app can open this link; the text stays on screen.
          }
        }
        break;
      default:
        break;
    }
  }
}
