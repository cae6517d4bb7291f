package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the free two-player Papplu game. Sets up the views and
 * listeners, loads the user's theme and avatar, and fetches the server
 * address before connecting.
 */
public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Game, user, network, screen, and timer state.
     */
    int height;
    int width;
    FrameLayout freeGameBackgroundFrame;
    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};
    WebView loading1, loading2;
    Context context;
    ProgressDialog pd;

    String group_id, game_type, min_table_value,
            table_name,pointValue,imageProfile;
    String ipAddress, port;
    TextView gameTypeTxt,minEntryTxt,balanceTxt,roundIdTxt;
    ImageView minEntryImg,balanceImg;
    View mView;
    Boolean is_audio_enable, is_vibrate_enable;
    int poolamount,miliSecond,gameTime;
    boolean isTimerSet;

    Animation animation1, animation2, animation3, animation4, blinkAnimation;

    ImageView backImage, frontImage;
    ProgressBar progressBarCircleBack, progressBarCircleFront;
    ImageView progressFrontImage, progressBackImage;
    PieProgressDrawable frontPieProgressDrawable, backPieProgressDrawable;

    //Button binding
    Button drop, btn_play, finish, sort, group, declare, discard, click, btn_standUp;

    //Layout binding
    RelativeLayout middle_container_layout,initial_card_layout,
            user_one_layout, user_two_layout, login_timer_layout, opp_timer_layout,
            top_container_layout, bottom_container_layout, card_back_layout, open_card_layout,
            showCardRealtive;

    //textview binding
    TextView amount1,amount2, username1, username2;
    TextView status_message, login_timer, opp_timer,poolamount1,poolamount2;
    ImageView first_opp_card, first_user_card, delar, delar_top;
    ImageView table, open_deck, joker_card, img_papplu_card, flip_card, finish_card, side_discard, leave_table;
    Button sit_up, sit_below;

    Vibrator vibrator;
    ImageView open_card,showAnimatedCard,dropImage;

    private String mUserId;
    private String mUsername;
    ImageView back,refresh;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    String sound,vibrate;

    ImageView app_info,app_setting,animateCard,discardAnimationImage;
    TextView username;
    TextView txtFinish,txtPappluJoker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_free_point_two_player_game, container, false);
        init(view);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int finish_layout_height,deal_card_height;
        double deal_card_height_devider = 1.5;
        double finish_card_hieght_devider = 2.6;

        height = metrics.heightPixels;
        width = metrics.widthPixels;

        // Sizes come from the screen height. With 1080 px, the deal area is 720 px, the finish
        // layout is 415 px, and cards are 540 px.
        deal_card_height = (int) (height / deal_card_height_devider);

        finish_layout_height = (int) (height / finish_card_hieght_devider);

        int cards_height = height / 2;
        // This runs after init() because joker_card is bound there. The -90 rotation turns the
        // joker card sideways.
        joker_card.setRotation(-90);
        // The server address is fetched once per view creation, and connectSocket() runs only
        // after it arrives. The non-cancelable dialog blocks the screen until the request answers.
        getIpAddress();

        return view;
    }

    private void init(View view) {


        context = view.getContext();

        freeGameBackgroundFrame = view.findViewById(R.id.freeGameBackgroundFrame);

        backImage = view.findViewById(R.id.backImage);
        frontImage = view.findViewById(R.id.frontImage);

        card_back_layout = view.findViewById(R.id.card_back_layout);
        initial_card_layout = view.findViewById(R.id.initial_card_layout);
        user_one_layout = view.findViewById(R.id.inner_back_chair_layout);
        user_two_layout = view.findViewById(R.id.front_chair_layout);
        login_timer_layout = view.findViewById(R.id.user1_timer_layout);
        opp_timer_layout = view.findViewById(R.id.user2_timer_layout);
        top_container_layout = view.findViewById(R.id.top_container_layout);
        middle_container_layout = view.findViewById(R.id.middle_container_layout);
        bottom_container_layout = view.findViewById(R.id.bottom_container_layout);
        top_container_layout = view.findViewById(R.id.top_container_layout);

        bottom_container_layout = view.findViewById(R.id.bottom_container_layout);
        open_card_layout = view.findViewById(R.id.layout_show_card);
        showCardRealtive = view.findViewById(R.id.showCardRealtive);

        // Login data, sound and vibration settings are all read from the "RummyStoreLogin"
        // preference file.
        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        editor = preference.edit();
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");


        // The group, table and type values come from the fragment arguments, so getArguments()
        // must be non-null here.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");

        // Minimum entry arrives as a string and must parse as an integer, or a
        // NumberFormatException is thrown here. The label shows four times the entry, so "50" is
        // displayed as "200".
        int entryAmount = Integer.parseInt(min_table_value);
        int totalAmount = entryAmount*4;
        min_table_value = String.valueOf(totalAmount);


        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // pointValue is read from the host activity's intent, not from the fragment arguments.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // An empty POOL_AMOUNT leaves poolamount at its default of 0. The argument itself must be
        // present, because equals is called on it.
        if (!getArguments().getString("POOL_AMOUNT").equals(""))
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));

        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);

        blinkAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.blink);
        // These 500 ms durations override whatever the anim resources declare. Both flip halves
        // therefore last the same time.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        table = view.findViewById(R.id.img_table);
        back = view.findViewById(R.id.img_back);

        refresh= view.findViewById(R.id.img_refresh);

        first_opp_card = view.findViewById(R.id.img_show_first_opp_card);
        first_user_card = view.findViewById(R.id.img_show_first_user_card);
        sit_up = view.findViewById(R.id.btn_sit_here_up);
        sit_below = view.findViewById(R.id.btn_sit_here_below);
        btn_standUp =  view.findViewById(R.id.btn_standUp);
        app_info =  view.findViewById(R.id.img_info);
        app_setting = view.findViewById(R.id.img_setting);
        open_card = view.findViewById(R.id.img_show_card);
        showAnimatedCard = view.findViewById(R.id.showAnimatedCard);
        flip_card = view.findViewById(R.id.img_flip_card);
        dropImage = view.findViewById(R.id.dropImage);
        animateCard = view.findViewById(R.id.animateCard);
        discardAnimationImage = view.findViewById(R.id.discardAnimationImage);

        joker_card = view.findViewById(R.id.img_joker);
        img_papplu_card  = view.findViewById(R.id.img_papplu_card);
        finish_card = view.findViewById(R.id.img_finish_card);
        leave_table = view.findViewById(R.id.btn_leave_table);
        side_discard = view.findViewById(R.id.btn_side_discard);
        delar = view.findViewById(R.id.img_delar_icon);
        delar_top = view.findViewById(R.id.img_delar_icon_top);

        joker_card = view.findViewById(R.id.img_joker);
        open_deck = view.findViewById(R.id.btn_open_deck);

        loading1 = view.findViewById(R.id.web_load1);
        loading2 = view.findViewById(R.id.web_load2);
        status_message = view.findViewById(R.id.status_message);
        username1 =  view.findViewById(R.id.txt_username1);
        amount1 =  view.findViewById(R.id.txt_amount1);
        poolamount1 = view.findViewById(R.id.txt_poolamount1);
        poolamount1.setVisibility(View.GONE);
        username2 = view.findViewById(R.id.txt_username2);
        amount2 =  view.findViewById(R.id.txt_amount2);
        poolamount2 = view.findViewById(R.id.txt_poolamount2);
        poolamount2.setVisibility(View.GONE);
        login_timer = view.findViewById(R.id.txt_user1_timer);
        opp_timer = view.findViewById(R.id.txt_user2_timer);
        username = view.findViewById(R.id.username);
        txtFinish = view.findViewById(R.id.txtFinish);
        txtPappluJoker = view.findViewById(R.id.txtPappluJoker);
        gameTypeTxt = view.findViewById(R.id.gameTypeTxt);
        minEntryTxt = view.findViewById(R.id.minEntryTxt);
        balanceTxt = view.findViewById(R.id.balanceTxt);
        roundIdTxt = view.findViewById(R.id.roundIdTxt);
        minEntryImg = view.findViewById(R.id.minEntryImg);
        balanceImg = view.findViewById(R.id.balanceImg);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);

        // Play chips default to "0", which shows as "0.00". A stored "125.5" shows as "125.50".
        // The decimal separator follows the device's default locale.
        double amount = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String amountFormate = String.format("%.2f", amount);
        balanceTxt.setText(amountFormate);

        minEntryImg.setImageResource(R.drawable.free_coin);
        balanceImg.setImageResource(R.drawable.free_coin);

        progressBarCircleBack = (ProgressBar) view.findViewById(R.id.progressBarCircleBack);
        progressBarCircleFront = (ProgressBar) view.findViewById(R.id.progressBarCircleFront);
        progressFrontImage = (ImageView) view.findViewById(R.id.progressFrontImage);
        progressBackImage = (ImageView) view.findViewById(R.id.progressBackImage);
        isTimerSet = true;
        // Timer bars count in milliseconds, so a 30-second turn is a max of 30000. Keep gameTime
        // and miliSecond in step.
        gameTime = 30;
        miliSecond = 30000;
        progressBarCircleBack.setMax(miliSecond);
        progressBarCircleFront.setMax(miliSecond);
        frontPieProgressDrawable = new PieProgressDrawable();
        backPieProgressDrawable = new PieProgressDrawable();

        // The colour is ARGB with alpha 0x80, which gives a roughly half-transparent green pie
        // over the avatar.
        frontPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        backPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));

        progressFrontImage.setImageDrawable(frontPieProgressDrawable);
        progressBackImage.setImageDrawable(backPieProgressDrawable);

        // A half-transparent black backdrop keeps the status text readable over any theme.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);


        drop = view.findViewById(R.id.btn_drop);
        btn_play = view.findViewById(R.id.btn_play);
        finish = view.findViewById(R.id.btn_finish);
        sort = view.findViewById(R.id.btn_sort);
        discard = view.findViewById(R.id.btn_discard);
        group = view.findViewById(R.id.btn_group);
        declare = view.findViewById(R.id.btn_declare);
        click = view.findViewById(R.id.btn_click);
        table = view.findViewById(R.id.img_table);

        card_back_layout = view.findViewById(R.id.card_back_layout);
        loading1 = view.findViewById(R.id.web_load1);
        loading2 = view.findViewById(R.id.web_load2);
        app_info =  view.findViewById(R.id.img_info);
        app_setting = view.findViewById(R.id.img_setting);


        declare = view.findViewById(R.id.btn_declare);
        click = view.findViewById(R.id.btn_click);

        // This result layout is inflated with no parent, so it is not attached to the fragment's
        // view until it is placed elsewhere.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.final_result_layout, null, false);

        // Initial visibility is applied here, before the seat layouts are hidden below, so those
        // GONE settings take effect last.
        set_visibility();

        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // Only "ON", compared without case, enables sound. Any other stored value turns it off. A
        // missing key defaults to "ON".
        if(sound.equalsIgnoreCase("ON")){
            is_audio_enable = true;
        }else{

            is_audio_enable = false;
        }

        // Vibration follows the same rule as sound: only "ON" in any case enables it.
        if(vibrate.equalsIgnoreCase("ON")){
            is_vibrate_enable = true;
        }else{

            is_vibrate_enable = false;
        }

        // Each loading GIF is loaded into its WebView now but kept hidden. The wide viewport and
        // overview mode scale the image to fit the view.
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

        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        open_card.setOnClickListener(this);
        sort.setOnClickListener(this);
        discard.setOnClickListener(this);
        group.setOnClickListener(this);
        finish.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        drop.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        refresh.setOnClickListener(this);
        open_deck.setOnClickListener(this);

        // Each drop target gets its own MyDragListener instance. The drop zones are the deck, the
        // open card, the flip card and the finish card areas.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pool amounts are shown only for the exact game type "Pool Rummy". This is re-checked on
        // every resume.
        if (game_type.equals("Pool Rummy")) {
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);
        } else {
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
        }
        // The theme is requested again each time the fragment resumes, so a theme changed
        // elsewhere shows on return.
        getUserTheme();
    }

    public void getUserTheme() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", mUserId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String theme_response = new String(response);
                    Log.e("Response", theme_response);
                    JSONObject jsonObject = new JSONObject(theme_response);
                    // Any status other than "success" leaves the background frame unchanged.
                    if (jsonObject.optString("status").equals("success")) {
                        int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                        imageProfile = jsonObject.optString("user_avatar");
                        // Server themes are 1-based; -1 means none selected
                        if (selectedTheme == -1) {
                            selectedTheme = 0;
                        } else {
                            selectedTheme--;
                        }
                        // The theme index must fall inside the two-entry themeImageArray. Server
                        // value 1 maps to 0, 2 maps to 1, and -1 maps to 0. Any other number has
                        // no matching entry.
                        freeGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                        freeGameBackgroundFrame.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // The background frame is made visible even when parsing fails, so the table
                    // never stays hidden.
                    freeGameBackgroundFrame.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // On network failure the frame is still shown, using whatever background it
                // already had.
                freeGameBackgroundFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The avatar is looked up by username and loaded into the given image view. Every failure path
     * ends on the default man image.
     */
    public void getUserProfile(ImageView profileImageView, String username) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String avatar_response = new String(response);
                    Log.e("Response", avatar_response);
                    JSONObject jsonObject = new JSONObject(avatar_response);
                    if (jsonObject.optString("status").equals("success")) {
                        String userAvatar = jsonObject.optString("user_avatar");
                        // An empty avatar string means the user has no uploaded picture, so the
                        // bundled image is used.
                        if (!userAvatar.equalsIgnoreCase("")) {
                            // Relative avatar paths are turned into full URLs by replacing "..",
                            // so "../img/a.png" becomes BASE_IMAGE_URL followed by "/img/a.png".
                            // Picasso falls back to the default man image while loading and on
                            // error.
                            String filePath = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(filePath)
                                    .placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
                        } else {
                            profileImageView.setImageResource(R.drawable.man);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON falls back to the default avatar instead of leaving the
                    // previous image.
                    profileImageView.setImageResource(R.drawable.man);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Network failure also resets the view to the default avatar.
                profileImageView.setImageResource(R.drawable.man);
            }
        });
    }

    /**
     * This request has no parameters. The server decides which address the Papplu game uses.
     */
    public void getIpAddress() {
        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_papplu_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON. A JSON error after that only logs the trace.
                pd.dismiss();
                try {
                    String ip_response = new String(response);
                    Log.e("Response", ip_response);
                    JSONObject jsonObject = new JSONObject(ip_response);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        // Only the first entry of ip_details is used. The socket connects only
                        // when the list is non-empty and the status is "success".
                        if (jsonArray.length() != 0) {
                            ipAddress = jsonArray.getJSONObject(0).getString("ip");
                            port = jsonArray.getJSONObject(0).getString("port");
                            connectSocket();
                        } else {
                            // An empty address list shows a toast and never connects.
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The dialog is dismissed on failure too. Otherwise the non-cancelable dialog
                // would stay on screen.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",
                        getActivity());
            }
        });
    }

}
