package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {


    String group_id, min_table_value;
    Vibrator vibrator;
    private Socket mSocket;
    private String mUsername, mUserId;
    String ipAddress, port;

    ImageView table;
    WebView loading1, loading2;
    TextView login_timer, opp_timer, username, username1, amount1, username2, amount2;
    ImageView open_card;
    ImageView flip_card;
    ImageView joker_card;
    ImageView finish_card, sit_up, sit_below;
    ImageView side_discard, delar, delar_top;
    ImageView leave_table;

    TextView status_message;

    ImageView back;
    ImageView first_opp_card;
    ImageView first_user_card, app_setting, app_info;
    RelativeLayout top_container_layout, middle_container_layout, bottom_container_layout, login_timer_layout, opp_timer_layout, card_back_layout, initial_card_layout, user_one_layout, user_two_layout;

    int width, height;

    LinearLayout multiTableContainer;

    Context context;

    ImageView add_game;


    Button sort, drop, finish, declare, discard, group, click;

    SharedPreferences preference;
    ProgressDialog pd;

    private Emitter.Listener onConnect;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener userJoinGroupCheckWatch;
    private Emitter.Listener userJoinGroup;
    private Emitter.Listener firstCard;
    private Emitter.Listener gameTurn;
    private Emitter.Listener turnTimer;
    private Emitter.Listener updatePlayerGroupSort;
    private Emitter.Listener groupLimit;
    private Emitter.Listener openCloseClickCount;
    private Emitter.Listener onPickOpenOrCloseCard;
    private Emitter.Listener openCardOnDiscard;
    private Emitter.Listener updateHandCardsAfterDiscard;
    private Emitter.Listener onFinishCard;
    private Emitter.Listener onDeclared;
    private Emitter.Listener onDeclaredData;
    private Emitter.Listener onFinalDeclare;
    private Emitter.Listener onGameFinished;
    private Emitter.Listener onPlayerLeaveTable;
    private Emitter.Listener onUserLowBalance;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onUpdateAmountOther;
    private Emitter.Listener onShowGameData;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_two_player_game);
        init();
        getIpAddress();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        int top_layout_height = (int) ((double) height / 2.5);
        int bottom_layout_height = (int) ((double) height / 2.25);

        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);
        // Changing the height of the TOP container
        top_container_layout = (RelativeLayout) findViewById(R.id.top_container_layout);
        bottom_container_layout = (RelativeLayout) findViewById(R.id.bottom_container_layout);
        middle_container_layout = (RelativeLayout) findViewById(R.id.middle_container_layout);
        username = (TextView) findViewById(R.id.username);

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, top_layout_height);
        param.gravity = Gravity.TOP;
        top_container_layout.setLayoutParams(param);

        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param1.gravity = Gravity.CENTER;
        middle_container_layout.setLayoutParams(param1);
        middle_container_layout.setGravity(Gravity.CENTER);

        FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bottom_layout_height);
        param2.gravity = Gravity.BOTTOM;
        bottom_container_layout.setLayoutParams(param2);

        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) ((double) bottom_layout_height / 1.5));
        param3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        card_back_layout.setLayoutParams(param3);


        RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) ((double) bottom_layout_height / 1.5));
        param4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        initial_card_layout.setLayoutParams(param4);
        initial_card_layout.setPadding(5, 5, 5, 5);

        flip_card = (ImageView) findViewById(R.id.img_flip_card);
        joker_card = (ImageView) findViewById(R.id.img_joker);
        joker_card.setRotation(-90);
        addmultitabel();
        back.setOnClickListener(this);
        sit_up.setOnClickListener(this);
        sit_below.setOnClickListener(this);
        flip_card.setOnClickListener(this);
        app_info.setOnClickListener(this);
        app_setting.setOnClickListener(this);
        add_game.setOnClickListener(this);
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
        open_card.setOnTouchListener(this);
        flip_card.setOnTouchListener(this);
        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
    }

    public void getIpAddress() {
        pd = new ProgressDialog(TwoPlayerGameActivity.this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String response_status = jsonObject.optString("status");

                    if (response_status.equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        if (jsonArray.length() != 0) {
                            ipAddress = jsonArray.getJSONObject(0).getString("ip");
                            port = jsonArray.getJSONObject(0).getString("port");
                            connectSocket();
                        } else {
                            Toast.makeText(TwoPlayerGameActivity.this, "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", TwoPlayerGameActivity.this);
            }
        });

    }

    private void addmultitabel()
    {
        if (Constants.number_of_table_joined.size() > 0) {
            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                LinearLayout linear_layout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutparam_linear = new LinearLayout.LayoutParams(100, 55);
                linear_layout.setLayoutParams(layoutparam_linear);

                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutparam.setMargins(5, 5, 5, 5);
                imageView.setLayoutParams(layoutparam);
                imageView.setImageResource(R.drawable.multi_table);
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MultiTable multiTable = Constants.number_of_table_joined.get(finalI);
                        String table_type = multiTable.table_type;
                        if (table_type.equals("Free Game")) {
                            Intent intent = new Intent(context, com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.TwoPlayerGameActivity.class);
                            intent.putExtra("Min_Table_Value", multiTable.table_min_entry);
                            intent.putExtra("Group_Id", multiTable.table_id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                        } else if (table_type.equals("Cash Game")) {
                            Intent intent = new Intent(context, com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.TwoPlayerGameActivity.class);
                            intent.putExtra("Min_Table_Value", multiTable.table_min_entry);
                            intent.putExtra("Group_Id", multiTable.table_id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                        }
                        finish();
                    }
                });

                Drawable highlight = getResources().getDrawable(R.drawable.hightlight_layout);
                if (!group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                    linear_layout.setBackgroundColor(getResources().getColor(R.color.transparent_black_shade));
                } else {
                    linear_layout.setBackground(highlight);
                }
                linear_layout.addView(imageView);
                multiTableContainer.addView(linear_layout);
            }
        }
    }

    private void connectSocket() {
        try {
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("player_disconnected", onDisconnect);
            mSocket.emit("player_exist_in_table", mUsername, group_id);
            mSocket.on("player_connecting_to_table", onPlayerConnectTable);
            mSocket.on("player_not_connecting_to_table", onPlayerNotConnectTable);
            mSocket.on("user1_join_group_check", userJoinGroupCheck);
            mSocket.on("user1_join_group_check_watch", userJoinGroupCheckWatch);
            mSocket.on("user1_join_group", userJoinGroup);
            mSocket.on("firstcard", firstCard);
            mSocket.on("turn", gameTurn);
            mSocket.on("timer", turnTimer);
            mSocket.on("update_player_groups_sort", updatePlayerGroupSort);
            mSocket.on("group_limit", groupLimit);
            mSocket.on("open_card", openCardOnDiscard);
            mSocket.on("open_close_click_count", openCloseClickCount);
            mSocket.on("pick_close_card", onPickOpenOrCloseCard);
            mSocket.on("update_hand_cards", updateHandCardsAfterDiscard);
            mSocket.on("finish_card", onFinishCard);
            mSocket.on("declared", onDeclared);
            mSocket.on("declared_data", onDeclaredData);
            mSocket.on("declared_final", onFinalDeclare);
            mSocket.on("game_finished", onGameFinished);
            mSocket.on("player_left", onPlayerLeaveTable);
            mSocket.on("low_balance", onUserLowBalance);
            mSocket.on("dropped_game", onDroppedGame);
            mSocket.on("update_amount", onUpdateAmount);
            mSocket.on("update_amount_other", onUpdateAmountOther);
            mSocket.on("show_game_data", onShowGameData);
            mSocket.on("player_reconnected", onPlayerReconnected);
            mSocket.on("other_player_reconnected", onOtherPlayerConnected);
            mSocket.on("refresh", onRefresh);
            mSocket.connect();
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    private void init() {
        context = this;

        card_back_layout = (RelativeLayout) findViewById(R.id.card_back_layout);
        initial_card_layout = (RelativeLayout) findViewById(R.id.initial_card_layout);
        user_one_layout = (RelativeLayout) findViewById(R.id.inner_back_chair_layout);
        user_two_layout = (RelativeLayout) findViewById(R.id.front_chair_layout);
        login_timer_layout = (RelativeLayout) findViewById(R.id.user1_timer_layout);
        opp_timer_layout = (RelativeLayout) findViewById(R.id.user2_timer_layout);
        top_container_layout = (RelativeLayout) findViewById(R.id.top_container_layout);
        middle_container_layout = (RelativeLayout) findViewById(R.id.middle_container_layout);
        bottom_container_layout = (RelativeLayout) findViewById(R.id.bottom_container_layout);

        multiTableContainer = (LinearLayout) findViewById(R.id.multi_table_container);

        table = (ImageView) findViewById(R.id.img_table);
        back = (ImageView) findViewById(R.id.img_back);
        first_opp_card = (ImageView) findViewById(R.id.img_show_first_opp_card);
        first_user_card = (ImageView) findViewById(R.id.img_show_first_user_card);
        sit_up = (ImageView) findViewById(R.id.btn_sit_here_up);
        sit_below = (ImageView) findViewById(R.id.btn_sit_here_below);
        app_info = (ImageView) findViewById(R.id.img_info);
        app_setting = (ImageView) findViewById(R.id.img_setting);
        open_card = (ImageView) findViewById(R.id.img_show_card);
        flip_card = (ImageView) findViewById(R.id.img_flip_card);
        joker_card = (ImageView) findViewById(R.id.img_joker);
        finish_card = (ImageView) findViewById(R.id.img_finish_card);
        leave_table = (ImageView) findViewById(R.id.btn_leave_table);
        side_discard = (ImageView) findViewById(R.id.btn_side_discard);
        add_game = (ImageView) findViewById(R.id.img_add_game);
        delar = (ImageView) findViewById(R.id.img_delar_icon);
        delar_top = (ImageView) findViewById(R.id.img_delar_icon_top);


        loading1 = (WebView) findViewById(R.id.web_load1);
        loading2 = (WebView) findViewById(R.id.web_load2);

        status_message = (TextView) findViewById(R.id.status_message);
        username1 = (TextView) findViewById(R.id.txt_username1);
        amount1 = (TextView) findViewById(R.id.txt_amount1);
        username2 = (TextView) findViewById(R.id.txt_username2);
        amount2 = (TextView) findViewById(R.id.txt_amount2);

        login_timer = (TextView) findViewById(R.id.txt_user1_timer);
        opp_timer = (TextView) findViewById(R.id.txt_user2_timer);

        username = (TextView) findViewById(R.id.username);

        drop = (Button) findViewById(R.id.btn_drop);
        finish = (Button) findViewById(R.id.btn_finish);
        sort = (Button) findViewById(R.id.btn_sort);
        discard = (Button) findViewById(R.id.btn_discard);
        group = (Button) findViewById(R.id.btn_group);
        declare = (Button) findViewById(R.id.btn_declare);
        click = (Button) findViewById(R.id.btn_click);


        table = (ImageView) findViewById(R.id.img_table);
        card_back_layout = (RelativeLayout) findViewById(R.id.card_back_layout);
        loading1 = (WebView) findViewById(R.id.web_load1);
        loading2 = (WebView) findViewById(R.id.web_load2);

        app_info = (ImageView) findViewById(R.id.img_info);
        app_setting = (ImageView) findViewById(R.id.img_setting);

        declare = (Button) findViewById(R.id.btn_declare);
        click = (Button) findViewById(R.id.btn_click);

        set_visibility();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        preference = getSharedPreferences("RummyStoreLogin", MODE_PRIVATE);
        mUsername = preference.getString("USERNAME", "");
        mUserId = preference.getString("USERID", "");
        min_table_value = getIntent().getStringExtra("Min_Table_Value");
        group_id = getIntent().getStringExtra("Group_Id");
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
    }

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
