/*
 * Declares one callback that takes an Observable and its update data.
 */
package service;

import java.util.Observable;

/**
 * Observable数据更新的回调接口
 */
public abstract interface ObserverCallback {

	public void onUpdate(Observable o, Object data);

}
