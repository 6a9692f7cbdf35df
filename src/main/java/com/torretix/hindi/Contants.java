package com.torretix.hindi;

/**
 * Hindi and English are the values handed to DBHelper.setSource and setTarget.
 */
public interface Contants {
	
	/** Shown when no word has been entered */
	public static final String NOT_NULL = "Please input some word.";
	/** Choose Hindi */
	public static final String Hindi = "bn_word";
	/** Choose English */
	public static final String English = "en_word";
	/** My ad id */
    public static final String MY_AD_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";
}
