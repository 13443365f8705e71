/*
 * Deletes the files in one directory whose last-modified time is older than the sdk's
 * voiceSaveTime in days. Age is measured against a single timestamp taken when the task starts.
 */
package com.fenberix.im.sdk.lib;

import java.io.File;

class VoiceFileCleanupTask implements Runnable
{
    final FenberixImSdk sdk;
    private final String path;

    
    /**
     * 清理过期语音文件 
     * @param path
     * 文件目录
     */
    VoiceFileCleanupTask(final FenberixImSdk sdk, final String path)
    {
        this.sdk = sdk;
        this.path = path;
    }

    public void run()
    {
        final long now = System.currentTimeMillis();
        try
        {
            // Days are converted to milliseconds, so with voiceSaveTime 7 the limit is 7 ×
            // 86,400,000 = 604,800,000 ms.
            final long saveFileTime = FenberixImSdk.voiceSaveTime * 86400000;//毫秒
            File file = new File(path);
            if (file != null)
            {
                if (file.isDirectory())
                {
                    File[] files = file.listFiles();
                    for (int i = 0; i < files.length; i++)
                    {
                        File f = files[i];
                        // Subdirectories are skipped, and their contents are not searched.
                        if (null != f && f.isFile())
                        {
                            // A file must be strictly older than the limit, so a file exactly at
                            // the limit is kept.
                            if ((now - f.lastModified()) > saveFileTime)
                            {
                                f.delete();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
