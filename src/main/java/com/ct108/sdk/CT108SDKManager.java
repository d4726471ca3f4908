/*
 * Process-wide singleton that boots the SDK. initializeSDK loads the configuration and creates, by
 * reflection, the plugin class that the configuration names. It then tries to start an optional
 * data reporter and configures the request helper and the identity and profile managers. In
 * environment 0 it also pre-resolves the API hosts through an HTTP DNS helper. A missing or
 * invalid configuration, or a plugin that cannot be used, ends the process with System.exit(1).
 * Other code reads the plugin, configurator, app info and top context from here, and
 * getConfigurator starts initialization on demand.
 */
package com.ct108.sdk;

import android.content.Context;
import android.util.Log;

import com.ct108.bean.CertificationInfo;
import com.ct108.plugin.PluginProtocol;
import com.ct108.sdk.core.AppInfo;
import com.ct108.sdk.core.Configurator;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.core.SDKLogger;
import com.ct108.sdk.identity.Ct108UserUtils;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.util.SystemUtil;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.httpdnsmodule.AliHttpDNSUtils;
import com.uc108.mobile.ctdatacenter.constant.ServeConfig;
import com.uc108.mobile.tcy.userlibrary.UserApi;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;

public class CT108SDKManager {
	
	/**
	 * Set before any other work in initializeSDK, so a nested call made during initialization
	 * returns at once instead of starting over.
	 */
	private boolean isInitialized;
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static CT108SDKManager instance = new CT108SDKManager();
	
	private ServeConfig serveConfig;

    private Context topContext;
    private Configurator configurator;
	private CertificationInfo mCertificationInfo = new CertificationInfo();
	
    public CertificationInfo getCertificationInfo(){
    	return mCertificationInfo;
    }
	
    public static CT108SDKManager getInstance() {
        return instance;
    }

    private PluginProtocol plugin;

    private CT108SDKManager() {
    	serveConfig = new ServeConfig();
    }

    /**
     * SDK初始化
     * @param context
     * @param isDev
     */
    public void initializeSDK(Context context, boolean isDev) {
    	// setDev runs after initialization. On a repeat call, initializeSDK returns early and only
    	// the dev flag changes.
    	initializeSDK(context);
        this.getConfigurator().setDev(isDev);
    }

    /**
     * SDK初始化
     * @param context
     */
    public void initializeSDK(Context context) {
    	if(isInitialized){
    		return;
    	}
    	isInitialized = true;
    	// Stored first so that getApplicationContext and the lazy path in getConfigurator have a
    	// context to use.
    	CtGlobalDataCenter.applicationContext	= context.getApplicationContext();
    	String curProcessName = SystemUtil.getCurProcessName(context);
    	// User APIs are set up only in the main process and in the process named by the package
    	// plus ":game". Other processes still load the configuration and the plugin.
    	if(curProcessName.equals(context.getPackageName()) || curProcessName.equals(context.getPackageName() + ":game")){
    		UserApi.init(context);
    		Ct108UserUtils.init();
    	}
    	
        configurator = new Configurator();
        try {
            configurator.loadConfiguration(context);
        } catch (IOException e) {
            SDKLogger.error("configuration file is missing...");
            System.exit(1);
        } catch (JSONException e) {
            SDKLogger.error("configuration file is invalid (not JSON-formatted or missing required parameters)...");
            System.exit(1);
        }

        try {
            Class<PluginProtocol> pluginParent = PluginProtocol.class;
            // The class name comes from the configuration. newInstance needs an accessible
            // no-argument constructor, or it throws one of the exceptions handled below.
            Class<?> pluginClass = Class.forName(configurator.getPlugInClassName());

            if (pluginParent.isAssignableFrom(pluginClass)) {
                plugin = (PluginProtocol) pluginClass.newInstance();
                plugin.InitInApplication(context);
            } else {
                SDKLogger.error("plugin is not a subclass of PluginProtocol...");
                System.exit(1);
            }
        } catch (ClassNotFoundException e) {
            SDKLogger.error("plugin not found - " + configurator.getPlugInClassName());
            System.exit(1);
        } catch (InstantiationException | IllegalAccessException e) {
            SDKLogger.error("failed to create plugin...");
            System.exit(1);
        }

        // The data reporter is optional and is looked up by reflection
        try {
			Class<?> ctDataReporterClass;
			ctDataReporterClass = Class.forName("com.uc108.mobile.ctdatareporter.CtDataReporter");
			Method method = ctDataReporterClass.getDeclaredMethod("getInstance");
			// getInstance is static, so the class object passed as the receiver is ignored. Any
			// failure, including the class being absent, is only logged at info level and
			// initialization continues.
			Object ctDataReporter = method.invoke(ctDataReporterClass);
			method = ctDataReporterClass.getDeclaredMethod("init", Context.class);
			method.invoke(ctDataReporter, context);
		} catch (Exception e) {
			SDKLogger.info("CtDataReporter : " + e.toString());
		}

        // The request helper is configured before the base URLs are read from it below.
        RequestHelper.getInstance().configure(configurator.getEnvironment());
        IdentityManager.getInstance().initializeManager(context);
        ProfileManager.getInstance().initializeManager(context);
        
        // Each malformed URL drops only its own host from the pre-resolve list. For example, if
        // only the payment URL fails to parse, the other two hosts are still added.
        if (CT108SDKManager.getInstance().getConfigurator().getEnvironment() == 0) {
			AliHttpDNSUtils.init(context);
			ArrayList<String> list = new ArrayList<String>();
			try {
				list.add(new URL(RequestHelper.getInstance().getSdkBaseUrl()).getHost());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			try {
				list.add(new URL(RequestHelper.getInstance().getRealNameConfigUrl()).getHost());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			try {
				list.add(new URL(RequestHelper.getInstance().getPaymentBaseUrl()).getHost());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			AliHttpDNSUtils.addPreResolveHosts(list);
		}
    }

    public PluginProtocol getPlugin() {
        return plugin;
    }


    /**
     *
     * @return			应用信息
     */
    public AppInfo getAppInfo() {
        return ProfileManager.getInstance().getAppInfo();
    }

	
    public Configurator getConfigurator() {
    	if (configurator == null) {
    		Log.d("cdh  getConfigurator:", "" + isInitialized);
    		// Lets callers reach the configurator before initializeSDK has run. It depends on an
    		// application context having been stored; if initialization already ran, the guard
    		// makes this call a no-op.
    		CT108SDKManager.getInstance().initializeSDK(CtGlobalDataCenter.applicationContext);
		}
        return configurator;
    }
    

    public void setTopContext(Context topContext) {
        // Set by TcyPluginWrapper.init and TcyPluginWrapper.onResume.
        this.topContext = topContext;
    }

    public Context getTopContext() {
        return this.topContext;
    }

    public Context getApplicationContext() {
        return CtGlobalDataCenter.applicationContext;
    }
    
    
    
    public ServeConfig getServeConfig() {
    	return this.serveConfig;
    }

}
