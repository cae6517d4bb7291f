package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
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

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {

    View mView;
    TextView txtTotalScore, txtFinish;
    RelativeLayout card_back_layout, card_back_layout_new, showCardRealtive, open_card_layout, initial_card_layout;
    RelativeLayout top_container_layout, middle_container_layout, bottom_container_layout, user_one_layout, user_two_layout,
            login_timer_layout, opp_timer_layout;
    ImageView app_info, app_setting, table, back, refresh, first_opp_card, first_user_card, delar, delar_top, flip_card,
            joker_card, dropImage, discardAnimationImage, backImage, frontImage, progressFrontImage, progressBackImage, showAnimatedCard,
            open_card, leave_table,finish_card, side_discard, open_deck,minEntryImg,balanceImg,animateCard;
    Button sort, discard, btn_standUp, group, finish, declare, drop, sit_up, sit_below, click;
    TextView amount1, poolamount1, username1, amount2, status_message, poolamount2, username2;
    WebView loading1, loading2;
    ProgressDialog pd;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Context context;
    Animation animation1, animation2, animation3, animation4,blinkAnimation;
    Vibrator vibrator;
    TextView login_timer, opp_timer, username;
    TextView gameTypeTxt,minEntryTxt,balanceTxt,roundIdTxt;
    int width, height, miliSecond, gameTime;
    int poolamount, player_poolamount;
    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};

    PieProgressDrawable frontPieProgressDrawable,backPieProgressDrawable;

    String min_table_value, game_type, table_name, group_id, pointValue, imageProfile;
    String sound, vibrate;
    String ipAddress, port;
    Boolean is_audio_enable, is_vibrate_enable;
    FrameLayout freeGameBackgroundFrame;

    private String mUserId;
    private String mUsername;
    private String mParam1;
    private String mParam2;
    boolean isTimerSet;

    ProgressBar progressBarCircleFront, progressBarCircleBack;
    private NetworkChangeReceiver receiver;

    public static FreePointTwoPlayerGameFragment newInstance(String param1, String param2) {
        FreePointTwoPlayerGameFragment fragment = new FreePointTwoPlayerGameFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here; without them both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_free_point_two_player_game, container, false);
        init(view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // Card sizes are derived from screen height, for example on a 1080 pixel tall screen: 720,
        // 415 and 540 pixels.
        int cardheight = (int) (this.height / 1.5);

        int mycardheight = (int) (this.height / 2.6);
        int card_back_height = this.height / 2;

        // The joker card is turned a quarter turn counter-clockwise.
        joker_card.setRotation(-90);

        // The server address lookup runs before the connectivity receiver is registered, so the
        // first socket connection does not wait on a network change event.
        getIpAddress();

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        // This receiver is registered on the activity, so it must be unregistered on that same
        // activity when the fragment goes away, or it will leak.
        getActivity().registerReceiver(receiver, intentFilter);
        return view;
    }

    private void init(View view) {

        context = view.getContext();
        freeGameBackgroundFrame = view.findViewById(R.id.freeGameBackgroundFrame);

        backImage = view.findViewById(R.id.backImage);
        frontImage = view.findViewById(R.id.frontImage);
        showCardRealtive = view.findViewById(R.id.showCardRealtive);
        card_back_layout = view.findViewById(R.id.card_back_layout);
        card_back_layout_new = view.findViewById(R.id.card_back_layout_new);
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
        animation1 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.to_middle);
        animation2 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.from_middle);
        animation3 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.to_middle);
        animation4 = AnimationUtils.loadAnimation(getActivity(),
                R.anim.from_middle);
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        animation1.setDuration(500);
        animation2.setDuration(500);
        animation3.setDuration(500);
        animation4.setDuration(500);

        preference = context.getSharedPreferences("RummyStoreLogin", 0);
        editor = preference.edit();
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        sound = preference.getString("Sound", "ON");
        vibrate = preference.getString("Vibrate", "ON");
        // Sound and vibration default to on when no preference was ever saved; any stored value
        // other than "ON" (any letter case) turns them off.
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
        // These arguments are read without a null check, so the fragment must be created with a
        // bundle that carries them.
        group_id = getArguments().getString("Group_Id");
        min_table_value = getArguments().getString("Min_Table_Value");
        game_type = getArguments().getString("Game_Type");
        table_name = getArguments().getString("Table_Name");
        pointValue = getActivity().getIntent().getStringExtra("pointValue");
        // An empty pool amount leaves poolamount at its default of 0; a non-numeric, non-empty
        // value throws NumberFormatException here.
        if (!getArguments().getString("POOL_AMOUNT").equals("")) {
            poolamount = Integer.parseInt(getArguments().getString("POOL_AMOUNT"));
        }
        // The player's pool amount starts equal to the table's pool amount.
        player_poolamount = poolamount;
        table = view.findViewById(R.id.img_table);
        back = view.findViewById(R.id.img_back);
        refresh = view.findViewById(R.id.img_refresh);
        first_opp_card = view.findViewById(R.id.img_show_first_opp_card);
        first_user_card = view.findViewById(R.id.img_show_first_user_card);
        sit_up = view.findViewById(R.id.btn_sit_here_up);
        sit_below = view.findViewById(R.id.btn_sit_here_below);
        app_info = view.findViewById(R.id.img_info);
        app_setting = view.findViewById(R.id.img_setting);
        open_card = view.findViewById(R.id.img_show_card);
        showAnimatedCard = view.findViewById(R.id.showAnimatedCard);
        flip_card = view.findViewById(R.id.img_flip_card);
        dropImage = view.findViewById(R.id.dropImage);
        animateCard = view.findViewById(R.id.animateCard);
        discardAnimationImage = view.findViewById(R.id.discardAnimationImage);
        joker_card = view.findViewById(R.id.img_joker);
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
        username1 = view.findViewById(R.id.txt_username1);
        amount1 = view.findViewById(R.id.txt_amount1);
        poolamount1 = view.findViewById(R.id.txt_poolamount1);
        poolamount1.setVisibility(View.GONE);
        username2 = view.findViewById(R.id.txt_username2);
        amount2 = view.findViewById(R.id.txt_amount2);
        poolamount2 = view.findViewById(R.id.txt_poolamount2);
        poolamount2.setVisibility(View.GONE);
        login_timer = view.findViewById(R.id.txt_user1_timer);
        opp_timer = view.findViewById(R.id.txt_user2_timer);
        username = view.findViewById(R.id.username);
        txtFinish = view.findViewById(R.id.txtFinish);
        gameTypeTxt = view.findViewById(R.id.gameTypeTxt);
        minEntryTxt = view.findViewById(R.id.minEntryTxt);
        balanceTxt = view.findViewById(R.id.balanceTxt);
        roundIdTxt = view.findViewById(R.id.roundIdTxt);
        txtTotalScore = view.findViewById(R.id.txtTotalScore);
        minEntryImg = view.findViewById(R.id.minEntryImg);
        balanceImg = view.findViewById(R.id.balanceImg);
        gameTypeTxt.setText(game_type);
        minEntryTxt.setText(min_table_value);
        // Stored chips are kept as a string and shown with two decimals, for example "150" is
        // displayed as "150.00".
        double play_chips=Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
        String playChips=String.format("%.2f",play_chips);
        balanceTxt.setText(playChips);

        minEntryImg.setImageResource(R.drawable.free_coin);
        balanceImg.setImageResource(R.drawable.free_coin);

        progressBarCircleBack = view.findViewById(R.id.progressBarCircleBack);
        progressBarCircleFront = view.findViewById(R.id.progressBarCircleFront);
        progressFrontImage = view.findViewById(R.id.progressFrontImage);
        progressBackImage = view.findViewById(R.id.progressBackImage);
        isTimerSet = true;
        gameTime = 30;
        // The turn timer is 30 seconds, kept in milliseconds (30000) so both progress bars count
        // against the same maximum.
        miliSecond = gameTime * 1000;
        progressBarCircleBack.setMax(miliSecond);
        progressBarCircleFront.setMax(miliSecond);

        frontPieProgressDrawable=new PieProgressDrawable();
        backPieProgressDrawable=new PieProgressDrawable();

        // The colour has an alpha byte in front, so the pie overlays are drawn half transparent
        // over the progress images.
        frontPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        backPieProgressDrawable.setColor(Color.parseColor("#8039dc2d"));
        progressFrontImage.setImageDrawable(frontPieProgressDrawable);
        progressBackImage.setImageDrawable(backPieProgressDrawable);

        status_message.setBackgroundColor(Color.parseColor("#80000000"));
        status_message.setPadding(10, 10, 10, 10);

        drop = view.findViewById(R.id.btn_drop);
        finish=view.findViewById(R.id.btn_finish);
        sort = view.findViewById(R.id.btn_sort);
        discard = view.findViewById(R.id.btn_discard);
        btn_standUp = view.findViewById(R.id.btn_standUp);
        group = view.findViewById(R.id.btn_group);
        declare = view.findViewById(R.id.btn_declare);
        click = view.findViewById(R.id.btn_click);
        table = view.findViewById(R.id.img_table);
        card_back_layout = view.findViewById(R.id.card_back_layout);
        loading1 = view.findViewById(R.id.web_load1);
        loading2 = view.findViewById(R.id.web_load2);
        app_info = view.findViewById(R.id.img_info);
        app_setting = view.findViewById(R.id.img_setting);
        declare = view.findViewById(R.id.btn_declare);
        click = view.findViewById(R.id.btn_click);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The result layout is inflated without a parent so it can be attached later, separate
        // from the fragment view.
        mView = inflater.inflate(R.layout.final_result_layout, null,
                false);
        set_visibility();
        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The loading animation is a GIF shown through a WebView; both start hidden and with a
        // transparent background so only the animation is drawn when shown.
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

        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        flip_card.setOnClickListener(this);

        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        open_card.setOnClickListener(this);
        sort.setOnClickListener(this);
        discard.setOnClickListener(this);
        btn_standUp.setOnClickListener(this);
        group.setOnClickListener(this);
        finish.setOnClickListener(this);
        declare.setOnClickListener(this);
        click.setOnClickListener(this);
        leave_table.setOnClickListener(this);
        side_discard.setOnClickListener(this);
        drop.setOnClickListener(this);
        refresh.setOnClickListener(this);
        open_deck.setOnClickListener(this);

        // Each drop target gets its own listener instance, so no drag state is shared between
        // targets.
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());


    }


    @Override
    public void onResume() {
        super.onResume();

        // Pool amounts are only shown for "Pool Rummy"; the match is exact and case sensitive, and
        // game_type must not be null.
        if (game_type.equals("Pool Rummy")) {
            poolamount1.setVisibility(View.VISIBLE);
            poolamount2.setVisibility(View.VISIBLE);
        } else {
            poolamount1.setVisibility(View.GONE);
            poolamount2.setVisibility(View.GONE);
        }

        // The theme is fetched again on every resume, so a theme changed elsewhere shows up when
        // the user returns.
        getUserTheme();
    }

    public void getUserTheme(){

        RequestParams params = new RequestParams();
        params.put("user_id", mUserId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes)
            {

                try
                {

                    String bank_details_response = new String(bytes);
                    Log.e("Response",bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if(jsonObject.optString("status").equals("success"))
                    {
                        // The server sends the theme as a 1-based string; -1 means no choice and
                        // maps to the first theme, any other value n maps to index n-1 (for
                        // example "2" gives index 1). A value of 0 or above the array length
                        // throws an index error, and a non-numeric string throws
                        // NumberFormatException, which the JSONException catch below does not
                        // handle.
                        int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                        imageProfile = jsonObject.optString("user_avatar");
                        if(selectedTheme == -1){
                            selectedTheme = 0;
                        }else{
                            selectedTheme = selectedTheme-1;
                        }
                        freeGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                        freeGameBackgroundFrame.setVisibility(View.VISIBLE);

                    }

                } catch (JSONException e)
                {
                    // The background frame is shown on parse errors and on request failure as
                    // well, so the table stays visible with its layout default even when the theme
                    // lookup fails.
                    freeGameBackgroundFrame.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The frame is made visible on failure too, so a failed theme request never leaves
                // the table background hidden.
                freeGameBackgroundFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    public void getUserProfile(final ImageView profileImageView, String username){

        RequestParams params = new RequestParams();
        params.put("username", username);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes)
            {

                try
                {

                    String bank_details_response = new String(bytes);
                    Log.e("Response",bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if(jsonObject.optString("status").equals("success"))
                    {
                        String userAvatar = jsonObject.optString("user_avatar");
                        // An empty avatar path means the user has no picture, so the bundled
                        // default image is used without a network load.
                        if(userAvatar.equalsIgnoreCase("")){
                            profileImageView.setImageResource(R.drawable.man);
                        }else{
                            // The avatar path comes back relative, and every ".." in it is swapped
                            // for the image base URL to form a loadable address.
                            String filePath = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                            // The default image doubles as placeholder and error image, so the
                            // view always shows something while loading or after a failed
                            // download.
                            Picasso.with(getActivity()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
                        }
                    }

                } catch (JSONException e)
                {
                    // Any malformed avatar response falls back to the default image rather than
                    // leaving the previous picture in place.
                    profileImageView.setImageResource(R.drawable.man);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                profileImageView.setImageResource(R.drawable.man);
            }
        });
    }

    public void getIpAddress()
    {
        // The dialog cannot be cancelled, so the screen stays blocked until this request succeeds
        // or fails; both callbacks dismiss it first.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(bytes);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        if (jsonArray.length() != 0) {
                            // Only the first entry of the returned list is used for the socket
                            // address; other entries are ignored.
                            ipAddress = jsonArray.getJSONObject(0).getString("ip");
                            port = jsonArray.getJSONObject(0).getString("port");
                            // The socket connection starts only after both ip and port have been
                            // read, since it depends on them.
                            connectSocket();
                        } else {
                            // With an empty address list no connection is attempted and the dialog
                            // is already gone, so the table stays idle after the toast.
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());

            }
        });

    }


}
