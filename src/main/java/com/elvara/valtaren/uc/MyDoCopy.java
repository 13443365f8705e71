/*
 * Copies the text from the "CopyIt" intent extra to the system clipboard, then finishes at once,
 * so it shows no lasting screen of its own. MainActivity.TestNewCopy launches it. The clipboard
 * call is chosen by the running SDK level.
 */
package com.elvara.valtaren.uc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyDoCopy extends Activity {

	 @Override  
     public void onCreate(Bundle savedInstanceState) {  
          super.onCreate(savedInstanceState);  
          DoAndroidCopy();
         
     }  
	 
	 @SuppressLint("NewApi")
	public void DoAndroidCopy() {  
		 					Intent t = getIntent();
		 				     String tagStr = t.getStringExtra("CopyIt");
		  
		  			// Below Honeycomb only the older text-only clipboard exists; from Honeycomb on
		  			// the text is wrapped as plain ClipData.
		  			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		  			{
						ClipboardManager lcbm = (ClipboardManager) this.getSystemService(Activity.CLIPBOARD_SERVICE);
						lcbm.setText(tagStr);
		  			}
		  			else
		  			{
		  				android.content.ClipboardManager cmb = (android.content.ClipboardManager) this.getSystemService(Activity.CLIPBOARD_SERVICE);

			  			ClipData clip = ClipData.newPlainText("suibianshenme", tagStr);

			  			cmb.setPrimaryClip(clip);
		  			}
		  			
					// Finishing right after copying returns the user to the activity that launched
					// this one.
					finish();

	}
}
