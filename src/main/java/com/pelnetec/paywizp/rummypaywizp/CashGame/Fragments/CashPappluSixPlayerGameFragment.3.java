package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    //DECLARE ALL VIEWS
    View mView,addCashView;
    WebView loading1,loading2,loading3,loading4,loading5,loading6;

    // DECLARE LAYOUTS
    RelativeLayout open_card_layout,top_container_layout,middle_container_layout,bottom_container_layout,card_back_layout,initial_card_layout,user1_layout,user2_layout,user3_layout,user4_layout,user1_timer_layout,user2_timer_layout,user3_timer_layout,user4_timer_layout;
    LinearLayout user1,user2,user3,user4,user5,shareTimeDialogLinear;
    RelativeLayout showCardRealtive;

    // DECLARE ALL BUTTONS
    Button drop,btn_play,sort,group,declare,click,discard,finish,add_cash_button,btnOk,btnCancel,sit_here1,sit_here2,sit_here3,sit_here4,sit_here5,sit_here6,btn_standUp;

    // DECLARE ALL IMAGE VIEWS
    ImageView dealar1,dealar2,dealar3,dealar4,dealar5,dealar6,side_discard,leave_table,open_deck;

    // DECLARE ALL TEXT VIEWS
    TextView status_message,txtPappluJoker;
    TextView poolamount1,poolamount2,poolamount3,poolamount4,poolamount5,poolamount6;
    TextView amount1,amount2,amount3,amount4,amount5,amount6,gameTypeTxt,roundIdTxt,minEntryTxt,balanceTxt,txtFinish,txtShareTimer,user1_timer,user2_timer,user3_timer,user4_timer;
    TextView user1_disconnect,user2_disconnect,user3_disconnect,user4_disconnect,user5_disconnect;
    TextView user1_waiting,user2_waiting,user3_waiting,user4_waiting;
    // DECLARE ALL IMAGE VIEWS
    ImageView animateCard,minEntryImg,balanceImg,img_papplu_card;
    ImageView flip_card,open_card,finish_card,img_refresh;
    ImageView joker_card, dropImage,app_setting,app_info,first_card1,first_card2,first_card3,first_card4,first_card5,first_card6,showAnimatedCard,discardAnimationImage;
    ImageView declare_status_icon1,declare_status_icon2,declare_status_icon3,declare_status_icon4,declare_status_icon5,declare_status_icon6;
    ImageView status_icon1,status_icon2,status_icon3,status_icon4,status_icon5,status_icon6;
    ImageView user1Image,user2Image,user3Image,user4Image,user5Image,table,back;
    ImageView progressImageUser1,progressImageUser2,progressImageUser3,progressImageUser4,progressImageUser5,progressImageUser6;
    FrameLayout freeSixGameBackgroundFrame;
    // DECLARE ALL PROGRESS BAR
    ProgressBar progressBarCircleUser6,progressBarCircleUser5,progressBarCircleUser4,progressBarCircleUser3,progressBarCircleUser2,progressBarCircleUser1;

    //DECLARE ANIMATION
    Animation animation1,animation2,animation3,animation4,blinkAnimation;

    //DECLARE PROGRESS DRAWABLE
    PieProgressDrawable pieProgressDrawableUser1,pieProgressDrawableUser2,pieProgressDrawableUser3,pieProgressDrawableUser4,pieProgressDrawableUser5,pieProgressDrawableUser6;

    //MANAGE CONTEXT AND SHARED PREFERENCE
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Context context;

    // CREATE VARIABLES TO GET VALUES FROM SHARED PREFERENCE
    private String mUserId;
    private String mUsername;

    // CREATE VARIABLES
    String group_id, table_name , min_table_value , game_type;

    // Finds the table views, reads preferences and arguments, and wires up listeners
    private void init(View rummyPlayview6) {
        context = rummyPlayview6.getContext();

        freeSixGameBackgroundFrame = (FrameLayout)rummyPlayview6.findViewById(R.id.freeSixGameBackgroundFrame);
        user1Image = (ImageView) rummyPlayview6.findViewById(R.id.user1Image);
        user2Image = (ImageView) rummyPlayview6.findViewById(R.id.user2Image);
        user3Image = (ImageView) rummyPlayview6.findViewById(R.id.user3Image);
        user4Image = (ImageView) rummyPlayview6.findViewById(R.id.user4Image);
        user5Image = (ImageView) rummyPlayview6.findViewById(R.id.user5Image);
        user6Image = (ImageView) rummyPlayview6.findViewById(R.id.user6Image);

        table = (ImageView) rummyPlayview6.findViewById(R.id.img_table);
        back = (ImageView) rummyPlayview6.findViewById(R.id.img_back);
        card_back_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.card_back_layout);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Username, user id, sound, vibration and chip balance all come from the "RummyStoreLogin"
        // preferences file, so any screen that writes these keys must use the same file name.
        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        editor = preference.edit();

        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound","ON");
        vibrate = preference.getString("Vibrate","ON");

        // Anything other than "ON", compared without regard to case, turns sound off. A missing
        // key counts as on because of the "ON" default.
        if (sound.equalsIgnoreCase("ON")) {
            is_audio_enable = true;
        } else {
            is_audio_enable = false;
        }

        // Vibration follows the same rule as sound: only an "ON" value, in any case, enables it,
        // and a missing key counts as on.
        if (vibrate.equalsIgnoreCase("ON")) {
            is_vibrate_enable = true;
        } else {
            is_vibrate_enable = false;
        }

        // getArguments() is read several times without a null check, so this fragment must always
        // be created with an arguments bundle; without one, init fails at this line.
        group_id = getArguments().getString("Group_Id");

        min_table_value = getArguments().getString("Min_Table_Value");
        // The Min_Table_Value argument must be a whole-number string: a null, empty or decimal
        // value makes parseInt throw, and this runs before any view listener is wired. The value
        // shown is four times the argument, so an argument of "25" puts "100" in minEntryTxt.
        min_table_value = String.valueOf(Integer.parseInt(min_table_value) * 4);

        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // pointValue comes from the host activity's intent, not from the fragment arguments, so it
        // is null whenever the activity was started without a "pointValue" extra.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");

        // A null POOL_AMOUNT argument throws here, while an empty one just skips the parse and
        // leaves poolamount at its earlier value. Any non-empty value must be a whole number or
        // parseInt throws.
        if(!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }

        // to_middle and from_middle are loaded twice so that two flips can run at once without
        // sharing one Animation object.
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(),R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(),R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        //Animation duration set
        animation1.setDuration(500);animation2.setDuration(500);
        animation3.setDuration(500);animation4.setDuration(500);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The final popup layout is inflated without a parent, so it is not attached to the table
        // view until some other code adds it.
        mView = inflater.inflate(R.layout.final_popup_view,null,false);

        //LAYOUT
        top_container_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.bottom_container_layout);
        initial_card_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.initial_card_layout);
        showCardRealtive = (RelativeLayout) rummyPlayview6.findViewById(R.id.showCardRealtive);
        user1_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user1_timer_layout);
        user2_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user2_timer_layout);
        user3_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user3_timer_layout);
        user4_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user4_timer_layout);
        user5_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user5_timer_layout);
        user6_timer_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user6_timer_layout);

        user1_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user1_layout);
        user2_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user2_layout);
        user3_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user3_layout);
        user4_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user4_layout);
        user5_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user5_layout);
        user6_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.user6_layout);

        // Every seat starts hidden, so a seat appears only when later code makes it visible again.
        user1_layout.setVisibility(View.GONE);
        user2_layout.setVisibility(View.GONE);
        user3_layout.setVisibility(View.GONE);
        user4_layout.setVisibility(View.GONE);
        user5_layout.setVisibility(View.GONE);
        user6_layout.setVisibility(View.GONE);
        user1 = (LinearLayout) rummyPlayview6.findViewById(R.id.user1);
        user2 = (LinearLayout) rummyPlayview6.findViewById(R.id.user2);
        user3 = (LinearLayout) rummyPlayview6.findViewById(R.id.user3);
        user4 = (LinearLayout) rummyPlayview6.findViewById(R.id.user4);
        user5 = (LinearLayout) rummyPlayview6.findViewById(R.id.user5);
        user6 = (LinearLayout) rummyPlayview6.findViewById(R.id.user6);

        open_card_layout = (RelativeLayout) rummyPlayview6.findViewById(R.id.layout_show_card);
        flip_card = (ImageView) rummyPlayview6.findViewById(R.id.img_flip_card);
        animateCard = (ImageView) rummyPlayview6.findViewById(R.id.animateCard);
        dropImage = (ImageView) rummyPlayview6.findViewById(R.id.dropImage);
        joker_card = (ImageView) rummyPlayview6.findViewById(R.id.img_joker);
        img_papplu_card = (ImageView) rummyPlayview6.findViewById(R.id.img_papplu_card);
        leave_table = (ImageView) rummyPlayview6.findViewById(R.id.btn_leave_table);
        finish_card = (ImageView) rummyPlayview6.findViewById(R.id.img_finish_card);
        img_refresh = (ImageView) rummyPlayview6.findViewById(R.id.img_refresh);

        sit_here1 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here1);
        sit_here2 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here2);
        sit_here3 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here3);
        sit_here4 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here4);
        sit_here5 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here5);
        sit_here6 = (Button) rummyPlayview6.findViewById(R.id.btn_sit_here6);

        first_card1 = (ImageView) rummyPlayview6.findViewById(R.id.first_card1);
        first_card2 = (ImageView) rummyPlayview6.findViewById(R.id.first_card2);
        first_card3 = (ImageView) rummyPlayview6.findViewById(R.id.first_card3);
        first_card4 = (ImageView) rummyPlayview6.findViewById(R.id.first_card4);
        first_card5 = (ImageView) rummyPlayview6.findViewById(R.id.first_card5);
        first_card6 = (ImageView) rummyPlayview6.findViewById(R.id.first_card6);

        open_card = (ImageView) rummyPlayview6.findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) rummyPlayview6.findViewById(R.id.showAnimatedCard);
        discardAnimationImage = (ImageView) rummyPlayview6.findViewById(R.id.discardAnimationImage);

        dealar1 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar1_icon);
        dealar2 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar2_icon);
        dealar3 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar3_icon);
        dealar4 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar4_icon);
        dealar5 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar5_icon);
        dealar6 = (ImageView) rummyPlayview6.findViewById(R.id.img_delar6_icon);

        status_icon1 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon1);
        status_icon2 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon2);
        status_icon3 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon3);
        status_icon4 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon4);
        status_icon5 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon5);
        status_icon6 = (ImageView) rummyPlayview6.findViewById(R.id.img_status_icon6);

        declare_status_icon1 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = (ImageView) rummyPlayview6.findViewById(R.id.img_declare_status_icon6);

        side_discard = (ImageView) rummyPlayview6.findViewById(R.id.btn_side_discard);

        username1 = (TextView) rummyPlayview6.findViewById(R.id.user1_name);
        username2 = (TextView) rummyPlayview6.findViewById(R.id.user2_name);
        username3 = (TextView) rummyPlayview6.findViewById(R.id.user3_name);
        username4 = (TextView) rummyPlayview6.findViewById(R.id.user4_name);
        username5 = (TextView) rummyPlayview6.findViewById(R.id.user5_name);
        username6 = (TextView) rummyPlayview6.findViewById(R.id.user6_name);

        amount1 = (TextView) rummyPlayview6.findViewById(R.id.user1_amount);
        amount2 = (TextView) rummyPlayview6.findViewById(R.id.user2_amount);
        amount3 = (TextView) rummyPlayview6.findViewById(R.id.user3_amount);
        amount4 = (TextView) rummyPlayview6.findViewById(R.id.user4_amount);
        amount5 = (TextView) rummyPlayview6.findViewById(R.id.user5_amount);
        amount6 = (TextView) rummyPlayview6.findViewById(R.id.user6_amount);

        poolamount1 = (TextView) rummyPlayview6.findViewById(R.id.user1_poolamount);
        poolamount2 = (TextView) rummyPlayview6.findViewById(R.id.user2_poolamount);
        poolamount3 = (TextView) rummyPlayview6.findViewById(R.id.user3_poolamount);
        poolamount4 = (TextView) rummyPlayview6.findViewById(R.id.user4_poolamount);
        poolamount5 = (TextView) rummyPlayview6.findViewById(R.id.user5_poolamount);
        poolamount6 = (TextView) rummyPlayview6.findViewById(R.id.user6_poolamount);

        status_message = (TextView) rummyPlayview6.findViewById(R.id.status_message);
        user1_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user1_timer);
        user2_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user2_timer);
        user3_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user3_timer);
        user4_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user4_timer);
        user5_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user5_timer);
        user6_timer = (TextView) rummyPlayview6.findViewById(R.id.txt_user6_timer);
        user1_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = (TextView) rummyPlayview6.findViewById(R.id.txt_user6_disconnect);
        user1_waiting = (TextView) rummyPlayview6.findViewById(R.id.user1_waiting);
        user2_waiting = (TextView) rummyPlayview6.findViewById(R.id.user2_waiting);
        user3_waiting = (TextView) rummyPlayview6.findViewById(R.id.user3_waiting);
        user4_waiting = (TextView) rummyPlayview6.findViewById(R.id.user4_waiting);
        user5_waiting = (TextView) rummyPlayview6.findViewById(R.id.user5_waiting);
        user6_waiting = (TextView) rummyPlayview6.findViewById(R.id.user6_waiting);
        txtFinish = (TextView) rummyPlayview6.findViewById(R.id.txtFinish);
        txtPappluJoker = (TextView) rummyPlayview6.findViewById(R.id.txtPappluJoker);
        gameTypeTxt = rummyPlayview6.findViewById(R.id.gameTypeTxt);
        minEntryTxt = rummyPlayview6.findViewById(R.id.minEntryTxt);
        balanceTxt = rummyPlayview6.findViewById(R.id.balanceTxt);
        roundIdTxt = rummyPlayview6.findViewById(R.id.roundIdTxt);
        minEntryImg = rummyPlayview6.findViewById(R.id.minEntryImg);
        balanceImg = rummyPlayview6.findViewById(R.id.balanceImg);
        addCashView = rummyPlayview6.findViewById(R.id.addCashView);
        add_cash_button = rummyPlayview6.findViewById(R.id.add_cash_button);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);
        // REAL_CHIPS is stored as a string and must parse as a double; a stored value that is not
        // numeric makes parseDouble throw. When the key is missing, the "0" default shows as
        // "0.00".
        double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        // The balance is always shown with two decimals, so 150.5 becomes "150.50". The default
        // locale decides the decimal separator.
        String playChips = String.format("%.2f", play_chips);
        balanceTxt.setText(playChips);
        minEntryImg.setImageResource(R.drawable.rupee_coin);
        balanceImg.setImageResource(R.drawable.rupee_coin);

        addCashView.setVisibility(View.VISIBLE);
        add_cash_button.setVisibility(View.VISIBLE);

        shareTimeDialogLinear = (LinearLayout) rummyPlayview6.findViewById(R.id.shareTimeDialogLinear);
        txtShareTimer = (TextView) rummyPlayview6.findViewById(R.id.txtShareTimer);
        btnOk = (Button) rummyPlayview6.findViewById(R.id.btnOk);
        btnCancel = (Button) rummyPlayview6.findViewById(R.id.btnCancel);

        progressBarCircleUser6 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = (ProgressBar) rummyPlayview6.findViewById(R.id.progressBarCircleUser1);
        progressImageUser1 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser1);
        progressImageUser2 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser2);
        progressImageUser3 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser3);
        progressImageUser4 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser4);
        progressImageUser5 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser5);
        progressImageUser6 = (ImageView) rummyPlayview6.findViewById(R.id.progressImageUser6);

       // set max value of progressbar's
        isTimerSet = true;
        // The turn length is 30 seconds, held as 30000 milliseconds for the progress bars.
        // gameTime and miliSecond must be changed together, and the first bar below uses the
        // literal 30000, so it has to be changed as well.
        gameTime = 30;
        miliSecond = 30000;
        // Every seat's bar has its maximum in milliseconds, so progress values set on these bars
        // must also be in milliseconds, up to 30000.
        progressBarCircleUser6.setMax(30000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);
       // initialize progress background drawable's
        pieProgressDrawableUser1 = new PieProgressDrawable();
        pieProgressDrawableUser2 = new PieProgressDrawable();
        pieProgressDrawableUser3 = new PieProgressDrawable();
        pieProgressDrawableUser4 = new PieProgressDrawable();
        pieProgressDrawableUser5 = new PieProgressDrawable();
        pieProgressDrawableUser6 = new PieProgressDrawable();
        // The pie overlay on every seat is a half-transparent green; the first hex pair of the
        // string is the alpha.
        pieProgressDrawableUser1.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser2.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser3.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser4.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser5.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser6.setColor(Color.parseColor("#8039dc2d"));
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10,10,10);
        progressImageUser1.setImageDrawable(pieProgressDrawableUser1);
        progressImageUser2.setImageDrawable(pieProgressDrawableUser2);
        progressImageUser3.setImageDrawable(pieProgressDrawableUser3);
        progressImageUser4.setImageDrawable(pieProgressDrawableUser4);
        progressImageUser5.setImageDrawable(pieProgressDrawableUser5);
        progressImageUser6.setImageDrawable(pieProgressDrawableUser6);

        loading1 = (WebView) rummyPlayview6.findViewById(R.id.web_load1);
        loading2 = (WebView) rummyPlayview6.findViewById(R.id.web_load2);
        loading3 = (WebView) rummyPlayview6.findViewById(R.id.web_load3);
        loading4 = (WebView) rummyPlayview6.findViewById(R.id.web_load4);
        loading5 = (WebView) rummyPlayview6.findViewById(R.id.web_load5);
        loading6 = (WebView) rummyPlayview6.findViewById(R.id.web_load6);
        // Every seat gets the same animated GIF in its own WebView, which starts hidden. The
        // transparent background stops a white box from covering the table, and the overview and
        // wide-viewport settings scale the image to fit the view.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        loading1.setBackgroundColor(Color.TRANSPARENT);
        loading1.getSettings().setLoadWithOverviewMode(true);
        loading1.getSettings().setUseWideViewPort(true);
        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(Color.TRANSPARENT);
        loading2.getSettings().setLoadWithOverviewMode(true);
        loading2.getSettings().setUseWideViewPort(true);
        loading3.loadUrl("file:///android_asset/loading_bar.gif");
        loading3.setVisibility(View.GONE);
        loading3.setBackgroundColor(Color.TRANSPARENT);
        loading3.getSettings().setLoadWithOverviewMode(true);
        loading3.getSettings().setUseWideViewPort(true);
        loading4.loadUrl("file:///android_asset/loading_bar.gif");
        loading4.setVisibility(View.GONE);
        loading4.setBackgroundColor(Color.TRANSPARENT);
        loading4.getSettings().setLoadWithOverviewMode(true);
        loading4.getSettings().setUseWideViewPort(true);
        loading5.loadUrl("file:///android_asset/loading_bar.gif");
        loading5.setVisibility(View.GONE);
        loading5.setBackgroundColor(Color.TRANSPARENT);
        loading5.getSettings().setLoadWithOverviewMode(true);
        loading5.getSettings().setUseWideViewPort(true);
        loading6.loadUrl("file:///android_asset/loading_bar.gif");
        loading6.setVisibility(View.GONE);
        loading6.setBackgroundColor(Color.TRANSPARENT);
        loading6.getSettings().setLoadWithOverviewMode(true);
        loading6.getSettings().setUseWideViewPort(true);

        app_info = (ImageView) rummyPlayview6.findViewById(R.id.img_info);
        app_setting = (ImageView) rummyPlayview6.findViewById(R.id.img_setting);

        open_deck = (ImageView) rummyPlayview6.findViewById(R.id.btn_open_deck);

        btn_play = (Button) rummyPlayview6.findViewById(R.id.btn_play);
        drop = (Button) rummyPlayview6.findViewById(R.id.btn_drop);
        finish = (Button) rummyPlayview6.findViewById(R.id.btn_finish);
        sort = (Button) rummyPlayview6.findViewById(R.id.btn_sort);
        discard = (Button) rummyPlayview6.findViewById(R.id.btn_discard);
        btn_standUp = (Button) rummyPlayview6.findViewById(R.id.btn_standUp);
        group = (Button) rummyPlayview6.findViewById(R.id.btn_group);
        declare = (Button) rummyPlayview6.findViewById(R.id.btn_declare);
        click = (Button) rummyPlayview6.findViewById(R.id.btn_click);

        // set_visibility runs only after every button and image above has been looked up, because
        // it works on those fields.
        set_visibility();
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        sort.setOnClickListener(this);
        open_card.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        drop.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        group.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        open_deck.setOnClickListener(this);
        sit_here1.setOnClickListener(this);
        sit_here2.setOnClickListener(this);
        sit_here3.setOnClickListener(this);
        sit_here4.setOnClickListener(this);
        sit_here5.setOnClickListener(this);
        sit_here6.setOnClickListener(this);
        discard.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        finish.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        add_cash_button.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

        // Each drop target gets its own MyDragListener instance, so no state in that listener is
        // shared between the targets.
        initial_card_layout.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        card_back_layout.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        open_card.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        flip_card.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        finish_card.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        showCardRealtive.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());
        showAnimatedCard.setOnDragListener(new CashPappluSixPlayerGameFragment.MyDragListener());

    }
}
