package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

// Two-player Papplu cash game screen.
public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    // shared preferance intro
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Context context;
    private String mUsername, mUserId;
    ImageView table, backImage, frontImage, back, first_opp_card, first_user_card, side_discard, animateCard, discardAnimationImage;
    Button sit_up, sit_below;
    RelativeLayout card_back_layout, initial_card_layout, user_one_layout, user_two_layout, login_timer_layout, opp_timer_layout;
    RelativeLayout top_container_layout, bottom_container_layout, middle_container_layout;
    ImageView app_info, app_setting, open_card, open_deck, flip_card, joker_card, finish_card, leave_table, delar,delar_top, img_papplu_card, img_refresh, dropImage;
    RelativeLayout open_card_layout,showCardRealtive;
    ImageView showAnimatedCard;
    WebView loading1, loading2;
    TextView status_message, username1, username2, amount1, amount2;
    TextView poolamount1, poolamount2;
    TextView login_timer, opp_timer;
    TextView txtFinish, txtPappluJoker;
    TextView gameTypeTxt, minEntryTxt, balanceTxt, roundIdTxt;
    ImageView minEntryImg, balanceImg;
    View addCashView;
    Button add_cash_button;
    ProgressBar progressBarCircleBack, progressBarCircleFront;
    ImageView progressFrontImage, progressBackImage;
    PieProgressDrawable frontPieProgressDrawable, backPieProgressDrawable;

    Button declare, click, drop, finish, sort, discard, group, btn_play, btn_standUp;
    View mView;

    String game_type, table_name, group_id, pointValue, min_table_value;
    int gameTime,miliSecond;

    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};
    Animation blinkAnimation;
    Vibrator vibrator;

    //    Game Theme Image background
    FrameLayout cashGameBackgroundFrame;
    String sound, vibrate,imageProfile;
    Boolean is_audio_enable, is_vibrate_enable;

    //    Animetion For Pappula
    Animation animation1, animation2, animation3, animation4;
    TextView username;
    int poolamount;
    boolean isTimerSet;
    /**
     * Binds the views, reads the table settings from the arguments and preferences, and sets up
     * timers, animations and listeners. It must run before any of these fields are used.
     */
    private void init(View v) {
        context = v.getContext();

        cashGameBackgroundFrame = (FrameLayout) v.findViewById(R.id.cashGameBackgroundFrame);
        backImage = (ImageView) v.findViewById(R.id.backImage);
        frontImage = (ImageView) v.findViewById(R.id.frontImage);
        card_back_layout = (RelativeLayout) v.findViewById(R.id.card_back_layout);
        initial_card_layout = (RelativeLayout) v.findViewById(R.id.initial_card_layout);
        user_one_layout = (RelativeLayout) v.findViewById(R.id.inner_back_chair_layout);
        user_two_layout = (RelativeLayout) v.findViewById(R.id.front_chair_layout);
        login_timer_layout = (RelativeLayout) v.findViewById(R.id.user1_timer_layout);
        opp_timer_layout = (RelativeLayout) v.findViewById(R.id.user2_timer_layout);
//        top, middle and bottom container layout
        top_container_layout = (RelativeLayout) v.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) v.findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) v.findViewById(R.id.bottom_container_layout);
        top_container_layout = (RelativeLayout) v.findViewById(R.id.top_container_layout);
        bottom_container_layout = (RelativeLayout) v.findViewById(R.id.bottom_container_layout);
        middle_container_layout = (RelativeLayout) v.findViewById(R.id.middle_container_layout);

        //After flip card open card to show card
        open_card_layout = (RelativeLayout) v.findViewById(R.id.layout_show_card);
        showCardRealtive = (RelativeLayout) v.findViewById(R.id.showCardRealtive);

        // to_middle and from_middle come in pairs, presumably for the two halves of a card flip.
        // Each half is set to 500 ms.
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        // shared preferance
        preference = context.getSharedPreferences("RummyStoreLogin",
                Context.MODE_PRIVATE);
        editor = preference.edit();
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");

        // The fragment must be created with arguments that hold Group_Id, Min_Table_Value,
        // Game_Type, Table_Name and POOL_AMOUNT.
        group_id = getArguments().getString("Group_Id");
        // minimum entry is four times the table value
        int minEntry = Integer.parseInt(getArguments().getString("Min_Table_Value"))*4;
        min_table_value = String.valueOf(minEntry);

        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // The point value is read from the host activity's intent, not from the fragment
        // arguments.
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // An empty POOL_AMOUNT skips parsing and leaves poolamount at 0.
        if(!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }

        table = (ImageView) v.findViewById(R.id.img_table);
        back = (ImageView) v.findViewById(R.id.img_back);
        first_opp_card = (ImageView) v.findViewById(R.id.img_show_first_opp_card);

        first_user_card = (ImageView) v.findViewById(R.id.img_show_first_user_card);

        sit_up = (Button) v.findViewById(R.id.btn_sit_here_up);
        sit_below = (Button) v.findViewById(R.id.btn_sit_here_below);
        btn_standUp = (Button) v.findViewById(R.id.btn_standUp);
        app_info = (ImageView) v.findViewById(R.id.img_info);
        app_setting = (ImageView) v.findViewById(R.id.img_setting);

        open_card = (ImageView) v.findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) v.findViewById(R.id.showAnimatedCard);
        flip_card = (ImageView) v.findViewById(R.id.img_flip_card);

        dropImage = (ImageView) v.findViewById(R.id.dropImage);

        animateCard = (ImageView) v.findViewById(R.id.animateCard);
        discardAnimationImage = (ImageView) v.findViewById(R.id.discardAnimationImage);

        joker_card = (ImageView) v.findViewById(R.id.img_joker);
        img_papplu_card = (ImageView) v.findViewById(R.id.img_papplu_card);
        finish_card = (ImageView) v.findViewById(R.id.img_finish_card);
        leave_table = (ImageView) v.findViewById(R.id.btn_leave_table);
        side_discard = (ImageView) v.findViewById(R.id.btn_side_discard);
        delar = (ImageView) v.findViewById(R.id.img_delar_icon);
        delar_top = (ImageView) v.findViewById(R.id.img_delar_icon_top);

        joker_card = (ImageView) v.findViewById(R.id.img_joker);

        open_deck = (ImageView) v.findViewById(R.id.btn_open_deck);
        img_refresh = (ImageView) v.findViewById(R.id.img_refresh);

        loading1 = (WebView) v.findViewById(R.id.web_load1);
        loading2 = (WebView) v.findViewById(R.id.web_load2);
        status_message = (TextView) v.findViewById(R.id.status_message);


        username1 = (TextView) v.findViewById(R.id.txt_username1);
        amount1 = (TextView) v.findViewById(R.id.txt_amount1);
        poolamount1 = (TextView) v.findViewById(R.id.txt_poolamount1);
        // Pool amounts start hidden. onResume shows them only for pool games.
        poolamount1.setVisibility(View.GONE);

        username2 = (TextView) v.findViewById(R.id.txt_username2);
        amount2 = (TextView) v.findViewById(R.id.txt_amount2);
        poolamount2 = (TextView) v.findViewById(R.id.txt_poolamount2);
        poolamount2.setVisibility(View.GONE);


        login_timer = (TextView) v.findViewById(R.id.txt_user1_timer);
        opp_timer = (TextView) v.findViewById(R.id.txt_user2_timer);


        username = (TextView) v.findViewById(R.id.username);
        txtFinish = (TextView) v.findViewById(R.id.txtFinish);
        txtPappluJoker = (TextView) v.findViewById(R.id.txtPappluJoker);

        // intro initialization
        gameTypeTxt = (TextView) v.findViewById(R.id.gameTypeTxt);
        minEntryTxt = (TextView) v.findViewById(R.id.minEntryTxt);
        balanceTxt = (TextView) v.findViewById(R.id.balanceTxt);
        roundIdTxt = (TextView) v.findViewById(R.id.roundIdTxt);
        minEntryImg = (ImageView) v.findViewById(R.id.minEntryImg);
        balanceImg = (ImageView) v.findViewById(R.id.balanceImg);
        addCashView = v.findViewById(R.id.addCashView);
        add_cash_button = (Button) v.findViewById(R.id.add_cash_button);

        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(""+min_table_value);
        double realBalance = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        // The balance is shown with two decimals, so 150.5 becomes "150.50". A missing REAL_CHIPS
        // entry shows "0.00".
        String rechargeAmount = String.format("%.2f",realBalance);
        balanceTxt.setText(rechargeAmount);

        minEntryImg.setImageResource(R.drawable.rupee_coin);
        balanceImg.setImageResource(R.drawable.rupee_coin);

        addCashView.setVisibility(View.VISIBLE);
        add_cash_button.setVisibility(View.VISIBLE);

        progressBarCircleBack = (ProgressBar) v.findViewById(R.id.progressBarCircleBack);
        progressBarCircleFront = (ProgressBar) v.findViewById(R.id.progressBarCircleFront);
        progressFrontImage = (ImageView)v.findViewById(R.id.progressFrontImage);
        progressBackImage = (ImageView)v.findViewById(R.id.progressBackImage);

        isTimerSet = true;

        // The turn lasts 30 seconds, and the progress bars count in milliseconds, so 30 s gives
        // 30000.
        gameTime = 30;
        miliSecond = 30000;
        // Both bars must share the same maximum so the front and back timers fill at the same
        // rate.
        progressBarCircleBack.setMax(30000);
        progressBarCircleFront.setMax(miliSecond);

        frontPieProgressDrawable = new PieProgressDrawable();
        backPieProgressDrawable = new PieProgressDrawable();
        // The colour is ARGB with alpha 0x80, which draws the pie at about half opacity over the
        // avatar.
        frontPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        backPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        progressFrontImage.setImageDrawable(frontPieProgressDrawable);
        progressBackImage.setImageDrawable(backPieProgressDrawable);

        // This is a half-transparent black behind the status text, with 10 px padding, so the text
        // stays readable on any theme.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        btn_play = (Button) v.findViewById(R.id.btn_play);
        drop = (Button) v.findViewById(R.id.btn_drop);
        finish = (Button) v.findViewById(R.id.btn_finish);
        sort = (Button) v.findViewById(R.id.btn_sort);
        discard = (Button) v.findViewById(R.id.btn_discard);
        group = (Button) v.findViewById(R.id.btn_group);
        declare = (Button) v.findViewById(R.id.btn_declare);
        click = (Button) v.findViewById(R.id.btn_click);

        table = (ImageView) v.findViewById(R.id.img_table);
        card_back_layout = (RelativeLayout) v.findViewById(R.id.card_back_layout);

        loading1 = (WebView) v.findViewById(R.id.web_load1);
        loading2 = (WebView) v.findViewById(R.id.web_load2);

        app_info = (ImageView) v.findViewById(R.id.img_info);
        app_setting = (ImageView) v.findViewById(R.id.img_setting);

        open_card = (ImageView) v.findViewById(R.id.img_show_card);
        declare = (Button) v.findViewById(R.id.btn_declare);


        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root layout params in final_result_layout are not applied until
        // the view is attached somewhere.
        mView = li.inflate(R.layout.final_result_layout, null, false);

        mView.getContext();

        // This has to run after all the action buttons are looked up above, because it hides each
        // of them.
        set_visibility();

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The stored flag is compared ignoring case, so "on" and "On" also enable sound. Any other
        // value turns it off.
        if (sound.equalsIgnoreCase("ON"))
            is_audio_enable = true;
        else
            is_audio_enable = false;

        // Vibration follows the same rule as sound.
        if (vibrate.equalsIgnoreCase("ON"))
            is_vibrate_enable = true;
        else
            is_vibrate_enable = false;

        // The loading bar is an asset GIF shown through a WebView. It starts hidden and
        // transparent so it only shows when made visible.
        loading1.loadUrl("file:///android_asset/loading_bar.gif");
        loading1.setVisibility(View.GONE);
        loading1.setBackgroundColor(Color.TRANSPARENT);
        // Overview mode and a wide viewport make the GIF scale to fit the WebView's size.
        loading1.getSettings().setLoadWithOverviewMode(true);
        loading1.getSettings().setUseWideViewPort(true);

        loading2.loadUrl("file:///android_asset/loading_bar.gif");
        loading2.setVisibility(View.GONE);
        loading2.setBackgroundColor(Color.TRANSPARENT);
        loading2.getSettings().setLoadWithOverviewMode(true);
        loading2.getSettings().setUseWideViewPort(true);

        // Every control sends its clicks to this fragment's onClick, which tells them apart by
        // view.
        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        open_card.setOnClickListener(this);

        open_deck.setOnClickListener(this);
        img_refresh.setOnClickListener(this);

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
        add_cash_button.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only "Pool Rummy" shows the pool amount under each player. The match is exact and
        // case-sensitive.
        if(game_type.equals("Pool Rummy")){
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);
        }else{
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
        }
        // The theme is fetched again on every resume, so a change made elsewhere shows up when the
        // player returns to the table.
        getUserTheme();
    }
    //    Get user previous selected game theme
    public void getUserTheme() {
        RequestParams params = new RequestParams();
        params.put("user_id", mUserId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            if (jsonObject.optString("status").equals("success")) {
                                // The theme arrives as a string and is parsed here, so the server
                                // must send a plain integer in "selected_theme".
                                int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                                imageProfile = jsonObject.optString("user_avatar");

                                // The server sends -1 when no theme has been picked, which maps to
                                // the first image. Any other value is taken as 1-based and shifted
                                // down, so "2" gives index 1 (theme2). With two images in
                                // themeImageArray, only -1, 1 and 2 land on a valid index.
                                if(selectedTheme==-1){
                                    selectedTheme = 0;
                                }else{
                                    selectedTheme = selectedTheme-1;
                                }
                                // The background is set before the frame is made visible, so the
                                // user never sees the frame with the wrong theme.
                                cashGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                                cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            // A malformed reply still reveals the frame with whatever background
                            // it already has, so the table is not left hidden.
                            cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                          Throwable error) {
                        // On a network or HTTP failure the frame is shown the same way as on a
                        // parse error.
                        cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                    }
                });
    }

//    Load user profile
    public void getUserProfile(final ImageView profileImageView, final String username) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            if (jsonObject.optString("status").equals("success")) {
                                String userAvatar = jsonObject.optString("user_avatar");
                                // An empty avatar field means the user has no picture, so the
                                // default figure is shown and no request is made.
                                if(!userAvatar.equalsIgnoreCase("")) {
                                    // The avatar path comes back relative, starting with "..".
                                    // Replacing that prefix with the image base URL turns it into
                                    // an absolute address Picasso can load.
                                    userAvatar = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                                    // The placeholder and the error image are both the default
                                    // figure, so the view shows it while loading and if the load
                                    // fails.
                                    Picasso.with(getActivity()).load(userAvatar).placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
                                }else{
                                    profileImageView.setImageResource(R.drawable.man);
                                }
                            }

                        } catch (JSONException e) {
                            // Parse errors and failed requests both fall back to the default
                            // figure, so the seat never keeps a stale picture.
                            profileImageView.setImageResource(R.drawable.man);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
                                          Throwable error) {
                        profileImageView.setImageResource(R.drawable.man);
                    }
                });
    }

    /**
     * Hides the in-game action buttons so that only the seating controls are visible at the start.
     */
    private void set_visibility() {
        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        btn_play.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        click.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }
}
