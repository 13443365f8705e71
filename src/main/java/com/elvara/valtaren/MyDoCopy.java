/*
 * Short-lived activity that copies the text passed in the "CopyIt" extra to the system clipboard
 * and then finishes, doing all of its work inside onCreate.
 */
package com.elvara.valtaren;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyDoCopy extends Activity
{
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState); 
        DoAndroidCopy();
    } 
	
	@SuppressLint("NewApi")
	public void DoAndroidCopy() 
	{
		String tagStr = this.getIntent().getStringExtra("CopyIt");
        // Below API 11 only the older text clipboard exists, so it is used there; newer versions
        // set a plain-text ClipData as the primary clip.
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        {  
            //低于11的版本  
            ClipboardManager lcbm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);  
            lcbm.setText(tagStr);
        }  
        else  
        {  
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
            ClipData clip = ClipData.newPlainText("suibianshenme", tagStr);  
            cmb.setPrimaryClip(clip);
        } 
        
        // Finishes right after copying, so the activity does nothing beyond the copy.
        finish();
    }  
	
	
}
