/*
 * Runnable whose run passes two stored ints, set through the chainable setArgs, to call, which
 * subclasses override; the base call does nothing.
 */
package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

/**
 * 带整型参数的runnable
 */
public class IntArgRunnable implements Runnable {
	int firstArg;
	int secondArg;

	public IntArgRunnable setArgs(int firstArg, int secondArg) {
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		return this;
	}

	@Override
	public void run() {
		call(firstArg, secondArg);
	}

	public void call(int firstArg, int secondArg) {
		// 子类实现
	}
}
