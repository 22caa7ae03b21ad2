/*
 * Connects a game activity to the payment, rewarded-video and analytics helpers. The constructor
 * builds consts, BaiduMtj, MyVideo and MyPay into static fields, and each activity lifecycle
 * method passes the event on to whichever of those helpers exist. Purchases come in through
 * purchase, which takes a product id priced from tables chosen by package name, or through
 * startPay, which takes a JSON MyPayInfo. Results return through the PayBase.IBillingHandler
 * callbacks, which relay them to the BillingResult given at construction. A finished rewarded
 * video is reported as a PayResult on that same success path, and because the helpers are static
 * the most recently constructed instance decides what every caller reaches.
 */
package com.garrino.game.extensions;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.garrino.game.mypay.MyPay;
import com.garrino.game.mypay.mob.MyVideo;
import com.garrino.game.web.PayBase;
import com.garrino.game.web.consts;
import com.garrino.game.web.model.MyPayInfo;
import com.garrino.game.web.model.Order;
import com.garrino.game.web.model.PayResult;
import com.garrino.game.web.model.User;
import com.garrino.game.web.util.Debug;

import java.util.HashMap;
import java.util.Map;

public class InApps implements PayBase.IBillingHandler, MyVideo.RewardInterface {

    private static final String LOG_TAG="id_inapp";

    private static String market;

    private static Activity app=null;

    private boolean waitPurchaseResult = false;
    private String pkgName="";
    private static InApps me = null;
    private static MyPay myPay=null;
    private static MyVideo myVideo=null;
    private static BaiduMtj baiduMtj=null;
    private InApps.BillingResult billingResult;
    /**
     * Units per poker product id, filled by initData from the parallel poker_ids and poker_amounts
     * arrays; being static, it is rebuilt by each constructor.
     */
    private static Map<String, Integer> amounts;

    public void updateConfig()
    {
    }

    /**
     * Receiver on the game side; onBillingSuccess(PayResult) carries both purchases and
     * rewarded-video completions, with the callback object and function names to route them.
     */
    public interface BillingResult
    {
        public void onGetUserInfo(User userInfo);
        public void onBillingFail(int ret);
        public void onBillingSuccess(Order order);
        public void onBillingSuccess(PayResult payResult);

    }
    /**
     * Order matters: consts.init must run before getMtjKey, initData and the pay-table lookups
     * read consts, and MyPay must exist before setPayInfos is called on it.
     */
    public InApps(Activity app,InApps.BillingResult billingResult,String userName,String market,boolean debugMode) {

        InApps.app = app;
        this.billingResult = billingResult;
        InApps.market = market;
        me = this;
        pkgName = app.getPackageName();
        consts.init(app,market);
        baiduMtj = new BaiduMtj(app,consts.getMtjKey(),userName, InApps.market,debugMode);
        myVideo = new MyVideo(app,this);
        initData();
        myPay = new MyPay(app,this,InApps.market,debugMode);
        // Only four package families get price tables; contains matches any package name holding
        // that text, while the alternative ids must match exactly. For any other package
        // setPayInfos is never called, so purchase(productId) reaches MyPay.startPay without
        // tables.
        if(pkgName.contains("com.reawake.game.llpoker") || pkgName.equals("com.tencent.tmgp.llpoker"))
        {
            myPay.setPayInfos(consts.poker_ids,consts.poker_prices,consts.poker_names,consts.poker_descs);
        }
        else if(pkgName.contains("com.garrino.game.chess") || pkgName.equals("com.tencent.tmgp.cnchess"))
        {
            myPay.setPayInfos(consts.cnchess_ids,consts.cnchess_prices,consts.cnchess_names,consts.cnchess_descs);
        }
        else if(pkgName.contains("com.garrino.chess2") || pkgName.equals("com.tencent.tmgp.happychess"))
        {
            myPay.setPayInfos(consts.happychess_ids,consts.happychess_prices,consts.happychess_names,consts.happychess_descs);
        }
        else if(pkgName.contains("com.garrino.game.islandhero") || pkgName.equals("com.tencent.tmgp.islandhero"))
        {
            myPay.setPayInfos(consts.islandhero_ids,consts.islandhero_prices,consts.islandhero_names,consts.islandhero_descs);
        }
    }

    /**
     * Reads poker_amounts by the same index as poker_ids, so it throws
     * ArrayIndexOutOfBoundsException if that array is shorter; a duplicate id keeps the amount of
     * its last occurrence.
     */
    private void initData()
    {
        amounts = new HashMap<String, Integer>();
        for(int i = 0; i<consts.poker_ids.length; ++i)
        {
            String id = consts.poker_ids[i];
            amounts.put(id, consts.poker_amounts[i]);
        }
    }

    /**
     * An id that is not in the poker table gives 1 instead of throwing, so a purchase of any other
     * product counts as a single unit.
     */
    public int getPokerAmount(String productId)
    {
        if (amounts.containsKey(productId)) {
            return amounts.get(productId);
        } else {
            return 1;
        }
    }

    public void onDestroy() {

        // No instance was ever constructed, so there is nothing to tear down.
        if(me == null) {
            return;
        }

        if(myPay != null) {
            myPay.onDestroy();
        }

        if(myVideo != null) {
            myVideo.onDestroy();
        }
    }

    public void onResume() {

        if(baiduMtj != null) {
            baiduMtj.onResume();
        }

        if(myPay != null) {
            myPay.onResume();
        }

        if(myVideo != null) {
            myVideo.onResume();
        }
    }

    public void onPause(){

        if(baiduMtj != null) {
            baiduMtj.onPause();
        }

        if(myPay != null) {
            myPay.onPause();
        }

        if(myVideo != null) {
            myVideo.onPause();
        }
    }

    public void onNewIntent(Intent intent) {

        if(myPay != null) {
            myPay.onNewIntent(intent);
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(myPay != null) {
            myPay.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRestart() {

        if(myPay != null) {
            myPay.onRestart();
        }
    }

    public void onStop(){
        if(myPay != null) {
            myPay.onStop();
        }
    }

    public static void requestDetails(String productId) {

        try {
            if (me == null) {
                return;
            }
        }
        catch (Exception e)
        {
        }
    }

    public void purchase(String productId) {

        if(myPay != null) {
            myPay.startPay(productId);
        }
    }

    public void startPay(String sPayInfo) {
        // Gson parses before the null check, so malformed JSON throws even when no MyPay exists.
        MyPayInfo payInfo = new Gson().fromJson(sPayInfo,MyPayInfo.class);
        if(myPay != null) {
            myPay.startPay(payInfo);
        }
    }

    @Override
    public void onProductPurchased(Order order)  {
        billingResult.onBillingSuccess(order);
    }
    @Override
    public void onProductPurchased(PayResult payResult)  {
        billingResult.onBillingSuccess(payResult);
    }

    @Override
    public void onGetUserInfo(User userInfo) {
        Debug.print("inapps onGetUserInfo = ");
            billingResult.onGetUserInfo(userInfo);
    }
    @Override
    public void onBillingError(int ret) {
        billingResult.onBillingFail(ret);
    }


    /**
     * Static so it can be called without a reference; it only records the id with BaiduMtj using
     * the fixed value 100, and does nothing until a constructor has run.
     */
    public static void consume(String productId) {

        if (me == null) {
            return;
        }
        if(baiduMtj != null) {
            baiduMtj.consume(productId, 100);
        }
    }


    public void moreGame() {

    }

    public void showMoreApp() {

        if(myPay != null) {
            myPay.moreGame();
        }
    }

    public void exitGame()
    {
        Debug.print("exitGame");
        if(myPay != null) {
            myPay.exitGame();
        }
    }

    public void showVideo() {

        if(myVideo != null) {
            myVideo.showVideo();
        }
    }

    @Override
    public void onRewardComplete() {
        // A completed rewarded video is turned into a successful purchase of the fixed id
        // "crystal0", so the game handles rewards through its normal billing-success code.
        PayResult payResult=new PayResult();
        payResult.id="crystal0";
        payResult.result= PayResult.OK;
        payResult.callbackobj=getCallbackObj();
        payResult.callbackfun=getCallbackFun();
        billingResult.onBillingSuccess(payResult);
    }

    @Override
    public void onRewardFail() {

    }

    /**
     * The object name depends on the package: packages containing the lightitup id get
     * "GameManager", and every other package gets "AdsManager".
     */
    private String getCallbackObj() {
        if( pkgName.contains("com.garrino.game.lightitup")){
            return "GameManager";
        } else {
            return "AdsManager";
        }
    }

    private String getCallbackFun() {
        return "WatchVideoCallback";
    }

    public void onProductPurchased(String productId) {
    }
}
