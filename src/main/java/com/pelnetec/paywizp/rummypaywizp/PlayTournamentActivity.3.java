package com.pelnetec.paywizp.rummypaywizp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import androidx.appcompat.app.AppCompatActivity;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;

/**
 * Game table screen for one tournament, with up to six seat slots (suffixes 1 to 6) whose views
 * are held in parallel fields. Seat N's name, amount, timer, status icons, dealer icon and loading
 * view all share the suffix N, so a change to one seat's handling usually has to be repeated for
 * the other five.
 */
public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    ImageView table, back, open_card, flip_card, dropImage, joker_card, leave_table, user1Image, user2Image, user3Image, user4Image;
    ImageView user5Image, user6Image, finish_card, img_refresh, discardAnimationImage;
    ImageView dealar1, dealar2, dealar3, dealar4, dealar5, dealar6;
    ImageView first_card1, first_card2, first_card3, first_card4, first_card5, first_card6, showAnimatedCard;
    ImageView status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    ImageView declare_status_icon1, declare_status_icon2, declare_status_icon3, declare_status_icon4, declare_status_icon5, declare_status_icon6;
    ImageView open_deck, side_discard, animateCard;
    ImageView app_info, app_setting;

    Button btn_declare, sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6, discard;
    Button drop, finish, sort, group, click;

    RelativeLayout top_container_layout, middle_container_layout, bottom_container_layout, initial_card_layout, card_back_layout, open_card_layout;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    RelativeLayout user1_timer_layout, user2_timer_layout, user3_timer_layout, user4_timer_layout, user5_timer_layout, user6_timer_layout;
    LinearLayout user1, user2, user3, user4, user5, user6;

    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    FrameLayout freeSixGameBackgroundFrame;
    TextView txtFinish, txtTimer, txtGameCount;
    TextView user1_timer, user2_timer, user3_timer, user4_timer, user5_timer, user6_timer;
    TextView user1_disconnect, user2_disconnect, user3_disconnect, user4_disconnect, user5_disconnect, user6_disconnect;
    TextView user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView username1, poolamount1;
    TextView username2, poolamount2;
    TextView username3, poolamount3;
    TextView username4, poolamount4;
    TextView username5, poolamount5;
    TextView username6, poolamount6;
    TextView status_message;
    Animation animation1, animation2, animation3, animation4;
    Animation blinkAnimation;
    ProgressBar progressBarCircleUser1, progressBarCircleUser2, progressBarCircleUser3, progressBarCircleUser4, progressBarCircleUser5, progressBarCircleUser6;
    View mView;
    PieProgressDrawable pieProgressDrawableUser1, pieProgressDrawableUser2, pieProgressDrawableUser3, pieProgressDrawableUser4, pieProgressDrawableUser5, pieProgressDrawableUser6;
    ImageView progressImageUser1, progressImageUser2, progressImageUser3, progressImageUser4, progressImageUser5, progressImageUser6;

    int height, width;

    Context context;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    String sound;
    private String mUsername;
    private String mUserId;
    private String tournamentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_tournament);
        // init() must run before anything below touches a view field. For example, joker_card is
        // null until init() assigns it, so the rotation further down depends on this order.
        init();
        getIpAddress();
        // Screen size is read in raw pixels, not dp, so the values below scale with device
        // resolution.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
        // Positions are derived from the screen height only. For example, a height of 1080 px
        // gives 540 for x and (int)(1080 / 2.6) = 415 for y.
        int x_pos_opendeck = height / 2;
        int y_pos_opendeck = (int) (height / 2.6);
        // Turns the joker card image a quarter turn counter‑clockwise so it lies sideways on the
        // table.
        joker_card.setRotation(-90);
        back.setOnClickListener(this);
    }

    /**
     * Binds every view, loads settings and extras, and wires listeners. View lookups must come
     * before set_visibility() and the listener setup at the end, because both use the fields
     * assigned here.
     */
    private void init() {
        context = this;
        table = (ImageView) findViewById(R.id.img_table);
        back = (ImageView) findViewById(R.id.img_back);
        card_back_layout = (RelativeLayout) findViewById(R.id.card_back_layout);
        freeSixGameBackgroundFrame = (FrameLayout) findViewById(R.id.freeSixGameBackgroundFrame);
        user1Image = (ImageView) findViewById(R.id.user1Image);
        user2Image = (ImageView) findViewById(R.id.user2Image);
        user3Image = (ImageView) findViewById(R.id.user3Image);
        user4Image = (ImageView) findViewById(R.id.user4Image);
        user5Image = (ImageView) findViewById(R.id.user5Image);
        user6Image = (ImageView) findViewById(R.id.user6Image);
        // Animations 1 and 3 load the same resource, as do 2 and 4. Each call returns a separate
        // instance, so two views can run the same effect at the same time without sharing one
        // animation's state.
        animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        // All four flip halves are forced to 500 ms, whatever duration the XML declares, so one
        // to_middle and from_middle pair takes about one second in total.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Settings live in the private "RummyStoreLogin" preferences file. The editor is kept in a
        // field so later code can write back to the same file.
        preference = context.getSharedPreferences("RummyStoreLogin", MODE_PRIVATE);
        editor = preference.edit();
        // A missing user name or id comes back as an empty string, not null.
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        // Sound defaults to "ON" when the key is absent. The comparison ignores case, so "on" also
        // enables audio, and any other value disables it.
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");
        if (sound.equalsIgnoreCase("ON"))
            is_audio_enable = true;
        else
            is_audio_enable = false;
        // When vibrate is null, is_vibrate_enable is left at whatever value it already had.
        if (vibrate != null) {
            if (vibrate.equalsIgnoreCase("ON"))
                is_vibrate_enable = true;
            else
                is_vibrate_enable = false;
        }
        Intent intent = getIntent();
        // tournamentId stays null when the activity was started without extras. It becomes "" only
        // when extras exist but lack the key.
        if (intent.getExtras() != null) {
            tournamentId = intent.getExtras().getString("tournamentId", "");
        }
        // Inflated with no parent, so the popup's root layout params from XML are not applied. The
        // view is not attached to this screen here.
        mView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.final_popup_view, null, false);
        top_container_layout = (RelativeLayout) findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) findViewById(R.id.bottom_container_layout);
        initial_card_layout = (RelativeLayout) findViewById(R.id.initial_card_layout);
        user1_timer_layout = (RelativeLayout) findViewById(R.id.user1_timer_layout);
        user2_timer_layout = (RelativeLayout) findViewById(R.id.user2_timer_layout);
        user3_timer_layout = (RelativeLayout) findViewById(R.id.user3_timer_layout);
        user4_timer_layout = (RelativeLayout) findViewById(R.id.user4_timer_layout);
        user5_timer_layout = (RelativeLayout) findViewById(R.id.user5_timer_layout);
        user6_timer_layout = (RelativeLayout) findViewById(R.id.user6_timer_layout);

        // Every seat starts hidden. A seat's layout becomes visible only when other code shows it.
        user1_layout = (RelativeLayout) findViewById(R.id.user1_layout);
        user1_layout.setVisibility(View.GONE);
        user2_layout = (RelativeLayout) findViewById(R.id.user2_layout);
        user2_layout.setVisibility(View.GONE);
        user3_layout = (RelativeLayout) findViewById(R.id.user3_layout);
        user3_layout.setVisibility(View.GONE);
        user4_layout = (RelativeLayout) findViewById(R.id.user4_layout);
        user4_layout.setVisibility(View.GONE);
        user5_layout = (RelativeLayout) findViewById(R.id.user5_layout);
        user5_layout.setVisibility(View.GONE);
        user6_layout = (RelativeLayout) findViewById(R.id.user6_layout);
        user6_layout.setVisibility(View.GONE);

        user1 = (LinearLayout) findViewById(R.id.user1);
        user2 = (LinearLayout) findViewById(R.id.user2);
        user3 = (LinearLayout) findViewById(R.id.user3);
        user4 = (LinearLayout) findViewById(R.id.user4);
        user5 = (LinearLayout) findViewById(R.id.user5);
        user6 = (LinearLayout) findViewById(R.id.user6);

        open_card_layout = (RelativeLayout) findViewById(R.id.layout_show_card);
        flip_card = (ImageView) findViewById(R.id.img_flip_card);
        animateCard = (ImageView) findViewById(R.id.animateCard);
        dropImage = (ImageView) findViewById(R.id.dropImage);
        joker_card = (ImageView) findViewById(R.id.img_joker);
        leave_table = (ImageView) findViewById(R.id.btn_leave_table);
        finish_card = (ImageView) findViewById(R.id.img_finish_card);
        img_refresh = (ImageView) findViewById(R.id.img_refresh);
        sit_here1 = (Button) findViewById(R.id.btn_sit_here1);
        sit_here2 = (Button) findViewById(R.id.btn_sit_here2);
        sit_here3 = (Button) findViewById(R.id.btn_sit_here3);
        sit_here4 = (Button) findViewById(R.id.btn_sit_here4);
        sit_here5 = (Button) findViewById(R.id.btn_sit_here5);
        sit_here6 = (Button) findViewById(R.id.btn_sit_here6);
        first_card1 = (ImageView) findViewById(R.id.first_card1);
        first_card2 = (ImageView) findViewById(R.id.first_card2);
        first_card3 = (ImageView) findViewById(R.id.first_card3);
        first_card4 = (ImageView) findViewById(R.id.first_card4);
        first_card5 = (ImageView) findViewById(R.id.first_card5);
        first_card6 = (ImageView) findViewById(R.id.first_card6);
        open_card = (ImageView) findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) findViewById(R.id.showAnimatedCard);
        discardAnimationImage = (ImageView) findViewById(R.id.discardAnimationImage);
        dealar1 = (ImageView) findViewById(R.id.img_delar1_icon);
        dealar2 = (ImageView) findViewById(R.id.img_delar2_icon);
        dealar3 = (ImageView) findViewById(R.id.img_delar3_icon);
        dealar4 = (ImageView) findViewById(R.id.img_delar4_icon);
        dealar5 = (ImageView) findViewById(R.id.img_delar5_icon);
        dealar6 = (ImageView) findViewById(R.id.img_delar6_icon);
        status_icon1 = (ImageView) findViewById(R.id.img_status_icon1);
        status_icon2 = (ImageView) findViewById(R.id.img_status_icon2);
        status_icon3 = (ImageView) findViewById(R.id.img_status_icon3);
        status_icon4 = (ImageView) findViewById(R.id.img_status_icon4);
        status_icon5 = (ImageView) findViewById(R.id.img_status_icon5);
        status_icon6 = (ImageView) findViewById(R.id.img_status_icon6);
        declare_status_icon1 = (ImageView) findViewById(R.id.img_declare_status_icon1);
        declare_status_icon2 = (ImageView) findViewById(R.id.img_declare_status_icon2);
        declare_status_icon3 = (ImageView) findViewById(R.id.img_declare_status_icon3);
        declare_status_icon4 = (ImageView) findViewById(R.id.img_declare_status_icon4);
        declare_status_icon5 = (ImageView) findViewById(R.id.img_declare_status_icon5);
        declare_status_icon6 = (ImageView) findViewById(R.id.img_declare_status_icon6);
        open_deck = (ImageView) findViewById(R.id.btn_open_deck);
        side_discard = (ImageView) findViewById(R.id.btn_side_discard);
        username1 = (TextView) findViewById(R.id.user1_name);
        username2 = (TextView) findViewById(R.id.user2_name);
        username3 = (TextView) findViewById(R.id.user3_name);
        username4 = (TextView) findViewById(R.id.user4_name);
        username5 = (TextView) findViewById(R.id.user5_name);
        username6 = (TextView) findViewById(R.id.user6_name);
        amount1 = (TextView) findViewById(R.id.user1_amount);
        amount2 = (TextView) findViewById(R.id.user2_amount);
        amount3 = (TextView) findViewById(R.id.user3_amount);
        amount4 = (TextView) findViewById(R.id.user4_amount);
        amount5 = (TextView) findViewById(R.id.user5_amount);
        amount6 = (TextView) findViewById(R.id.user6_amount);
        poolamount1 = (TextView) findViewById(R.id.user1_poolamount);
        poolamount2 = (TextView) findViewById(R.id.user2_poolamount);
        poolamount3 = (TextView) findViewById(R.id.user3_poolamount);
        poolamount4 = (TextView) findViewById(R.id.user4_poolamount);
        poolamount5 = (TextView) findViewById(R.id.user5_poolamount);
        poolamount6 = (TextView) findViewById(R.id.user6_poolamount);
        status_message = (TextView) findViewById(R.id.status_message);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        txtGameCount = (TextView) findViewById(R.id.txtGameCount);
        user1_timer = (TextView) findViewById(R.id.txt_user1_timer);
        user2_timer = (TextView) findViewById(R.id.txt_user2_timer);
        user3_timer = (TextView) findViewById(R.id.txt_user3_timer);
        user4_timer = (TextView) findViewById(R.id.txt_user4_timer);
        user5_timer = (TextView) findViewById(R.id.txt_user5_timer);
        user6_timer = (TextView) findViewById(R.id.txt_user6_timer);
        user1_disconnect = (TextView) findViewById(R.id.txt_user1_disconnect);
        user2_disconnect = (TextView) findViewById(R.id.txt_user2_disconnect);
        user3_disconnect = (TextView) findViewById(R.id.txt_user3_disconnect);
        user4_disconnect = (TextView) findViewById(R.id.txt_user4_disconnect);
        user5_disconnect = (TextView) findViewById(R.id.txt_user5_disconnect);
        user6_disconnect = (TextView) findViewById(R.id.txt_user6_disconnect);
        user1_waiting = (TextView) findViewById(R.id.user1_waiting);
        user2_waiting = (TextView) findViewById(R.id.user2_waiting);
        user3_waiting = (TextView) findViewById(R.id.user3_waiting);
        user4_waiting = (TextView) findViewById(R.id.user4_waiting);
        user5_waiting = (TextView) findViewById(R.id.user5_waiting);
        user6_waiting = (TextView) findViewById(R.id.user6_waiting);
        txtFinish = (TextView) findViewById(R.id.txtFinish);
        progressBarCircleUser6 = (ProgressBar) findViewById(R.id.progressBarCircleUser6);
        progressBarCircleUser5 = (ProgressBar) findViewById(R.id.progressBarCircleUser5);
        progressBarCircleUser4 = (ProgressBar) findViewById(R.id.progressBarCircleUser4);
        progressBarCircleUser3 = (ProgressBar) findViewById(R.id.progressBarCircleUser3);
        progressBarCircleUser2 = (ProgressBar) findViewById(R.id.progressBarCircleUser2);
        progressBarCircleUser1 = (ProgressBar) findViewById(R.id.progressBarCircleUser1);
        progressImageUser1 = (ImageView) findViewById(R.id.progressImageUser1);
        progressImageUser2 = (ImageView) findViewById(R.id.progressImageUser2);
        progressImageUser3 = (ImageView) findViewById(R.id.progressImageUser3);
        progressImageUser4 = (ImageView) findViewById(R.id.progressImageUser4);
        progressImageUser5 = (ImageView) findViewById(R.id.progressImageUser5);
        progressImageUser6 = (ImageView) findViewById(R.id.progressImageUser6);

        // Each seat gets its own drawable so that one player's countdown pie can advance without
        // affecting the others.
        pieProgressDrawableUser1 = new PieProgressDrawable();
        pieProgressDrawableUser2 = new PieProgressDrawable();
        pieProgressDrawableUser3 = new PieProgressDrawable();
        pieProgressDrawableUser4 = new PieProgressDrawable();
        pieProgressDrawableUser5 = new PieProgressDrawable();
        pieProgressDrawableUser6 = new PieProgressDrawable();

        // The ARGB colour has an alpha of 0x80 (128 of 255), so the green pie is about 50%
        // transparent over the avatar.
        pieProgressDrawableUser1.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser2.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser3.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser4.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser5.setColor(Color.parseColor("#8039dc2d"));
        pieProgressDrawableUser6.setColor(Color.parseColor("#8039dc2d"));

        // The pie drawable is shown through the progress image view of the same seat number.
        progressImageUser1.setImageDrawable(pieProgressDrawableUser1);
        progressImageUser2.setImageDrawable(pieProgressDrawableUser2);
        progressImageUser3.setImageDrawable(pieProgressDrawableUser3);
        progressImageUser4.setImageDrawable(pieProgressDrawableUser4);
        progressImageUser5.setImageDrawable(pieProgressDrawableUser5);
        progressImageUser6.setImageDrawable(pieProgressDrawableUser6);

        // Alpha 0x80 on black gives a half‑transparent backdrop, so status text stays readable
        // over the table.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);
        loading1 = (WebView) findViewById(R.id.web_load1);
        loading2 = (WebView) findViewById(R.id.web_load2);
        loading3 = (WebView) findViewById(R.id.web_load3);
        loading4 = (WebView) findViewById(R.id.web_load4);
        loading5 = (WebView) findViewById(R.id.web_load5);
        loading6 = (WebView) findViewById(R.id.web_load6);
        // Each seat has a WebView playing the bundled loading GIF. The views start hidden and are
        // shown only while that seat is loading.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        // A transparent background lets the table show through around the GIF.
        loading1.setBackgroundColor(Color.TRANSPARENT);
        // Overview mode with a wide viewport scales the GIF to fit the WebView's width instead of
        // showing it at natural size.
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
        app_info = (ImageView) findViewById(R.id.img_info);
        app_setting = (ImageView) findViewById(R.id.img_setting);
        drop = (Button) findViewById(R.id.btn_drop);
        finish = (Button) findViewById(R.id.btn_finish);
        sort = (Button) findViewById(R.id.btn_sort);
        discard = (Button) findViewById(R.id.btn_discard);
        group = (Button) findViewById(R.id.btn_group);
        btn_declare = (Button) findViewById(R.id.btn_declare);
        click = (Button) findViewById(R.id.btn_click);
        // Called only after every view field above has been assigned, so it can change any of them
        // without meeting null.
        set_visibility();
        // All buttons share this activity as their click handler, so onClick has to tell them
        // apart by view.
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        sort.setOnClickListener(this);
        open_card.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        drop.setOnClickListener(this);
        group.setOnClickListener(this);
        btn_declare.setOnClickListener(this);
        click.setOnClickListener(this);
        open_deck.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        discard.setOnClickListener(this);
        finish.setOnClickListener(this);
        img_refresh.setOnClickListener(this);
        // Each drop target gets its own MyDragListener instance. The deck, open card, flip card,
        // finish slot and both card layouts all accept dragged cards.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
    }

}
