package cc.sylerel.framework.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.sylerel.framework.bean.AkPayParam;

/**
 * Contract for a Google Play billing implementation. Pay and restore results go to the listeners
 * given at init, while price queries take their own listener on each call.
 */
public abstract class InterGooglePayManager {

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param initListener
	 * @param payListener
	 * @param restoreOrderListener
	 */
	public abstract void initGooglePaySdk(Activity context, final GoogleInterface.OnGoogleInitListener initListener, final GoogleInterface.OnGooglePayListener payListener,
			final GoogleInterface.OnGoogleRestoreOrderListener restoreOrderListener);

	/**
	 * 支付
	 * 
	 * @param skuId
	 *            谷歌商品id
	 * @param param
	 *            支付参数
	 */
	public abstract void googlePay(String skuId, final AkPayParam param);

	/**
	 * 从Google查询之前购买的订单
	 */
	public abstract void googleRestoreOrderId();

	/**
	 * 查询price
	 * 
	 * @param goodsInfo
	 *            商品信息
	 * @param itemType
	 *            商品类型
	 * @param listener
	 */
	public abstract void googleGetPrice(String goodsInfo, String itemType, final GoogleInterface.OnGoogleGetPriceListener listener);

	/**
	 * onActivityResult
	 */
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onDestroy();
	
	
	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();
	
	public abstract void onSaveInstanceState(Bundle savedInstanceState);
}
