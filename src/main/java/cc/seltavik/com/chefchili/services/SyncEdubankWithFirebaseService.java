/*
 * Loads the edubank items off the main thread and passes them to EventUtils.syncEdubankItems.
 * start enqueues the work and stores the listener and app name in static fields that every
 * instance shares. A later start call therefore replaces the listener used by any work still
 * pending. onHandleWork returns as soon as it has queued the AsyncTask.
 */
package cc.seltavik.com.chefchili.services;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.EventUtils;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import model.EdubankItem;

import listener.SyncListener;

public class SyncEdubankWithFirebaseService extends JobIntentService {
	public static final int JOB_ID = 1008;
	private static SyncListener listener;
	private static String appName;
	
	
	public static void start(Context context, Intent intent, SyncListener mListener){
		// JobIntentService needs the same JOB_ID for every enqueue of this class.
		JobIntentService.enqueueWork(context, SyncEdubankWithFirebaseService.class, JOB_ID, intent);
		listener = mListener;
		appName = context.getResources().getString(R.string.app_name);
	}
	
	@Override
	protected void onHandleWork(Intent intent) {
		//start load items task
		new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private class LoadItemsTask extends AsyncTask<Void, Void, ArrayList<EdubankItem>>{

		@Override
		protected ArrayList<EdubankItem> doInBackground(Void... params) {
			// The cast assumes the returned list is an ArrayList at runtime; any other list type
			// throws a ClassCastException.
			ArrayList<EdubankItem> dataList = (ArrayList<EdubankItem>) GlobalApplication.getInstance().getEdubankItems();
			return dataList;
		}
		
		@Override
		protected void onPostExecute(ArrayList<EdubankItem> result) {
			super.onPostExecute(result);
			// Runs on the main thread; a null result is passed on unchanged.
			EventUtils.syncEdubankItems(result, listener, appName);
		}
	}
}
