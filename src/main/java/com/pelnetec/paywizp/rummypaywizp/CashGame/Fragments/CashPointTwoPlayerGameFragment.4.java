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

public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    View addCashView;

    Animation animation1, animation2, animation3, animation4, blinkAnimation;
    Context context;
    TextView roundIdTxt, txtFinish, txtTotalScore, minEntryTxt, balanceTxt, gameTypeTxt, amount1, amount2, poolamount1, poolamount2;
    ImageView animateCard, discardAnimationImage, backImage, frontImage, dropImage, minEntryImg, balanceImg;
    Button sit_up, sit_below, drop, finish, sort, discard, group, declare, click, btn_standUp, add_cash_button;
    ImageView leave_table, img_refresh, app_info, app_setting, flip_card;
    ImageView table, side_discard;
    ImageView first_user_card, first_opp_card;
    RelativeLayout top_container_layout, middle_container_layout, bottom_container_layout,
            user_one_layout, user_two_layout, login_timer_layout, opp_timer_layout, initial_card_layout,
            card_back_layout, open_card_layout, showCardRealtive;
    WebView loading1, loading2;
    ImageView finish_card, joker_card, open_card, showAnimatedCard, back, open_deck, delar, delar_top;
    TextView username, login_timer, opp_timer, username1, username2, status_message;
    String game_type, group_id, min_table_value, table_name, sound, vibrate, pointValue;
    String imageProfile;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    FrameLayout cashGameBackgroundFrame;
    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};
    private String mUsername, mUserId;
    View mView;
    Boolean is_audio_enable, is_vibrate_enable;
    Vibrator vibrator;

    int poolamount, player_poolamount;
    ProgressBar progressBarCircleBack, progressBarCircleFront;
    ImageView progressFrontImage, progressBackImage;
    PieProgressDrawable frontPieProgressDrawable, backPieProgressDrawable;

    boolean isTimerSet;
    int miliSecond, gameTime;
    private void init(View view) {

        context = view.getContext();
        cashGameBackgroundFrame = (FrameLayout) view.findViewById(R.id.cashGameBackgroundFrame);
        backImage = (ImageView) view.findViewById(R.id.backImage);
        frontImage = (ImageView) view.findViewById(R.id.frontImage);
        showCardRealtive = (RelativeLayout) view.findViewById(R.id.showCardRealtive);

        card_back_layout = (RelativeLayout) view.findViewById(R.id.card_back_layout);
        initial_card_layout = (RelativeLayout) view.findViewById(R.id.initial_card_layout);
        user_one_layout = (RelativeLayout) view.findViewById(R.id.inner_back_chair_layout);
        user_two_layout = (RelativeLayout) view.findViewById(R.id.front_chair_layout);
        login_timer_layout = (RelativeLayout) view.findViewById(R.id.user1_timer_layout);
        opp_timer_layout = (RelativeLayout) view.findViewById(R.id.user2_timer_layout);
        top_container_layout = (RelativeLayout) view.findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) view
                .findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) view
                .findViewById(R.id.bottom_container_layout);
        top_container_layout = (RelativeLayout) view.findViewById(R.id.top_container_layout);
        bottom_container_layout = (RelativeLayout) view.findViewById(R.id.bottom_container_layout);
        middle_container_layout = (RelativeLayout) view.findViewById(R.id.middle_container_layout);
        open_card_layout = (RelativeLayout) view.findViewById(R.id.layout_show_card);
        animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.blink);
        // All four flip animations run for 500 ms, overriding whatever duration the XML resources
        // declare. animation1 and animation3 share one resource, and so do animation2 and
        // animation4. Keeping separate instances lets two card flips run at the same time without
        // sharing animation state.
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        preference = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        editor = preference.edit();

        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");


        // Any stored value other than "ON" (case-insensitive) disables audio. A missing key
        // defaults to "ON", so audio is enabled.
        if (sound.equalsIgnoreCase("ON")) {
            is_audio_enable = true;
        } else {
            is_audio_enable = false;
        }

        // Vibration follows the same rule as sound: enabled unless a value other than "ON" is
        // stored.
        if (vibrate.equalsIgnoreCase("ON")) {
            is_vibrate_enable = true;
        } else {
            is_vibrate_enable = false;
        }

        // All table details come from the fragment arguments. getArguments() must be non-null when
        // init runs.
        group_id = getArguments().getString("Group_Id");
        min_table_value =getArguments().getString("Min_Table_Value");
        game_type =getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        // pointValue comes from the host activity's intent rather than the fragment arguments. It
        // is null if the activity was started without that extra.
        pointValue=getActivity().getIntent().getStringExtra("pointValue");

        // An empty POOL_AMOUNT leaves poolamount at its default of 0, so player_poolamount also
        // starts at 0. A non-numeric value throws NumberFormatException. The argument must be
        // present, because a null here fails on equals.
        if (!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }
        player_poolamount = poolamount;


        table = (ImageView) view.findViewById(R.id.img_table);
        back = (ImageView) view.findViewById(R.id.img_back);
        first_opp_card = (ImageView) view.findViewById(R.id.img_show_first_opp_card);
        first_user_card = (ImageView) view.findViewById(R.id.img_show_first_user_card);
        sit_up = (Button) view.findViewById(R.id.btn_sit_here_up);
        sit_below = (Button) view.findViewById(R.id.btn_sit_here_below);
        app_info = (ImageView) view.findViewById(R.id.img_info);
        app_setting = (ImageView) view.findViewById(R.id.img_setting);
        img_refresh = (ImageView) view.findViewById(R.id.img_refresh);
        open_card = (ImageView) view.findViewById(R.id.img_show_card);
        showAnimatedCard = (ImageView) view.findViewById(R.id.showAnimatedCard);
        flip_card = (ImageView) view.findViewById(R.id.img_flip_card);
        dropImage = (ImageView) view.findViewById(R.id.dropImage);

        animateCard = (ImageView) view.findViewById(R.id.animateCard);
        discardAnimationImage = (ImageView) view.findViewById(R.id.discardAnimationImage);

        joker_card = (ImageView) view.findViewById(R.id.img_joker);
        finish_card = (ImageView) view.findViewById(R.id.img_finish_card);
        leave_table = (ImageView) view.findViewById(R.id.btn_leave_table);
        side_discard = (ImageView) view.findViewById(R.id.btn_side_discard);
        delar = (ImageView) view.findViewById(R.id.img_delar_icon);
        delar_top = (ImageView) view.findViewById(R.id.img_delar_icon_top);
        joker_card = (ImageView) view.findViewById(R.id.img_joker);
        open_deck = (ImageView) view.findViewById(R.id.btn_open_deck);
        loading1 = (WebView) view.findViewById(R.id.web_load1);
        loading2 = (WebView) view.findViewById(R.id.web_load2);
        status_message = (TextView) view.findViewById(R.id.status_message);
        username1 = (TextView) view.findViewById(R.id.txt_username1);
        amount1 = (TextView) view.findViewById(R.id.txt_amount1);
        poolamount1 = (TextView) view.findViewById(R.id.txt_poolamount1);
        poolamount1.setVisibility(View.GONE);
        username2 = (TextView) view.findViewById(R.id.txt_username2);
        amount2 = (TextView) view.findViewById(R.id.txt_amount2);
        poolamount2 = (TextView) view.findViewById(R.id.txt_poolamount2);
        poolamount2.setVisibility(View.GONE);
        login_timer = (TextView) view.findViewById(R.id.txt_user1_timer);
        opp_timer = (TextView) view.findViewById(R.id.txt_user2_timer);
        username = (TextView) view.findViewById(R.id.username);
        txtFinish = (TextView) view.findViewById(R.id.txtFinish);
        gameTypeTxt = (TextView) view.findViewById(R.id.gameTypeTxt);
        minEntryTxt = (TextView) view.findViewById(R.id.minEntryTxt);
        balanceTxt = (TextView) view.findViewById(R.id.balanceTxt);
        roundIdTxt = (TextView) view.findViewById(R.id.roundIdTxt);
        txtTotalScore = (TextView) view.findViewById(R.id.txtTotalScore);
        minEntryImg = (ImageView) view.findViewById(R.id.minEntryImg);
        balanceImg = (ImageView) view.findViewById(R.id.balanceImg);
        addCashView = (View) view.findViewById(R.id.addCashView);
        add_cash_button = (Button) view.findViewById(R.id.add_cash_button);


        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);


        // REAL_CHIPS is stored as a string and defaults to "0" when absent. It is shown with two
        // decimals, so 125.5 displays as "125.50". A non-numeric stored value throws
        // NumberFormatException here.
        double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        // String.format without a Locale uses the device default, so some locales render a comma
        // as the decimal separator.
        String playChips = String.format("%.2f", play_chips);

        balanceTxt.setText(playChips);
        minEntryImg.setImageResource(R.drawable.rupee_coin);
        balanceImg.setImageResource(R.drawable.rupee_coin);
        addCashView.setVisibility(View.VISIBLE);
        add_cash_button.setVisibility(View.VISIBLE);

        progressBarCircleBack = (ProgressBar) view.findViewById(R.id.progressBarCircleBack);
        progressBarCircleFront = (ProgressBar) view.findViewById(R.id.progressBarCircleFront);
        progressFrontImage = (ImageView) view.findViewById(R.id.progressFrontImage);
        progressBackImage = (ImageView) view.findViewById(R.id.progressBackImage);

        isTimerSet = true;
        gameTime = 30;
        // The turn timer is 30 seconds, kept in milliseconds (30 * 1000 = 30000). Both progress
        // bars use it as their max, so progress values must be given in milliseconds too. gameTime
        // holds the same span in seconds.
        miliSecond = 30 * 1000;
        progressBarCircleBack.setMax(miliSecond);
        progressBarCircleFront.setMax(miliSecond);
        frontPieProgressDrawable = new PieProgressDrawable();
        backPieProgressDrawable = new PieProgressDrawable();
        // The leading 80 in the ARGB colour is the alpha byte, about half opacity, so the pie
        // overlay lets the image beneath show through.
        frontPieProgressDrawable.setColor(Color.parseColor("#8039dc2d")); //green
        backPieProgressDrawable.setColor(Color.parseColor("#8039dc2d")); //green
        progressFrontImage.setImageDrawable(frontPieProgressDrawable);
        progressBackImage.setImageDrawable(backPieProgressDrawable);

        // The leading 80 makes the black backing half transparent, so the status text stays
        // readable over the table without hiding it.
        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        drop = (Button) view.findViewById(R.id.btn_drop);
        finish = (Button) view.findViewById(R.id.btn_finish);
        sort = (Button) view.findViewById(R.id.btn_sort);
        discard = (Button) view.findViewById(R.id.btn_discard);
        btn_standUp = (Button) view.findViewById(R.id.btn_standUp);
        group = (Button) view.findViewById(R.id.btn_group);
        declare = (Button) view.findViewById(R.id.btn_declare);
        click = (Button) view.findViewById(R.id.btn_click);
        table = (ImageView) view.findViewById(R.id.img_table);
        card_back_layout = (RelativeLayout) view.findViewById(R.id.card_back_layout);
        loading1 = (WebView) view.findViewById(R.id.web_load1);
        loading2 = (WebView) view.findViewById(R.id.web_load2);
        app_info = (ImageView) view.findViewById(R.id.img_info);
        app_setting = (ImageView) view.findViewById(R.id.img_setting);
        open_card = (ImageView) view.findViewById(R.id.img_show_card);
        declare = (Button) view.findViewById(R.id.btn_declare);
        // The result layout is inflated with no parent, so its root layout params are not applied
        // until it is attached somewhere.
        mView = ((LayoutInflater) this.context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate
                (R.layout.final_result_layout, null, false);

        mView.getContext();
        // set_visibility touches finish, drop, discard, group, sort, click and side_discard. It
        // must stay after all of those are found by id above, or it would dereference null fields.
        set_visibility();
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        // Both loading indicators load the same bundled GIF but start hidden. Overview mode and
        // wide viewport scale the GIF to fit the WebView bounds.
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


        // Every listener is registered after all the views are looked up. This fragment is the
        // single click handler for every control.
        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        img_refresh.setOnClickListener(this);
        open_card.setOnClickListener(this);
        open_deck.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        sort.setOnClickListener(this);
        discard.setOnClickListener(this);
        group.setOnClickListener(this);
        finish.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        drop.setOnClickListener(this);
        add_cash_button.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();

        // The pool amount labels only show for "Pool Rummy". This check runs on every resume, so
        // it must run after init has set game_type. A null game_type throws here.
        if (game_type.equals("Pool Rummy")) {
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);

        } else {
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
        }
        // The theme is fetched again on every resume, so a theme change made elsewhere shows when
        // the user returns.
        getUserTheme();
    }

    /**
     * Fetches the user's selected table background and avatar. The background frame is made
     * visible on failure, on a JSON error, and on success. On a non-"success" status it is left
     * unchanged.
     */
    public void getUserTheme() {
        final RequestParams params = new RequestParams();
        params.put("user_id", mUserId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int status_code, Header[] headers,
                                          byte[] response) {
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            if (jsonObject.optString("status").equals("success")) {
                                // "selected_theme" must be a numeric string. optString returns ""
                                // when the key is absent, and Integer.parseInt then throws
                                // NumberFormatException. That exception is not caught by the
                                // JSONException handler below.
                                int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                                imageProfile = jsonObject.optString("user_avatar");
                                // The server sends -1 when no theme is chosen, which maps to the
                                // first theme. Any other value is treated as 1-based, so 1 and 2
                                // become indexes 0 and 1 of themeImageArray. Values outside -1, 1
                                // and 2 would index past the two-entry array.
                                if (selectedTheme == -1) {
                                    selectedTheme = 0;
                                } else {
                                    selectedTheme -= 1;
                                }
                                cashGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                                cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // The frame is still shown on a parse error so the table does not stay
                            // hidden.
                            cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onFailure(int status_code, Header[] headers,
                                          byte[] error_response, Throwable error) {
                        cashGameBackgroundFrame.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * Loads the avatar for the given username into profileImageView. The default "man" drawable is
     * used when the avatar is empty, on a JSON error, on request failure, and as Picasso's
     * placeholder and error image. A non-"success" status leaves the view unchanged.
     */
    public void getUserProfile(final ImageView profileImageView, String username) {
        final RequestParams params = new RequestParams();
        params.put("username", username);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int status_code, Header[] headers,
                                          byte[] response) {
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            if (jsonObject.optString("status").equals("success")) {
                                String userAvatar = jsonObject.optString("user_avatar");
                                if (!userAvatar.equalsIgnoreCase("")) {
                                    // The server returns avatar paths with a leading ".." relative
                                    // segment. Replacing ".." with BASE_IMAGE_URL turns the path
                                    // into an absolute URL Picasso can load. Every ".." in the
                                    // string is replaced, not just the first.
                                    userAvatar = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                                    // getActivity() is evaluated when the response arrives, so the
                                    // fragment must still be attached at that point.
                                    Picasso.with(getActivity()).load(userAvatar).placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
                                } else {
                                    profileImageView.setImageResource(R.drawable.man);
                                }

                            }
                        } catch (JSONException e) {
                            profileImageView.setImageResource(R.drawable.man);
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onFailure(int status_code, Header[] headers,
                                          byte[] error_response, Throwable error) {

                        profileImageView.setImageResource(R.drawable.man);
                    }
                });

    }

    /**
     * Hides the in-turn action buttons so nothing is playable before a game state arrives.
     * Declare, sort's counterparts and other controls are not touched here.
     */
    private void set_visibility() {

        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        click.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

}
