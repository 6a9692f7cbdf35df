/*
 * Reports a login update for a mobile id and returns a RetCode.
 */
package com.torretix.function.mgr;

import com.normevo.common.base.RetCode;
import com.normevo.common.exception.PropertyErrorException;
import com.normevo.common.exception.UnKnowErrorException;

/**
 * The declared exceptions let implementations signal bad input apart from other failures.
 */
public interface UserInfoMgr {

	 RetCode updateUserLogin(String mobileId) throws PropertyErrorException, UnKnowErrorException;
}
