/*
 * Applies a server-pushed data change and then, when it took effect, notifies the user and moves
 * topic subscriptions. onHandleWork reads the intent extras into fields. applyUpdates parses the
 * encoded body into update, delete and image-change items, applies them to ChefDatabase,
 * ImageDatabase and the images folder, and sets the shared succeeded flag. Only when that flag is
 * true does onHandleWork call showNotification, which reads the message and imageName fields, and
 * swap the FCM topics. The order matters: the extras must be read before applyUpdates, and
 * succeeded must be checked only after it returns.
 */
package cc.seltavik.com.chefchili.pushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.database.ChefDatabase;
import cc.seltavik.com.chefchili.database.ImageDatabase;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import model.DataUpdateItem;

public class FcmUpdateDbIntentService extends JobIntentService {
	
	/**
	 * Per-intent state written by onHandleWork and applyUpdates and read by showNotification;
	 * every handled intent overwrites it.
	 */
	private String message;
	private String notificationId;
	private String updateDataBody, imageName;
	private ArrayList<DataUpdateItem> updateEntries, deleteEntries, imageChangeEntries;
	/**
	 * After applyUpdates this reflects only the last non-empty group it processed: true unless
	 * that group's loop threw outside its per-item catches.
	 */
	private boolean succeeded = false;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
    @Override
    protected void onHandleWork(Intent intent) {
        // A null intent does nothing at all: no database change, no notification, no topic change.
        if(intent!=null){
        	prefs = GlobalApplication.getSharedPrefs(this);
        	prefsEditor = prefs.edit();
        	AppUtils.initialize(FcmUpdateDbIntentService.this);
        	//notification id
			try{
        		// Fixed id later parsed by Integer.parseInt in showNotification; since it never
        		// changes, each new notification replaces the previous one.
        		notificationId = "1025";
			} catch (NumberFormatException e) {
			    e.printStackTrace();
			}
        	//message to show
        	message = intent.getStringExtra("intent_fcm_message_str");
        	//update db body
        	updateDataBody = intent.getStringExtra("intent_fcm_update_data_body_str");
        	//image file name
        	imageName = intent.getStringExtra("imageName");
        	//new subscribed topic
        	String nextTopic = intent.getStringExtra("intent_fcm_next_ready_topic");
        	
        	// Must run after updateDataBody is read, because it parses that field and sets
        	// succeeded.
        	applyUpdates(FcmUpdateDbIntentService.this);
        	
        	// An empty or missing update body leaves succeeded false, so no notification is shown
        	// and the topic is not moved, even if a message was sent.
        	if(succeeded){
        		// A blank or whitespace-only message skips only the notification; the topic switch
        		// below still happens.
        		if(message!=null && !message.trim().equalsIgnoreCase("")){
            		//display the notification
        			showNotification();
        		}
        		
        		//move the subscription from the previous topic to the next one
            	try {
            		if(nextTopic!=null && !nextTopic.equalsIgnoreCase("")){
            			// Example: stored topic "2.3" and nextTopic "2.4" give "1025.2.3" and
            			// "1025.2.4"; with nothing stored, the previous topic is "1025.1.0".
            			String prevSubscribedTopic = "1025."+prefs.getString("subscribed_topic","1.0");
            			String newSubscribedTopic = "1025."+nextTopic;
            			
            			FirebaseMessaging.getInstance().unsubscribeFromTopic(prevSubscribedTopic);
            			FirebaseMessaging.getInstance().subscribeToTopic(newSubscribedTopic);
            			
            			// The same pair of topics is also switched under the "and." prefix, for
            			// example "and.1025.2.3" to "and.1025.2.4".
            			FirebaseMessaging.getInstance().unsubscribeFromTopic("and."+prevSubscribedTopic);
            			FirebaseMessaging.getInstance().subscribeToTopic("and."+newSubscribedTopic);

            			// Stores the bare nextTopic, without any prefix, so the next run can
            			// rebuild both prefixed names from it.
            			prefsEditor.putString("subscribed_topic", nextTopic).apply();
            		}
        		} catch (Exception e) {
            		e.printStackTrace();
            	}
        	}        	
        }
    }
    
    /**
     * Builds and posts the notification from the message and imageName fields, adding a picture
     * downloaded from imageName when that is a valid string.
     */
    private void showNotification() {
    	NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
		style.setSummaryText(message);
		try {
			if(AppUtils.isValidString(imageName)){
				// imageName is treated as a full URL. The download is blocking, which works here
				// because JobIntentService runs onHandleWork on a background thread.
				URL url = new URL(imageName);
				Bitmap obj = BitmapFactory.decodeStream((InputStream) FirebasePerfUrlConnection.getContent(url));
				style.bigPicture(obj);
			}
		} catch (IOException e) {
			// A failed download is only logged, and the notification is still posted.
			e.printStackTrace();
		}
		
		NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = AppUtils.getLaunchIntent(getApplicationContext(), 1);
		// Marks the launch intent with "fromGcm" = true before it is wrapped in the PendingIntent.
		intent.putExtra("fromGcm", true);
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,AppUtils.getPendingIntentFlags());
        
        // The channel is created on every call; with the same id Android keeps the existing
        // channel, updating only its name and description.
        if (AppUtils.supportsNotificationChannels()) {
        	String CHANNEL_ID = "chefchili_app_notifications";
        	String CHANNEL_NAME = getResources().getString(R.string.app_name)+" App Notifications";
        	NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        	notificationChannel.setDescription("General app Notifications");
        	notificationChannel.enableLights(true);
        	notificationChannel.setLightColor(getApplicationContext().getResources().getColor(R.color.headerColor));
        	notificationChannel.enableVibration(true);
        	mNotificationManager.createNotificationChannel(notificationChannel);
	    }
		
		Notification notification;
		// The channel id here must match CHANNEL_ID above, or the notification is posted to a
		// channel that does not exist.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "chefchili_app_notifications");
		// With an image, setStyle(style) comes after the big-text style, so the builder keeps the
		// big-picture style; without an image, the big-text style shows the full message.
		if(AppUtils.isValidString(imageName)){
			notification  = builder.setSmallIcon(AppUtils.getNotificationIcon())
		            .setTicker(getResources().getString(R.string.app_name))
		            .setWhen(0)
		            .setAutoCancel(true)
		            .setContentTitle(getResources().getString(R.string.app_name))
		            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
		            .setColor(getApplicationContext().getResources().getColor(R.color.headerColor))
		            .setContentIntent(contentIntent)
		            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
		            .setContentText(message)
		            .setStyle(style)
		            .build();
		} else {
			notification  = builder.setSmallIcon(AppUtils.getNotificationIcon())
		            .setTicker(getResources().getString(R.string.app_name))
		            .setWhen(0)
		            .setAutoCancel(true)
		            .setContentTitle(getString(R.string.app_name))
		            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
		            .setColor(getApplicationContext().getResources().getColor(R.color.headerColor))
		            .setContentIntent(contentIntent)
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setContentText(message)
		            .build();
		}
		
        
        // Plain assignment replaces whatever flags build() set, leaving FLAG_AUTO_CANCEL as the
        // only one.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(Integer.parseInt(notificationId), notification);
	}
    
	/**
	 * Resetting the flag and the lists first keeps results from an earlier intent from carrying
	 * over when this body is empty.
	 */
	private void applyUpdates(Context c){
		succeeded = false;
		updateEntries = null;
		deleteEntries = null;
		imageChangeEntries = null;
		if(updateDataBody!=null && !updateDataBody.equalsIgnoreCase("")){
			updateEntries = new ArrayList<DataUpdateItem>();
			deleteEntries = new ArrayList<DataUpdateItem>();
			imageChangeEntries = new ArrayList<DataUpdateItem>();
			
			//updatedDataBody we received has each entry separated by "^^"
			//and each entity's attribute having a separator of "#@#"
			//Each attribute contains a key, a separator of "#$#" and a value
			
			//Sample updateDataBody - key#$#value#@#key#$#value#@#key#$#value^^key#$#value#@#key#$#value#@#key#$#value
			
			String[] values = updateDataBody.split("\\^\\^");
			// Trace: "entity_id#$#42#@#table_name#$#recipes#@#action#$#delete" gives an item with
			// entityId "42" and tableName "recipes", which is added to deleteEntries.
			for(String value: values){
				boolean isUpdate = false;
				boolean isDelete = false;
				boolean isImageChange = false;
				DataUpdateItem item = new DataUpdateItem();
				String[] attributes = value.split("#@#");
				for(String attribute: attributes){
					// A limit of -1 keeps trailing empties, so "value#$#" yields an empty value;
					// an attribute with no separator also gets "".
					String[] parts = attribute.split("#\\$#", -1);
					String key = parts[0];
		    		String val = parts.length > 1 ? parts[1] : "";
		    		
		    		// Keys are matched case-insensitively, unknown keys are ignored, and a
		    		// repeated key keeps its last value.
		    		if("entity_id".equalsIgnoreCase(key)){
		    			item.setEntityId(val);
		    		} else if("table_name".equalsIgnoreCase(key)){
		    			item.setTableName(val);
		    		} else if("column_name".equalsIgnoreCase(key)){
		    			item.setColumnName(val);
		    		} else if("value".equalsIgnoreCase(key)){
		    			item.setValue(val);
		    		} else if("action".equalsIgnoreCase(key)){
		    			// Unrecognised action values set no flag, so that item is silently
		    			// dropped.
		    			if("update".equalsIgnoreCase(val)){
		    				isUpdate = true;
		    			} else if("delete".equalsIgnoreCase(val)){
		    				isDelete = true;
		    			} else if("imagechange".equalsIgnoreCase(val)){
		    				isImageChange = true;
		    			}
		    		}
				}
				
				// If several action attributes appear, update wins over delete, and delete over
				// imagechange; an item is added to at most one list.
				if(isUpdate){
					updateEntries.add(item);
				} else if(isDelete){
					deleteEntries.add(item);
				} else if(isImageChange){
					imageChangeEntries.add(item);
				}
			}
	    }

	    
	    // Each non-empty group sets succeeded to true as it starts, overriding the result of any
	    // earlier group.
	    if(updateEntries!=null && updateEntries.size()>0){
	    	succeeded = true;
	    	try{
	    		for(int i=0; i<updateEntries.size(); i++){
	    			String entityId = updateEntries.get(i).getEntityId();
	    			String tableTag = updateEntries.get(i).getTableName();
	    			String colName = updateEntries.get(i).getColumnName();
	    			String value = updateEntries.get(i).getValue();
	    			
	    			try{
	    				// Items with any null field are skipped, all values are trimmed, and the
	    				// per-item catch lets the remaining rows still run.
	    				if(entityId!=null && tableTag!=null && colName!=null && value!=null)
	    					ChefDatabase.getInstance(c).updateValue(entityId.trim(), tableTag.trim(), colName.trim(), value.trim());
	    			} catch (Exception e){
	    				e.printStackTrace();
	    			}
	    		}
	    	} catch (Exception e){
	    		e.printStackTrace();
	    		succeeded = false;
	    	}
	    }
	    
	    if(deleteEntries!=null && deleteEntries.size()>0){
	    	succeeded = true;
	    	try{
	    		for(int i=0; i<deleteEntries.size(); i++){
	    			String entityId = deleteEntries.get(i).getEntityId();
	    			String tableTag = deleteEntries.get(i).getTableName();
	    			
	    			try {
	    				// The entity delete and the image-record delete each have their own try,
	    				// so a failure in one still lets the other run.
	    				if(entityId!=null && tableTag!=null)
	    					ChefDatabase.getInstance(c).deleteEntity(entityId.trim(), tableTag.trim());
	    			} catch (Exception e){
	    				e.printStackTrace();
	    			}
	    			
	    			try {
	    				// The image record is removed by table name alone; entityId is only used
	    				// in the null check.
	    				if(entityId!=null && tableTag!=null)
	    					ImageDatabase.getInstance(c).delete(tableTag.trim());
	    			} catch (Exception e){
	    				e.printStackTrace();
	    			}
	    		}
	    	} catch (Exception e){
	    		e.printStackTrace();
	    		succeeded = false;
	    	}
	    }
	    
	    if(imageChangeEntries!=null && imageChangeEntries.size()>0){
	    	succeeded = true;
	    	try{
	    		File f;
	    		String path = GlobalApplication.getImagesPath(c);
	    		
	    		for(int i=0; i<imageChangeEntries.size(); i++){
	    			String newImgName = null;
	    			String entityId = imageChangeEntries.get(i).getEntityId();
	    			String tableTag = imageChangeEntries.get(i).getTableName();
	    			String oldImgName = imageChangeEntries.get(i).getValue();

	    			// A value in the item names the file directly; only when it is absent is the
	    			// current name looked up in ChefDatabase.
	    			if(oldImgName!=null){
	    				//already got the oldImgName
	    				newImgName = oldImgName;
	    			} else {
	    				//need to fetch the old image name from db
	    				try {
	    					if(entityId!=null && tableTag!=null)
	    						newImgName = ChefDatabase.getInstance(c).getImageName(entityId.trim(), tableTag.trim());
		    			} catch (Exception e){
		    				e.printStackTrace();
		    			}
	    			}
	    			
	    			try {
	    				//delete the old file
	    				if(newImgName!=null){
	    					// With no file at that path, nothing happens; the boolean returned by
	    					// delete is ignored.
	    					f = new File(path+"/"+newImgName);
	        				if(f.exists()){
	        					f.delete();
	        				}
	    				}
	    			} catch (Exception e){
	    				e.printStackTrace();
	    			}
	    		}
	    	} catch (Exception e){
	    		e.printStackTrace();
	    		succeeded = false;
	    	}
	    }
 		
	}

}
