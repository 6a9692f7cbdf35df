/*
 * Holds a return code and its description as a plain mutable pair; both stay 0 and null until set.
 */
package com.normevo.common.base;

/**
 * 返回字段的基本实现
 */
public class ResultRetCode implements RetCode {

	private int retCode;

	private String retDesc;

	@Override
	public int getRetCode() {
		return retCode;
	}

	@Override
	public void setRetCode(int retcode) {
		this.retCode = retcode;
	}

	@Override
	public String getRetDesc() {
		return retDesc;
	}

	@Override
	public void setRetDesc(String retdesc) {
		this.retDesc = retdesc;
	}
}
