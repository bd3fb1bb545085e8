/*
 * Loads SDK configuration from assets and relays Application lifecycle events to plugins.
 * Whichever of appAttachBaseContext or appOnCreate runs first reads the game JSON config, hands it
 * to SZBaseConfigHelper and instantiates plugins by class name; the isInstall flag makes later
 * calls skip this. Each lifecycle method then forwards its event, tagged with an APP_TYPE code, to
 * every configured plugin that also implements IApplication. Other helpers list and open assets
 * and map a properties file onto fields of a caller-supplied class.
 */
package com.sysaria.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.sz.lib.xnet.Xhttp;
import com.sysaria.sdk.base.IApplication;
import com.sysaria.sdk.base.IPlugin;
import com.sysaria.sdk.base.SGameLog;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.config.SZSDKConfig;
import com.sysaria.sdk.utils.FileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class SZSDKHelper {
    private static final String BUILD_SDK_PROPERTIES = "SysaRiaSDKConfig.txt"; // 游戏配置文件
    private static final String THIRD_CHANNEL_CONFIG_FILE = "sz_c_config.properties"; // 渠道SDK配置文件
    private static final String TAG = "SZSDKHelper";

    /**
     * Event codes that initPluginApplicationWare uses to pick which IApplication callback to call;
     * they only need to be distinct.
     */
    private static final int APP_TYPE_CREATE = 1;
    private static final int APP_TYPE_ATTACH = 2;
    private static final int APP_TYPE_TERMINATE = 3;
    private static final int APP_TYPE_LOW_MEMORY = 4;
    private static final int APP_TYPE_TRIM_MEMORY = 5;
    private static final int APP_TYPE_CONFIGURATION_CHANGED = 6;

    /**
     * Set by whichever of appAttachBaseContext or appOnCreate runs first so that initConfig runs
     * once per process; volatile makes the write visible across threads.
     */
    private static volatile boolean isInstall;
    /**
     * Wall-clock milliseconds taken at the start of the latest initConfig, 0 until it runs.
     */
    private static long lastInitTime;
    /******************************************* SDK初始化配置文件加载部分 start *******************************************/

    /**
     * 构建子sdk实例集合及其余配置信息
     */
    private static void buildPluginInstance() {
        // Class names are paired with plugin names by index, so the two lists must be parallel.
        SZSDKConfig szsdkConfig = SZBaseConfigHelper.getInstance().getSdkConfig();
        List<String> pluginNameList = szsdkConfig.getPluginNameList();
        List<String> pluginClassNameList = szsdkConfig.getPluginClassNameList();

        List<String> realPluginNameList = new ArrayList<String>();
        List<String> realPluginClassNameList = new ArrayList<String>();
        // A null or empty name list returns before anything is stored, leaving the config's plugin
        // list unchanged.
        if (null == pluginNameList || 0 == pluginNameList.size()) {
            return;
        }
        // Instances are appended to any existing plugin list rather than replacing it.
        List<IPlugin> pluginList = szsdkConfig.getPluginList();
        if (null == pluginList) {
            pluginList = new ArrayList<IPlugin>();
        }
        for (int i = 0; i < pluginNameList.size(); i++) {
            IPlugin obj = (IPlugin) ThirdSdkReflect.getClazzInstance(pluginClassNameList.get(i));
            // A class that cannot be instantiated drops its name and class name together, keeping
            // the stored lists aligned; names [a,b,c] with b failing store plugins and names for a
            // and c only.
            if (null != obj) {
                pluginList.add(obj);
                realPluginNameList.add(pluginNameList.get(i));
                realPluginClassNameList.add(pluginClassNameList.get(i));
            }
        }
        szsdkConfig.setPluginList(pluginList);
        szsdkConfig.setPluginNameList(realPluginNameList);
        szsdkConfig.setPluginClassNameList(realPluginClassNameList);

        // The return values of these two getters are not used here.
        szsdkConfig.getAnalyticPluginList();
        szsdkConfig.getPayPluginList();
    }

    public static AssetManager getAssets(Context context) {
        return context.getAssets();
    }

    /**
     * 获取配置文件内容Map
     *
     * @param file 配置文件流
     * @return 文件内容Map
     */
    public static Map<String, String> getProperties(InputStream file) {
        Properties pro = new Properties();
        Map<String, String> map = new HashMap<String, String>();
        try {
            // Loading through a Reader decodes with the reader's charset instead of the
            // byte-stream ISO-8859-1 rule of Properties.
            pro.load(new BufferedReader(new InputStreamReader(file)));
            // Only entries whose key and value are Strings are copied; the stream is closed on
            // success, while an IOException returns null.
            Iterator<String> iterator = pro.stringPropertyNames().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, pro.getProperty(key));
            }
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * 获取第三方SDK的所要配置信息，需要在assets目录下添加sz_c_config.properties配置文件<br>
     * 如需要获取的数据格式为：<br>
     * public class TestData {<br>
     * public String test1;<br>
     *
     * @param clazz 需要获取的数据封装类
     * @return 返回获取的数据类，其中属性和sz_c_config.properties一一对应
     */
    public static <T> T getThirdConfig(Context context, Class<T> clazz) {
        // Returns null for a null class, a missing asset or an unreadable file.
        if (null == clazz) {
            return null;
        }
        InputStream file = openFile(context, THIRD_CHANNEL_CONFIG_FILE);
        if (null == file) {
            return null;
        }
        Map<String, String> propertiesMap = getProperties(file);
        if (null == propertiesMap) {
            return null;
        }
        T data = null;
        try {
            // newInstance needs an accessible no-arg constructor; failing that, the method returns
            // null instead of throwing.
            data = clazz.newInstance();
            Iterator<Map.Entry<String, String>> entries = propertiesMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                String key = entry.getKey();
                String value = entry.getValue();
                try {
                    // getDeclaredField sees only fields declared on clazz itself, not inherited
                    // ones, and the key must match the field name exactly; with key "test1",
                    // TestData.test1 is set to that key's value.
                    Field f = clazz.getDeclaredField(key);
                    f.setAccessible(true);
                    // Values are assigned as String, so a matched field of another type is skipped
                    // like a key with no field.
                    f.set(data, value);
                } catch (NoSuchFieldException | IllegalArgumentException e) {
                    // An unmatched or mistyped key is logged and skipped, and the remaining keys
                    // are still applied.
                    e.printStackTrace();
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }

    private static void initConfig(Context context) {
        // The timestamp is recorded before reading, so it is set even when the read fails.
        lastInitTime = System.currentTimeMillis();
        JSONObject szSdkConfigData = FileUtils.getJSONObjectForFile(context, BUILD_SDK_PROPERTIES);
        if (null != szSdkConfigData) {
            // Plugins are built only when the JSON parsed; otherwise the plugin list stays as it
            // was, possibly null, and lifecycle forwarding does nothing.
            SZBaseConfigHelper.getInstance().setSZSDKBaseInfo(context, szSdkConfigData);
            buildPluginInstance();
        } else {
            SGameLog.e("read file failed:" + BUILD_SDK_PROPERTIES);
        }
    }

    /**
     * 添加一个简单的初始化方法
     *
     * @param activity
     * @param listener
     */
    public static void initPlugin(Activity activity, IPluginCallback listener, String simpleNameKeyWord) {
        // Depends on initConfig having run; otherwise the list is null and nothing is initialised.
        List<IPlugin> pluginList = SZBaseConfigHelper.getInstance().getSdkConfig().getPluginList();
        if (null == pluginList) {
            SGameLog.e("pluginList is null,check initConfig.");
            return;
        }
        for (int i = 0; i < pluginList.size(); i++) {
            IPlugin plugin = pluginList.get(i);
            // Substring match on the simple class name, so keyword "Pay" matches both "PayPlugin"
            // and "AliPayPlugin"; every match is initialised, in list order.
            if (plugin.getClass().getSimpleName().contains(simpleNameKeyWord)) {
                SGameLog.i("current plugin init," + plugin.getClass().getName());
                plugin.init(activity, listener);
            }
        }
    }
    /******************************************* SDK初始化配置文件加载部分 end *******************************************/

    /******************************************* 其他方法封装部分以及实现部分 start *******************************************/

    public static String[] listFile(Context context, String dirName) {
        AssetManager manager = context.getAssets();
        if (manager != null) {
            try {
                // A null dirName lists "/"; an IOException returns null.
                return manager.list(null == dirName ? "/" : dirName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static InputStream openFile(Context context, String fileName) {
        InputStream inputStream = null;
        AssetManager manager = getAssets(context);
        if (null != manager) {
            try {
                // A missing asset is logged and yields null; the caller must close any stream
                // returned.
                inputStream = manager.open(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }

    public static void appAttachBaseContext(Context base, Application application) {
        Log.e(TAG, TAG + " appAttachBaseContext");
        // Config is loaded before forwarding, so plugins exist when onAppAttachBaseContext is
        // dispatched.
        if (!isInstall) {
            isInstall = true;
            initConfig(application);
        }
        // Only the attach event passes base; every other event passes null for it.
        initPluginApplicationWare(base, application, 0, null, APP_TYPE_ATTACH);

        //使用反射
        Class<?> multiDex = null;
        boolean success = false;
        try {
            multiDex = Class.forName("android.support.multidex.MultiDex");
            Method method = multiDex.getMethod("install", Context.class);
            method.invoke(null, application);
            success = true;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Log.e(TAG, TAG + " application appAttachBaseContext support multidex exection " + e.getMessage());
        }

        // The androidx MultiDex is tried only when the support-library call failed; if both fail,
        // this is only logged.
        if (!success) {
            try {
                multiDex = Class.forName("androidx.multidex.MultiDex");
                Method method = multiDex.getMethod("install", Context.class);
                method.invoke(null, application);
                Log.e(TAG, TAG + " application appAttachBaseContext androidx multidex success ");
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                Log.e(TAG, TAG + " application appAttachBaseContext androidx multidex exection " + e.getMessage());
            }
        }
        Log.e(TAG, TAG + " appAttachBaseContext end");
    }

    public static void appOnConfigurationChanged(Application application, Configuration newConfig) {
        Log.e(TAG, TAG + " appOnConfigurationChanged");
        initPluginApplicationWare(null, application, 0, newConfig, APP_TYPE_CONFIGURATION_CHANGED);
    }

    public static void appOnCreate(Application application) {
        Log.e(TAG, TAG + " appOnCreate");
        // The same once-only guard as in appAttachBaseContext, so config still loads if the attach
        // path never ran.
        if (!isInstall) {
            isInstall = true;
            initConfig(application);
        }
        initPluginApplicationWare(null, application, 0, null, APP_TYPE_CREATE);

        try {
            // OAID setup runs only when the MiitHelper class is present; catching Throwable also
            // covers linkage errors, so app creation continues.
            if (isOaid()) {
                Log.e(TAG, TAG + " call oaid JLibrary.InitEntry(application)");
                JLibrary.InitEntry(application);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e(TAG, TAG + " oaid JLibrary.InitEntry exception " + throwable.getMessage());
        }

        try {
            // Failures here are logged and not rethrown, so the end of appOnCreate is still
            // reached.
            Xhttp.Ext.init(application);
            Xhttp.Ext.setDebug(true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e(TAG, TAG + " Xhttp exception " + throwable.getMessage());
        }
        Log.e(TAG, TAG + " appOnCreate end");
    }


    public static void appOnLowMemory(Application application) {
        Log.e(TAG, TAG + " appOnLowMemory");
        initPluginApplicationWare(null, application, 0, null, APP_TYPE_LOW_MEMORY);

    }

    public static void appOnTerminate(Application application) {
        Log.e(TAG, TAG + " appOnTerminate");
        initPluginApplicationWare(null, application, 0, null, APP_TYPE_TERMINATE);
    }

    public static void appOnTrimMemory(Application application, int level) {
        Log.e(TAG, TAG + " appOnTrimMemory");
        // The trim level is forwarded only with this event; every other event passes 0.
        initPluginApplicationWare(null, application, level, null, APP_TYPE_TRIM_MEMORY);
    }

    private static boolean isOaid() {
        try {
            // Class.forName serves as a presence probe; any Exception, including
            // ClassNotFoundException, is treated as absent.
            Class.forName("com.sysaria.sdk.oaid.MiitHelper");
            SGameLog.e(TAG, "isOaid 支持oaid代码");
            return true;
        } catch (Exception e) {
            SGameLog.e(TAG, "JLibrary init oaid isOaid exception " + e.getMessage());
        }
        return false;
    }

    private static void initPluginApplicationWare(Context base, Application application, int level, Configuration newConfig, int applicationType) {
        // The plugin list is read fresh on each event; a null list, before config loads, makes the
        // event a no-op.
        List<IPlugin> pluginList = SZBaseConfigHelper.getInstance().getSdkConfig().getPluginList();
        if (null == pluginList) {
            return;
        }
        for (int i = 0; i < pluginList.size(); i++) {
            IPlugin plugin = pluginList.get(i);
            // Plugins that do not implement IApplication are skipped, and an unmatched type code
            // calls nothing.
            if (plugin instanceof IApplication) {
                IApplication iApplication = (IApplication) plugin;
                if (applicationType == APP_TYPE_CREATE) {
                    iApplication.onAppCreate(application);
                } else if (applicationType == APP_TYPE_ATTACH) {
                    iApplication.onAppAttachBaseContext(base, application);
                } else if (applicationType == APP_TYPE_TERMINATE) {
                    iApplication.onAppTerminate(application);
                } else if (applicationType == APP_TYPE_LOW_MEMORY) {
                    iApplication.onAppLowMemory(application);
                } else if (applicationType == APP_TYPE_TRIM_MEMORY) {
                    iApplication.onAppTrimMemory(application, level);
                } else if (applicationType == APP_TYPE_CONFIGURATION_CHANGED) {
                    iApplication.onAppConfigurationChanged(application, newConfig);
                }
            }
        }
    }

    /**
     * Returns 0 if initConfig has never run.
     */
    public static long getLastInitTime() {
        return lastInitTime;
    }
    /******************************************* 其他方法封装部分以及实现部分 end *******************************************/
}
