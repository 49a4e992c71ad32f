/*
 * Hosts the bubble game's Android activity: it configures the base activity, seeds save data on
 * the first run, routes the Back key between forms, and turns shop and purchase requests into
 * billing calls. Each buy method passes a BILLING_POINT index to onBillingClick. onSuccess,
 * onFailure and onCancel switch on matching event numbers to grant rewards, end a round or resume
 * play. All state is static and shared through Player, ScriptLib, FrozenGame and LocalDB. Each
 * persisted change reloads the stored value when the key exists, modifies it, writes it back with
 * set, and then calls serialize.
 */
package com.zalrovex.CTBubbleCrush;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.cyvitix.Bubble.Bars.SelectForm;
import com.cyvitix.Bubble.Bars.ShopForm;
import com.cyvitix.Bubble.game.FrozenGame;
import com.cyvitix.player.Player;
import com.h.a.z.u.Facade;
import com.h.a.z.u.ad.IAd;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.base.TextTexture;
import com.zalrovex.lib.tool.LocalDB;
import com.zalrovex.lib.tool.MessageBox;
import com.zalrovex.lib.ui.Form;
import com.zalrovex.lib.ui.UIManager;
import com.valvolia.utils.TimerManager;
import com.meltalix.Bubble.script.AppScript;
import com.meltalix.Bubble.script.Constant;
import com.meltalix.Bubble.script.ScriptLib;

public class AppActivity extends HualeActivity
{
	public static int[] isRefreshRankArr = new int[540];
	
	/**
	 * These billing indices line up with the event numbers that onSuccess switches on (0 rail, 1
	 * life, 2 coin and so on), so renumbering one side without the other grants the wrong reward.
	 */
	public static final int BILLING_POINT_SCENERAIL = 0;
	public static final int BILLING_POINT_LIFE = 1;
	public static final int BILLING_POINT_COIN = 2;
	public static final int BILLING_POINT_DISCOUNTGIFT = 3;
	public static final int BILLING_POINT_REVIVE = 4;
	public static final int BILLING_POINT_FIRSTBUYGIFT = 5;
	public static final int BILLING_POINT_BIGGIFT = 6;
	public static final int BILLING_POINT_COLOR = 7;
	public static final int BILLING_POINT_IRON = 8;
	public static final int BILLING_POINT_BOMB = 9;
	public static final int BILLING_POINT_DETOXICATE = 10;
	
	/**
	 * Only the exact value "en" selects English text; any other value makes every message in this
	 * class Chinese.
	 */
	public static String langStr = "en";
	
	/**
	 * Defaults to true, so a missing stored flag is treated as a first run.
	 */
	boolean gameOnce = true;
	
	@Override
	public void onCreate(Bundle bundle){
		super.setConfig(Config.class,AppScript.class,new LauncherListener());		
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
       
        Log.e("tag", "  langStr   :"+langStr);
        
      //加载lib游戏中是否首次运行状态
        if(LocalDB.isExistBoolean("gameOnce")){
	        gameOnce = LocalDB.getBoolean("gameOnce");
         }
        /**
         * 首次运行
         */
         if(gameOnce){
        	 gameOnce = false;
        	 Player.gameGold = 0;
        	 LocalDB.setInt("gameGold",0);
        	 Player.gameLife = 5;
        	 LocalDB.setInt("gameLife",Player.gameLife);
        	 LocalDB.setInt("lifeMax", 5);
        	 LocalDB.setInt("lifeMinuteMax",35);
        	 LocalDB.setBoolean("gameOnce", gameOnce);
        	 LocalDB.setBoolean("billingActivatePoint", true);
        	 LocalDB.serialize();
         }
    }
    @Override
    public void onBackPressed()
    {
    	// On the main form Back quits immediately.
    	if(UIManager.currentForm().id == Constant.FORM_MAIN)
    	{
    		 huale.quit();
    		 exitCount = 0;
    	}
    	else if(UIManager.currentForm().id == Constant.FORM_EXIT){
    			// Two-press exit: counter 0 becomes 1 and shows a toast; the next press makes it 2
    			// and forwards to UIManager. The counter is reset only in the main-form branch.
    			exitCount++;
    			if(exitCount==1){
    		        if(!langStr.equals("en")){
    		        	Toast.makeText(huale," 再按一遍返回键退出游戏! ",Toast.LENGTH_SHORT).show();
    		        }else{
    		        	Toast.makeText(huale," Press the return key again to exit the game! ",Toast.LENGTH_SHORT).show();
    		        }
    			}else if(exitCount>=2){
    				UIManager.onBackPressed();
    	    	}
    	}
       	else
    	{
       		// Any other form gets the framework's default Back handling.
       		UIManager.onBackPressed();
      	}
    }
    
    /**
     * 计费监听
     */
    public static void onBillingClick(int i) {
		// Passes the point index to the Facade singleton's doBilling without checking it; only
		// indices 0 to 10 have a matching case in onSuccess.
		Facade.Instance().doBilling(i);
	}
    
    @Override
    protected void initializeBannerAd()
    {
    	showBannerAd(IAd.AD_POS.LEFT_TOP);
    }
    
    /**
     * 消费点：原始让利版游戏
     */
    public void buyOriginalGame(){
    }
    /**
     * 消费点：金币不足
     */
    public void buyCoin() {
    	// Shows a toast instead of starting billing; shop item 11 in isbuyShopProp reaches this
    	// path.
    	MessageBox.toast("coin not enough", false);
	}
    /**
     * 消费点：生命值不够
     */
    public void buyLife(){
    	onBillingClick(BILLING_POINT_LIFE);
    }
    /**
     * 消费点：轨道购买消费
     */
    public void buySceneRailBar(){
    	onBillingClick(BILLING_POINT_SCENERAIL);
    }
    /**
     *消费点：复活
     */
    public void buyTenBubblesPlayOn(){
    	onBillingClick(BILLING_POINT_REVIVE);
    }
    /**
     * 消费点：换色
     */
    public void buyColor(){
    	onBillingClick(BILLING_POINT_COLOR);
    }
    /**
     * 消费点：炸弹
     */
    public void buyBomb(){
    	onBillingClick(BILLING_POINT_BOMB);
    }
    /**
     * 消费点：铁球
     */
    public void buyIron(){
    	onBillingClick(BILLING_POINT_IRON);
    }
    /**
     * 消费点：解毒
     */
    public void buyDetox(){
    	onBillingClick(BILLING_POINT_DETOXICATE);
    }
    /**
     * 消费点：加大礼包
     */
    public void buyBigGift(){
    	onBillingClick(BILLING_POINT_BIGGIFT);
    }
    /**
     * 消费点：首次购买礼包
     */
    public void buyFirstBuyGift(){
    	onBillingClick(BILLING_POINT_FIRSTBUYGIFT);
    }
    /**
     * 消费点：折扣礼包
     */
    public void buyDiscountGift(){
    	onBillingClick(BILLING_POINT_DISCOUNTGIFT);
    }
    /**
     * 用户操作：金币不足提示：
     * 带“购买金币”按钮的弹窗，点击即调用buyCoin()
     */
    public void coinIsNotEnough(){ //金币不足
    	// The dialog cannot be cancelled, so tapping outside or pressing Back leaves it open, and
    	// the "buy coins" button is the only way out.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("金币不足！").
    	setPositiveButton("购买金币", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppActivity.this.buyCoin();
			}
		}).setCancelable(false).//点击对话框以外的地方时，不会关闭。
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true for the search key consumes it, so that key cannot act on the
				// dialog either.
				return keyCode == KeyEvent.KEYCODE_SEARCH;
			}
		}).show();
    }
    /**
     * 打开生命值不足页面
     */
    public void lifeIsNotEnough(){
    	// Opens the "outoflife" form, then shows a long toast in the current language.
    	UIManager.openForm(null,"outoflife");
    	if(!langStr.equals("en")){
        	Toast.makeText(HualeActivity.huale,"生命值不足!",Toast.LENGTH_LONG).show();
        }else{
        	Toast.makeText(HualeActivity.huale,"Insufficient HP!",Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * 商店显示金币不足
     */
    public void showCoinInfo(){
    	if(!langStr.equals("en")){
        	Toast.makeText(HualeActivity.huale,"金币不足!",Toast.LENGTH_LONG).show();
        }else{
        	Toast.makeText(HualeActivity.huale,"Insufficient Gold Coins!",Toast.LENGTH_LONG).show();
        }
    }
    
    public void currentLevelUnlock(){
    	if(!langStr.equals("en")){
    		 Toast.makeText(HualeActivity.huale, " 需要20把钥匙清除路障 ! ",Toast.LENGTH_LONG).show();
        }else{
        	 Toast.makeText(HualeActivity.huale, " Need 20 keys to remove roadblocks ! ",Toast.LENGTH_LONG).show();
        }
    }
    
    public void successSubmitScore(){
    	 Toast.makeText(HualeActivity.huale, "Succeed to submit score!",Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 关于游戏弹出对话框
     */
    public void aboutTheGameOwner(){
    	// Passing null as the item listener makes the rows display-only; only the close button
    	// dismisses the dialog.
    	new AlertDialog.Builder(this)
        .setTitle("关于游戏")
        .setItems(new String[]{
       		 "游戏名称：泡泡龙经典版2",
			 "游戏类型：休闲益智",
	         "版本号: 1.0 ",
	         "发行商: 示例互动科技有限公司",
	         "客服电话 -00000000",
	         "E-mail: support@games.example ",
	         "网址: http://games.example ",
	         "免责声明: 本游戏的版权归示例互动科技有限公司所有,游戏中的文字、图片等",
	         "内容均为游戏版权所有者的个人态度或立场,中国电信对此不承担任何法律责任."
	         },
       		  null)
        .setNegativeButton("关闭", null)
        .show();
    }
    
   
    
    /**
     * 是否购买商店物品
     * @param selectedid 所选物品ID
     */
    public void isbuyShopProp(int selectedid) {
			//扣除玩家购买时所需的要消耗的金币数
			Player.gameGold -= ShopForm.costCoinArr[selectedid];
	        	
	        	// This method does no balance check, so the caller must confirm funds first. For
	        	// example, 500 gold with a cost of 800 leaves -300, which is then stored through
	        	// setGameCoin.
	        	Player.setGameCoin(Player.gameGold);
	        	
	        	// The stored sold-flags array replaces the in-memory one before the item is
	        	// marked, so flags saved earlier are kept when the array is written back.
	        	if(LocalDB.isExist("isPropSellArr")){
	        		ShopForm.isPropSellArr = (int[])LocalDB.get("isPropSellArr");
	        	}
	        	ShopForm.isPropSellArr[selectedid] = 1;
	        	// The sold-out overlay is shown only when both the item bar and its sellout
	        	// element exist.
	        	if(ShopForm.itemBars.elementAt(selectedid)!=null)
	        	if(ShopForm.itemBars.elementAt(selectedid).sellout!=null)
				ShopForm.itemBars.elementAt(selectedid).sellout.setValid(true);
	        	LocalDB.set("isPropSellArr", ShopForm.isPropSellArr);
	        	LocalDB.serialize();
	        	
	        	//显示更新物品后金币数
				ScriptLib.refreshGameCoinShow();
	        	
			// Cases 0–3 raise lifeMax by 2, 3, 4 or 10. Cases 4–6 lower lifeMinuteMax by 2, 4 or
			// 16. Cases 7–9 add 2, 5 or 8 to startShootBallForever. Case 11 goes to buyCoin and
			// case 12 to buyLife. Any other id only gets the common sold-out marking above.
			switch(selectedid){
			case 0:
				// Each case first reads the stored value, so the increment applies to the
				// persisted total. For example, a fresh lifeMax of 5 becomes 8 with item 1.
				if (LocalDB.isExistInt("lifeMax")) {
					Player.lifeMax = LocalDB.getInt("lifeMax");
				}
				Player.lifeMax += 2;
				LocalDB.setInt("lifeMax", Player.lifeMax);
				LocalDB.serialize();
				break;
			case 1:
				if (LocalDB.isExistInt("lifeMax")) {
					Player.lifeMax = LocalDB.getInt("lifeMax");
				}
				Player.lifeMax += 3;
				LocalDB.setInt("lifeMax", Player.lifeMax);
				LocalDB.serialize();
				break;
			case 2:
				if (LocalDB.isExistInt("lifeMax")) {
					Player.lifeMax = LocalDB.getInt("lifeMax");
				}
				Player.lifeMax += 4;
				LocalDB.setInt("lifeMax", Player.lifeMax);
				LocalDB.serialize();
				break;
			case 3:
				if (LocalDB.isExistInt("lifeMax")) {
					Player.lifeMax = LocalDB.getInt("lifeMax");
				}
				Player.lifeMax += 10;
				LocalDB.setInt("lifeMax", Player.lifeMax);
				LocalDB.serialize();
				break;
			case 4:
				if (LocalDB.isExistInt("lifeMinuteMax")) {
					Player.lifeMinuteMax = LocalDB.getInt("lifeMinuteMax");
				}
				// From the first-run value of 35 this gives 33, then 29 with item 5.
				Player.lifeMinuteMax -= 2;
				LocalDB.setInt("lifeMinuteMax",Player.lifeMinuteMax);
				LocalDB.serialize();
				// Called after lifeMinuteMax has been saved.
				Player.getCurrentGameLife();
				break;
			case 5:
				if (LocalDB.isExistInt("lifeMinuteMax")) {
					Player.lifeMinuteMax = LocalDB.getInt("lifeMinuteMax");
				}
				Player.lifeMinuteMax -= 4;
				LocalDB.setInt("lifeMinuteMax",Player.lifeMinuteMax);
				LocalDB.serialize();
				Player.getCurrentGameLife();
				break;
			case 6:
				if (LocalDB.isExistInt("lifeMinuteMax")) {
					Player.lifeMinuteMax = LocalDB.getInt("lifeMinuteMax");
				}
				Player.lifeMinuteMax -= 16;
				LocalDB.setInt("lifeMinuteMax",Player.lifeMinuteMax);
				LocalDB.serialize();
				Player.getCurrentGameLife();
				break;
			case 7:
				if (LocalDB.isExistInt("startShootBallCountForever")) {
					ScriptLib.startShootBallForever = LocalDB.getInt("startShootBallCountForever");
				}
				ScriptLib.startShootBallForever += 2;
				LocalDB.setInt("startShootBallCountForever",ScriptLib.startShootBallForever);
				LocalDB.serialize();
				break;
			case 8:
				if (LocalDB.isExistInt("startShootBallCountForever")) {
					ScriptLib.startShootBallForever = LocalDB.getInt("startShootBallCountForever");
				}
				ScriptLib.startShootBallForever += 5;
				LocalDB.setInt("startShootBallCountForever",ScriptLib.startShootBallForever);
				LocalDB.serialize();
				break;
			case 9:
				if (LocalDB.isExistInt("startShootBallCountForever")) {
					ScriptLib.startShootBallForever = LocalDB.getInt("startShootBallCountForever");
				}
				ScriptLib.startShootBallForever += 8;
				LocalDB.setInt("startShootBallCountForever",ScriptLib.startShootBallForever);
				LocalDB.serialize();
				break;
			case 11:
				buyCoin();
				break;
			case 12:
				buyLife();
				break;
			}
			
			// Only non-English players get a success toast; English players see none.
			if(!langStr.equals("en")){
				Toast.makeText(this,"恭喜！购买道具成功！",Toast.LENGTH_SHORT).show();
			}
	}
    

    /**
     * 排行榜数据获取失败提示:
     * "Fail to get data!"
     */
    public void rankFailedTips(){
    	
            Toast.makeText(this, "Fail to get data!", Toast.LENGTH_SHORT).show();
    }
    
    
    @Override
    public void onCancel(int event, Object... args) {
    	// Event 3 resumes paused play unless the current form id is 25 or 9. Event 4 tears the
    	// round down: it clears sprites, drops the compressor, stops the timer and sets its id to
    	// -1, clears the buy-button flag, then calls gameFailed. Events 7–10 resume play, and any
    	// other event does nothing.
    	switch(event){
			case 3:{
				if(((Form)UIManager.currentForm()).id!=25 && ((Form)UIManager.currentForm()).id!=9){
					ScriptLib.quitPauseLogicData();
				}
				break;
			}
			case 4://游戏中生命值		

				FrozenGame.sprites.clear();		
				FrozenGame.compressorCC = null;
				TimerManager.stop(FrozenGame.FrozenTimerId);
				FrozenGame.FrozenTimerId = -1;
				FrozenGame.isTouchBuyBtn = false;
				FrozenGame.gameFailed();
				break;
			case 7:
			case 8:
			case 9:
			case 10:
				ScriptLib.quitPauseLogicData();
		}
    }
    
	@Override
	public void onFailure(int event, Object... args) {
		// Handles each event exactly as onCancel does, so a failed and a cancelled payment lead to
		// the same outcome.
		switch(event){
			case 3:{
				if(((Form)UIManager.currentForm()).id!=25 && ((Form)UIManager.currentForm()).id!=9){					
					ScriptLib.quitPauseLogicData();
				}
				break;
			}
			case 4://游戏中生命值		

				FrozenGame.sprites.clear();		
				FrozenGame.compressorCC = null;
				TimerManager.stop(FrozenGame.FrozenTimerId);
				FrozenGame.FrozenTimerId = -1;
				FrozenGame.isTouchBuyBtn = false;
				FrozenGame.gameFailed();
				break;
			case 7:
			case 8:
			case 9:
			case 10:
				ScriptLib.quitPauseLogicData();
				break;
		}	
	}
	
	
	
	/**
	 * 计费成功状态回调
	 */
	@Override
	public void onSuccess(int event, Object... args) {
		// Grants the reward for each billing index and persists it, reloading the stored arrays
		// first where a case changes them.
		switch(event){
			case 0 : //轨道购买
				SelectForm.sceneRailBombEffect();
				break;
				
			case 1 :  //生命值不足回调
				// Adds 30 lives, runs the count animation only if the life bar exists, then
				// refreshes the life display.
				Player.gameLife += 30;
				if(ScriptLib.selectLifeBar!=null){
					SelectForm.addCountEffect(30,0,ScriptLib.selectLifeBar);
				}
				ScriptLib.refreshGameLifeShow();
				
				break;
				
			case 2: //金币不足回调
				
				if(LocalDB.isExist("gamePropSaveArr")){
					Player.gamePropSaveArr = (int[])LocalDB.get("gamePropSaveArr");
				}
				// Every saved prop slot gains one and gold gains 7000. For example, [2,0,1,3]
				// becomes [3,1,2,4].
				for(int i=0;i<Player.gamePropSaveArr.length;i++){
					Player.gamePropSaveArr[i]++;
				}
				LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
				LocalDB.serialize();
				
				Player.gameGold += 7000;
				if(ScriptLib.coinbar!=null){
					SelectForm.addCountEffect(7000,0,ScriptLib.coinbar);
				}
				ScriptLib.refreshGameCoinShow();
				break;
			case 3: //折扣礼包
				if(LocalDB.isExist("gamePropSaveArr")){
					Player.gamePropSaveArr = (int[])LocalDB.get("gamePropSaveArr");
				}
				
				// Adds 6 to every prop slot, saves, then resumes play.
				for(int i=0;i<Player.gamePropSaveArr.length;i++){
					Player.gamePropSaveArr[i]+=6;
				}
				LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
				LocalDB.serialize();
				
				ScriptLib.quitPauseLogicData();
				break;
				
			case 4:  //复活值不足回调
				relivePlayer();
				break;
				
			case 5:  //首次购买礼包
				// Called before the loop reads stageShopPropCountArr. Column 0 of each row then
				// gains 10, and every prop slot also gains 10.
				Player.getStageShopPropCountData();
				for(int i=0;i<Player.stageShopPropCountArr.length;i++){
					Player.stageShopPropCountArr[i][0]+=10;
				}
				
				if(LocalDB.isExist("gamePropSaveArr")){
					Player.gamePropSaveArr = (int[])LocalDB.get("gamePropSaveArr");
				}
				
				for(int i=0;i<Player.gamePropSaveArr.length;i++){
					Player.gamePropSaveArr[i]+=10;
				}
				LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
				LocalDB.set("stageShopPropCountArr", Player.stageShopPropCountArr);
				LocalDB.serialize();
				
				// Disables the gift button if present and stores firstBuyGift as true.
				if(ScriptLib.giftbtn!=null){					
					ScriptLib.giftbtn.setValid(false);
				}
				
				LocalDB.setBoolean("firstBuyGift", true);
				LocalDB.serialize();
				break;
				
			case 6://购买大礼包
				Player.getStageShopPropCountData();
				// Only the per-stage shop counts grow here; gamePropSaveArr is left unchanged.
				for(int i=0;i<Player.stageShopPropCountArr.length;i++){
					Player.stageShopPropCountArr[i][0]+=10;
				}
				LocalDB.set("stageShopPropCountArr", (Player.stageShopPropCountArr));
				LocalDB.serialize();
				break;
				
			case 7: //购买换色计费
				if(LocalDB.isExist("gamePropSaveArr")){
					Player.gamePropSaveArr = (int[])LocalDB.get("gamePropSaveArr");
				}
				// Cases 7–10 each add 5 to one slot: 0, 1, 2 or 3 in turn. updatePropSaveArr runs
				// after the change and before saving, and play then resumes.
				Player.gamePropSaveArr[0]+=5;
				ScriptLib.updatePropSaveArr();
				LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
				LocalDB.serialize();
				
				ScriptLib.quitPauseLogicData();
				break;
				
			case 8: //购买铁球计费
				if(LocalDB.isExist("gamePropSaveArr")){
					Player.gamePropSaveArr = (int[])LocalDB.get("gamePropSaveArr");
				}
				Player.gamePropSaveArr[1]+=5;
				ScriptLib.updatePropSaveArr();
				LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
				LocalDB.serialize();
				
				ScriptLib.quitPauseLogicData();
				break;	
				
			case 9: //购买炸弹计费
				if(LocalDB.isExist("gamePropSaveArr")){
					Player.gamePropSaveArr = (int[])LocalDB.get("gamePropSaveArr");
				}
				Player.gamePropSaveArr[2]+=5;
				ScriptLib.updatePropSaveArr();
				LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
				LocalDB.serialize();
				
				ScriptLib.quitPauseLogicData();
				break;
				
			case 10: //购买解毒计费
				if(LocalDB.isExist("gamePropSaveArr")){
					Player.gamePropSaveArr = (int[])LocalDB.get("gamePropSaveArr");
				}
				Player.gamePropSaveArr[3]+=5;
				ScriptLib.updatePropSaveArr();
				LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
				LocalDB.serialize();
				
				ScriptLib.quitPauseLogicData();
				break;
		}
	}
	
	
	/**
	 * Timeouts are ignored.
	 */
	@Override
	public void onTimesOut(int event, Object... args) {

	}
	
	/**
	 * 复活方法
	 */
	public static void relivePlayer(){
		// Static so onSuccess case 4 can call it. It grants 10 more shots and updates the shot
		// label only when that texture holder exists.
		FrozenGame.limitShoot+=10;
		if(ScriptLib.gamepuzzlimitshoot!=null){
			((TextTexture)ScriptLib.gamepuzzlimitshoot.texture).setText(String.valueOf(FrozenGame.limitShoot));
		}
		
		/**
		 * 下坠模式时将泡泡上移
		 */
		if(FrozenGame.gameType.equals("DOWN")){
			FrozenGame.sendBubblesUp();
			
		}
		
		if(LocalDB.isExist("gamePropSaveArr")){
			Player.gamePropSaveArr = (int[])LocalDB.get("gamePropSaveArr");
		}
		// A revive also adds one to prop slot 0 and persists it before clearing the buy-button
		// flag and resuming.
		Player.gamePropSaveArr[0]+=1;
		LocalDB.set("gamePropSaveArr", Player.gamePropSaveArr);
		LocalDB.serialize();
		
		FrozenGame.isTouchBuyBtn = false;		
		ScriptLib.quitPauseLogicData();
	}
	
	
	/**
	 * Counts Back presses while the exit form is showing.
	 */
	public int exitCount = 0;
	
	/**
	 * 计费结果回调：增加金币并显示提示信息。
	 */
	@Override
	public void onResult(int amount) {
		// Zero or negative amounts are ignored. A positive amount is added to gold, stored through
		// setGameCoin, pushed with updateGameCoin, and shown by refreshGameCoinShow.
		if (amount > 0) {
			Player.gameGold += amount;
        	Player.setGameCoin(Player.gameGold);
			Player.updateGameCoin();
			ScriptLib.refreshGameCoinShow();
			// The toast is posted through runOnUiThread, so it runs on the UI thread whichever
			// thread calls onResult.
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					Toast.makeText(AppActivity.this,"haha... " + amount, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
