/*
 * Gathers the fixed values that the Bubble script layer shares: byte ids for 27 forms, int action
 * codes, the string names of each form and of the parts inside it, and short indexes grouped by
 * animation set. Every field is static final and set from a literal, so each is a compile-time
 * constant that Java copies into any class that reads it. A changed value therefore reaches those
 * classes only after they are recompiled. The class has no methods, so there is no state to guard
 * and no order of calls to keep. Values repeat between groups, so a bare number or string has
 * meaning only together with the group it came from.
 */
package com.meltalix.Bubble.script;

/**
 * Being final, the class can't be subclassed. It declares no constructor, so Java supplies an
 * implicit public no-argument one, and an instance made that way holds no data because every field
 * is static.
 */
public final class Constant {

	/**
	 * Form ids are bytes from 1 to 27, with no gaps and no repeats, so any of them can share one
	 * switch, and none of them is 0. Their order follows the alphabetical order of the matching
	 * COM_ form names: FORM_ABOUT is 1 for "about", FORM_MAIN is 16 for "main" and FORM_VOTE is 27
	 * for "vote". A byte holds values up to 127, so a hundred more ids would still fit without
	 * changing the type.
	 */
	public final static byte FORM_ABOUT = 1;
	public final static byte FORM_BUYBALLTIP = 2;
	public final static byte FORM_BUYLIFETIP = 3;
	public final static byte FORM_BUYSPECIALGIFT = 4;
	public final static byte FORM_BUYSPECIALTIP = 5;
	public final static byte FORM_COINTIP = 6;
	public final static byte FORM_ENDGAME = 7;
	public final static byte FORM_EXIT = 8;
	public final static byte FORM_FAILED = 9;
	public final static byte FORM_FIRSTGIFT = 10;
	public final static byte FORM_GAMEFORM = 11;
	public final static byte FORM_HELP = 12;
	public final static byte FORM_INGAMEGIFT = 13;
	public final static byte FORM_LOADING = 14;
	public final static byte FORM_LOTTERY = 15;
	public final static byte FORM_MAIN = 16;
	public final static byte FORM_OUTOFLIFE = 17;
	public final static byte FORM_PAUSE = 18;
	public final static byte FORM_QUITGAME = 19;
	public final static byte FORM_REMEDY = 20;
	public final static byte FORM_SELECT = 21;
	public final static byte FORM_SHOP = 22;
	public final static byte FORM_SPLASH = 23;
	public final static byte FORM_STAGESHOP = 24;
	public final static byte FORM_SUCCESS = 25;
	/**
	 * FORM_UNCLOCK (26) pairs with COM_UNCLOCK, "unclock", and that spelling is kept as it stands.
	 * A search for "UNLOCK" finds the CODE_UNLOCK_* codes but not this form or its part names.
	 */
	public final static byte FORM_UNCLOCK = 26;
	public final static byte FORM_VOTE = 27;

	/**
	 * Action codes are ints from 0 to 87. That makes 87 values with no repeats, because 12 is not
	 * used, so all of them can be case labels in one switch. CODE_NULL takes 0, which is also the
	 * default value of an int field or array element in Java, so an int that was never set
	 * compares equal to CODE_NULL.
	 */
	public static final int CODE_NULL = 0;
	/**
	 * Code numbers overlap form ids: CODE_OPENFORM and FORM_ABOUT are both 1, and CODE_NO and
	 * FORM_VOTE are both 27, so a number alone does not say which set it belongs to. The types
	 * differ, int here and byte for forms, and Java widens a byte to int without a cast when the
	 * two are compared.
	 */
	public static final int CODE_OPENFORM = 1;
	public static final int CODE_OPENCUSTOMFORM = 2;
	public static final int CODE_CLOSEFORM = 3;
	public static final int CODE_PAUSE = 4;
	public static final int CODE_EXIT = 5;
	public static final int CODE_LOADFORM = 6;
	public static final int CODE_CLOSETHISFORM = 7;
	public static final int CODE_QUIT = 8;
	public static final int CODE_TOGGLE_AUDIO = 9;
	/**
	 * CODE_MORE_GAME (10), CODE_MOREGAME (25) and CODE_MOREGAME_E (46) are three distinct values
	 * despite their close names. A case for 25 does not catch 10 or 46, so each switch must name
	 * the exact constant it handles.
	 */
	public static final int CODE_MORE_GAME = 10;
	public static final int CODE_VOTE = 11;
	/**
	 * After CODE_VOTE at 11 the numbering jumps to 13 here. No constant holds 12, so that value,
	 * or any value from 88 up, can be given to a new code without clashing with the existing ones.
	 */
	public static final int CODE_CLOSEABOUT = 13;
	public static final int CODE_BUYBALLPROPCLOSE = 14;
	public static final int CODE_BUYPROPBALL = 15;
	public static final int CODE_BUYLIFETIP_NO = 16;
	public static final int CODE_BUYLIFETIP_YES = 17;
	public static final int CODE_BUYLIFETIP_REWARD = 18;
	public static final int CODE_BUYSPECIALGIFT_CLOSE = 19;
	public static final int CODE_BUYSPECIALGIFT_BTN = 20;
	public static final int CODE_BUYSTAGEPROP_YES = 21;
	public static final int CODE_BUYSTAGEPROP_NO = 22;
	public static final int CODE_COINTIP_NO = 23;
	public static final int CODE_COINTIP_YES = 24;
	public static final int CODE_MOREGAME = 25;
	public static final int CODE_ENDGAME = 26;
	public static final int CODE_NO = 27;
	public static final int CODE_FAILED_REPLAY = 28;
	public static final int CODE_FAILED_MENU = 29;
	public static final int CODE_BUYFAILEDGIFT_BUY = 30;
	public static final int CODE_FAILED_OPENKEY = 31;
	public static final int CODE_WW = 32;
	public static final int CODE_FAILED_KEY = 33;
	public static final int CODE_FAILED_CLOSEKEY = 34;
	public static final int CODE_FIRSTGIFT_BUY = 35;
	public static final int CODE_FIRSTGIFT_CLOSE = 36;
	public static final int CODE_PROP = 37;
	public static final int CODE_GAME_PUZ_MENU = 38;
	public static final int CODE_HELPRETURN = 39;
	public static final int CODE_INGAMEGIFTCLOSE = 40;
	public static final int CODE_INGAMEGIFTBUY = 41;
	public static final int CODE_SPIN_BEGIN = 42;
	public static final int CODE_CLOSELOTTERY = 43;
	public static final int CODE_TTT = 44;
	public static final int CODE_CLOSETRYAGAIN = 45;
	public static final int CODE_MOREGAME_E = 46;
	public static final int CODE_MAIN_MUSIC = 47;
	public static final int CODE_MAIN_SOUND = 48;
	public static final int CODE_PUZZLE = 49;
	public static final int CODE_MAIN_VOTE = 50;
	public static final int CODE_MAIN_ABOUT = 51;
	public static final int CODE_MAIN_HELP = 52;
	public static final int CODE_OUTOFLIFE_REWARD = 53;
	public static final int CODE_OUTOFLIFE_BUY = 54;
	public static final int CODE_OUTOFLIFE_CLOSE = 55;
	public static final int CODE_PAUSE_CONTINUE = 56;
	public static final int CODE_PAUSELABEL = 57;
	public static final int CODE_PAUSE_MENU = 58;
	public static final int CODE_PAUSE_MAIN = 59;
	public static final int CODE_QUITGAME_YES = 60;
	public static final int CODE_QUITGAME_NO = 61;
	public static final int CODE_END_GAME_BTN = 62;
	public static final int CODE_PLAY_ON_BTN = 63;
	public static final int CODE_PUZZLESELECT_SHOP = 64;
	public static final int CODE_PUZ_SELECT_BACK = 65;
	public static final int CODE_BUY_LIFE = 66;
	public static final int CODE_BUY_COIN = 67;
	public static final int CODE_PUZZLESELECT_BUYGIFT = 68;
	public static final int CODE_LOTTERYBTN = 69;
	public static final int CODE_SHOP_BACK = 70;
	public static final int CODE_CLOSETIPBTN = 71;
	public static final int CODE_SHOP_BUY_BTN = 72;
	public static final int CODE_SHOP_LEFT = 73;
	public static final int CODE_SHOP_RIGHT = 74;
	public static final int CODE_STAGESHOP_PLAY = 75;
	public static final int CODE_STAGESHOP_MENU = 76;
	public static final int CODE_BTN_ITEM = 77;
	public static final int CODE_STAGESHOP_GIFT = 78;
	public static final int CODE_COMPLETE_PUZ_RESTART = 79;
	public static final int CODE_COMPLETE_PUZ_NEXT = 80;
	/**
	 * CODE_COMPLETE_PUZ_MENU is 82 yet is declared before CODE_BUYDISCOUNTGIFT_BUY at 81.
	 * Declaration order has no effect on a constant's value, so when choosing a new number, check
	 * the values rather than the positions; the highest value is CODE_VOTERATE at 87.
	 */
	public static final int CODE_COMPLETE_PUZ_MENU = 82;
	public static final int CODE_BUYDISCOUNTGIFT_BUY = 81;
	public static final int CODE_UNLOCK_KEY_BUY = 83;
	public static final int CODE_UNLOCK_CLOSE = 84;
	public static final int CODE_UNLOCK_BUY = 85;
	public static final int CODE_VOTELATER = 86;
	public static final int CODE_VOTERATE = 87;

	/**
	 * Form and part names are plain strings, and String.equals compares them with case taken into
	 * account, so "buyBtn" and "buybtn" are different names. Each form name is the lowercase form
	 * of the suffix of its FORM_ id, for example FORM_BUYBALLTIP and "buyballtip". The part names
	 * that follow belong to a form only through their prefix, because nothing in the values ties
	 * them to it.
	 */
	public static final String COM_ABOUT = "about";
	public static final String COM_ABOUT_BTN = "btn";
	public static final String COM_ABOUT_LABEL = "label";

	public static final String COM_BUYBALLTIP = "buyballtip";
	public static final String COM_BUYBALLTIP_BUYBALLPROPLABEL = "buyballproplabel";
	/**
	 * "buyBtn" is the same string under BUYBALLTIP, BUYLIFETIP, BUYSPECIALGIFT and BUYSPECIALTIP.
	 * As with "label", "btn" and "closebtn", a part name repeats across forms, so the part string
	 * by itself does not tell which form it was taken from.
	 */
	public static final String COM_BUYBALLTIP_BUYBTN = "buyBtn";
	public static final String COM_BUYBALLTIP_CANCELBTN = "cancelBtn";

	public static final String COM_BUYLIFETIP = "buylifetip";
	public static final String COM_BUYLIFETIP_BUYBTN = "buyBtn";
	/**
	 * "closeBtn" here has a capital B, while the close parts of BUYSPECIALGIFT, FIRSTGIFT,
	 * INGAMEGIFT and LOTTERY use "closebtn". A name typed from memory rather than taken from the
	 * constant can differ in case and then fail to match.
	 */
	public static final String COM_BUYLIFETIP_CLOSEBTN = "closeBtn";
	public static final String COM_BUYLIFETIP_GETBTN = "getBtn";

	public static final String COM_BUYSPECIALGIFT = "buyspecialgift";
	public static final String COM_BUYSPECIALGIFT_BUYBTN = "buyBtn";
	public static final String COM_BUYSPECIALGIFT_CLOSEBTN = "closebtn";
	public static final String COM_BUYSPECIALGIFT_LABEL = "label";

	public static final String COM_BUYSPECIALTIP = "buyspecialtip";
	public static final String COM_BUYSPECIALTIP_BTN = "btn";
	public static final String COM_BUYSPECIALTIP_BUYBTN = "buyBtn";
	public static final String COM_BUYSPECIALTIP_BUYSTAGEPROPLABEL = "buystageproplabel";

	public static final String COM_COINTIP = "cointip";
	public static final String COM_COINTIP_COINNO = "coinNo";
	public static final String COM_COINTIP_COINYES = "coinYes";
	/**
	 * "reward_level" and "moregamebox" appear together in five forms: COINTIP, EXIT, FAILED,
	 * SUCCESS and UNCLOCK. The strings are the same in every one of them, so the constant of one
	 * form compares equal to the constant of another.
	 */
	public static final String COM_COINTIP_REWARD_LEVEL = "reward_level";
	public static final String COM_COINTIP_MOREGAMEBOX = "moregamebox";

	public static final String COM_ENDGAME = "endgame";
	public static final String COM_ENDGAME_BTN = "btn";
	public static final String COM_ENDGAME_LABEL = "label";

	public static final String COM_EXIT = "exit";
	public static final String COM_EXIT_YES = "yes";
	public static final String COM_EXIT_NO = "no";
	public static final String COM_EXIT_EXITLIFECOUNT = "exitlifecount";
	public static final String COM_EXIT_REWARD_LEVEL = "reward_level";
	public static final String COM_EXIT_MOREGAMEBOX = "moregamebox";

	public static final String COM_FAILED = "failed";
	public static final String COM_FAILED_BTN0 = "btn0";
	public static final String COM_FAILED_MOREGAMEBOX = "moregamebox";
	public static final String COM_FAILED_REWARD_LEVEL = "reward_level";
	public static final String COM_FAILED_FAILEDLABEL = "failedlabel";
	public static final String COM_FAILED_FAILEDKEY = "failedkey";
	public static final String COM_FAILED_FAILEDUSEKEY = "failedusekey";
	public static final String COM_FAILED_SKIPKEYTIP = "skipKeyTip";
	public static final String COM_FAILED_BUYGIFT = "buyGift";
	public static final String COM_FAILED_FDMENU = "fdmenu";
	public static final String COM_FAILED_FDREPLAY = "fdreplay";
	public static final String COM_FAILED_FDMENUKEY = "fdmenukey";
	/**
	 * FIRSTGIFT's names start here without a blank line after the FAILED group, so the prefix, not
	 * the layout, shows which form a constant belongs to.
	 */
	public static final String COM_FIRSTGIFT = "firstgift";
	public static final String COM_FIRSTGIFT_LABEL = "label";
	public static final String COM_FIRSTGIFT_BUYBTN = "buybtn";
	public static final String COM_FIRSTGIFT_CLOSEBTN = "closebtn";

	public static final String COM_GAMEFORM = "gameform";
	/**
	 * The six frame names differ only in their trailing digit, 1 to 6. A name built by appending a
	 * number to "frame_" matches one of these only for 1 through 6; 0 or 7 matches none.
	 */
	public static final String COM_GAMEFORM_FRAME_1 = "frame_1";
	public static final String COM_GAMEFORM_FRAME_2 = "frame_2";
	public static final String COM_GAMEFORM_FRAME_3 = "frame_3";
	public static final String COM_GAMEFORM_FRAME_4 = "frame_4";
	public static final String COM_GAMEFORM_FRAME_5 = "frame_5";
	public static final String COM_GAMEFORM_FRAME_6 = "frame_6";
	public static final String COM_GAMEFORM_PROPBAR = "propbar";
	public static final String COM_GAMEFORM_BAR = "bar";
	public static final String COM_GAMEFORM_COINBG = "coinbg";
	public static final String COM_GAMEFORM_SBAR = "sbar";
	public static final String COM_GAMEFORM_LABELPIPE = "labelpipe";
	/**
	 * "backet" and "bucketBack" are spelled differently and kept as they stand. Each family, like
	 * lid and sunflower below, runs from 1 to 5, so "backet" + 0 or "lid" + 6 matches no constant
	 * here.
	 */
	public static final String COM_GAMEFORM_BACKET1 = "backet1";
	public static final String COM_GAMEFORM_BACKET2 = "backet2";
	public static final String COM_GAMEFORM_BACKET3 = "backet3";
	public static final String COM_GAMEFORM_BACKET4 = "backet4";
	public static final String COM_GAMEFORM_BACKET5 = "backet5";
	public static final String COM_GAMEFORM_BUCKETBACK1 = "bucketBack1";
	public static final String COM_GAMEFORM_BUCKETBACK2 = "bucketBack2";
	public static final String COM_GAMEFORM_BUCKETBACK3 = "bucketBack3";
	public static final String COM_GAMEFORM_BUCKETBACK4 = "bucketBack4";
	public static final String COM_GAMEFORM_BUCKETBACK5 = "bucketBack5";
	public static final String COM_GAMEFORM_LID1 = "lid1";
	public static final String COM_GAMEFORM_LID2 = "lid2";
	public static final String COM_GAMEFORM_LID3 = "lid3";
	public static final String COM_GAMEFORM_LID4 = "lid4";
	public static final String COM_GAMEFORM_LID5 = "lid5";
	public static final String COM_GAMEFORM_CHANGEBUBBLE = "changebubble";
	/**
	 * "num1" to "num3" are the same strings as COM_STAGESHOP_NUM1 to NUM3, and "item1" to "item3"
	 * below equal COM_STAGESHOP_ITEM1 to ITEM3. Wherever only the string is compared, the GAMEFORM
	 * and STAGESHOP constants are interchangeable.
	 */
	public static final String COM_GAMEFORM_NUM1 = "num1";
	public static final String COM_GAMEFORM_NUM2 = "num2";
	public static final String COM_GAMEFORM_NUM3 = "num3";
	public static final String COM_GAMEFORM_GAMEPUZZLEMENU = "gamepuzzlemenu";
	public static final String COM_GAMEFORM_GAMEPUZZLESHOOT = "gamepuzzleshoot";
	public static final String COM_GAMEFORM_GAMEPUZZLIMITSHOOT = "gamepuzzlimitshoot";
	public static final String COM_GAMEFORM_GAMEPUZZLEBESTSHOOT = "gamepuzzlebestshoot";
	public static final String COM_GAMEFORM_ITEM1 = "item1";
	public static final String COM_GAMEFORM_ITEM2 = "item2";
	public static final String COM_GAMEFORM_ITEM3 = "item3";
	/**
	 * The star names are declared in the order two, three, one. Their values are plain strings, so
	 * the order in which they are listed carries no meaning.
	 */
	public static final String COM_GAMEFORM_TWOSTAR = "twostar";
	public static final String COM_GAMEFORM_THREESTAR = "threestar";
	public static final String COM_GAMEFORM_ONESTAR = "onestar";
	public static final String COM_GAMEFORM_HINTITEM = "hintitem";
	public static final String COM_GAMEFORM_HINTLABEL = "hintlabel";
	public static final String COM_GAMEFORM_SUNFLOWER1 = "sunflower1";
	public static final String COM_GAMEFORM_SUNFLOWER2 = "sunflower2";
	public static final String COM_GAMEFORM_SUNFLOWER3 = "sunflower3";
	public static final String COM_GAMEFORM_SUNFLOWER4 = "sunflower4";
	public static final String COM_GAMEFORM_SUNFLOWER5 = "sunflower5";
	public static final String COM_GAMEFORM_PUZZLEPREBG = "puzzleprebg";
	public static final String COM_GAMEFORM_PUZZLEBG = "puzzlebg";
	public static final String COM_GAMEFORM_PUZZLEGOLDNUM = "puzzlegoldnum";
	public static final String COM_GAMEFORM_GAMEPUZLELEVEL = "gamepuzlelevel";
	public static final String COM_GAMEFORM_CANGETSTART = "cangetstart";
	public static final String COM_GAMEFORM_GOALSIGN = "goalSign";
	public static final String COM_GAMEFORM_ANOTHERSHOOT = "anothershoot";
	public static final String COM_GAMEFORM_PLATFORMLABEL = "platformlabel";
	public static final String COM_GAMEFORM_LUNCHERFRONT = "luncherfront";

	public static final String COM_HELP = "help";
	public static final String COM_HELP_HELPBAR = "helpBar";
	public static final String COM_HELP_LABEL = "label";
	public static final String COM_HELP_SLIP = "slip";
	public static final String COM_HELP_HELPBTN = "helpbtn";
	public static final String COM_HELP_HELPLABEL = "helplabel";

	public static final String COM_INGAMEGIFT = "ingamegift";
	public static final String COM_INGAMEGIFT_CLOSEBTN = "closebtn";
	public static final String COM_INGAMEGIFT_BUYBTN = "buybtn";
	public static final String COM_INGAMEGIFT_LABEL = "label";

	public static final String COM_LOADING = "loading";
	public static final String COM_LOADING_LABEL = "label";

	public static final String COM_LOTTERY = "lottery";
	public static final String COM_LOTTERY_WHEELIN = "wheelin";
	public static final String COM_LOTTERY_LEFTTIME = "leftTime";
	public static final String COM_LOTTERY_SPINBTN = "spinbtn";
	public static final String COM_LOTTERY_SPINCOSTBTN = "spinCostbtn";
	public static final String COM_LOTTERY_GETITEM = "getItem";
	public static final String COM_LOTTERY_ITEMTIP = "itemTip";
	public static final String COM_LOTTERY_CLOSEBTN = "closebtn";
	/**
	 * "tryAganBtn" carries that spelling in its value as well as in its name, so any string
	 * compared against it must match it exactly, including the capital A and B.
	 */
	public static final String COM_LOTTERY_TRYAGANBTN = "tryAganBtn";
	public static final String COM_LOTTERY_LABELFRAME = "labelframe";
	public static final String COM_LOTTERY_LABELPOINTER = "labelpointer";
	public static final String COM_LOTTERY_TIPCLOSEBTN = "tipCloseBtn";
	public static final String COM_LOTTERY_NOSPIN = "nospin";

	public static final String COM_MAIN = "main";
	public static final String COM_MAIN_LABEL = "label";
	public static final String COM_MAIN_LABEL0 = "label0";
	public static final String COM_MAIN_PUZZLE = "puzzle";
	public static final String COM_MAIN_MAINMUSIC = "mainMusic";
	public static final String COM_MAIN_MAINSOUND = "mainSound";
	/**
	 * COM_MAIN_VOTE is "vote", the same string as the form name COM_VOTE below. Both are
	 * compile-time constant strings with equal contents, so Java interns them as the same String
	 * object, and they compare equal even with ==.
	 */
	public static final String COM_MAIN_VOTE = "vote";
	public static final String COM_MAIN_MAINABOUT = "mainabout";
	public static final String COM_MAIN_MAINEXIT = "mainexit";
	public static final String COM_MAIN_MOREGAME = "moregame";
	public static final String COM_MAIN_TITLE = "title";

	public static final String COM_OUTOFLIFE = "outoflife";
	public static final String COM_OUTOFLIFE_LABEL = "label";
	public static final String COM_OUTOFLIFE_LABEL1 = "label1";
	public static final String COM_OUTOFLIFE_BTN = "btn";
	public static final String COM_OUTOFLIFE_BTN0 = "btn0";

	public static final String COM_PAUSE = "pause";
	public static final String COM_PAUSE_PAUSELABEL = "pauselabel";
	public static final String COM_PAUSE_PAUSECONTINUE = "pausecontinue";
	public static final String COM_PAUSE_HOMEBTN = "homeBtn";
	public static final String COM_PAUSE_PAUSEMENU = "pausemenu";
	public static final String COM_PAUSE_PAUSEPUZZLEMENU = "pausepuzzlemenu";

	public static final String COM_QUITGAME = "quitgame";
	public static final String COM_QUITGAME_QUITBAR = "quitBar";
	public static final String COM_QUITGAME_YESBTN = "yesBtn";
	public static final String COM_QUITGAME_NOBTN = "noBtn";

	public static final String COM_REMEDY = "remedy";
	public static final String COM_REMEDY_CHOICE = "choice";
	public static final String COM_REMEDY_ENDGAMEBTN = "endgameBtn";
	public static final String COM_REMEDY_PLAYONBTN = "playonBtn";
	public static final String COM_REMEDY_REMEDYTIME = "remedytime";

	public static final String COM_SELECT = "select";
	public static final String COM_SELECT_GIFTBTN = "giftbtn";
	/**
	 * Case differs within this group: "giftbtn" and "lotterybtn" are all lowercase, while
	 * "lotteryBtnEmpty" and "lotteryBtnFull" are not. "cionbar" below is kept as spelled.
	 */
	public static final String COM_SELECT_SELECTCOIN = "selectCoin";
	public static final String COM_SELECT_LIFEBAR = "lifeBar";
	public static final String COM_SELECT_LOTTERYBTN = "lotterybtn";
	public static final String COM_SELECT_LOTTERYBTNEMPTY = "lotteryBtnEmpty";
	public static final String COM_SELECT_LOTTERYBTNFULL = "lotteryBtnFull";
	public static final String COM_SELECT_LOTTERYBARFULL = "lotteryBarFull";
	public static final String COM_SELECT_LOTTERYBAREMPTY = "lotteryBarEmpty";
	public static final String COM_SELECT_LOTTCOUNTLABEL = "lottcountlabel";
	public static final String COM_SELECT_PUZZLESHOPBTN = "puzzleshopbtn";
	public static final String COM_SELECT_SHOPCOUNTLABEL = "shopcountlabel";
	public static final String COM_SELECT_BACKBAR = "backbar";
	public static final String COM_SELECT_LEFTLIFE = "leftLife";
	public static final String COM_SELECT_TIMEMINUTE = "timeMinute";
	public static final String COM_SELECT_TIMESECOND = "timeSecond";
	public static final String COM_SELECT_CIONBAR = "cionbar";
	public static final String COM_SELECT_PUZSELECTBACK = "puzselectback";

	public static final String COM_SHOP = "shop";
	/**
	 * The shop's close part is "closetipbtn", all lowercase, while its back part is "shopbackBtn"
	 * with a capital B.
	 */
	public static final String COM_SHOP_CLOSETIPBTN = "closetipbtn";
	public static final String COM_SHOP_BUYTIPBTN = "buytipbtn";
	public static final String COM_SHOP_BUYTIPBG = "buytipbg";
	public static final String COM_SHOP_LABEL1 = "label1";
	public static final String COM_SHOP_LEFTPAGETIP = "leftPageTip";
	public static final String COM_SHOP_PAGELABEL = "pagelabel";
	public static final String COM_SHOP_COINCOUNT = "coinCount";
	public static final String COM_SHOP_CONTAINERBTN = "containerbtn";
	public static final String COM_SHOP_LABELBG = "labelbg";
	public static final String COM_SHOP_SELLOUT = "sellout";
	public static final String COM_SHOP_RIGHTPAGETIP = "rightPageTip";
	public static final String COM_SHOP_SHOPBACKBTN = "shopbackBtn";

	public static final String COM_SPLASH = "splash";
	public static final String COM_SPLASH_HUALEICON = "hualeicon";
	public static final String COM_SPLASH_LABEL = "label";

	public static final String COM_STAGESHOP = "stageshop";
	public static final String COM_STAGESHOP_LEVELNUM = "levelNum";
	public static final String COM_STAGESHOP_CONTINUBTN = "continuBtn";
	public static final String COM_STAGESHOP_GAMETYPE = "gameType";
	public static final String COM_STAGESHOP_GAMEGOALS = "gameGoals";
	public static final String COM_STAGESHOP_ITEM1 = "item1";
	public static final String COM_STAGESHOP_ITEM2 = "item2";
	public static final String COM_STAGESHOP_ITEM3 = "item3";
	public static final String COM_STAGESHOP_STAGEGIFT = "stageGift";
	public static final String COM_STAGESHOP_BACKGROUND = "backGround";
	public static final String COM_STAGESHOP_GOALSCORE = "goalScore";
	public static final String COM_STAGESHOP_STAR = "star";
	public static final String COM_STAGESHOP_GOALANOTHER = "goalAnother";
	public static final String COM_STAGESHOP_MENUBTN = "menuBtn";
	public static final String COM_STAGESHOP_NUM1 = "num1";
	public static final String COM_STAGESHOP_NUM2 = "num2";
	public static final String COM_STAGESHOP_NUM3 = "num3";
	public static final String COM_STAGESHOP_PROP1 = "prop1";
	public static final String COM_STAGESHOP_PROP2 = "prop2";
	public static final String COM_STAGESHOP_PROP3 = "prop3";

	public static final String COM_SUCCESS = "success";
	/**
	 * "gameGoals" is the same string as COM_STAGESHOP_GAMEGOALS, and "buyGift" below equals
	 * COM_FAILED_BUYGIFT. The numbered labels use two digits, as in "label04", so "label4" would
	 * not match any of them.
	 */
	public static final String COM_SUCCESS_GAMEGOALS = "gameGoals";
	public static final String COM_SUCCESS_PUZZLESTAR = "puzzlestar";
	public static final String COM_SUCCESS_SUCCESSLABEL = "successlabel";
	public static final String COM_SUCCESS_NEWSCORELABEL = "newscorelabel";
	public static final String COM_SUCCESS_MOREGAMEBOX = "moregamebox";
	public static final String COM_SUCCESS_BUYGIFT = "buyGift";
	public static final String COM_SUCCESS_LABEL05 = "label05";
	public static final String COM_SUCCESS_LABEL0 = "label0";
	public static final String COM_SUCCESS_LABEL07 = "label07";
	public static final String COM_SUCCESS_LABEL04 = "label04";
	public static final String COM_SUCCESS_LABEL06 = "label06";
	public static final String COM_SUCCESS_LABEL08 = "label08";
	public static final String COM_SUCCESS_COMPLETEGOALSCORE = "completegoalscore";
	public static final String COM_SUCCESS_ANOTHERCOMPLETEGOALSCORE = "anothercompletegoalscore";
	public static final String COM_SUCCESS_PUZCOMPLETEMENU = "puzcompletemenu";
	public static final String COM_SUCCESS_PUZCOMPLETENEXT = "puzcompletenext";
	public static final String COM_SUCCESS_REWARD_LEVEL = "reward_level";

	public static final String COM_UNCLOCK = "unclock";
	public static final String COM_UNCLOCK_LABEL = "label";
	public static final String COM_UNCLOCK_KEYCOUNT = "keycount";
	public static final String COM_UNCLOCK_UNLOCKMONEY = "unlockmoney";
	public static final String COM_UNCLOCK_BTN1 = "btn1";
	public static final String COM_UNCLOCK_UNLOCKKEY = "unlockkey";
	public static final String COM_UNCLOCK_MOREGAMEBOX = "moregamebox";
	public static final String COM_UNCLOCK_REWARD_LEVEL = "reward_level";

	public static final String COM_VOTE = "vote";
	public static final String COM_VOTE_VOTELABEL = "votelabel";
	public static final String COM_VOTE_VOTERATE = "voteRate";
	public static final String COM_VOTE_VOTELATER = "voteLater";

	/**
	 * These four background indexes are all 0, one per background name. Because they are equal, no
	 * two of them can be case labels in the same switch, which Java rejects as a duplicate, and a
	 * value of 0 alone does not show which background it came from.
	 */
	public static final short ANIMATION_UI_bg1_BG_map_1 = 0;
	public static final short ANIMATION_UI_bg2_BG_map_2 = 0;
	public static final short ANIMATION_UI_bg3_BG_map_3 = 0;
	public static final short ANIMATION_UI_bg5_BG_map_3 = 0;

	/**
	 * From here on, each animation group starts at 0 and, apart from the noted cases, counts up by
	 * one with no repeats, so a group of n values fits an array indexed 0 to n-1. This group has
	 * 14 values, from 0 to 13.
	 */
	public static final short ANIMATION_UI_fengmian_ui_fengmian = 0;
	public static final short ANIMATION_UI_fengmian_classicbtn = 1;
	public static final short ANIMATION_UI_fengmian_moregamebtn = 2;
	public static final short ANIMATION_UI_fengmian_puzzlebtn = 3;
	public static final short ANIMATION_UI_fengmian_ui_fengmian2 = 4;
	public static final short ANIMATION_UI_fengmian_exitbtn = 5;
	public static final short ANIMATION_UI_fengmian_soundbtn = 6;
	public static final short ANIMATION_UI_fengmian_musicbtn = 7;
	public static final short ANIMATION_UI_fengmian_voteBtn = 8;
	public static final short ANIMATION_UI_fengmian_startBtn = 9;
	public static final short ANIMATION_UI_fengmian_sun = 10;
	public static final short ANIMATION_UI_fengmian_aboutbtn = 11;
	public static final short ANIMATION_UI_fengmian_about = 12;
	public static final short ANIMATION_UI_fengmian_closebtn = 13;

	/**
	 * This group has 65 values, from uipfrom at 0 to closebtn at 64, with none skipped; it is the
	 * largest index group in the class.
	 */
	public static final short ANIMATION_UI_gameform_uipfrom = 0;
	public static final short ANIMATION_UI_gameform_uiafrom = 1;
	public static final short ANIMATION_UI_gameform_startBar1 = 2;
	public static final short ANIMATION_UI_gameform_startBar2 = 3;
	public static final short ANIMATION_UI_gameform_getStart = 4;
	public static final short ANIMATION_UI_gameform_oneStart = 5;
	public static final short ANIMATION_UI_gameform_twoStarts = 6;
	public static final short ANIMATION_UI_gameform_threeStarts = 7;
	public static final short ANIMATION_UI_gameform_rightusetip = 8;
	public static final short ANIMATION_UI_gameform_pause_btn = 9;
	public static final short ANIMATION_UI_gameform_vote_bg = 10;
	public static final short ANIMATION_UI_gameform_vote_btn_later = 11;
	public static final short ANIMATION_UI_gameform_vote_btn_rate = 12;
	public static final short ANIMATION_UI_gameform_itemball = 13;
	public static final short ANIMATION_UI_gameform_coinbar = 14;
	public static final short ANIMATION_UI_gameform_changeBtn = 15;
	public static final short ANIMATION_UI_gameform_pigleft = 16;
	public static final short ANIMATION_UI_gameform_pigright = 17;
	public static final short ANIMATION_UI_gameform_hiscoreTip = 18;
	/**
	 * Each bucket is followed by its lid: bucket_blue 19 and lid_blue 20, yellow 21 and 22, orange
	 * 23 and 24. For these three colours the lid is the bucket plus 1. lid_green sits apart at 28,
	 * after the three bucketeffect entries at 25 to 27.
	 */
	public static final short ANIMATION_UI_gameform_bucket_blue = 19;
	public static final short ANIMATION_UI_gameform_lid_blue = 20;
	public static final short ANIMATION_UI_gameform_bucket_yellow = 21;
	public static final short ANIMATION_UI_gameform_lid_yellow = 22;
	public static final short ANIMATION_UI_gameform_bucket_orange = 23;
	public static final short ANIMATION_UI_gameform_lid_orange = 24;
	public static final short ANIMATION_UI_gameform_bucketeffect_blue = 25;
	public static final short ANIMATION_UI_gameform_bucketeffect_yellow = 26;
	public static final short ANIMATION_UI_gameform_bucketeffect_orange = 27;
	public static final short ANIMATION_UI_gameform_lid_green = 28;
	/**
	 * Point and attack alternate for five colours, blue, red, orange, pink and green, from 29 to
	 * 38. For each colour, attack equals point plus 1; for example, point_pink is 35 and
	 * attack_pink is 36.
	 */
	public static final short ANIMATION_UI_gameform_point_blue = 29;
	public static final short ANIMATION_UI_gameform_attack_blue = 30;
	public static final short ANIMATION_UI_gameform_point_red = 31;
	public static final short ANIMATION_UI_gameform_attack_red = 32;
	public static final short ANIMATION_UI_gameform_point_orange = 33;
	public static final short ANIMATION_UI_gameform_attack_orange = 34;
	public static final short ANIMATION_UI_gameform_point_pink = 35;
	public static final short ANIMATION_UI_gameform_attack_pink = 36;
	public static final short ANIMATION_UI_gameform_point_green = 37;
	public static final short ANIMATION_UI_gameform_attack_green = 38;
	public static final short ANIMATION_UI_gameform_tipbegin = 39;
	public static final short ANIMATION_UI_gameform_gametarget = 40;
	public static final short ANIMATION_UI_gameform_gameend = 41;
	/**
	 * The BucketBack entries run from 42 to 46 in the order blue, yellow, orange, pink, green.
	 */
	public static final short ANIMATION_UI_gameform_blueBucketBack = 42;
	public static final short ANIMATION_UI_gameform_yellowBucketBack = 43;
	public static final short ANIMATION_UI_gameform_orangeBucketBack = 44;
	public static final short ANIMATION_UI_gameform_pinkBucketBack = 45;
	public static final short ANIMATION_UI_gameform_greenBucketBack = 46;
	public static final short ANIMATION_UI_gameform_cover1 = 47;
	public static final short ANIMATION_UI_gameform_cover2 = 48;
	public static final short ANIMATION_UI_gameform_pauseBar = 49;
	public static final short ANIMATION_UI_gameform_manuBtn = 50;
	public static final short ANIMATION_UI_gameform_retryBtn = 51;
	public static final short ANIMATION_UI_gameform_pauseBtn = 52;
	public static final short ANIMATION_UI_gameform_homeBtn = 53;
	public static final short ANIMATION_UI_gameform_resumeBtn = 54;
	public static final short ANIMATION_UI_gameform_starBar3 = 55;
	public static final short ANIMATION_UI_gameform_giftball = 56;
	public static final short ANIMATION_UI_gameform_giftball2 = 57;
	public static final short ANIMATION_UI_gameform_useball = 58;
	public static final short ANIMATION_UI_gameform_coincolor = 59;
	public static final short ANIMATION_UI_gameform_coinbomb = 60;
	public static final short ANIMATION_UI_gameform_coinele = 61;
	public static final short ANIMATION_UI_gameform_gameformgift = 62;
	public static final short ANIMATION_UI_gameform_buybtn = 63;
	public static final short ANIMATION_UI_gameform_closebtn = 64;

	/**
	 * In this group the number in each name equals its value, from 0 to 54, so the value can be
	 * read straight from the name. Suffixes such as colourBall or itemBall add a label without
	 * breaking that rule.
	 */
	public static final short ANIMATION_balls_0 = 0;
	public static final short ANIMATION_balls_1 = 1;
	public static final short ANIMATION_balls_2 = 2;
	public static final short ANIMATION_balls_3 = 3;
	public static final short ANIMATION_balls_4 = 4;
	public static final short ANIMATION_balls_5 = 5;
	public static final short ANIMATION_balls_6 = 6;
	public static final short ANIMATION_balls_7_colourBall = 7;
	public static final short ANIMATION_balls_8_ironBall = 8;
	public static final short ANIMATION_balls_9_bombBall = 9;
	public static final short ANIMATION_balls_10 = 10;
	public static final short ANIMATION_balls_11 = 11;
	public static final short ANIMATION_balls_12 = 12;
	public static final short ANIMATION_balls_13 = 13;
	public static final short ANIMATION_balls_14 = 14;
	public static final short ANIMATION_balls_15 = 15;
	public static final short ANIMATION_balls_16 = 16;
	public static final short ANIMATION_balls_17 = 17;
	public static final short ANIMATION_balls_18 = 18;
	public static final short ANIMATION_balls_19 = 19;
	public static final short ANIMATION_balls_20 = 20;
	public static final short ANIMATION_balls_21 = 21;
	public static final short ANIMATION_balls_22 = 22;
	public static final short ANIMATION_balls_23 = 23;
	public static final short ANIMATION_balls_24_downBall = 24;
	public static final short ANIMATION_balls_25_glassBall = 25;
	public static final short ANIMATION_balls_26_woodBall = 26;
	public static final short ANIMATION_balls_27_stoneBall = 27;
	public static final short ANIMATION_balls_28_coinBall = 28;
	public static final short ANIMATION_balls_29_lightningBall = 29;
	/**
	 * poison runs from 30 to 36, importantBall from 39 to 45 and itemBall from 48 to 54, seven
	 * values each. A range test such as value >= 30 && value <= 36 therefore covers exactly the
	 * seven poison entries.
	 */
	public static final short ANIMATION_balls_30_poison = 30;
	public static final short ANIMATION_balls_31_poison = 31;
	public static final short ANIMATION_balls_32_poison = 32;
	public static final short ANIMATION_balls_33_poison = 33;
	public static final short ANIMATION_balls_34_poison = 34;
	public static final short ANIMATION_balls_35_poison = 35;
	public static final short ANIMATION_balls_36_poison = 36;
	public static final short ANIMATION_balls_37_secretball = 37;
	public static final short ANIMATION_balls_38_iceball = 38;
	public static final short ANIMATION_balls_39_importantBall = 39;
	public static final short ANIMATION_balls_40_importantBall = 40;
	public static final short ANIMATION_balls_41_importantBall = 41;
	public static final short ANIMATION_balls_42_importantBall = 42;
	public static final short ANIMATION_balls_43_importantBall = 43;
	public static final short ANIMATION_balls_44_importantBall = 44;
	public static final short ANIMATION_balls_45_importantBall = 45;
	public static final short ANIMATION_balls_46_startBall = 46;
	public static final short ANIMATION_balls_47_detoxicationBall = 47;
	public static final short ANIMATION_balls_48_itemBall = 48;
	public static final short ANIMATION_balls_49_itemBall = 49;
	public static final short ANIMATION_balls_50_itemBall = 50;
	public static final short ANIMATION_balls_51_itemBall = 51;
	public static final short ANIMATION_balls_52_itemBall = 52;
	public static final short ANIMATION_balls_53_itemBall = 53;
	public static final short ANIMATION_balls_54_itemBall = 54;

	/**
	 * The value of each entry is the first number after "number_", from 0 to 8, not the second
	 * number, and operators follows at 9, giving ten values.
	 */
	public static final short ANIMATION_UI_number_0_21_priceNum = 0;
	public static final short ANIMATION_UI_number_1_19_numGameFrom = 1;
	public static final short ANIMATION_UI_number_2_24_numCoin = 2;
	public static final short ANIMATION_UI_number_3_27_numWorldStar = 3;
	public static final short ANIMATION_UI_number_4_20_numTime = 4;
	public static final short ANIMATION_UI_number_5_24_numLife = 5;
	public static final short ANIMATION_UI_number_6_19_numLevel = 6;
	public static final short ANIMATION_UI_number_7_28_numLeftBubble = 7;
	public static final short ANIMATION_UI_number_8_20_numHightScore = 8;
	public static final short ANIMATION_UI_number_operators = 9;

	/**
	 * This group starts at 1 and runs to 45, and firstgift at its end takes 0, so the group covers
	 * 0 to 45: 46 values with no repeats. Entries 3 to 8 share their values and name endings with
	 * the ANIMATION_UI_number group; for example, both numWorldStar constants are 3. At 1 and 2
	 * the groups differ: here they are closebtn and buybtn, there numGameFrom and numCoin.
	 */
	public static final short ANIMATION_UI_public_closebtn = 1;
	public static final short ANIMATION_UI_public_buybtn = 2;
	public static final short ANIMATION_UI_public_3_27_numWorldStar = 3;
	public static final short ANIMATION_UI_public_4_20_numTime = 4;
	public static final short ANIMATION_UI_public_5_24_numLife = 5;
	public static final short ANIMATION_UI_public_6_19_numLevel = 6;
	public static final short ANIMATION_UI_public_7_28_numLeftBubble = 7;
	public static final short ANIMATION_UI_public_8_20_numHightScore = 8;
	public static final short ANIMATION_UI_public_quickloading = 9;
	public static final short ANIMATION_UI_public_quitgame = 10;
	public static final short ANIMATION_UI_public_outoflife = 11;
	public static final short ANIMATION_UI_public_getlifebtn = 12;
	public static final short ANIMATION_UI_public_buylifebtn = 13;
	public static final short ANIMATION_UI_public_ui_remedy = 14;
	public static final short ANIMATION_UI_public_remedyBtn = 15;
	public static final short ANIMATION_UI_public_countdown = 16;
	public static final short ANIMATION_UI_public_ui_btn_endgame = 17;
	public static final short ANIMATION_UI_public_ui_btn_replay = 18;
	public static final short ANIMATION_UI_public_ui_btn_menu = 19;
	public static final short ANIMATION_UI_public_ui_btn_update = 20;
	public static final short ANIMATION_UI_public_ui_btn_next = 21;
	public static final short ANIMATION_UI_public_ui_btn_shop = 22;
	public static final short ANIMATION_UI_public_ui_coin = 23;
	public static final short ANIMATION_UI_public_ui_quit = 24;
	public static final short ANIMATION_UI_public_arcade_complete = 25;
	public static final short ANIMATION_UI_public_ui_btn_back = 26;
	public static final short ANIMATION_UI_public_ui_btn_yes = 27;
	public static final short ANIMATION_UI_public_ui_btn_cancel = 28;
	public static final short ANIMATION_UI_public_effectstart_one = 29;
	public static final short ANIMATION_UI_public_effectstart_two = 30;
	public static final short ANIMATION_UI_public_effectstart_three = 31;
	public static final short ANIMATION_UI_public_gamepuse = 32;
	public static final short ANIMATION_UI_public_operators = 33;
	public static final short ANIMATION_UI_public_informationBar = 34;
	public static final short ANIMATION_UI_public_newgift = 35;
	public static final short ANIMATION_UI_public_dailygift = 36;
	public static final short ANIMATION_UI_public_lottery = 37;
	public static final short ANIMATION_UI_public_lotteryBar = 38;
	public static final short ANIMATION_UI_public_buyballtip = 39;
	public static final short ANIMATION_UI_public_lotterybtn = 40;
	public static final short ANIMATION_UI_public_lotterybtnactive = 41;
	public static final short ANIMATION_UI_public_lotteryBar2 = 42;
	public static final short ANIMATION_UI_public_lotterStar = 43;
	public static final short ANIMATION_UI_public_lotteryBar3 = 44;
	public static final short ANIMATION_UI_public_gameover = 45;
	public static final short ANIMATION_UI_public_firstgift = 0;

	/**
	 * quickloading here is 1, while ANIMATION_UI_public_quickloading is 9. Equal name endings do
	 * not mean equal values, so the group prefix decides which index applies.
	 */
	public static final short ANIMATION_UI_loading_loading = 0;
	public static final short ANIMATION_UI_loading_quickloading = 1;
	public static final short ANIMATION_UI_loading_loading_play = 2;
	public static final short ANIMATION_UI_loading_loading_huale = 3;

	/**
	 * This group has 26 values, from 0 to 25. The background pairs place world first and arcade at
	 * world plus 1 (3 and 4, 5 and 6, 7 and 8). ui_world_1 to ui_world_5 occupy 12 to 16, so
	 * ui_world_n is 11 + n; for example, ui_world_3 is 14.
	 */
	public static final short ANIMATION_UI_xuanguan_bg = 0;
	public static final short ANIMATION_UI_xuanguan_selectlevel = 1;
	public static final short ANIMATION_UI_xuanguan_selectstage = 2;
	public static final short ANIMATION_UI_xuanguan_world_sel_bg_1 = 3;
	public static final short ANIMATION_UI_xuanguan_arcade_sel_bg_1 = 4;
	public static final short ANIMATION_UI_xuanguan_world_sel_bg_2 = 5;
	public static final short ANIMATION_UI_xuanguan_arcade_sel_bg_2 = 6;
	public static final short ANIMATION_UI_xuanguan_world_lock_bg_3 = 7;
	public static final short ANIMATION_UI_xuanguan_arcade_lock_bg_3 = 8;
	public static final short ANIMATION_UI_xuanguan_slip = 9;
	public static final short ANIMATION_UI_xuanguan_stageslip = 10;
	public static final short ANIMATION_UI_xuanguan_selectstart = 11;
	public static final short ANIMATION_UI_xuanguan_ui_world_1 = 12;
	public static final short ANIMATION_UI_xuanguan_ui_world_2 = 13;
	public static final short ANIMATION_UI_xuanguan_ui_world_3 = 14;
	public static final short ANIMATION_UI_xuanguan_ui_world_4 = 15;
	public static final short ANIMATION_UI_xuanguan_ui_world_5 = 16;
	public static final short ANIMATION_UI_xuanguan_coinunclock = 17;
	public static final short ANIMATION_UI_xuanguan_ui_unclock = 18;
	public static final short ANIMATION_UI_xuanguan_unclocknowbtn = 19;
	public static final short ANIMATION_UI_xuanguan_ui_life = 20;
	public static final short ANIMATION_UI_xuanguan_coinbar = 21;
	public static final short ANIMATION_UI_xuanguan_addbtn = 22;
	public static final short ANIMATION_UI_xuanguan_titlebar = 23;
	public static final short ANIMATION_UI_xuanguan_unlockbtn = 24;
	public static final short ANIMATION_UI_xuanguan_closeunclocktip = 25;

	/**
	 * This group has 20 values, from 0 to 19. Its closebtn is 8, while closebtn is 1 in the public
	 * group, 64 in the gameform group and 9 in the result group, so the prefix must match the
	 * animation set in use.
	 */
	public static final short ANIMATION_UI_shop_itembar = 0;
	public static final short ANIMATION_UI_shop_table_item = 1;
	public static final short ANIMATION_UI_shop_table_life = 2;
	public static final short ANIMATION_UI_shop_table_coin = 3;
	public static final short ANIMATION_UI_shop_good = 4;
	public static final short ANIMATION_UI_shop_selected = 5;
	public static final short ANIMATION_UI_shop_item = 6;
	public static final short ANIMATION_UI_shop_background = 7;
	public static final short ANIMATION_UI_shop_closebtn = 8;
	public static final short ANIMATION_UI_shop_buyBtn = 9;
	public static final short ANIMATION_UI_shop_sellouttip = 10;
	public static final short ANIMATION_UI_shop_coinbar2 = 11;
	public static final short ANIMATION_UI_shop_sellout = 12;
	public static final short ANIMATION_UI_shop_page = 13;
	public static final short ANIMATION_UI_shop_usepower = 14;
	public static final short ANIMATION_UI_shop_powerdis = 15;
	public static final short ANIMATION_UI_shop_leftpage = 16;
	public static final short ANIMATION_UI_shop_rightpage = 17;
	public static final short ANIMATION_UI_shop_liftBuy = 18;
	public static final short ANIMATION_UI_shop_lifeGet = 19;

	/**
	 * Sixteen values, from 0 to 15, with no repeats.
	 */
	public static final short ANIMATION_UI_stageshop_stageNum = 0;
	public static final short ANIMATION_UI_stageshop_back = 1;
	public static final short ANIMATION_UI_stageshop_playBtn = 2;
	public static final short ANIMATION_UI_stageshop_closeBtn = 3;
	public static final short ANIMATION_UI_stageshop_itemBar = 4;
	public static final short ANIMATION_UI_stageshop_itemUseSign = 5;
	public static final short ANIMATION_UI_stageshop_item = 6;
	public static final short ANIMATION_UI_stageshop_stageType = 7;
	public static final short ANIMATION_UI_stageshop_star = 8;
	public static final short ANIMATION_UI_stageshop_goals = 9;
	public static final short ANIMATION_UI_stageshop_buySpecialTip = 10;
	public static final short ANIMATION_UI_stageshop_buyBtn = 11;
	public static final short ANIMATION_UI_stageshop_cancelBtn = 12;
	public static final short ANIMATION_UI_stageshop_stagegift = 13;
	public static final short ANIMATION_UI_stageshop_gifttip = 14;
	public static final short ANIMATION_UI_stageshop_advice = 15;

	/**
	 * fail is declared first but holds 2. Sorted by value, the group is levelNum 0, win 1, fail 2,
	 * then the buttons and tips from 3 to 12, giving 13 values with none repeated.
	 */
	public static final short ANIMATION_UI_result_fail = 2;
	public static final short ANIMATION_UI_result_levelNum = 0;
	public static final short ANIMATION_UI_result_win = 1;
	public static final short ANIMATION_UI_result_retryBtn = 3;
	public static final short ANIMATION_UI_result_mapBtn = 4;
	public static final short ANIMATION_UI_result_homeBtn = 5;
	public static final short ANIMATION_UI_result_buyBtn = 6;
	public static final short ANIMATION_UI_result_nextBtn = 7;
	public static final short ANIMATION_UI_result_newRecord = 8;
	public static final short ANIMATION_UI_result_closebtn = 9;
	public static final short ANIMATION_UI_result_skipBtn = 10;
	public static final short ANIMATION_UI_result_skipkeytip = 11;
	public static final short ANIMATION_UI_result_usebtn = 12;

	/**
	 * slip (2) is declared before bar (1). The group still covers 0 to 14 with no repeats.
	 * fingerrigth is kept as spelled.
	 */
	public static final short ANIMATION_UI_help_helpBg = 0;
	public static final short ANIMATION_UI_help_slip = 2;
	public static final short ANIMATION_UI_help_bar = 1;
	public static final short ANIMATION_UI_help_back = 3;
	public static final short ANIMATION_UI_help_dogleft = 4;
	public static final short ANIMATION_UI_help_dogright = 5;
	public static final short ANIMATION_UI_help_fingerrigth = 6;
	public static final short ANIMATION_UI_help_fingerleft = 7;
	public static final short ANIMATION_UI_help_point = 8;
	public static final short ANIMATION_UI_help_touchtocontinue = 9;
	/**
	 * dialogue1 to dialogue4 take 10 to 13, so dialogueN is 9 + N; for example, dialogue3 is 12.
	 */
	public static final short ANIMATION_UI_help_dialogue1 = 10;
	public static final short ANIMATION_UI_help_dialogue2 = 11;
	public static final short ANIMATION_UI_help_dialogue3 = 12;
	public static final short ANIMATION_UI_help_dialogue4 = 13;
	public static final short ANIMATION_UI_help_skipbtn = 14;

	/**
	 * This single-entry group, like bomb, coin and flag below, uses 0; loading_untiledState and
	 * flag_untiledState share both their name ending and their value.
	 */
	public static final short ANIMATION_loading_untiledState = 0;

	public static final short ANIMATION_bomb_bomb = 0;

	/**
	 * The digit after bossFrog_ equals the value, from 0 for stand to 5 for die.
	 */
	public static final short ANIMATION_bossFrog_0_stand = 0;
	public static final short ANIMATION_bossFrog_1_smille = 1;
	public static final short ANIMATION_bossFrog_2_skill_1 = 2;
	public static final short ANIMATION_bossFrog_3_skill_2 = 3;
	public static final short ANIMATION_bossFrog_4_hurt = 4;
	public static final short ANIMATION_bossFrog_5_die = 5;

	/**
	 * The six values are 0 to 5 with no repeats, but the digit in a name does not give the value:
	 * pinkFireWorks2 is 3, pinkFireWorks3 is 2 and pinkFireWorks6 is 5, and no name ends in 5. Use
	 * the constant, not the digit.
	 */
	public static final short ANIMATION_fireworks_pinkFireWorks = 0;
	public static final short ANIMATION_fireworks_pinkFireWorks1 = 1;
	public static final short ANIMATION_fireworks_pinkFireWorks2 = 3;
	public static final short ANIMATION_fireworks_pinkFireWorks3 = 2;
	public static final short ANIMATION_fireworks_pinkFireWorks4 = 4;
	public static final short ANIMATION_fireworks_pinkFireWorks6 = 5;

	public static final short ANIMATION_coin_coin = 0;

	public static final short ANIMATION_flag_untiledState = 0;

	/**
	 * Here too the digit in a name does not match the value: gamebox1 is 0, plain gamebox is 1 and
	 * gamebox2 is 2, with number following at 3.
	 */
	public static final short ANIMATION_gamebox_gamebox1 = 0;
	public static final short ANIMATION_gamebox_gamebox = 1;
	public static final short ANIMATION_gamebox_gamebox2 = 2;
	public static final short ANIMATION_gamebox_number = 3;

	/**
	 * Fourteen values, from 0 to 13. tryaganbtn here is a short index, 13, and is not the part
	 * name COM_LOTTERY_TRYAGANBTN, which is the string "tryAganBtn".
	 */
	public static final short ANIMATION_lottery_wheelin = 0;
	public static final short ANIMATION_lottery_wheelShade = 1;
	public static final short ANIMATION_lottery_light = 2;
	public static final short ANIMATION_lottery_GetEffect = 3;
	public static final short ANIMATION_lottery_spinFree = 4;
	public static final short ANIMATION_lottery_spinCost = 5;
	public static final short ANIMATION_lottery_SpinAnimationClick = 6;
	public static final short ANIMATION_lottery_SpinAnimationStop = 7;
	public static final short ANIMATION_lottery_Spinword = 8;
	public static final short ANIMATION_lottery_pointer = 9;
	public static final short ANIMATION_lottery_tipbar = 10;
	public static final short ANIMATION_lottery_item = 11;
	public static final short ANIMATION_lottery_closeBtn = 12;
	public static final short ANIMATION_lottery_tryaganbtn = 13;

	/**
	 * Each numbered stage has a block of nine entries in the same order: locked, activate,
	 * unlocked, onestar, twostars, the three-star entry, one, two and three. So an entry's offset
	 * within its block fixes its kind: for example, unlocked is always the block start plus 2.
	 * Blocks 1 to 3 start at 9 × (stage − 1), giving 0, 9 and 18.
	 */
	public static final short ANIMATION_stageitem_locked_1 = 0;
	public static final short ANIMATION_stageitem_activate_1 = 1;
	public static final short ANIMATION_stageitem_unlocked_1 = 2;
	public static final short ANIMATION_stageitem_onestar_1 = 3;
	public static final short ANIMATION_stageitem_twostars_1 = 4;
	public static final short ANIMATION_stageitem_threestars_1 = 5;
	public static final short ANIMATION_stageitem_one_1 = 6;
	public static final short ANIMATION_stageitem_two_1 = 7;
	public static final short ANIMATION_stageitem_three_1 = 8;
	public static final short ANIMATION_stageitem_locked_2 = 9;
	public static final short ANIMATION_stageitem_activate_2 = 10;
	public static final short ANIMATION_stageitem_unlocked_2 = 11;
	public static final short ANIMATION_stageitem_onestar_2 = 12;
	public static final short ANIMATION_stageitem_twostars_2 = 13;
	public static final short ANIMATION_stageitem_threestarts_2 = 14;
	public static final short ANIMATION_stageitem_one_2 = 15;
	public static final short ANIMATION_stageitem_two_2 = 16;
	public static final short ANIMATION_stageitem_three_2 = 17;
	public static final short ANIMATION_stageitem_locked_3 = 18;
	public static final short ANIMATION_stageitem_activate_3 = 19;
	public static final short ANIMATION_stageitem_unlocked_3 = 20;
	public static final short ANIMATION_stageitem_onestar_3 = 21;
	public static final short ANIMATION_stageitem_twostars_3 = 22;
	public static final short ANIMATION_stageitem_threestarts_3 = 23;
	public static final short ANIMATION_stageitem_one_3 = 24;
	public static final short ANIMATION_stageitem_two_3 = 25;
	public static final short ANIMATION_stageitem_three_3 = 26;
	/**
	 * The scenery entries, chickrun through flower, fill 27 to 39. This is why the stage 4 block
	 * starts at 40 and stage 5 at 49, giving locked_4 as 40 and unlocked_5 as 49 + 2 = 51.
	 */
	public static final short ANIMATION_stageitem_chickrun = 27;
	public static final short ANIMATION_stageitem_chickstand = 28;
	public static final short ANIMATION_stageitem_cloud_1 = 29;
	public static final short ANIMATION_stageitem_cloud_2 = 30;
	public static final short ANIMATION_stageitem_map1 = 31;
	public static final short ANIMATION_stageitem_map2 = 32;
	public static final short ANIMATION_stageitem_windmill = 33;
	public static final short ANIMATION_stageitem_chick = 34;
	public static final short ANIMATION_stageitem_snake = 35;
	public static final short ANIMATION_stageitem_star = 36;
	public static final short ANIMATION_stageitem_snowman = 37;
	public static final short ANIMATION_stageitem_flag = 38;
	public static final short ANIMATION_stageitem_flower = 39;
	public static final short ANIMATION_stageitem_locked_4 = 40;
	public static final short ANIMATION_stageitem_activate_4 = 41;
	public static final short ANIMATION_stageitem_unlocked_4 = 42;
	public static final short ANIMATION_stageitem_onestar_4 = 43;
	public static final short ANIMATION_stageitem_twostars_4 = 44;
	public static final short ANIMATION_stageitem_threestars_4 = 45;
	public static final short ANIMATION_stageitem_one_4 = 46;
	public static final short ANIMATION_stageitem_two_4 = 47;
	public static final short ANIMATION_stageitem_three_4 = 48;
	public static final short ANIMATION_stageitem_locked_5 = 49;
	public static final short ANIMATION_stageitem_activate_5 = 50;
	public static final short ANIMATION_stageitem_unlocked_5 = 51;
	public static final short ANIMATION_stageitem_onestar_5 = 52;
	public static final short ANIMATION_stageitem_twostars_5 = 53;
	public static final short ANIMATION_stageitem_threestars_5 = 54;
	public static final short ANIMATION_stageitem_one_5 = 55;
	public static final short ANIMATION_stageitem_two_5 = 56;
	public static final short ANIMATION_stageitem_three_5 = 57;
	/**
	 * Construction_1 to Construction_3 take 58 to 60, then finished is 61 and over is 62, the
	 * highest value in the group. That gives 63 values from 0 to 62 with no repeats.
	 */
	public static final short ANIMATION_stageitem_Construction_1 = 58;
	public static final short ANIMATION_stageitem_Construction_2 = 59;
	public static final short ANIMATION_stageitem_Construction_3 = 60;
	public static final short ANIMATION_stageitem_finished = 61;
	public static final short ANIMATION_stageitem_over = 62;
}
