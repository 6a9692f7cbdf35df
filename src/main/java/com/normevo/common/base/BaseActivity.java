/*
 * Abstract base for screens built on the support library's ActionBarActivity. onCreate removes the
 * window title, sets the layout id returned by the subclass's initLayout, then runs initActivity
 * to prepare a shared Intent and a Context that points at the activity itself. The JumpActivity
 * overloads start another activity by class, optionally with extras and an animation pair.
 */
package com.normevo.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;

/**
 * Activity基类
 */
public abstract class BaseActivity extends ActionBarActivity implements BaseContants {
	/**
	 * Filled by initActivity, so it is null until onCreate has run; a non-null value assigned
	 * before then is kept.
	 */
	public Intent baseIntent = null;
	protected Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds content, otherwise
		// the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(initLayout());
		initActivity();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	protected void initActivity() {
		if (baseIntent == null) {
			baseIntent = new Intent();
		}
		context = BaseActivity.this;
	}
 
	
 
	/**
	 * 初始化布局
	 * 
	 * @return int R.layout.i
	 */
	public abstract int initLayout();

	/**
	 * 加载页面控件
	 */
	public abstract void initView();

	/**
	 * 加载数据
	 */
	public abstract void initData();

	/**
	 * 所有跳转Activity基类跳转，携带动画
	 * 
	 * @param activity
	 * @param toactivity
	 * @param right
	 * @param left
	 */
	public void JumpActivity(Activity activity, Activity toactivity, int right,
			int left) {
		Intent intent = new Intent();
		// The target class comes from the runtime class of the passed instance.
		intent.setClass(activity, toactivity.getClass());
		activity.startActivity(intent);
		// The two animation resource ids apply to the transition just started, so this call
		// follows startActivity.
		activity.overridePendingTransition(right, left);
	}

	/**
	 * 所有跳转Activity基类跳转,携带动画和参数
	 * 
	 * @param activity
	 * @param toactivity
	 * @param right
	 * @param left
	 * @param _intent
	 *            跳转参数
	 */
	public void JumpActivity(Activity activity, Activity toactivity, int right,
			int left, Intent _intent) {
		Intent intent = _intent;
		// The caller's Intent is reused, not copied: setClass overwrites its component, and its
		// extras go with it.
		intent.setClass(activity, toactivity.getClass());
		activity.startActivity(intent);
		activity.overridePendingTransition(right, left);
	}

	/**
	 * 所有跳转Activity基类跳转
	 * 
	 * @param activity
	 * @param toactivity
	 */
	public void JumpActivity(Activity activity, Activity toactivity) {

		Intent intent = new Intent();
		intent.setClass(activity, toactivity.getClass());
		activity.startActivity(intent);
	}

	/**
	 * 所有跳转Activity基类跳转，携带参数
	 * 
	 * @param activity
	 * @param toactivity
	 * @param _intent
	 *            跳转参数
	 */
	public void JumpActivity(Activity activity, Activity toactivity,
			Intent _intent) {
		Intent intent = _intent;
		intent.setClass(activity, toactivity.getClass());
		activity.startActivity(intent);
	}
}
