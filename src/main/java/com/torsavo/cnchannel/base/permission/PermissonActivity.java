/*
 * Blank activity that makes sure permissions are granted before the game goes on. request stores
 * the callback in a static field and launches the activity. onCreate checks the permissions
 * through PermissionUtils and asks for them when missing. The grant listener, the already-granted
 * branch and the permission result each call onPermissionOver with an empty string and then finish
 * the activity.
 */
package com.torsavo.cnchannel.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.LinearLayout;

import com.torsavo.cnchannel.base.util.LogUtil;

public class PermissonActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String TAG = "permisson_util";

    private LinearLayout layout;

    /**
     * Static so that request can pass it to the instance the system creates. A second request
     * before the first finishes replaces it.
     */
    private static PermissionCallback CALLBACK;

    //定义权限请求的 key
    public static final String KEY_PERMISSIONS = "permissions";

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        CALLBACK = callback;
        Intent starter = new Intent(context, PermissonActivity.class);
        if(permissions != null){
            starter.putExtra(KEY_PERMISSIONS, permissions);
        }
        // Needed when context is not an Activity, since starting an activity from another context
        // requires a new task.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            if(CALLBACK != null) CALLBACK.onPermissionOver("");
            finish();
        }
    };


    private void startGameActivity()
    {
        if(CALLBACK != null) CALLBACK.onPermissionOver("");
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        //step 1:检测是否已经动态获取配置权限
        if (!PermissionUtils.checkPermissions(this)) {
            LogUtil.LogInfo(TAG,"into toutiao permission---check,false");
            //step 2:申请权限
            PermissionUtils.requestMultiPermissions(this, mPermissionGrant);
        } else {//已有权限
            LogUtil.LogInfo(TAG,"into toutiao permission---check,true");
            startGameActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Completes the same way whatever grantResults contain, so the callback also fires when
        // permissions were denied.
        LogUtil.LogInfo(TAG,"into onRequestPermissionsResult");
        startGameActivity();
    }
}
