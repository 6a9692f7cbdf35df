/*
 * Stand-in for the analytics service's send strategies (stubs/).
 */
package com.baidu.mobstat;

public enum SendStrategyEnum {
	APP_START
}
