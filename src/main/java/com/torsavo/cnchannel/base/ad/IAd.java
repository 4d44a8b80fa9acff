package com.torsavo.cnchannel.base.ad;

import android.app.Activity;

import com.torsavo.cnchannel.base.IActivity;
import com.torsavo.cnchannel.base.report.IInfocReport;

/**
 * Contract each channel ad implements; BaseAd supplies defaults for everything except init,
 * prepare, canAdShow and showAd.
 */
public interface IAd extends IActivity {
    /**
     * 初始化
     * Activity 只在sdk初始化阶段传递过一次
     */
    public void initSdk(Activity activity);
    /**
     * 广告只读状态下使用
     * prepare = loadad
     *
     * @param activity  Activity
     * @param appStart   true 代表是程序启动时调用广告，广告循环只允许调用一次。  false 是激励广告使用，可以反复调用
     */
    public void prepareAd(Activity activity, boolean appStart);
    /**
     * 该广告是否允许展示
     *
     * @param activity  Activity
     */
    public boolean canAdShow(Activity activity);
    /**
     * 显示广告  广告本身就是每次自动读取下一个广告，所以只支持读一次，本身其实循环显示
     *
     * @param activity  Activity
     */
    public boolean showAd(Activity activity);

    /**
     * 只有load ad 就会显示，所以提供横幅广告，没有显示就隐藏的功能
     *
     * @param activity  Activity
     */
    public void hideAd(Activity activity);
    /**
     * 系统广告运营平台监听广告回调
     * @param iAdListener IAdListener
     */
    public void setIAdListener(IAdListener iAdListener);

    /**
     * 上报给统计的
     * @param iInfocReport  IInfocReport
     */
    public void setIInfocReport(IInfocReport iInfocReport);
}
