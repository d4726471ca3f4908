/*
 * Starts this app's background monitoring service, but only once AgentState reports the SDK is
 * initialized. It first records this package and its channel id in the shared package registry
 * file through the inherited registeAppId. It then starts the service by action name, limited to
 * this package.
 */
package com.dataeye.channel;

import android.content.Context;
import android.content.Intent;

import com.dataeye.core.AgentState;
import com.dataeye.core.SdkInfo;
import com.dataeye.core.SdkLogger;
import com.dataeye.monitor.MonitorService;

/**
 * @category
 * 后台监测服务
 */
public class DCAppService extends MonitorService {

    /**
     * 启动应用退出监测服务   
     */
    public static void startMonitorService(Context context) {
        try{
            // Before initialization nothing is registered or started and only a debug line is
            // logged, so callers must initialize first.
            if(AgentState.initialized) {
                SdkLogger.debug("startMonitorService -------------"+context);
                //Service启动时，向安装包数据文件中注册本包的包配置
                registeAppId(context, context.getPackageName(), SdkInfo.channelId);

                // The service is found by action name within this package, so its manifest entry
                // must declare this exact action.
                Intent intent = new Intent(); 
                intent.setAction("com.dataeye.channel.action.INVOKE_SERVICE"); 
                // Limiting the intent to this package keeps another app that declares the same
                // action from receiving it.
                intent.setPackage(context.getPackageName());
                context.startService(intent); 
                
                SdkLogger.debug("Invoke DCMonitorService.startMonitorService()  success!");
            } else {
                SdkLogger.debug("Invoke DCMonitorService.startMonitorService()  fail , DataEye SDK need init first!");
            }
        }catch(Exception e) {
            // A failure in the registry write or the service start is printed and logged, not
            // rethrown, so the caller continues.
            e.printStackTrace();
            SdkLogger.debug("Invoke DCMonitorService.startMonitorService()  fail , reason:"+e.toString(), e);
        }
    }
}
