/*
 * Tests of SZSDKHelper: loading the SDK config when the test application starts, making plugins
 * from their class names, initing only the plugins a keyword names, and filling a class's fields
 * from the channel config. Private static steps are called through reflection by callStatic. Tests
 * that swap the config's lists put the original ones back in a finally block, because the config
 * object is shared with every other test.
 */
package com.sysaria.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Looper;

import com.game.sdk.HuosdkHeartService;
import com.game.sdk.state.SdkState;
import com.sysaria.sdk.base.IPlugin;
import com.sysaria.sdk.config.SZSDKConfig;
import com.sysaria.sdk.thirdplugin.WUQIKPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SZSDKHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Already filled during application startup; no test calls an init before reading it.
     */
    private final SZSDKConfig config = SZBaseConfigHelper.getInstance().getSdkConfig();

    /**
     * Public fields named like the keys of the channel config, which getThirdConfig fills by field
     * name.
     */
    public static class ChannelConfig {
        public String appId;
        public String appKey;
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reaches private static helpers: the null receiver works because they are static, and any
     * exception they throw fails the test wrapped by Method.invoke.
     */
    private static void callStatic(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = SZSDKHelper.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        method.invoke(null, args);
    }

    @Test
    public void appStartLoadsTheConfigOnceAndHandsTheLifecycleToThePlugin() {
        assertEquals(Arrays.asList("WUQIK"), config.getPluginNameList());
        assertEquals(1, config.getPluginList().size());
        assertTrue(config.getPluginList().get(0) instanceof WUQIKPlugin);
        // Set by the config loading that ran at startup.
        assertTrue(SZSDKHelper.getLastInitTime() > 0);

        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        // The first two lines come from startup; the last two only appear if the calls above were
        // passed on to the plugin.
        for (String msg : new String[]{"wuqik application attachBaseContext", "wuqik application onCreate",
                "wuqik application onAppConfigurationChanged", "wuqik application onAppTerminate"}) {
            assertTrue(msg, logged(msg));
        }
    }

    @Test
    public void aClassThatCannotBeMadeIsDroppedWithItsName() throws Exception {
        List<IPlugin> plugins = config.getPluginList();
        List<String> names = config.getPluginNameList();
        List<String> classNames = config.getPluginClassNameList();
        try {
            config.setPluginList(new ArrayList<IPlugin>());
            // Name and class lists are read in parallel by index, and com.sysaria.sdk.Missing
            // cannot be loaded.
            config.setPluginNameList(Arrays.asList("Missing", "WUQIK"));
            config.setPluginClassNameList(Arrays.asList("com.sysaria.sdk.Missing", WUQIKPlugin.class.getName()));
            callStatic("buildPluginInstance", new Class<?>[0]);
            // The class that failed is dropped together with the name at the same index, keeping
            // the two lists aligned.
            assertEquals(Arrays.asList("WUQIK"), config.getPluginNameList());
            assertEquals(Arrays.asList(WUQIKPlugin.class.getName()), config.getPluginClassNameList());
            assertEquals(1, config.getPluginList().size());
            assertTrue(config.getPluginList().get(0) instanceof WUQIKPlugin);
        } finally {
            config.setPluginList(plugins);
            config.setPluginNameList(names);
            config.setPluginClassNameList(classNames);
        }
    }

    @Test
    public void withoutItsFileNeitherConfigLoads() throws Exception {
        // An empty AssetManager, so the config file cannot be found.
        Context noAssets = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return new AssetManager();
            }
        };
        List<IPlugin> plugins = config.getPluginList();
        long before = System.currentTimeMillis();
        callStatic("initConfig", new Class<?>[]{Context.class}, noAssets);
        assertTrue(logged("read file failed:SysaRiaSDKConfig.txt"));
        // On a read failure the loaded plugin list is neither replaced nor emptied.
        assertSame(plugins, config.getPluginList());
        assertEquals(1, plugins.size());
        // The init time is still updated although nothing was loaded.
        assertTrue(SZSDKHelper.getLastInitTime() >= before);

        // With no channel config file, no object is made and null comes back.
        assertNull(SZSDKHelper.getThirdConfig(noAssets, ChannelConfig.class));
    }

    @Test
    public void initPluginInitsThePluginsThatTheKeywordNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<Integer>();
        // Reset so that the isReady check below proves this init ran.
        SdkState.setReady(false);

        SZSDKHelper.initPlugin(activity, (code, data) -> codes.add(code), "Nothing");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(codes.isEmpty());
        // A keyword that names no plugin inits nothing: no callback and no service started.
        assertNull(shadowOf(app).getNextStartedService());

        SZSDKHelper.initPlugin(activity, (code, data) -> codes.add(code), "WUQIK");
        shadowOf(Looper.getMainLooper()).idle();
        // The stub's initSdk sets the ready state, starts the heartbeat service and posts
        // initSuccess, which arrives as 10000 only after the looper is idled. Exactly one code
        // shows that the "Nothing" call never answered.
        assertEquals(Arrays.asList(10000), codes);
        assertTrue(SdkState.isReady());
        assertEquals(HuosdkHeartService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void channelConfigFillsTheFieldsThatItsKeysName() {
        ChannelConfig channelConfig = SZSDKHelper.getThirdConfig(app, ChannelConfig.class);
        // The values come from the channel config file, read at keys named like the fields.
        assertEquals("1001", channelConfig.appId);
        assertEquals("key-1001", channelConfig.appKey);
    }
}
