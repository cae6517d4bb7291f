package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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

/**
 * Game-table screen for a six-seat free points table. One instance handles clicks for all of its
 * buttons and also implements the touch listener.
 */
public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    SharedPreferences preference;
    SharedPreferences.Editor editor;
    ImageView table, back;
    LinearLayout user1, user2, user3, user4, user5, user6;
    RelativeLayout open_card_layout, card_back_layout, showCardRealtive;
    ImageView flip_card, dropImage, joker_card, app_info, app_setting, leave_table, finish_card, img_refresh, animateCard;
    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6,
            open_card, showAnimatedCard, discardAnimationImage;
    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6, status_icon1, status_icon2, status_icon3, status_icon4,
            status_icon5, status_icon6, declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4,
            declare_status_icon5, declare_status_icon6;
    ImageView open_deck, side_discard, user1Image, user2Image, user3Image, user4Image, user5Image, user6Image;
    TextView user1_timer, user1_disconnect, user1_waiting;
    TextView user2_timer, user2_disconnect, user2_waiting;
    TextView user3_timer, user3_disconnect, user3_waiting;
    TextView user4_timer, user4_disconnect, user4_waiting;
    TextView user5_timer, user5_disconnect, user5_waiting;
    TextView user6_disconnect;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;
    TextView status_message, txtTotalScore;
    RelativeLayout top_container_layout, middle_container_layout, bottom_container_layout, initial_card_layout;
    RelativeLayout user1_timer_layout, user2_timer_layout, user3_timer_layout, user4_timer_layout, user5_timer_layout;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    Button click, drop, finish, sort, discard, btn_standUp, group, declare;
    FrameLayout freeSixGameBackgroundFrame;
    TextView gameTypeTxt, minEntryTxt, balanceTxt;
    TextView txtFinish, roundIdTxt;
    ImageView minEntryImg, balanceImg;
    String group_id, game_type, table_name, min_table_value;
    ProgressBar progressBarCircleUser6, progressBarCircleUser5, progressBarCircleUser4, progressBarCircleUser3, progressBarCircleUser2, progressBarCircleUser1;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2,
            pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;
    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    Animation animation1, animation2, animation3, animation4, blinkAnimation;
    View mView;
    Context context;

    private String mUserId, mUsername;

    // Binds the table views, reads the stored settings and arguments, and wires the listeners.
    private void init(View view) {
        // This Context comes from the inflated view and is used for system services and
        // preferences below. It is valid only while that view is alive.
        context = view.getContext();

        freeSixGameBackgroundFrame = (FrameLayout) view.findViewById(R.id.freeSixGameBackgroundFrame);

        showCardRealtive = (RelativeLayout) view.findViewById(R.id.showCardRealtive);
        user1Image = (ImageView) view.findViewById(R.id.user1Image);
        user2Image = (ImageView) view.findViewById(R.id.user2Image);
        user3Image = (ImageView) view.findViewById(R.id.user3Image);
        user4Image = (ImageView) view.findViewById(R.id.user4Image);
        user5Image = (ImageView) view.findViewById(R.id.user5Image);
        user6Image = (ImageView) view.findViewById(R.id.user6Image);
        table = (ImageView) view.findViewById(R.id.img_table);
        back = (ImageView) view.findViewById(R.id.img_back);
        card_back_layout = (RelativeLayout) view.findViewById(R.id.card_back_layout);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The preference file is read by name. Any other screen that writes these keys must use
        // the same file name and MODE_PRIVATE.
        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        editor = preference.edit();

        // If the keys are absent, the name and id are empty strings, not null.
        mUsername = preference.getString("USERNAME","");
        mUserId = preference.getString("USERID", "");

        // A missing Sound or Vibrate setting counts as ON. Only a stored value other than "ON"
        // (case ignored) turns it off.
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");

        if (sound.equalsIgnoreCase("ON")) {
            is_audio_enable = true;
        } else {
            is_audio_enable = false;
        }
        if (vibrate.equalsIgnoreCase("ON")) {
            is_vibrate_enable = true;
        } else {
            is_vibrate_enable = false;
        }

        // These lines require arguments to have been set on this fragment. If getArguments()
        // returns null, the call throws here. A missing key gives a null string.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");
        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");

        // The point value comes from the hosting activity's intent, not from the fragment
        // arguments. It is null if the extra was not put.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");

        // POOL_AMOUNT must be present, because equals is called on the returned string. An empty
        // value leaves poolamount unchanged. A non-numeric value throws NumberFormatException.
        if (!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }

        // This copy is taken only after the parse above, so both fields start from the same pool
        // amount.
        player_poolamount = poolamount;

        // The to_middle/from_middle pairs are loaded as separate instances so two flip sequences
        // can run without sharing state. Each animation is forced to 500 ms, overriding the
        // duration in its resource.
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null root means the layout's own root layout params are dropped. The view is not
        // attached anywhere here and is only held in mView.
        mView = inflater.inflate(R.layout.final_popup_view, null, false);

        top_container_layout = (RelativeLayout) view.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) view.findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) view.findViewById(R.id.bottom_container_layout);

        initial_card_layout = (RelativeLayout) view.findViewById(R.id.initial_card_layout);

        user1_timer_layout = (RelativeLayout) view.findViewById(R.id.user1_timer_layout);
        user2_timer_layout = (RelativeLayout) view.findViewById(R.id.user2_timer_layout);
        user3_timer_layout = (RelativeLayout) view.findViewById(R.id.user3_timer_layout);
        user4_timer_layout = (RelativeLayout) view.findViewById(R.id.user4_timer_layout);
        user5_timer_layout = (RelativeLayout) view.findViewById(R.id.user5_timer_layout);
        user6_timer_layout = (RelativeLayout) view.findViewById(R.id.user6_timer_layout);

        user1_layout = (RelativeLayout) view.findViewById(R.id.user1_layout);
        user2_layout = (RelativeLayout) view.findViewById(R.id.user2_layout);
        user3_layout = (RelativeLayout) view.findViewById(R.id.user3_layout);
        user4_layout = (RelativeLayout) view.findViewById(R.id.user4_layout);
        user5_layout = (RelativeLayout) view.findViewById(R.id.user5_layout);
        user6_layout = (RelativeLayout) view.findViewById(R.id.user6_layout);

        // Every seat starts hidden and stays hidden until a player is shown in it.
        user1_layout.setVisibility(View.GONE);
        user2_layout.setVisibility(View.GONE);
        user3_layout.setVisibility(View.GONE);
        user4_layout.setVisibility(View.GONE);
        user5_layout.setVisibility(View.GONE);
        user6_layout.setVisibility(View.GONE);

        user1 = (LinearLayout) view.findViewById(R.id.user1);
        user2 = (LinearLayout) view.findViewById(R.id.user2);
        user3 = (LinearLayout) view.findViewById(R.id.user3);
        user4 = (LinearLayout) view.findViewById(R.id.user4);
        user5 = (LinearLayout) view.findViewById(R.id.user5);
        user6 = (LinearLayout) view.findViewById(R.id.user6);

        open_card_layout = (RelativeLayout) view.findViewById(R.id.layout_show_card);

        flip_card = (ImageView) view.findViewById(R.id.img_flip_card);
        animateCard = (ImageView) view.findViewById(R.id.animateCard);
        dropImage = (ImageView) view.findViewById(R.id.dropImage);
        joker_card = (ImageView) view.findViewById(R.id.img_joker);
        leave_table = (ImageView) view.findViewById(R.id.btn_leave_table);
        finish_card = (ImageView) view.findViewById(R.id.img_finish_card);
        img_refresh = (ImageView) view.findViewById(R.id.img_refresh);

        sit_here1 = (Button) view.findViewById(R.id.btn_sit_here1);
        sit_here2 = (Button) view.findViewById(R.id.btn_sit_here2);
        sit_here3 = (Button) view.findViewById(R.id.btn_sit_here3);
        sit_here4 = (Button) view.findViewById(R.id.btn_sit_here4);
        sit_here5 = (Button) view.findViewById(R.id.btn_sit_here5);
        sit_here6 = (Button) view.findViewById(R.id.btn_sit_here6);

        first_card1 = (ImageView) view.findViewById(R.id.first_card1);
        first_card2 = (ImageView) view.findViewById(R.id.first_card2);
        first_card3 = (ImageView) view.findViewById(R.id.first_card3);
        first_card4 = (ImageView) view.findViewById(R.id.first_card4);
        first_card5 = (ImageView) view.findViewById(R.id.first_card5);
        first_card6 = (ImageView) view.findViewById(R.id.first_card6);
        open_card = (ImageView) view.findViewById(R.id.img_show_card);

        showAnimatedCard = (ImageView) view.findViewById(R.id.showAnimatedCard);
        discardAnimationImage = (ImageView) view.findViewById(R.id.discardAnimationImage);

        dealar1 = (ImageView) view.findViewById(R.id.img_delar1_icon);
        dealar2 = (ImageView) view.findViewById(R.id.img_delar2_icon);
        dealar3 = (ImageView) view.findViewById(R.id.img_delar3_icon);
        dealar4 = (ImageView) view.findViewById(R.id.img_delar4_icon);
        dealar5 = (ImageView) view.findViewById(R.id.img_delar5_icon);
        dealar6 = (ImageView) view.findViewById(R.id.img_delar6_icon);

        status_icon1 = (ImageView) view.findViewById(R.id.img_status_icon1);
        status_icon2 = (ImageView) view.findViewById(R.id.img_status_icon2);
        status_icon3 = (ImageView) view.findViewById(R.id.img_status_icon3);
        status_icon4 = (ImageView) view.findViewById(R.id.img_status_icon4);
        status_icon5 = (ImageView) view.findViewById(R.id.img_status_icon5);
        status_icon6 = (ImageView) view.findViewById(R.id.img_status_icon6);

        declare_status_icon1 = (ImageView) view.findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = (ImageView) view.findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = (ImageView) view.findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = (ImageView) view.findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = (ImageView) view.findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = (ImageView) view.findViewById(R.id.img_declare_status_icon6);

        open_deck = (ImageView) view.findViewById(R.id.btn_open_deck);
        side_discard = (ImageView) view.findViewById(R.id.btn_side_discard);

        username1 = (TextView) view.findViewById(R.id.user1_name);
        username2 = (TextView) view.findViewById(R.id.user2_name);
        username3 = (TextView) view.findViewById(R.id.user3_name);
        username4 = (TextView) view.findViewById(R.id.user4_name);
        username5 = (TextView) view.findViewById(R.id.user5_name);
        username6 = (TextView) view.findViewById(R.id.user6_name);

        amount1 = (TextView) view.findViewById(R.id.user1_amount);
        amount2 = (TextView) view.findViewById(R.id.user2_amount);
        amount3 = (TextView) view.findViewById(R.id.user3_amount);
        amount4 = (TextView) view.findViewById(R.id.user4_amount);
        amount5 = (TextView) view.findViewById(R.id.user5_amount);
        amount6 = (TextView) view.findViewById(R.id.user6_amount);

        poolamount1 = (TextView) view.findViewById(R.id.user1_poolamount);
        poolamount2 = (TextView) view.findViewById(R.id.user2_poolamount);
        poolamount3 = (TextView) view.findViewById(R.id.user3_poolamount);
        poolamount4 = (TextView) view.findViewById(R.id.user4_poolamount);
        poolamount5 = (TextView) view.findViewById(R.id.user5_poolamount);
        poolamount6 = (TextView) view.findViewById(R.id.user6_poolamount);

        status_message = (TextView) view.findViewById(R.id.status_message);
        txtTotalScore = (TextView) view.findViewById(R.id.txtTotalScore);
        user1_timer = (TextView) view.findViewById(R.id.txt_user1_timer);
        user2_timer = (TextView) view.findViewById(R.id.txt_user2_timer);
        user3_timer = (TextView) view.findViewById(R.id.txt_user3_timer);
        user4_timer = (TextView) view.findViewById(R.id.txt_user4_timer);
        user5_timer = (TextView) view.findViewById(R.id.txt_user5_timer);
        user6_timer = (TextView) view.findViewById(R.id.txt_user6_timer);
        user1_disconnect = (TextView) view.findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = (TextView) view.findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = (TextView) view.findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = (TextView) view.findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = (TextView) view.findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = (TextView) view.findViewById(R.id.txt_user6_disconnect);

        user1_waiting = (TextView) view.findViewById(R.id.user1_waiting);
        user2_waiting = (TextView) view.findViewById(R.id.user2_waiting);
        user3_waiting = (TextView) view.findViewById(R.id.user3_waiting);
        user4_waiting = (TextView) view.findViewById(R.id.user4_waiting);
        user5_waiting = (TextView) view.findViewById(R.id.user5_waiting);
        user6_waiting = (TextView) view.findViewById(R.id.user6_waiting);

        txtFinish = (TextView) view.findViewById(R.id.txtFinish);

        gameTypeTxt = (TextView) view.findViewById(R.id.gameTypeTxt);
        minEntryTxt = (TextView) view.findViewById(R.id.minEntryTxt);
        balanceTxt = (TextView) view.findViewById(R.id.balanceTxt);
        roundIdTxt = (TextView) view.findViewById(R.id.roundIdTxt);

        minEntryImg = (ImageView) view.findViewById(R.id.minEntryImg);
        balanceImg = (ImageView) view.findViewById(R.id.balanceImg);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);

        // PLAY_CHIPS is stored as a string. It defaults to "0" and throws NumberFormatException if
        // it is not numeric. "%.2f" uses the default locale, so 1234.5 shows as "1234.50", or with
        // a comma separator in some locales.
        double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips = String.format("%.2f", play_chips);
        balanceTxt.setText(playChips);

        minEntryImg.setImageResource(R.drawable.free_coin);
        balanceImg.setImageResource(R.drawable.free_coin);

        progressBarCircleUser6 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = (ProgressBar) view.findViewById(R.id.progressBarCircleUser1);

        progressImageUser1 = (ImageView) view.findViewById(R.id.progressImageUser1);
        progressImageUser2 = (ImageView) view.findViewById(R.id.progressImageUser2);
        progressImageUser3 = (ImageView) view.findViewById(R.id.progressImageUser3);
        progressImageUser4 = (ImageView) view.findViewById(R.id.progressImageUser4);
        progressImageUser5 = (ImageView) view.findViewById(R.id.progressImageUser5);
        progressImageUser6 = (ImageView) view.findViewById(R.id.progressImageUser6);

        // The turn time is 30 seconds, so miliSecond is 30 * 1000 = 30000. The progress bar
        // maximums are in milliseconds, so progress must be set in milliseconds too.
        isTimerSet = true;
        gameTime = 1 * 30;
        miliSecond = gameTime * 1000;

        // Seat six uses the literal 30000 instead of miliSecond. If the turn time changes, update
        // both.
        progressBarCircleUser6.setMax(1 * 30 * 1000);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);

        // Each seat gets its own pie drawable so each countdown can be drawn independently.
        pieProgressDrawableUser1 = new PieProgressDrawable();
        pieProgressDrawableUser2 = new PieProgressDrawable();
        pieProgressDrawableUser3 = new PieProgressDrawable();
        pieProgressDrawableUser4 = new PieProgressDrawable();
        pieProgressDrawableUser5 = new PieProgressDrawable();
        pieProgressDrawableUser6 = new PieProgressDrawable();

        // The leading 80 in the ARGB string makes the pie fill about half transparent.
        pieProgressDrawableUser1.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser2.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser3.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser4.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser5.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser6.setColor(Color.parseColor("#8039dc2d"));

        progressImageUser1.setImageDrawable(pieProgressDrawableUser1);
        progressImageUser2.setImageDrawable(pieProgressDrawableUser2);
        progressImageUser3.setImageDrawable(pieProgressDrawableUser3);
        progressImageUser4.setImageDrawable(pieProgressDrawableUser4);
        progressImageUser5.setImageDrawable(pieProgressDrawableUser5);
        progressImageUser6.setImageDrawable(pieProgressDrawableUser6);

        // This sets a half-transparent black background, with 10 px padding on each side, behind
        // the status text.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        loading1 = (WebView) view.findViewById(R.id.web_load1);
        loading2 = (WebView) view.findViewById(R.id.web_load2);
        loading3 = (WebView) view.findViewById(R.id.web_load3);
        loading4 = (WebView) view.findViewById(R.id.web_load4);
        loading5 = (WebView) view.findViewById(R.id.web_load5);
        loading6 = (WebView) view.findViewById(R.id.web_load6);

        // Each seat's loading indicator is a bundled GIF shown in a WebView. It starts hidden, and
        // its transparent background lets the seat show through. The overview mode and wide
        // viewport settings scale the GIF to fit the view.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        loading1.setBackgroundColor(0x00000000);
        loading1.getSettings().setLoadWithOverviewMode(true);
        loading1.getSettings().setUseWideViewPort(true);

        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(0x00000000);
        loading2.getSettings().setLoadWithOverviewMode(true);
        loading2.getSettings().setUseWideViewPort(true);

        loading3.loadUrl("file:///android_asset/loading_bar.gif");
        loading3.setVisibility(View.GONE);
        loading3.setBackgroundColor(0x00000000);
        loading3.getSettings().setLoadWithOverviewMode(true);
        loading3.getSettings().setUseWideViewPort(true);

        loading4.loadUrl("file:///android_asset/loading_bar.gif");
        loading4.setVisibility(View.GONE);
        loading4.setBackgroundColor(0x00000000);
        loading4.getSettings().setLoadWithOverviewMode(true);
        loading4.getSettings().setUseWideViewPort(true);

        loading5.loadUrl("file:///android_asset/loading_bar.gif");
        loading5.setVisibility(View.GONE);
        loading5.setBackgroundColor(0x00000000);
        loading5.getSettings().setLoadWithOverviewMode(true);
        loading5.getSettings().setUseWideViewPort(true);

        loading6.loadUrl("file:///android_asset/loading_bar.gif");
        loading6.setVisibility(View.GONE);
        loading6.setBackgroundColor(0x00000000);
        loading6.getSettings().setLoadWithOverviewMode(true);
        loading6.getSettings().setUseWideViewPort(true);

        app_info = (ImageView) view.findViewById(R.id.img_info);
        app_setting = (ImageView) view.findViewById(R.id.img_setting);

        drop = (Button) view.findViewById(R.id.btn_drop);
        finish = (Button) view.findViewById(R.id.btn_finish);
        sort = (Button) view.findViewById(R.id.btn_sort);
        discard = (Button) view.findViewById(R.id.btn_discard);
        btn_standUp = (Button) view.findViewById(R.id.btn_standUp);
        group = (Button) view.findViewById(R.id.btn_group);
        declare = (Button) view.findViewById(R.id.btn_declare);
        click = (Button) view.findViewById(R.id.btn_click);

        // This runs only after every view above has been bound.
        set_visibility();

        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        sort.setOnClickListener(this);
        open_card.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        drop.setOnClickListener(this);
        group.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        open_deck.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        sit_here1.setOnClickListener(this);
        sit_here2.setOnClickListener(this);
        sit_here3.setOnClickListener(this);
        sit_here4.setOnClickListener(this);
        sit_here5.setOnClickListener(this);
        sit_here6.setOnClickListener(this);
        discard.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        finish.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

        // Each drop target gets its own MyDragListener instance. Cards can be dropped on the hand
        // area, the deck back, the open card, the show area, the flip card and the finish slot.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());

        open_card.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
    }
}
