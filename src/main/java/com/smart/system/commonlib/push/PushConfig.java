/*
 * Holds the settings PushHelper reads at init and later: vendor channel keys, the token callback,
 * the message handler, the position id used in detail links, the resource package name for
 * notifications, and a flag that gates token upload. Every setter returns this, so a config is
 * built by chaining calls after create().
 */
package com.smart.system.commonlib.push;

public class PushConfig {
	
	private String miAppId;
	private String miAppKey;

	private String oppoAppKey;
	private String oppoAppSecret;
	
	private PushTokenCallback callback;
	/**
	 * Only package code can read these. PushHelper looks them up on each event rather than caching
	 * them, so a handler set after init still takes effect.
	 */
	private PushMessageHandler handler;
	
	private String posId;
	private String packageName;
	/**
	 * Defaults to false, which stops PushHelper from uploading tokens until it is enabled.
	 */
	private boolean enabled = false;

	public static PushConfig create() {
		return new PushConfig();
	}

	public String getOppoAppKey() {
		return oppoAppKey;
	}

	public String getOppoAppSecret() {
		return oppoAppSecret;
	}

	public PushConfig setOppoAppKey(String oppoAppKey) {
		this.oppoAppKey = oppoAppKey;
		return this;
	}

	public PushConfig setOppoAppSecret(String oppoAppSecret) {
		this.oppoAppSecret = oppoAppSecret;
		return this;
	}
	
	PushTokenCallback getCallback() {
		return callback;
	}
	
	PushMessageHandler getHandler() {
		return handler;
	}
	
	public PushConfig setCallback(PushTokenCallback callback) {
		this.callback = callback;
		return this;
	}
	
	public PushConfig setHandler(PushMessageHandler handler) {
		this.handler = handler;
		return this;
	}
	
	public String getPosId() {
		return posId;
	}

	public PushConfig setPosId(String posId) {
		this.posId = posId;
		return this;
	}
	
	public String getPackageName() {
		return packageName;
	}

	public PushConfig setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public PushConfig setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public String getMiAppId() {
		return miAppId;
	}

	public String getMiAppKey() {
		return miAppKey;
	}

	public PushConfig setMiAppId(String miAppId) {
		this.miAppId = miAppId;
		return this;
	}

	public PushConfig setMiAppKey(String miAppKey) {
		this.miAppKey = miAppKey;
		return this;
	}

}
