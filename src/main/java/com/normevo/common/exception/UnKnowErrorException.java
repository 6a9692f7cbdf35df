/*
 * Checked exception for failures with no more specific type; each constructor passes message or
 * cause straight to Exception.
 */
package com.normevo.common.exception;

/**
 * 未知异常
 */
public class UnKnowErrorException extends Exception {

	public UnKnowErrorException() {
		super();
	}

	public UnKnowErrorException(String message, Throwable throwable) {
		super(message, throwable);
	}

	public UnKnowErrorException(String detailMessage) {
		super(detailMessage);
	}

	public UnKnowErrorException(Throwable throwable) {
		super(throwable);
	}
}
