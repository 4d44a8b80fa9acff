/*
 * Runs once per process before any activity. It sets up shared preferences, gives KwaiSdkHelper
 * the application context, loads configuration from assets, and then sets up and initializes the
 * SDK. The other overrides only delegate to the base class.
 */
package com.telririo.factory.max;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.torsavo.cnchannel.base.net.SharePreferenceHelper;
import com.torsavo.cnchannel.base.util.DataConfigUtil;
import com.kwai.common.AllInApplication;
import com.kwai.common.GlobalData;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.opensdk.MultiGame;

public class GameApp extends AllInApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        SharePreferenceHelper.init(this);

        KwaiSdkHelper.InitContext(this);

        //初始化读取assets中的配置信息
        DataConfigUtil.initAssetsConfigDataUtil(this);

        // Reads kwai_app_id with an empty default. When the value is missing or empty, setAppId is
        // skipped and CommonConfig keeps the id it already has.
        String kwaiAppId = GlobalData.getPropertieByKey("kwai_app_id", "");
        if (!TextUtils.isEmpty(kwaiAppId)) {
            CommonConfig.getInstance().setAppId(kwaiAppId);
        }
        MultiGame.getInstance().init();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
