/*
 * Base activity that fixes the setup order for subclasses and adds navigation, loading-dialog and
 * share helpers. Before creation, the base context is wrapped with the language saved under
 * "language", which defaults to "zh-cn". onCreate then sets the subclass layout, binds views,
 * reports app start to the push agent, optionally registers for events, and calls init and then
 * setListeners. onDestroy cancels network requests tagged with this activity, unbinds views and
 * unregisters from events. One loading dialog and one share dialog are created lazily and reused
 * for the activity's life.
 */
package com.brilelin.frame.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.brilelin.frame.R;
import com.brilelin.frame.dialog.LibDialogShare;
import com.brilelin.frame.dialog.SHLoading;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.LanguageUtil;
import com.brilelin.frame.util.SPUtil;
import com.umeng.message.PushAgent;

import java.util.Locale;

public abstract class LibBaseActivity extends AppCompatActivity {

	private Unbinder mUnbinder;
	protected Activity mActivity;
	protected Context mContext;
	private SHLoading scLoding;
	public LibDialogShare shareDialog;

	/**
	 * onCreate()中需要处理的业务块分别以下面的方法呈现
	 * 强制子类重写下面三个方法
	 */
	protected abstract int getLayoutID();     //1. 获取布局ID

	/**
	 * Read in both onCreate and onDestroy, so it must return the same value each time, or
	 * registering and unregistering fall out of step.
	 */
	public abstract boolean isUserEventBus(); //2. 是否使用EventBus

	protected abstract void init();           //3. View等初始化操作

	/**
	 * 可选的重写方法
	 */
	protected void setListeners() {           //4. 设置监听 可选
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, SPUtil.getString("language", "zh-cn")));
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayoutID());

		// Binding must follow setContentView, since the bound views come from that layout.
		mUnbinder = ButterKnife.bind(this);

		mActivity = this;
		mContext = this;

		PushAgent.getInstance(mContext).onAppStart();

		if (isUserEventBus())  EventBusUtil.register(this);

		// Runs after binding and event registration, so init can use the bound views.
		init();

		setListeners();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests whose tag is this activity, so their callbacks do not reach a
		// destroyed screen.
		OkGo.getInstance().cancelTag(this);
		// Unbinder.EMPTY stands for "nothing was bound" and needs no unbind.
		if (mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
		if (isUserEventBus())  EventBusUtil.unregister(this);
	}

	/**
	 * 以下是与业务逻辑相关的封装方法
	 */

	protected void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	protected void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(mContext, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	protected void openActivityThenKill(Class<?> pClass) {
		openActivityThenKill(pClass, null);
	}

	protected void openActivityThenKill(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(mContext, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
		finish();
	}

	protected void openActivityForResult(Class<?> pClass, int requestCode) {
		openActivityForResult(pClass, requestCode, null);
	}

	protected void openActivityForResult(Class<?> pClass, int requestCode, Bundle pBundle) {
		Intent intent = new Intent(mContext, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Forward transitions use the right-to-left slide; cloes uses the matching left-to-right pair
	 * when finishing.
	 */
	public void start(Class pClass) {
		startActivity(new Intent(this, pClass));
		overridePendingTransition(R.anim.anim_translate_right_to_left_enter,R.anim.anim_translate_right_to_left_exit);
	}

	public void start(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.anim_translate_right_to_left_enter,R.anim.anim_translate_right_to_left_exit);
	}

	public void startCustomService(Intent intent) {
		startService(intent);
	}

	protected void start(Class pClass, Bundle pBundle) {
		Intent intent = new Intent(this, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.anim_translate_right_to_left_enter,R.anim.anim_translate_right_to_left_exit);
	}

	protected void start(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.anim_translate_right_to_left_exit);
	}

	protected void cloes() {
		finish();
		overridePendingTransition(R.anim.anim_translate_left_to_right_enter, R.anim.anim_translate_left_to_right_exit);
	}

	/**
	 * Rewrites the current Resources locale in place. "en-us" maps to Locale.US, and any other
	 * saved value, including the default "zh-cn", maps to Locale.CHINA.
	 */
	public void updataLanguage(){
		//0. 获取资源对象
		Resources res = super.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration config = res.getConfiguration();

		//1. 设置需要更改的语言环境
		String lanSPutil = SPUtil.getString("language", "zh-cn");
		LogUtils.i("updataLanguage===LibBaseActivity===" +lanSPutil);
		// setLocale exists only from API 17 on; older versions assign the public locale field
		// instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			if(lanSPutil.equals("en-us")){
				config.setLocale(Locale.US);
			} else {
				config.setLocale(Locale.CHINA);
			}
		}else{
			if(lanSPutil.equals("en-us")){
				config.locale = Locale.US;
			} else {
				config.locale = Locale.CHINA;
			}
		}
		//2. 更新配置
		res.updateConfiguration(config, dm);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		LogUtils.i("onConfigurationChanged===" + newConfig.fontScale);
		if (newConfig.fontScale != 1) {
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		if (res.getConfiguration().fontScale != 1) {
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults();//设置默认
		}

		return res;
	}

	/**
	 * Creates the shared dialog on first use, cancelable with back but not by touching outside,
	 * then shows it if it is not already showing.
	 */
	public void showLodingDialog() {
		if (scLoding == null && mContext != null) {
			scLoding = new SHLoading(mContext);
			scLoding.setCancelable(true);
			scLoding.setCanceledOnTouchOutside(false);
		}

		if (scLoding != null && !scLoding.isShowing()) {
			scLoding.show();
		}
	}
	/**
	 * isShowCover only takes effect when this call creates the dialog. For example,
	 * showLodingDialog(true) after showLodingDialog() leaves the cover untouched, because the
	 * dialog already exists.
	 */
	public void showLodingDialog(boolean isShowCover) {
		LogUtils.i("showLodingDialog");
		if (scLoding == null && mContext != null) {
			scLoding = new SHLoading(mContext);
			scLoding.setCancelable(true);
			scLoding.setCanceledOnTouchOutside(false);
			scLoding.llCover.setVisibility(isShowCover ? View.VISIBLE : View.GONE);
		}

		if (scLoding != null && !scLoding.isShowing()) {
			scLoding.show();
		}
	}

	/**
	 * Shows the dialog and sets the hint text; a null or empty hint keeps the previous hint.
	 */
	protected void showLodingDialog(boolean isShowCover, String strHint) {
		if (scLoding == null && mContext != null) {
			scLoding = new SHLoading(mContext);
			scLoding.setCancelable(true);
			scLoding.setCanceledOnTouchOutside(false);
			scLoding.llCover.setVisibility(isShowCover ? View.VISIBLE : View.GONE);
		}

		if (scLoding != null) {
			if (!scLoding.isShowing()) {
				scLoding.show();
			}
			if (!StringUtils.isEmpty(strHint)) {
				scLoding.tvHint.setText(strHint);
			}
		}
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	public void dissmissDialog() {


		if (scLoding != null && scLoding.isShowing()) {
			scLoding.dismiss();
		}
	}

	/**
	 * Reuses one share dialog: show receives the link, title, text and image url, and
	 * initShareData runs after it is shown.
	 */
	protected void showShare(String url, String shareTitle, String shareContent, String shareImgUrl) {
		if (shareDialog == null) {
			shareDialog = new LibDialogShare(this);
		}
		shareDialog.show(url, shareTitle, shareContent, shareImgUrl);
		shareDialog.initShareData();
	}
}
