/*
 * Base class for ad adapters. It stores the listener and the reporter that callers inject through
 * the IAd setters, and gives empty defaults for hideAd and every Activity lifecycle hook, so
 * subclasses override only what they need. It also provides logging that prints only when switched
 * on. Subclasses send events through doIInfocReport, which reaches a reporter only after
 * setIInfocReport has been called.
 */
package com.torsavo.cnchannel.base.ad;

import android.app.Activity;
import android.content.Intent;

import com.torsavo.cnchannel.base.IActivity;
import com.torsavo.cnchannel.base.report.IInfocReport;
import com.torsavo.cnchannel.base.util.DataConfigUtil;

public abstract class BaseAd implements IAd, IActivity {
    /**
     * Ad type codes, passed as adType when reporting: image is 1, video 2 and banner 3.
     */
    public static final int TYPE_AD_BANNER = 3;
    public static final int TYPE_AD_IMAGE = 1;
    public static final int TYPE_AD_VIDEO = 2;
    /**
     * Prefix printed before the class name in showLog; setLogTagSelDef replaces it.
     */
    private String LOG_TAG_SEL_DEF = "ValPubChannel";
    private boolean isLog = false;
    private IInfocReport  mIInfocReport;
    private IAdListener   mIAdListener;

    /**
     *上报给内部统计使用
     * @param adType  广告示例中定义
     * @param eventType  事件1-请求，2-失败，3-成功
     * @param contentType 内容类型1==视频,2==情况广告
     * @param loadType  类型1==自己sdk加载过程,2==渠道sdk加载过程,3==自己sdk显示过程,4==渠道sdk显示过程
     * @param msgCode  状态码
     * @param vPosId 内部广告id
     * @param vPubId 渠道广告id
     */
    public void doIInfocReport(int adType,
                                  int eventType,
                                  int contentType,
                                  int loadType,
                                  int msgCode,
                                  String vPosId,
                                  String vPubId) {

        // When no reporter has been set, the event is dropped without error, so a report sent
        // before setIInfocReport is lost.
        showLog("doIInfocReport ");
        if (getIInfocReport()!=null) {
            showLog("doIInfocReport != null");
            getIInfocReport().doInfocReport(adType,
                    eventType,
                    contentType,
                    loadType,
                    msgCode,
                    vPosId,
                    vPubId);
        }
    }

    public IInfocReport getIInfocReport() {
        return mIInfocReport;
    }

    public IAdListener getIAdListener() {
        return mIAdListener;
    }


    @Override
    public void setIAdListener(IAdListener iAdListener) {
        mIAdListener = iAdListener;
    }

    @Override

    public void setIInfocReport(IInfocReport iInfocReport) {
        mIInfocReport = iInfocReport;
    }

    @Override
    public void hideAd(Activity activity) {

    }

    @Override
    public boolean onBackPressed(Activity activity) {
        return false;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    public void setLogTagSelDef(String logTagSelDef) {
        this.LOG_TAG_SEL_DEF = logTagSelDef;
    }

    public void showLog(String msg) {
        // Prints when either this instance's flag or the global switch in DataConfigUtil is on.
        // The tag and the class name are joined with no separator, so tag ValPubChannel and class
        // a.B print as ValPubChannela.B, then two spaces and the message.
        if (isLog || DataConfigUtil.isLogOpen()) {
            System.out.println(LOG_TAG_SEL_DEF+this.getClass().getName()+"  "+msg);
        }
    }
}
