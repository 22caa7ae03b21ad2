/*
 * Launch screen that makes sure READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are granted, then acts
 * on the market string copied from AppActivity. On Android 6.0 and later the permissions are
 * checked and requested if needed; a grant leads to initData, while a refusal shows a toast, opens
 * this app's settings page and finishes. initData either starts AppActivity and finishes at once
 * or, for some markets, keeps this screen. mCanJump tracks whether the activity has been resumed
 * since its last pause, and onResume starts AppActivity only if it is already true.
 */
package com.garrino.game.chess;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garrino.game.R;

import java.util.ArrayList;
import java.util.List;

public class SplashAdActivity extends Activity {
    private static final String xiaomi_position_id = "YOUR_XIAOMI_POSITION_ID";
    private static final int FETCH_TIME_OUT = 3000;

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private List<String> mNeedRequestPMSList = new ArrayList<String>();
    private ViewGroup mContainer;
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * False at creation and after every onPause; set true by onResume and by next() when it was
     * false.
     */
    private boolean mCanJump = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read once per instance from AppActivity's static field when the activity object is built.
     */
    String market = AppActivity.market;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(market.equals("tencent")){
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        } else {
            // 如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用SDK
            initData();
        }
    }

    /**
     * Markets matched by no branch go straight to AppActivity; "oppo" only shows the splash layout
     * and "uc" does nothing, so those stay on this screen.
     */
    private void initData() {
        if(market == "huawei" || market == "nubia" || market == "meizu" ||
                market == "vivo" || market.equals("iqiyi")){
            switchToMain();
        }else if(market == "xiaomi"){
            splashXiaomi();
        }else if(market == "oppo"){
            splashOppo();
        }else if(market == "uc"){
            splashUc();
        }else if (market.equals("tencent_inapp")){
            splashGdt();
        }else {
            switchToMain();
        }
    }

    /**
     * Trace: first onResume finds mCanJump false, so no jump, then arms it; onPause disarms it
     * again, so a later onResume jumps only if next() armed the flag in between.
     */
    @Override protected void onResume() {
        super.onResume();
        if (mCanJump) {
            switchToMain();
        }
        this.mCanJump = true;
    }

    @Override protected void onPause() {
        super.onPause();
        this.mCanJump = false;
    }

    /**
     * Two-step gate: a call while mCanJump is false only arms it, and the following call, or one
     * after onResume, starts AppActivity and finishes.
     */
    private void next() {
        if (this.mCanJump) {
            this.startActivity(new Intent(this, AppActivity.class));
            this.finish();
        } else {
            this.mCanJump = true;
        }
    }


    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private void splashGdt(){
        switchToMain();
    }
    private void splashUc(){

    }
    private void splashXiaomi(){
        switchToMain();
    }
    private void splashOppo(){
        setContentView(R.layout.activity_splash);
    }

    private void switchToMain(){
        Intent intent = new Intent();
        intent.setClass(this, AppActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so backing out of AppActivity does not
        // return here.
        finish();
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {

        // BACK is swallowed only while the ad container exists and is visible; otherwise normal
        // dispatch runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mContainer != null
                && mContainer.getVisibility() == View.VISIBLE) {
            // 开屏展示界面处理back事件
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Collects only the permissions not yet granted; if both are present, initData runs without
     * any request dialog.
     */
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this,
                                               Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this,
                                               Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (mNeedRequestPMSList.size() == 0) {
            initData();
        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            //禁用返回键, 以及Home键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Both permissions are checked again directly rather than read from grantResults, so a
            // partial grant still counts as a refusal.
            if (hasNecessaryPMSGranted()) {
                initData();
            } else {
                Toast.makeText(SplashAdActivity.this,
                               "应用缺少SDK运行必须的READ_PHONE_STATE、"
                               + "WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。",
                               Toast.LENGTH_LONG).show();

                //若没有权限，跳转到设置界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI opens this app's own detail page in system settings.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);

                // Finishing means the app does not go on without the permissions.
                finish();
            }
        }
    }

    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this,
                                               Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)
               == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
