package be.melvavia.duelroid;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_btnbar=0x7f020000;
        public static final int btn_btnbar_disabled_holo_dark=0x7f020001;
        public static final int btn_btnbar_normal_holo_dark=0x7f020002;
        public static final int btn_btnbar_pressed_holo_dark=0x7f020003;
        public static final int edit_text_holo_dark=0x7f020004;
        public static final int gingerbread_background=0x7f020005;
        public static final int ic_coin_heads=0x7f020006;
        public static final int ic_coin_tails=0x7f020007;
        public static final int ic_dice0=0x7f020008;
        public static final int ic_dice1=0x7f020009;
        public static final int ic_dice2=0x7f02000a;
        public static final int ic_dice3=0x7f02000b;
        public static final int ic_dice4=0x7f02000c;
        public static final int ic_dice5=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int textfield_default_holo_dark=0x7f02000f;
        public static final int textfield_disabled_focused_holo_dark=0x7f020010;
        public static final int textfield_disabled_holo_dark=0x7f020011;
        public static final int textfield_focused_holo_dark=0x7f020012;
    }
    public static final class id {
        public static final int btn0=0x7f090018;
        public static final int btn00=0x7f09001c;
        public static final int btn000=0x7f090020;
        public static final int btn1=0x7f090019;
        public static final int btn2=0x7f09001a;
        public static final int btn3=0x7f09001b;
        public static final int btn4=0x7f09001d;
        public static final int btn5=0x7f09001e;
        public static final int btn50=0x7f090024;
        public static final int btn6=0x7f09001f;
        public static final int btn7=0x7f090021;
        public static final int btn8=0x7f090022;
        public static final int btn9=0x7f090023;
        public static final int btnC=0x7f090016;
        public static final int btnCoinFlip=0x7f09002f;
        public static final int btnDiceRoll=0x7f09002e;
        public static final int btnOHalve=0x7f09002c;
        public static final int btnOMinus=0x7f09002b;
        public static final int btnOPlus=0x7f09002a;
        public static final int btnPHalve=0x7f090028;
        public static final int btnPMinus=0x7f090027;
        public static final int btnPPlus=0x7f090026;
        public static final int btnReset=0x7f090036;
        public static final int btnResetGame=0x7f09002d;
        public static final int btnStart=0x7f090035;
        public static final int coin_heads=0x7f090001;
        public static final int coin_tails=0x7f090000;
        public static final int dialog_text=0x7f090008;
        public static final int dice0=0x7f090002;
        public static final int dice1=0x7f090003;
        public static final int dice2=0x7f090004;
        public static final int dice3=0x7f090005;
        public static final int dice4=0x7f090006;
        public static final int dice5=0x7f090007;
        public static final int etOpponent=0x7f090014;
        public static final int etPlayer=0x7f090013;
        public static final int lifepoints=0x7f090009;
        public static final int llBtnsOpp=0x7f090029;
        public static final int llBtnsPl=0x7f090025;
        public static final int llInputEditText=0x7f090012;
        public static final int menu_settings=0x7f090037;
        public static final int opponent=0x7f09000e;
        public static final int pbOpponent=0x7f090011;
        public static final int pbPlayer=0x7f09000d;
        public static final int pbTimer=0x7f090034;
        public static final int player=0x7f09000a;
        public static final int ptsStrip=0x7f090031;
        public static final int timelimit=0x7f090032;
        public static final int tlInputButtons=0x7f090015;
        public static final int tvButtonLp=0x7f090017;
        public static final int tvOpponent=0x7f09000f;
        public static final int tvOpponentLp=0x7f090010;
        public static final int tvPlayer=0x7f09000b;
        public static final int tvPlayerLp=0x7f09000c;
        public static final int tvTimer=0x7f090033;
        public static final int vpPager=0x7f090030;
    }
    public static final class integer {
        public static final int int_lifepoints_max=0x7f050001;
        public static final int int_timer_max=0x7f050000;
    }
    public static final class layout {
        public static final int diceflip_dialog=0x7f030000;
        public static final int lifepoints_layout=0x7f030001;
        public static final int tabstrip_layout=0x7f030002;
        public static final int timer_layout=0x7f030003;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int app_version=0x7f060002;
        public static final int coin_heads=0x7f06001e;
        public static final int coin_tails=0x7f06001f;
        public static final int const_0=0x7f06000f;
        public static final int const_00=0x7f060010;
        public static final int const_000=0x7f060011;
        public static final int const_1=0x7f060013;
        public static final int const_2=0x7f060014;
        public static final int const_3=0x7f060015;
        public static final int const_4=0x7f060016;
        public static final int const_5=0x7f060017;
        public static final int const_50=0x7f060012;
        public static final int const_6=0x7f060018;
        public static final int const_7=0x7f060019;
        public static final int const_8=0x7f06001a;
        public static final int const_9=0x7f06001b;
        public static final int const_C=0x7f06000e;
        public static final int const_CoinBtn=0x7f06000a;
        public static final int const_DiceBtn=0x7f060009;
        public static final int const_ResetBtn=0x7f060008;
        public static final int const_halve=0x7f06000d;
        public static final int const_minus=0x7f06000c;
        public static final int const_opponent=0x7f060005;
        public static final int const_player=0x7f060004;
        public static final int const_plus=0x7f06000b;
        public static final int const_startBtn=0x7f060006;
        public static final int const_stopBtn=0x7f060007;
        public static final int menu_settings=0x7f060003;
        public static final int title_activity_main=0x7f060001;
        public static final int var_init_lp=0x7f06001d;
        public static final int var_init_time=0x7f06001c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int EditTextHoloTheme=0x7f070002;
        public static final int PagerTabStripText=0x7f070003;
        public static final int ButtonBarButtonTheme=0x7f070005;
        public static final int NoTitleDialog=0x7f070004;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
