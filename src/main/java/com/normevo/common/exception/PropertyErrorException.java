package com.normevo.common.exception;

/**
 * 参数异常
 */
public class PropertyErrorException extends Exception {

	/**
	 * Checked exception for a missing or malformed argument; the message goes straight to Exception.
	 */
	public PropertyErrorException(String detailMessage) {
		super(detailMessage);
	}
}
