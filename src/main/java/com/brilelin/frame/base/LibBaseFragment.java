/*
 * Base fragment that must live in a LibBaseActivity; it splits setup into subclass hooks and adds
 * lazy loading for ViewPager pages. onCreateView inflates the layout, binds views, optionally
 * registers for events and marks the view as created. onActivityCreated then runs init,
 * setListeners, lazyLoad and loadData. setUserVisibleHint and lazyLoad share two flags, so
 * lazyLoad calls loadData only when the view exists and the page is visible. Navigation and the
 * loading dialog mirror the host activity's helpers, and sharing goes through the activity's
 * dialog.
 */
package com.brilelin.frame.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.brilelin.frame.R;
import com.brilelin.frame.dialog.SHLoading;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.SPUtil;

import java.util.Locale;

public abstract class LibBaseFragment extends Fragment {
	protected LibBaseActivity mActivity;
	private View mRootView;
	private boolean isViewCreated;
	private boolean isUIVisible;
	private Unbinder mUnbinder;
	private SHLoading scLoding;

	protected LibBaseFragment() {
	}

	/**
	 * onCreateView()中需要处理的业务块分别以下面的方法呈现
	 * 强制子类重写下面三个方法
	 */
	protected abstract int getLayoutID();     //1. 获取布局ID

	/**
	 * Checked in both onCreateView and onDestroyView, so it must give the same answer both times.
	 */
	public abstract boolean isUserEventBus(); //2. 是否使用EventBus

	protected abstract void init();            //3. View等初始化操作


	/**
	 * 子类可重写, 也可以重写Fragment生命周期方法
	 */
	protected void setListeners() {           //4. 设置监听 可选
	}

	protected void loadData() {               //5. 加载显示数据 可选
	}


	/**
	 * 以下是Fragment生命周期方法
	 * 需要注意的是：
	 * 1. Fragment挂载Activity的onAttach(Context context)方法
	 * 2. fragment创建View的onCreateView()方法
	 * 3. Activity的onCreater()方法完成后的onActivityCreated()方法
	 */

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host is not a LibBaseActivity.
		mActivity = (LibBaseActivity) context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(getLayoutID(), container, false);
		// Views are bound to the inflated root rather than the activity, and they are unbound in
		// onDestroyView.
		mUnbinder = ButterKnife.bind(this, mRootView);

		if (isUserEventBus()) EventBusUtil.register(this);

		// 标志位标志已经初始化完成
		isViewCreated = true;
		return mRootView;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// init runs after the host activity has finished onCreate and after onCreateView has bound
		// the views.
		init();

		setListeners();

		lazyLoad();

		loadData();
	}

	/**
	 * Fragment是否显示出来
	 * @param isVisibleToUser
	 * 当前Fragment是否暂停或刚好显示在前台
	 * 1. ViewPager中的fragment切换时
	 * 2. 栈顶fragment显示时
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			isUIVisible = true;
			lazyLoad();
		} else {
			isUIVisible = false;
		}
	}


	/**
	 * Fragment切换至可见状态(ViewPager)时加载数据, 实现懒加载
	 */
	public void lazyLoad() {
		if (isViewCreated && isUIVisible) {
			loadData();
			// 完成界面的数据显示,标志重置
			isViewCreated = false;
			isUIVisible = false;
		}
	}

/***********************
 * 以下是Fragment间跳转封装方法
 **********************/

	protected void start(Class pClass) {
		start(pClass, null);
	}

	protected void start(Intent intent) {
		startActivity(intent);
		// getActivity() is null once the fragment is detached, so these helpers assume an attached
		// fragment.
		getActivity()
			.overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.anim_translate_right_to_left_exit);
	}

	protected void startCustomService(Intent intent) {
		getActivity().startService(intent);

	}

	protected void start(Class pClass, Bundle pBundle) {
		Intent intent = new Intent(getActivity(), pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
		getActivity()
			.overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.anim_translate_right_to_left_exit);
	}

	protected void cloes() {
		getActivity().finish();
		getActivity()
			.overridePendingTransition(R.anim.anim_translate_left_to_right_enter, R.anim.anim_translate_left_to_right_exit);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isUserEventBus()) EventBusUtil.unregister(this);
		// Cancels requests tagged with the host activity, which includes any requests the activity
		// itself tagged the same way.
		OkGo.getInstance().cancelTag(getActivity());
		if (mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
	}

	/**
	 * Same locale rewrite as the activity's: "en-us" gives Locale.US and anything else gives
	 * Locale.CHINA. super.getResources() needs the fragment to be attached to a context.
	 */
	public void updataLanguage(){
		//0. 获取资源对象
		Resources res = super.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration config = res.getConfiguration();

		//1. 设置需要更改的语言环境
		String lanSPutil = SPUtil.getString("language", "zh-cn");
		LogUtils.i("updataLanguage===LibBaseFragment===" +lanSPutil);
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
		if (newConfig.fontScale != 1) {
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Unlike the activity version, this creates the dialog with setCancelable(false) and
	 * setCanceledOnTouchOutside(true). The dialog is built only once, so later calls keep these
	 * flags.
	 */
	protected void showLodingDialog() {
		if (scLoding == null && getActivity() != null) {
			scLoding = new SHLoading(getActivity());
			scLoding.setCancelable(false);
			scLoding.setCanceledOnTouchOutside(true);
		}

		if (scLoding != null && !scLoding.isShowing()) {
			scLoding.show();
		}
	}

	protected void showLodingDialog(boolean isShowCover) {
		if (scLoding == null && getActivity() != null) {
			scLoding = new SHLoading(getActivity());
			scLoding.setCancelable(true);
			scLoding.setCanceledOnTouchOutside(false);
			scLoding.llCover.setVisibility(isShowCover ? View.VISIBLE : View.GONE);
		}

		if (scLoding != null && !scLoding.isShowing()) {
			scLoding.show();
		}
	}
	/**
	 * Cover visibility is applied only on first creation; a null or empty hint keeps the previous
	 * text.
	 */
	protected void showLodingDialog(boolean isShowCover, String strHint) {
		if (scLoding == null && getActivity() != null) {
			scLoding = new SHLoading(getActivity());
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

	protected void dissmissDialog() {

		if (scLoding != null && scLoding.isShowing()) {
			scLoding.dismiss();
		}
	}

	/**
	 * Uses the host activity's single share dialog, so the fragments and the activity share its
	 * state.
	 */
	public void showShare(String url, String shareTitle, String shareContent, String shareImgUrl) {
		mActivity.showShare(url, shareTitle, shareContent, shareImgUrl);
	}
}
