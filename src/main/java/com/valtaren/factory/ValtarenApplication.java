/*
 * Application subclass that adds nothing to BaseValtarenApplication, which is itself empty.
 */
package com.valtaren.factory;

import com.valtaren.library.base.BaseValtarenApplication;

public class ValtarenApplication extends BaseValtarenApplication{
	
}
