/*
 * Hands each launch intent to Matrix.execute, tagged with function_code 2070, and then finishes,
 * so the activity shows nothing of its own.
 */
package com.elvara.valtaren.uc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

public class WXEntryActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState)
  {
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    requestWindowFeature(Window.FEATURE_PROGRESS);
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    try
    {
      // If reading an extra throws, the activity finishes before Matrix sees the intent.
      intent.getStringExtra("try");
    }
    catch (Throwable e)
    {
      finish();
      return;
    }
    intent.putExtra("function_code", 2070);
    Matrix.execute(this, intent, null);
    finish();
  }

}
