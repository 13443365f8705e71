/*
 * Started service whose background thread reads the clock once a second and posts fixed-time
 * notifications at 12:00, 18:00, 12:30 and Friday 20:15. Each notification opens MainActivity when
 * tapped and gets its own id. After a match the thread sleeps for a minute so the same minute does
 * not fire again.
 */
package com.elvara.valtaren;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;

public class push_service extends Service {

	private int CurDate = 0;
	private int CurMinute = 0;
	private int CurHours = 0;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service runs only through startService.
		return null;
	}
	
	@Override  
    public void onCreate() {  
        super.onCreate();  
        Log.i("push_service", "push_service onCreate");
        
        new Thread(new Runnable(){

            @Override
            public void run() {
                // Counter for notification ids: the first notification uses 1000, the next 1001,
                // and so on, so later notifications do not replace earlier ones.
                int index = 0;
                try {
					while(true)
					{
						Thread.sleep(1000);
						
						Calendar c = Calendar.getInstance();
						
						int year = c.get(Calendar.YEAR);
						int Month = c.get(Calendar.MONTH) + 1;
						int Day = c.get(Calendar.DAY_OF_MONTH);
						// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives Sunday 0 through
						// Saturday 6, which makes Friday 5 in the check below.
						int WeekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
						int Hour = c.get(Calendar.HOUR_OF_DAY);
						int Minute = c.get(Calendar.MINUTE);
						
						// 12,18点执行
						if(( Hour == 12 || Hour == 18 ) && Minute == 0)
						{
							String textContext = String.format("当前时间【%d-%d-%d %d:%d 星期%d】可以领取体力了", year,Month,Day,Hour,Minute,WeekDay);
							SendNotification(1000+index++,"定时通知", textContext);
							 
							// Sleeping a minute after a match moves the clock past that minute,
							// e.g. a 12:00 hit wakes at 12:01 and does not repeat, whereas the
							// 1-second poll alone would fire about 60 times.
							Thread.sleep(60000);
						}
						
						// 12:30执行
						if(Hour == 12 && Minute == 30)
						{
							String textContext = String.format("当前时间【%d-%d-%d %d:%d 星期%d】世界BOSS开始了", year,Month,Day,Hour,Minute,WeekDay);
							SendNotification(1000+index++,"定时通知", textContext);
							 
							Thread.sleep(60000);
						}
						
						// 周五，20.15开
						if(WeekDay == 5 && Hour == 20 && Minute == 15)
						{
							String textContext = String.format("当前时间【%d-%d-%d %d:%d 星期%d】军团争夺战开始了", year,Month,Day,Hour,Minute,WeekDay);
							SendNotification(1000+index++,"定时通知", textContext);
							
							Thread.sleep(60000);
						}
					}
				} catch (InterruptedException e) {
					// An interrupt ends the loop, and the thread is not restarted.
					e.printStackTrace();
				}
            }}).start();
    }   

    @Override  
    public void onStart(Intent intent, int startid) {  
        super.onStart(intent, startid);  
        Log.i("push_service", "push_service onStart");
  
    }  

    public void onDestroy() {  
        super.onDestroy();  
        Log.i("push_service", "push_service OnDestroy");
    } 
	
	
    public void SendNotification(int ID, String title, String context)
    {    	 
    	 NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
    	 Notification n = new Notification(android.R.drawable.sym_def_app_icon, "通知", System.currentTimeMillis());  
    	 Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    	
    	 // Request code 0 with flags 0 gives every notification a PendingIntent for the same
    	 // MainActivity intent.
    	 PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);  
    	 
    	 n.setLatestEventInfo(getApplicationContext(), title, context, pi);  
         n.defaults = Notification.DEFAULT_SOUND;
         nm.notify(ID,n);
    }	
	
}
