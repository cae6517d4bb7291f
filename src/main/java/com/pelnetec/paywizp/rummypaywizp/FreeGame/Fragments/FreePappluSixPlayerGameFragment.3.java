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

public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    View mView;
    Context context;
    //Android Supported Classes..............
    ImageView img_refresh, img_papplu_card, app_info, app_setting, open_deck, side_discard;
    Button btn_play, sit_here1, sit_here2, sit_here3, sit_here4, sit_here5,
            sit_here6, sort, discard, drop, declare, finish, group, btn_standUp, click;
    LinearLayout shareTimeDialogLinear;
    TextView txtShareTimer;
    Button btnOk, btnCancel;

    FrameLayout freeSixGameBackgroundFrame;

    ImageView user1Image, user2Image, user3Image, user4Image, user5Image;
    RelativeLayout showCardRealtive, user1_timer_layout, user2_timer_layout, user3_timer_layout,
            user4_timer_layout, user1_layout, user2_layout,
            user3_layout, user4_layout, user5_layout, open_card_layout,
            top_container_layout, middle_container_layout, bottom_container_layout, card_back_layout;
    RelativeLayout initial_card_layout;
    LinearLayout user1, user2, user3, user4, user5;
    TextView txtFinish, txtPappluJoker, status_message,
            user1_timer, user2_timer, user3_timer, user4_timer,
            user1_disconnect, user2_disconnect, user3_disconnect, user4_disconnect, user5_disconnect,
            user1_waiting, user2_waiting, user3_waiting, user4_waiting;
    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    Animation blinkAnimation, animation1, animation2, animation3, animation4;
    ImageView flip_card, animateCard, dropImage, joker_card, finish_card, showAnimatedCard, discardAnimationImage,
            leave_table, open_card, table, back;
    ImageView balanceImg, minEntryImg;
    TextView gameTypeTxt, minEntryTxt, balanceTxt, roundIdTxt;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4,
            progressBarCircleUser5, progressBarCircleUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5,
            progressImageUser6;
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2, pieProgressDrawableUser3,
            pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;
    //For SharedPreference..............
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    //Strings......................
    String group_id, min_table_value;
    String game_type;
    String table_name;
    private String mUsername;
    private String mUserId;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6;
    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4,
            declare_status_icon5, declare_status_icon6;
    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6;

    /**
     * Binds every view from rootView, reads the saved user settings and the fragment arguments,
     * and attaches the listeners. This must run after the layout is inflated and before any game
     * state updates these views.
     */
    private void init(View rootView) {
        // The context comes from the root view, so it is tied to the hosting activity for as long
        // as this fragment holds it.
        context = rootView.getContext();

        freeSixGameBackgroundFrame = rootView.findViewById(R.id.freeSixGameBackgroundFrame);

        showCardRealtive = rootView.findViewById(R.id.showCardRealtive);

        user1Image = rootView.findViewById(R.id.user1Image);
        user2Image = rootView.findViewById(R.id.user2Image);
        user3Image = rootView.findViewById(R.id.user3Image);
        user4Image = rootView.findViewById(R.id.user4Image);
        user5Image = rootView.findViewById(R.id.user5Image);
        user6Image = rootView.findViewById(R.id.user6Image);

        table = rootView.findViewById(R.id.img_table);
        back = rootView.findViewById(R.id.img_back);
        card_back_layout = rootView.findViewById(R.id.card_back_layout);

        // vibrator is looked up once here and kept for later haptic feedback, which applies only
        // when is_vibrate_enable is true.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Username, user id and sound and vibration choices are read from the "RummyStoreLogin"
        // preferences. A missing username or id becomes an empty string rather than null.
        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        // editor is created once here and kept for later writes to the same preferences file.
        editor = preference.edit();
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");

        // Any stored value other than "ON", ignoring case, turns audio off; a missing key defaults
        // to "ON", so audio is on by default.
        if (sound.equalsIgnoreCase("ON")) {
            is_audio_enable = true;
        } else {
            is_audio_enable = false;
        }

        // Same rule as sound: only "ON", in any case, enables vibration, and an absent setting
        // counts as on.
        if (vibrate.equalsIgnoreCase("ON")) {
            is_vibrate_enable = true;
        } else {
            is_vibrate_enable = false;
        }

        // getArguments() must be non-null here; this fragment expects Group_Id, Min_Table_Value,
        // Game_Type, Table_Name and POOL_AMOUNT to be supplied by whoever creates it.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");

        // min_table_value must be an integer string; a null argument or non-numeric text throws
        // NumberFormatException before any view after this point is bound. Example: "5" becomes
        // 20, and the multiplied value is what minEntryTxt shows.
        int freeMin = Integer.parseInt(min_table_value) * 4;
        min_table_value = String.valueOf(freeMin);

        game_type = getArguments().getString("Game_Type");

        table_name = getArguments().getString("Table_Name");
        // pointValue comes from the host activity's intent, not from the fragment arguments, so it
        // is null when the activity was started without that extra.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // An empty POOL_AMOUNT leaves poolamount at its current value, so player_poolamount copies
        // whatever poolamount already held. A missing key returns null, and calling equals on it
        // throws.
        if (!getArguments().getString("POOL_AMOUNT").equals(""))
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        // player_poolamount starts equal to the table pool amount read above; both hold the same
        // starting figure.
        player_poolamount = poolamount;
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        // Each flip half lasts 500 ms. to_middle and from_middle are loaded twice, into separate
        // objects, so two flips can run at the same time without sharing one Animation instance.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The final popup view is inflated without a parent, so it is not attached to this layout.
        // It is kept in mView for showing later.
        mView = inflater.inflate(R.layout.final_popup_view, null, false);

        // ......................Containers...................
        top_container_layout = rootView.findViewById(R.id.top_container_layout);
        middle_container_layout = rootView.findViewById(R.id.middle_container_layout);
        bottom_container_layout = rootView.findViewById(R.id.bottom_container_layout);
        initial_card_layout = rootView.findViewById(R.id.initial_card_layout);

        user1_timer_layout = rootView.findViewById(R.id.user1_timer_layout);
        user2_timer_layout = rootView.findViewById(R.id.user2_timer_layout);
        user3_timer_layout = rootView.findViewById(R.id.user3_timer_layout);
        user4_timer_layout = rootView.findViewById(R.id.user4_timer_layout);
        user5_timer_layout = rootView.findViewById(R.id.user5_timer_layout);
        user6_timer_layout = rootView.findViewById(R.id.user6_timer_layout);

        user1_layout = rootView.findViewById(R.id.user1_layout);
        user2_layout = rootView.findViewById(R.id.user2_layout);
        user3_layout = rootView.findViewById(R.id.user3_layout);
        user4_layout = rootView.findViewById(R.id.user4_layout);
        user5_layout = rootView.findViewById(R.id.user5_layout);
        user6_layout = rootView.findViewById(R.id.user6_layout);

        // Every seat starts hidden; a seat is shown only once a player occupies it.
        user1_layout.setVisibility(View.GONE);
        user2_layout.setVisibility(View.GONE);
        user3_layout.setVisibility(View.GONE);
        user4_layout.setVisibility(View.GONE);
        user5_layout.setVisibility(View.GONE);
        user6_layout.setVisibility(View.GONE);

        user1 = rootView.findViewById(R.id.user1);
        user2 = rootView.findViewById(R.id.user2);
        user3 = rootView.findViewById(R.id.user3);
        user4 = rootView.findViewById(R.id.user4);
        user5 = rootView.findViewById(R.id.user5);
        user6 = rootView.findViewById(R.id.user6);

        open_card_layout = rootView.findViewById(R.id.layout_show_card);

        // ..................Button.................
        flip_card = rootView.findViewById(R.id.img_flip_card);
        animateCard = rootView.findViewById(R.id.animateCard);
        dropImage = rootView.findViewById(R.id.dropImage);
        joker_card = rootView.findViewById(R.id.img_joker);
        img_papplu_card = rootView.findViewById(R.id.img_papplu_card);
        finish_card = rootView.findViewById(R.id.img_finish_card);
        img_refresh = rootView.findViewById(R.id.img_refresh);

        sit_here1 = rootView.findViewById(R.id.btn_sit_here1);
        sit_here2 = rootView.findViewById(R.id.btn_sit_here2);
        sit_here3 = rootView.findViewById(R.id.btn_sit_here3);
        sit_here4 = rootView.findViewById(R.id.btn_sit_here4);
        sit_here5 = rootView.findViewById(R.id.btn_sit_here5);
        sit_here6 = rootView.findViewById(R.id.btn_sit_here6);
        first_card1 = rootView.findViewById(R.id.first_card1);
        first_card2 = rootView.findViewById(R.id.first_card2);
        first_card3 = rootView.findViewById(R.id.first_card3);
        first_card4 = rootView.findViewById(R.id.first_card4);
        first_card5 = rootView.findViewById(R.id.first_card5);
        first_card6 = rootView.findViewById(R.id.first_card6);

        open_card = rootView.findViewById(R.id.img_show_card);
        showAnimatedCard = rootView.findViewById(R.id.showAnimatedCard);
        discardAnimationImage = rootView.findViewById(R.id.discardAnimationImage);

        dealar1 = rootView.findViewById(R.id.img_delar1_icon);
        dealar2 = rootView.findViewById(R.id.img_delar2_icon);
        dealar3 = rootView.findViewById(R.id.img_delar3_icon);
        dealar4 = rootView.findViewById(R.id.img_delar4_icon);
        dealar5 = rootView.findViewById(R.id.img_delar5_icon);
        dealar6 = rootView.findViewById(R.id.img_delar6_icon);

        status_icon1 = rootView.findViewById(R.id.img_status_icon1);
        status_icon2 = rootView.findViewById(R.id.img_status_icon2);
        status_icon3 = rootView.findViewById(R.id.img_status_icon3);
        status_icon4 = rootView.findViewById(R.id.img_status_icon4);
        status_icon5 = rootView.findViewById(R.id.img_status_icon5);
        status_icon6 = rootView.findViewById(R.id.img_status_icon6);

        declare_status_icon1 = rootView.findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = rootView.findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = rootView.findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = rootView.findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = rootView.findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = rootView.findViewById(R.id.img_declare_status_icon6);

        leave_table = rootView.findViewById(R.id.btn_leave_table);
        open_deck = rootView.findViewById(R.id.btn_open_deck);
        side_discard = rootView.findViewById(R.id.btn_side_discard);

        // .............................Textview or other..........................
        username1 = rootView.findViewById(R.id.user1_name);
        username2 = rootView.findViewById(R.id.user2_name);
        username3 = rootView.findViewById(R.id.user3_name);
        username4 = rootView.findViewById(R.id.user4_name);
        username5 = rootView.findViewById(R.id.user5_name);
        username6 = rootView.findViewById(R.id.user6_name);

        amount1 = rootView.findViewById(R.id.user1_amount);
        amount2 = rootView.findViewById(R.id.user2_amount);
        amount3 = rootView.findViewById(R.id.user3_amount);
        amount4 = rootView.findViewById(R.id.user4_amount);
        amount5 = rootView.findViewById(R.id.user5_amount);
        amount6 = rootView.findViewById(R.id.user6_amount);

        poolamount1 = rootView.findViewById(R.id.user1_poolamount);
        poolamount2 = rootView.findViewById(R.id.user2_poolamount);
        poolamount3 = rootView.findViewById(R.id.user3_poolamount);
        poolamount4 = rootView.findViewById(R.id.user4_poolamount);
        poolamount5 = rootView.findViewById(R.id.user5_poolamount);
        poolamount6 = rootView.findViewById(R.id.user6_poolamount);

        status_message = rootView.findViewById(R.id.status_message);
        user1_timer = rootView.findViewById(R.id.txt_user1_timer);
        user2_timer = rootView.findViewById(R.id.txt_user2_timer);
        user3_timer = rootView.findViewById(R.id.txt_user3_timer);
        user4_timer = rootView.findViewById(R.id.txt_user4_timer);
        user5_timer = rootView.findViewById(R.id.txt_user5_timer);
        user6_timer = rootView.findViewById(R.id.txt_user6_timer);

        user1_disconnect = rootView.findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = rootView.findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = rootView.findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = rootView.findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = rootView.findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = rootView.findViewById(R.id.txt_user6_disconnect);

        user1_waiting = rootView.findViewById(R.id.user1_waiting);
        user2_waiting = rootView.findViewById(R.id.user2_waiting);
        user3_waiting = rootView.findViewById(R.id.user3_waiting);
        user4_waiting = rootView.findViewById(R.id.user4_waiting);
        user5_waiting = rootView.findViewById(R.id.user5_waiting);
        user6_waiting = rootView.findViewById(R.id.user6_waiting);

        txtFinish = rootView.findViewById(R.id.txtFinish);

        txtPappluJoker = rootView.findViewById(R.id.txtPappluJoker);

        gameTypeTxt = rootView.findViewById(R.id.gameTypeTxt);
        minEntryTxt = rootView.findViewById(R.id.minEntryTxt);
        balanceTxt = rootView.findViewById(R.id.balanceTxt);
        roundIdTxt = rootView.findViewById(R.id.roundIdTxt);

        minEntryImg = rootView.findViewById(R.id.minEntryImg);
        balanceImg = rootView.findViewById(R.id.balanceImg);

        // game_type is shown as received. min_table_value is shown only after the multiplication
        // above, so the text on screen is four times the argument.
        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);

        // PLAY_CHIPS is stored as text; a missing key falls back to "0". A non-numeric stored
        // value throws NumberFormatException.
        double playChips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

        // String.format without a Locale uses the device default, so the decimal separator can be
        // a comma on some locales. Example: 1234.5 shows as "1234.50".
        String formatedPlayChips = String.format("%.2f", playChips);

        balanceTxt.setText(formatedPlayChips);

        // Both the entry and the balance use the free coin icon, because this table plays with
        // play chips.
        minEntryImg.setImageResource(R.drawable.free_coin);
        balanceImg.setImageResource(R.drawable.free_coin);

        shareTimeDialogLinear = rootView.findViewById(R.id.shareTimeDialogLinear);
        txtShareTimer = rootView.findViewById(R.id.txtShareTimer);
        btnOk = rootView.findViewById(R.id.btnOk);
        btnCancel = rootView.findViewById(R.id.btnCancel);

        progressBarCircleUser6 = rootView.findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = rootView.findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = rootView.findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = rootView.findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = rootView.findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = rootView.findViewById(R.id.progressBarCircleUser1);

        progressImageUser1 = rootView.findViewById(R.id.progressImageUser1);
        progressImageUser2 = rootView.findViewById(R.id.progressImageUser2);
        progressImageUser3 = rootView.findViewById(R.id.progressImageUser3);
        progressImageUser4 = rootView.findViewById(R.id.progressImageUser4);
        progressImageUser5 = rootView.findViewById(R.id.progressImageUser5);
        progressImageUser6 = rootView.findViewById(R.id.progressImageUser6);

        // These timer values are set before any progress bar is configured, because setMax below
        // depends on miliSecond.
        isTimerSet = true;
        gameTime = 30;
        // The progress bars count in milliseconds, so the maximum is gameTime * 1000: 30 seconds
        // gives 30000. Progress values set on these bars must use the same unit.
        miliSecond = gameTime * 1000;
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
        // The colour is a half-transparent green in ARGB form; the leading 80 is the alpha, so the
        // pie overlay lets the avatar show through.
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

        // The leading 80 makes the message background half-transparent black.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        //Load Gif file......................
        loading1 = rootView.findViewById(R.id.web_load1);
        loading2 = rootView.findViewById(R.id.web_load2);
        loading3 = rootView.findViewById(R.id.web_load3);
        loading4 = rootView.findViewById(R.id.web_load4);
        loading5 = rootView.findViewById(R.id.web_load5);
        loading6 = rootView.findViewById(R.id.web_load6);

        // Each WebView plays the loading GIF from the app's assets and starts hidden. The
        // transparent background keeps the table visible behind it. Overview mode together with
        // the wide viewport scales the GIF to fit the view.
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

        // ...................Info Button...................................
        app_info = rootView.findViewById(R.id.img_info);

        // ...................Setting Button...................................
        app_setting = rootView.findViewById(R.id.img_setting);

        // ...................Play Button...................................
        btn_play = rootView.findViewById(R.id.btn_play);

        // ...................Drop Button...................................
        drop = rootView.findViewById(R.id.btn_drop);

        // ...................Finish Button...................................
        finish = rootView.findViewById(R.id.btn_finish);

        // ...................sort Button...................................
        sort = rootView.findViewById(R.id.btn_sort);

        // ...................discard Button...................................
        discard = rootView.findViewById(R.id.btn_discard);

        // ...................group Button...................................
        group = rootView.findViewById(R.id.btn_group);

        // ...................declare Button...................................
        declare = rootView.findViewById(R.id.btn_declare);

        // ...................standUp Button...................................
        btn_standUp = rootView.findViewById(R.id.btn_standUp);

        // ...................Action Button...................................
        click = rootView.findViewById(R.id.btn_click);
        // set_visibility runs only after every view above has been bound, so it can reference any
        // of them.
        set_visibility();

        // Set on click listener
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

        btn_standUp.setOnClickListener(this);
        click.setOnClickListener(this);

        open_deck.setOnClickListener(this);
        side_discard.setOnClickListener(this);

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        sit_here1.setOnClickListener(this);
        sit_here2.setOnClickListener(this);
        sit_here3.setOnClickListener(this);
        sit_here4.setOnClickListener(this);
        sit_here5.setOnClickListener(this);
        sit_here6.setOnClickListener(this);

        discard.setOnClickListener(this);
        finish.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

        // A new MyDragListener is created for each drop target, so no listener state is shared
        // between targets. These views are the places a dragged card may be dropped.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
    }
}
