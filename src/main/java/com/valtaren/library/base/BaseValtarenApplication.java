package com.valtaren.library.base;

import android.app.Application;

/**
 * Empty base Application. ValtarenApplication extends it without changes.
 */
public class BaseValtarenApplication extends Application{
	
}
