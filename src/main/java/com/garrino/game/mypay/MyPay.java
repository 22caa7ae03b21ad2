/*
 * Implements PayBase on top of YSDK: the constructor registers YSDK callbacks and starts a guest
 * login, and the lifecycle methods forward activity events to YSDKApi. A purchase begins with one
 * of the startPay overloads, either a product id looked up in the tables from setPayInfos or a
 * MyPayInfo, which fills the productId, name, desc and amount fields. startRealPay then makes a
 * request id and calls YSDKApi.buyGoods with a YSDKCallback. paySuccess and payFail turn the
 * outcome into billing-handler calls, reading those same fields, so a second startPay before the
 * result arrives replaces what gets reported.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.garrino.game.telecom.R;
import com.garrino.game.web.PayBase;
import com.garrino.game.web.model.MyPayInfo;
import com.garrino.game.web.model.Order;
import com.garrino.game.web.model.PayResult;
import com.garrino.game.web.model.Product;
import com.garrino.game.web.util.Debug;
import com.garrino.game.web.util.OrderUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/** 充值相关 */
public class MyPay extends PayBase {
    private String LOG_TAG = MyPay.class.getSimpleName();
    /**
     * Static, so one dialog is shared by every instance; startWaiting creates it and onDestroy
     * cancels it.
     */
    public static ProgressDialog mAutoLoginWaitingDlg = null;
    /**
     * Static and starting empty; paySuccess copies it into the order's user id.
     */
    private static String openId = "";

    public static int platform = ePlatform.None.val();
    private String productId = "";
    private String requestId = "";
    private String name = "";
    private String desc = "";
    /**
     * Sent to YSDK as PayItem.price; each startPay overload derives it differently from the price
     * text, and debug mode forces it to 1.
     */
    private int amount = 0;
    private Map<String, String> names;
    private Map<String, String> prices;
    private Map<String, String> descs;
    private MyPayInfo myPayInfo = null;
    public MyPay(final Activity context, IBillingHandler handler,
                 String market, boolean debugMode) {
        super(context,handler,market,debugMode);
        // Only the launch intent is handled here; later intents reach YSDK through onNewIntent.
        YSDKApi.onCreate(context);
        YSDKApi.handleIntent(context.getIntent());
        // 设置监听
        YSDKApi.setUserListener(new YSDKCallback(this));
        // 设置Bugly监听
        YSDKApi.setBuglyListener(new YSDKCallback(this));
        // 授权登陆
        login();
    }

    /**
     * 获取当前登录的平台类型
     * @return ePlatform中定义的登录平台类型
     */
    public ePlatform getPlatform() {
        ePlatform plat = ePlatform.None;
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        // A flag of 0 is treated as success, as startPay's log also assumes; any other flag leaves
        // ePlatform.None.
        if(ret.flag == 0){
            plat = ePlatform.getEnum(ret.platform);
        }
        return plat;
    }

    public void startWaiting() {
        Debug.print("startWaiting called");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAutoLoginWaitingDlg = new ProgressDialog(context);
                stopWaiting();
                mAutoLoginWaitingDlg
                        .setTitle("登录中...");
                mAutoLoginWaitingDlg.show();
            }
        });
    }

    /** 停止Waiting等待框的显示 */
    public void stopWaiting() {
        Debug.print("stop waiting called");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and leaves a null or hidden dialog alone, so repeated
                // calls have no effect.
                if (null != mAutoLoginWaitingDlg && mAutoLoginWaitingDlg.isShowing()) {
                    mAutoLoginWaitingDlg.dismiss();
                }
            }
        });
    }

    /**
     * 显示提示
     * */
    public void showToastTips(String tips) {
        Debug.print("toast tips : "+tips);
        Debug.toast(context,tips);
    }

    /** 检查登录记录，失败时登出 */
    public void letUserLogin() {
        Debug.print("letUserLogin: ");
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        Debug.print("letUserLogin called: flag : " + ret.flag + " ;platform: " + ret.platform);
        // A non-zero ret shows a toast and logs the user out; the platform checks below only log
        // and change nothing.
        if (ret.ret != 0) {
            showToastTips("UserLogin error!!!");
            Debug.print("UserLogin error!!!");
            letUserLogout();
            return;
        }
        // 1: QQ, 2: 微信, 7: 游客
        if (ret.platform == 1) {
            Debug.print("qq login");
        } else if (ret.platform == 2) {
            Debug.print("wx login");
        } else if (ret.platform == 7) {
            Debug.print("guest login");
        }
    }

    /** 登出 */
    public void letUserLogout() {
        Debug.print("letUserLogout");
        YSDKApi.logout();
    }

    /**
     *  切换帐号
     */
    public void showDiffLogin() {
        Debug.print("showDiffLogin");
    }

    public void sendResult(String result) {
        Debug.print("sendResult: "+result);
    }

    @Override
    public void login() {
        Debug.print("login");

        // The guest login is posted to the UI thread, so callers such as startPay may call this
        // from any thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 授权登录
                YSDKApi.login(ePlatform.Guest); // 使用游客登录
            }
        });
    }

    /**
     * The four arrays are parallel by index, and each call replaces all three maps; prices_in,
     * names_in and descs_in must be at least as long as ids, or the loop throws.
     */
    public void setPayInfos(String[] ids, String[] prices_in, String[] names_in, String[] descs_in) {
        prices = new HashMap<String, String>();
        names = new HashMap<String, String>();
        descs = new HashMap<String, String>();

        for(int i = 0; i<ids.length; ++i)
        {
            prices.put(ids[i], prices_in[i]);
            names.put(ids[i], names_in[i]);
            descs.put(ids[i], descs_in[i]);
        }
    }

    @Override
    public void startPay(String productId) {
        this.productId=productId;
        name = names.get(productId);
        desc = descs.get(productId);
        String sprice = prices.get(productId);
        Debug.print("name = "+name+" ;desc="+desc+" ; price="+sprice);
        // One zero is appended to the price text, so "6" becomes 60. An id missing from the
        // tables, or no setPayInfos call, leaves sprice null and concat throws
        // NullPointerException; non-numeric text throws NumberFormatException.
        amount = Integer.valueOf(sprice.concat("0"));

        if(debugMode)
        {
            amount = 1;
        }
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        Debug.print("startPay ret.flag = "+ret.flag +"  ; eflag succ = 0");
        // With a login record the purchase starts now; otherwise only a login is started, and this
        // method does not retry the purchase, though the fields stay set.
        if (ret.flag == 0) {
            startRealPay();
        } else {
            login();
        }
    }

    @Override
    public void startPay(MyPayInfo payInfo) {
        // Kept so paySuccess can return its callback object and function; startPay(String) does
        // not reset it.
        myPayInfo = payInfo;
        this.productId=payInfo.getId();
        name = payInfo.getName();
        desc = payInfo.getDesc();
        String sprice = payInfo.getPrice();
        // With a point, the point is removed and one zero is added, so "6.5" becomes 650; without
        // one, two zeros are added, so "6" becomes 600.
        if(sprice.contains("."))
             {
                amount = Integer.parseInt(sprice.replace(".","")+"0");
                }
        else
                 {
                amount = Integer.parseInt(sprice+"00");
                }

        if(debugMode)
        {
            amount = 1;
        }
                // Unlike startPay(String), this overload pays without first checking for a login
                // record.
                startRealPay();
    }

    private void startRealPay() {
        // 生成订单号
        this.requestId= OrderUtil.getRequestId();
        Debug.print("requestId = "+requestId);
        PayItem payItem = getPayItem();

        // 道具图标转为PNG字节，作为appMetaData传入
        final Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.sample_yuanbao);
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] appMetaData = output.toByteArray();
        String midasKey = MyConfig.getMidasKey(debugMode);
        Debug.print("midas_appkey loaded");
        // 支付接口，分区为"1"
        YSDKApi.buyGoods(false, "1", payItem, midasKey, appMetaData, "midasExt", "ysdkExt", new YSDKCallback(this));
    }
    private PayItem getPayItem() {
        PayItem payItem = new PayItem();
        payItem.id = productId;
        payItem.name = name;
        payItem.desc = desc;
        payItem.price = amount;
        // Always one unit, so price carries the whole amount.
        payItem.num = 1;
        return payItem;
    }

    /**
     * Reports success twice: first as an Order whose product price is the amount text, then as a
     * PayResult. The PayResult carries callback names only if some purchase has come through
     * startPay(MyPayInfo).
     */
    public void paySuccess() {
        Order order = new Order();
        order.setUserId(openId);
        order.setMarket(market);
        order.setErrmsg("0");
        order.setOrderId(requestId);
        order.setRequestId(requestId);
        Product product = new Product();
        product.setProductId(productId);
        product.setProductPrice(""+amount);
        product.setProductName(name);
        product.setProductDesc(desc);
        order.setProduct(product);
        billingHandler.onProductPurchased(order);
        PayResult payResult=new PayResult();
        payResult.id=productId;
        payResult.result=PayResult.OK;
        if(myPayInfo!=null){
            payResult.callbackobj=myPayInfo.callbackobj;
            payResult.callbackfun=myPayInfo.callbackfun;
        }
        billingHandler.onProductPurchased(payResult);
    }

    public void payFail() {
        // Every failure reaches the handler as -1, with no further detail.
        billingHandler.onBillingError(-1);
    }
    // =========================================================================
    // YSDK 生命周期回调
    // =========================================================================
    @Override
    public void onResume() {
        YSDKApi.onResume(context);
        Debug.print("onResume");
    }

    @Override
    public void onPause() {
        YSDKApi.onPause(context);
        Debug.print("onPause");
    }

    @Override
    public void onDestroy() {
        YSDKApi.onDestroy(context);
        // Cancels the shared static dialog but leaves the field set.
        if (null != mAutoLoginWaitingDlg) {
            mAutoLoginWaitingDlg.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
        Debug.print("onActivityResult");
    }

    @Override
    public void onNewIntent(Intent intent) {
        YSDKApi.handleIntent(intent);
    }

    @Override
    public void onRestart() {
        YSDKApi.onRestart(context);
        Debug.print("onRestart");
    }

    @Override
    public void onStop() {
        YSDKApi.onStop(context);
        Debug.print("onStop");
    }

    @Override
    public void exitGame(){
        // finish followed by System.exit(0) ends the whole process, so no later lifecycle
        // callbacks of this or other activities run.
        context.finish();
        System.exit(0);
    }

    @Override
    public void moreGame() {

    }
}
