package com.obbenex.sdk.listener;

public interface DkmCallBack<T> {
	void onCallback(T t);
}
