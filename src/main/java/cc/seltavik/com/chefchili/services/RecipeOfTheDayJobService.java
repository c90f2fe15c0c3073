/*
 * Runs the daily job on the main thread and finishes synchronously. It zeroes the same five daily
 * counters as the alarm receiver. When the notification preference is on, it posts the
 * recipe-of-the-day notification, cancels pending job 1006 and asks RecipeOfTheDayScheduler to
 * schedule again.
 */
package cc.seltavik.com.chefchili.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.SharedPreferences;

import cc.seltavik.com.chefchili.application.GlobalApplication;

import java.util.List;

import notification.RecipeOfTheDayNotifier;

import scheduler.RecipeOfTheDayScheduler;

public class RecipeOfTheDayJobService extends JobService {
	@Override
	public boolean onStartJob(JobParameters params) {
		System.out.println("Daily alarm JobService");
		SharedPreferences prefs = GlobalApplication.getSharedPrefs(getApplicationContext());
		prefs.edit().putInt("nutrition_view_daily_value", 0).putInt("handsfree_daily_value", 0).putInt("menu_planner_daily_value", 0).putInt("cook_with_daily_value", 0).putInt("view_tips_daily_use_value", 0).apply();
		
		if(prefs.getBoolean("showRecipeOfTheDayNotification", true)){
			new RecipeOfTheDayNotifier(getApplicationContext()).showNotification();
			
			System.out.println("Notification job scheduler in");
			JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
			try {
				List<JobInfo> list = jobScheduler.getAllPendingJobs();
				// With no pending jobs at all, nothing is cancelled and nothing is rescheduled.
				if(list.size()>0){
					for(JobInfo jobInfo: list){
						int jobId = jobInfo.getId();
						// Only the first pending job with id 1006 is cancelled; the loop stops
						// there.
						if(jobId==1006){
							jobScheduler.cancel(jobId);
							System.out.println("Notification jobId cancel- "+ jobId);
							break;
						}
					}
					// Runs whenever any job is pending, whether or not job 1006 was found.
					new RecipeOfTheDayScheduler(getApplicationContext()).schedule();
				}
			} catch (Exception e) {
				System.out.println("Notification jobId cancel error- "+ e);
				e.printStackTrace();
			}
		}
		try {
			// false tells JobScheduler that this run needs no reschedule.
			jobFinished(params, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false means no work continues after this method returns.
		return false;
	}
	
	@Override
	public boolean onStopJob(JobParameters params) {
		// If the job is stopped early, it is not retried.
		return false;
	}
}
