/*
 * Sends a message to the user behind an OpenId once that OpenId's id is known. If the first lookup
 * returns 0, the task blocks its thread, checking the sdk's getOpenIdTag every 200 ms, and then
 * looks the id up again.
 */
package com.fenberix.im.sdk.lib;

class FenberixIdLookupTask implements Runnable
{
    final FenberixImSdk sdk;
    private final String openId;
    private final String content;

    
    
    // 构造器
    FenberixIdLookupTask(final FenberixImSdk sdk, final String openId, final String content)
    {
        this.sdk = sdk;
        this.openId = openId;
        this.content = content;
    }
    
    public void run()
    {
        // 等待OpenId查询完成
        if (sdk.fromOpenIdGetFenberixId(openId).equals(0L))
        {
            do
            {
                try
                {
                    Thread.sleep(200L);
                }
                catch (InterruptedException e)
                {
                    // An interrupt is only printed, and the loop keeps waiting until the tag is
                    // set.
                    e.printStackTrace();
                }
            } while(!sdk.getOpenIdTag);
        }
        
        // Without an IM manager the message is dropped, even after waiting.
        if (null != sdk.imSdkManager)
        {
            // 根据OpenId获取用户Id
            Long fenberixId = sdk.fromOpenIdGetFenberixId(openId);
            sdk.imSdkManager.sendMessage(fenberixId, content);
        }
    
    }
}
