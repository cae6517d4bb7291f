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

/**
 * Table screen for a six-seat cash points game. Every view lookup, listener and drag target is
 * wired once in init(), so each widget field used elsewhere must be looked up there first.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    View mView;
    RelativeLayout top_container_layout, bottom_container_layout, middle_container_layout;
    Button click, group, declare;
    View addCashView;
    Button add_cash_button;
    Context context;
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2, pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Animation animation1, animation2, animation3, animation4, blinkAnimation;
    ImageView flip_card, joker_card, open_deck, open_card, img_refresh, side_discard, dropImage, discardAnimationImage, showAnimatedCard;
    Button discard, drop, sort, finish, btn_standUp, sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    ImageView animateCard, table, back, first_card1, first_card2, first_card3, first_card4, first_card5, first_card6, finish_card, leave_table, app_info, app_setting, user1Image, user2Image, user3Image, user4Image, user5Image;
    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6, status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6, declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4, declare_status_icon5, declare_status_icon6;
    TextView username1, amount1, amount2, amount3, amount4, amount5, amount6, poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6,
            status_message, user1_timer, user2_timer, user3_timer, user4_timer, user5_timer, user1_disconnect, user2_disconnect, user3_disconnect, user4_disconnect, user5_disconnect,
            user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, txtFinish, gameTypeTxt, minEntryTxt, balanceTxt, roundIdTxt, txtTotalScore;
    ImageView minEntryImg, balanceImg;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout;
    LinearLayout user1, user2, user3, user4, user5, user6;
    RelativeLayout initial_card_layout, user1_timer_layout, user2_timer_layout, user3_timer_layout, user4_timer_layout, user5_timer_layout, open_card_layout, card_back_layout;
    RelativeLayout showCardRealtive;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;
    private String mUserId;
    private String mUsername;
    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    FrameLayout freeSixGameBackgroundFrame;
    String game_type, table_name, min_table_value, group_id;

    /**
     * The parameter shadows the mView field. Every findViewById call here resolves against the
     * parameter, even after the field is reassigned further down.
     */
    private void init(View mView) {

        // All preference, system service and inflater calls below use this context, so it has to
        // be taken from the view before anything else runs.
        context = mView.getContext();
        freeSixGameBackgroundFrame = (FrameLayout) mView.findViewById(R.id.freeSixGameBackgroundFrame);
        showCardRealtive = (RelativeLayout) mView.findViewById(R.id.showCardRealtive);
        user1Image = (ImageView) mView.findViewById(R.id.user1Image);
        user2Image = (ImageView) mView.findViewById(R.id.user2Image);
        user3Image = (ImageView) mView.findViewById(R.id.user3Image);
        user4Image = (ImageView) mView.findViewById(R.id.user4Image);
        user5Image = (ImageView) mView.findViewById(R.id.user5Image);
        user6Image = (ImageView) mView.findViewById(R.id.user6Image);
        table = (ImageView) mView.findViewById(R.id.img_table);
        back = (ImageView) mView.findViewById(R.id.img_back);
        card_back_layout = (RelativeLayout) mView.findViewById(R.id.card_back_layout);
        // Fetched once here. The vibrate flag below decides whether it is used.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Mode 0 is Context.MODE_PRIVATE. The "RummyStoreLogin" file name and its keys must match
        // wherever the login data is written.
        preference = context.getSharedPreferences("RummyStoreLogin", 0);
        editor = preference.edit();
        // Both fall back to an empty string when the user is not logged in, so later code sees ""
        // rather than null.
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        // Missing keys default to "ON", so sound and vibration start enabled until the user turns
        // them off.
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");
        // The comparison ignores case, so "on" and "On" also enable the option. Any other stored
        // value disables it.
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
        // getArguments() must be non-null here. The fragment has to be created with a Bundle, or
        // every line in this block throws.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");
        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // This value comes from the hosting activity's intent, not from the fragment arguments. It
        // is null if that extra was not supplied.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // "POOL_AMOUNT" must be present. A null value throws on equals(). An empty string leaves
        // poolamount at its previous value. Any non-integer text makes parseInt throw
        // NumberFormatException.
        if (!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }
        // The player's pool starts equal to the table pool. It is copied after the parse so that
        // both hold the same starting number.
        player_poolamount = poolamount;
        // Separate instances are loaded for the two flip pairs, so two card flips can run at once
        // without sharing one Animation's state.
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        // 500 ms overrides whatever duration the anim resources declare. The to_middle and
        // from_middle halves together make a 1 second flip.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This replaces the field with a newly inflated popup layout that has no parent. The
        // lookups that follow still use the parameter view, not this one.
        this.mView = inflater.inflate(R.layout.final_popup_view, null, false);
        top_container_layout = (RelativeLayout) mView.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) mView.findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) mView.findViewById(R.id.bottom_container_layout);
        initial_card_layout = (RelativeLayout) mView.findViewById(R.id.initial_card_layout);
        user1_timer_layout = (RelativeLayout) mView.findViewById(R.id.user1_timer_layout);
        user2_timer_layout = (RelativeLayout) mView.findViewById(R.id.user2_timer_layout);
        user3_timer_layout = (RelativeLayout) mView.findViewById(R.id.user3_timer_layout);
        user4_timer_layout = (RelativeLayout) mView.findViewById(R.id.user4_timer_layout);
        user5_timer_layout = (RelativeLayout) mView.findViewById(R.id.user5_timer_layout);
        user6_timer_layout = (RelativeLayout) mView.findViewById(R.id.user6_timer_layout);
        user1_layout = (RelativeLayout) mView.findViewById(R.id.user1_layout);
        // All six seats start hidden and are shown only once seat data arrives.
        user1_layout.setVisibility(View.GONE);
        user2_layout = (RelativeLayout) mView.findViewById(R.id.user2_layout);
        user2_layout.setVisibility(View.GONE);
        user3_layout = (RelativeLayout) mView.findViewById(R.id.user3_layout);
        user3_layout.setVisibility(View.GONE);
        user4_layout = (RelativeLayout) mView.findViewById(R.id.user4_layout);
        user4_layout.setVisibility(View.GONE);
        user5_layout = (RelativeLayout) mView.findViewById(R.id.user5_layout);
        user5_layout.setVisibility(View.GONE);
        user6_layout = (RelativeLayout) mView.findViewById(R.id.user6_layout);
        user6_layout.setVisibility(View.GONE);
        user1 = (LinearLayout) mView.findViewById(R.id.user1);
        user2 = (LinearLayout) mView.findViewById(R.id.user2);
        user3 = (LinearLayout) mView.findViewById(R.id.user3);
        user4 = (LinearLayout) mView.findViewById(R.id.user4);
        user5 = (LinearLayout) mView.findViewById(R.id.user5);
        user6 = (LinearLayout) mView.findViewById(R.id.user6);
        open_card_layout = (RelativeLayout) mView.findViewById(R.id.layout_show_card);
        flip_card = (ImageView) mView.findViewById(R.id.img_flip_card);
        animateCard = (ImageView) mView.findViewById(R.id.animateCard);
        dropImage = (ImageView) mView.findViewById(R.id.dropImage);
        joker_card = (ImageView) mView.findViewById(R.id.img_joker);
        leave_table = (ImageView) mView.findViewById(R.id.btn_leave_table);
        finish_card = (ImageView) mView.findViewById(R.id.img_finish_card);
        sit_here1 = (Button) mView.findViewById(R.id.btn_sit_here1);
        sit_here2 = (Button) mView.findViewById(R.id.btn_sit_here2);
        sit_here3 = (Button) mView.findViewById(R.id.btn_sit_here3);
        sit_here4 = (Button) mView.findViewById(R.id.btn_sit_here4);
        sit_here5 = (Button) mView.findViewById(R.id.btn_sit_here5);
        sit_here6 = (Button) mView.findViewById(R.id.btn_sit_here6);
        first_card1 = (ImageView) mView.findViewById(R.id.first_card1);
        first_card2 = (ImageView) mView.findViewById(R.id.first_card2);
        first_card3 = (ImageView) mView.findViewById(R.id.first_card3);
        first_card4 = (ImageView) mView.findViewById(R.id.first_card4);
        first_card5 = (ImageView) mView.findViewById(R.id.first_card5);
        first_card6 = (ImageView) mView.findViewById(R.id.first_card6);
        open_card = (ImageView) mView.findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) mView.findViewById(R.id.showAnimatedCard);
        discardAnimationImage = (ImageView) mView.findViewById(R.id.discardAnimationImage);
        dealar1 = (ImageView) mView.findViewById(R.id.img_delar1_icon);
        dealar2 = (ImageView) mView.findViewById(R.id.img_delar2_icon);
        dealar3 = (ImageView) mView.findViewById(R.id.img_delar3_icon);
        dealar4 = (ImageView) mView.findViewById(R.id.img_delar4_icon);
        dealar5 = (ImageView) mView.findViewById(R.id.img_delar5_icon);
        dealar6 = (ImageView) mView.findViewById(R.id.img_delar6_icon);
        status_icon1 = (ImageView) mView.findViewById(R.id.img_status_icon1);
        status_icon2 = (ImageView) mView.findViewById(R.id.img_status_icon2);
        status_icon3 = (ImageView) mView.findViewById(R.id.img_status_icon3);
        status_icon4 = (ImageView) mView.findViewById(R.id.img_status_icon4);
        status_icon5 = (ImageView) mView.findViewById(R.id.img_status_icon5);
        status_icon6 = (ImageView) mView.findViewById(R.id.img_status_icon6);
        declare_status_icon1 = (ImageView) mView.findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = (ImageView) mView.findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = (ImageView) mView.findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = (ImageView) mView.findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = (ImageView) mView.findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = (ImageView) mView.findViewById(R.id.img_declare_status_icon6);
        side_discard = (ImageView) mView.findViewById(R.id.btn_side_discard);
        username1 = (TextView) mView.findViewById(R.id.user1_name);
        username2 = (TextView) mView.findViewById(R.id.user2_name);
        username3 = (TextView) mView.findViewById(R.id.user3_name);
        username4 = (TextView) mView.findViewById(R.id.user4_name);
        username5 = (TextView) mView.findViewById(R.id.user5_name);
        username6 = (TextView) mView.findViewById(R.id.user6_name);
        amount1 = (TextView) mView.findViewById(R.id.user1_amount);
        amount2 = (TextView) mView.findViewById(R.id.user2_amount);
        amount3 = (TextView) mView.findViewById(R.id.user3_amount);
        amount4 = (TextView) mView.findViewById(R.id.user4_amount);
        amount5 = (TextView) mView.findViewById(R.id.user5_amount);
        amount6 = (TextView) mView.findViewById(R.id.user6_amount);
        poolamount1 = (TextView) mView.findViewById(R.id.user1_poolamount);
        poolamount2 = (TextView) mView.findViewById(R.id.user2_poolamount);
        poolamount3 = (TextView) mView.findViewById(R.id.user3_poolamount);
        poolamount4 = (TextView) mView.findViewById(R.id.user4_poolamount);
        poolamount5 = (TextView) mView.findViewById(R.id.user5_poolamount);
        poolamount6 = (TextView) mView.findViewById(R.id.user6_poolamount);
        status_message = (TextView) mView.findViewById(R.id.status_message);
        txtTotalScore = (TextView) mView.findViewById(R.id.txtTotalScore);
        user1_timer = (TextView) mView.findViewById(R.id.txt_user1_timer);
        user2_timer = (TextView) mView.findViewById(R.id.txt_user2_timer);
        user3_timer = (TextView) mView.findViewById(R.id.txt_user3_timer);
        user4_timer = (TextView) mView.findViewById(R.id.txt_user4_timer);
        user5_timer = (TextView) mView.findViewById(R.id.txt_user5_timer);
        user6_timer = (TextView) mView.findViewById(R.id.txt_user6_timer);
        user1_disconnect = (TextView) mView.findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = (TextView) mView.findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = (TextView) mView.findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = (TextView) mView.findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = (TextView) mView.findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = (TextView) mView.findViewById(R.id.txt_user6_disconnect);
        user1_waiting = (TextView) mView.findViewById(R.id.user1_waiting);
        user2_waiting = (TextView) mView.findViewById(R.id.user2_waiting);
        user3_waiting = (TextView) mView.findViewById(R.id.user3_waiting);
        user4_waiting = (TextView) mView.findViewById(R.id.user4_waiting);
        user5_waiting = (TextView) mView.findViewById(R.id.user5_waiting);
        user6_waiting = (TextView) mView.findViewById(R.id.user6_waiting);
        txtFinish = (TextView) mView.findViewById(R.id.txtFinish);
        gameTypeTxt = (TextView) mView.findViewById(R.id.gameTypeTxt);
        minEntryTxt = (TextView) mView.findViewById(R.id.minEntryTxt);
        balanceTxt = (TextView) mView.findViewById(R.id.balanceTxt);
        roundIdTxt = (TextView) mView.findViewById(R.id.roundIdTxt);
        minEntryImg = (ImageView) mView.findViewById(R.id.minEntryImg);
        balanceImg = (ImageView) mView.findViewById(R.id.balanceImg);
        addCashView = (View) mView.findViewById(R.id.addCashView);
        add_cash_button = (Button) mView.findViewById(R.id.add_cash_button);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);
        // The balance is stored as text. A missing key becomes "0". Non-numeric text makes
        // parseDouble throw NumberFormatException.
        Double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        // The balance is shown with exactly two decimals: 1234.5 becomes "1234.50". String.format
        // uses the default locale, so the decimal separator can be a comma on some devices.
        String playChips = String.format("%.2f", play_chips);
        balanceTxt.setText(playChips);
        minEntryImg.setImageResource(R.drawable.rupee_coin);
        balanceImg.setImageResource(R.drawable.rupee_coin);
        // The add-cash entry is always shown on the cash table.
        addCashView.setVisibility(View.VISIBLE);
        add_cash_button.setVisibility(View.VISIBLE);

        progressBarCircleUser6 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = (ProgressBar) mView.findViewById(R.id.progressBarCircleUser1);
        progressImageUser1 = (ImageView) mView.findViewById(R.id.progressImageUser1);
        progressImageUser2 = (ImageView) mView.findViewById(R.id.progressImageUser2);
        progressImageUser3 = (ImageView) mView.findViewById(R.id.progressImageUser3);
        progressImageUser4 = (ImageView) mView.findViewById(R.id.progressImageUser4);
        progressImageUser5 = (ImageView) mView.findViewById(R.id.progressImageUser5);
        progressImageUser6 = (ImageView) mView.findViewById(R.id.progressImageUser6);
        // These are set before setMax below, which reads miliSecond.
        isTimerSet = true;
        gameTime = 30;
        // The turn timer is kept in milliseconds: 30 s × 1000 = 30000. Progress values passed to
        // these bars must use the same unit, or the circle will not fill in step with the
        // countdown.
        miliSecond = 30 * 1000;
        //assign initial max
        progressBarCircleUser6.setMax(miliSecond);
        progressBarCircleUser5.setMax(miliSecond);
        progressBarCircleUser4.setMax(miliSecond);
        progressBarCircleUser3.setMax(miliSecond);
        progressBarCircleUser2.setMax(miliSecond);
        progressBarCircleUser1.setMax(miliSecond);
        pieProgressDrawableUser1 = new PieProgressDrawable();
        pieProgressDrawableUser2 = new PieProgressDrawable();
        pieProgressDrawableUser3 = new PieProgressDrawable();
        pieProgressDrawableUser4 = new PieProgressDrawable();
        pieProgressDrawableUser5 = new PieProgressDrawable();
        pieProgressDrawableUser6 = new PieProgressDrawable();
        // An ARGB value with alpha 0x80, about 50% opacity, so the player image stays visible
        // under the pie.
        pieProgressDrawableUser1.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser2.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser3.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser4.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser5.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser6.setColor(Color.parseColor("#8039dc2d"));
        // A half-transparent black backing keeps the status text readable over the table image.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);
        // Each seat owns its own drawable, so one player's countdown never redraws another seat.
        progressImageUser1.setImageDrawable(pieProgressDrawableUser1);
        progressImageUser2.setImageDrawable(pieProgressDrawableUser2);
        progressImageUser3.setImageDrawable(pieProgressDrawableUser3);
        progressImageUser4.setImageDrawable(pieProgressDrawableUser4);
        progressImageUser5.setImageDrawable(pieProgressDrawableUser5);
        progressImageUser6.setImageDrawable(pieProgressDrawableUser6);


        loading1 = (WebView) mView.findViewById(R.id.web_load1);
        loading2 = (WebView) mView.findViewById(R.id.web_load2);
        loading3 = (WebView) mView.findViewById(R.id.web_load3);
        loading4 = (WebView) mView.findViewById(R.id.web_load4);
        loading5 = (WebView) mView.findViewById(R.id.web_load5);
        loading6 = (WebView) mView.findViewById(R.id.web_load6);
        // The animated loader is loaded up front but kept hidden. Showing it later needs only a
        // visibility change, with no reload.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        // A fully transparent background lets the table show around the loader.
        loading1.setBackgroundColor(0x00000000);
        // Overview mode together with a wide viewport scales the GIF to fit the small WebView
        // instead of showing it at its natural size.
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

        app_info = (ImageView) mView.findViewById(R.id.img_info);
        app_setting = (ImageView) mView.findViewById(R.id.img_setting);
        open_deck = (ImageView) mView.findViewById(R.id.btn_open_deck);
        img_refresh = (ImageView) mView.findViewById(R.id.img_refresh);
        drop = (Button) mView.findViewById(R.id.btn_drop);
        finish = (Button) mView.findViewById(R.id.btn_finish);
        sort = (Button) mView.findViewById(R.id.btn_sort);
        discard = (Button) mView.findViewById(R.id.btn_discard);
        btn_standUp = (Button) mView.findViewById(R.id.btn_standUp);
        group = (Button) mView.findViewById(R.id.btn_group);
        declare = (Button) mView.findViewById(R.id.btn_declare);
        click = (Button) mView.findViewById(R.id.btn_click);


        // This runs after every view is looked up, because it changes their visibility. Moving it
        // earlier would hit null fields.
        set_visibility();

        // All clicks go to this fragment's onClick, which must tell the sources apart by view id.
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
        img_refresh.setOnClickListener(this);

        // Each seat button shares the same click handler. The view id decides which seat is
        // requested.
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

        // Each drop target gets its own listener instance, so no listener state is shared between
        // targets.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());

    }
}
