/*
 * Contract for results carrying a numeric return code and a description.
 */
package com.normevo.common.base;

/**
 * 返回字段接口基类
 * 
 */
public interface RetCode {
	int getRetCode();

	void setRetCode(int retcode);

	String getRetDesc();

	void setRetDesc(String retdesc);
}
