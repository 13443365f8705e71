/*
 * Checks one message against the keyword list off the calling thread. It reports at most one
 * matching keyword to the sdk's filter listener, the first one in list order.
 */
package com.fenberix.im.sdk.lib;

import com.fenberix.im.sdk.lib.utils.KMPAlgorithm;
import com.fenberix.imsdk.db.KeyWordDao;

class KeywordFilterTask implements Runnable
{
    final FenberixImSdk sdk;
    private final String message;
    
    KeywordFilterTask(final FenberixImSdk sdk, final String message)
    {
        this.sdk = sdk;
        this.message = message;
    }
    
    public void run()
    {
        try
        {
            // 过滤关键字
            if (null == sdk.keyList)
            {
                // The list is loaded from the database only once and is cached on the sdk, so
                // later tasks reuse it.
                sdk.keyList = KeyWordDao.getInstance(FenberixImSdk.context).getKeyList();
            }
            for (String key : sdk.keyList)
            {
                if (KMPAlgorithm.matchString(message, key))
                {
                    if (null != sdk.onMessageFilterListener)
                    {
                        sdk.onMessageFilterListener.onKeywordFilterListener(key);
                    }
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception is printed and swallowed, so no keyword is reported for that message.
            e.printStackTrace();
        }
    }
}
