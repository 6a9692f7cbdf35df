/*
 * Adapts AsyncTask to three abstract hooks. onPreExecuteMethod runs before the work,
 * doInBackgroundMethod gets the string arguments on a worker thread and returns a RetCode, and
 * onPostExecuteMethod receives that result afterwards.
 */
package com.normevo.common.moudle;

import android.os.AsyncTask;

import com.normevo.common.base.RetCode;

public abstract class BaseAsyncTask extends AsyncTask<String, Integer, RetCode> {

	@Override
	protected RetCode doInBackground(String... params) {
		return this.doInBackgroundMethod(params);
	}

	@Override
	protected void onPostExecute(RetCode result) {
		super.onPostExecute(result);
		this.onPostExecuteMethod(result);
		
	}

	@Override
	protected void onPreExecute() {
		this.onPreExecuteMethod();
	}
	
	public abstract RetCode doInBackgroundMethod(String... params);
	public abstract void onPreExecuteMethod();
	public abstract void onPostExecuteMethod(RetCode retCode);

}
