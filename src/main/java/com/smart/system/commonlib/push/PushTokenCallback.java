package com.smart.system.commonlib.push;

public interface PushTokenCallback {

	/**
	 * 使用第三方通道时,token回调
	 *
	 * @param type  通道类型
	 * @param token 通道token
	 */
	void onToken(String type, String token);

	/**
	 * device token 注册失败
	 *
	 * @param code 错误码
	 * @param desc 错误码描述
	 */
	void onFailure(String code, String desc);

	/**
	 * device token 注册成功
	 *
	 * @param deviceToken device token
	 */
	void onSuccess(String deviceToken);

}
