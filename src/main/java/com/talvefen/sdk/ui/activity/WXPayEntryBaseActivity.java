/*
 * Receives WeChat payment callbacks: onCreate builds the API client with the configured pay app ID
 * and passes the launching intent to it, which calls back onReq or onResp on this activity.
 */
package com.talvefen.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.LogUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {

	protected IWXAPI api;// 支付

	/**
	 * Meant for a subclass's onNewIntent; setIntent keeps getIntent current, and it needs api
	 * already created by onCreate.
	 */
	protected void handleNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Configuration.getWeixinPayAppID());
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		// Logs the payment result code.
		LogUtil.d("onPayFinish, errCode = " + resp.errCode);

		resp.getType();
	}
}
