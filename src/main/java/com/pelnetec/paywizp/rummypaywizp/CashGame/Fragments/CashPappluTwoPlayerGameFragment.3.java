package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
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

public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    RelativeLayout user_one_layout, user_two_layout;


    ProgressDialog pd,pdnew;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    String min_table_value,group_id,ipAddress,port;

    RelativeLayout initial_card_layout, card_back_layout;
    ImageView open_card, finish_card, flip_card, joker_card, first_user_card, first_opp_card, showAnimatedCard;
    RelativeLayout showCardRealtive;


    double entered_amount;

    private String mUsername;
    private Boolean is_sit_clicked;
    int sit_value;


    private Socket mSocket;

    int height, width;

    private Emitter.Listener onConnect;
    private Emitter.Listener onGameNoEnough;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener onPlayerConnectTable;
    private Emitter.Listener onPlayerNotConnectTable;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener userJoinGroupCheckPool;
    private Emitter.Listener userJoinGroupCheckWatchPool;
    private Emitter.Listener userJoinGroupCheckWatch;
    private Emitter.Listener userPoolJoinGroup;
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
    private Emitter.Listener onDroppedPoolGame;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onUpdatePoolAmount;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onUpdatePoolAmountOther;
    private Emitter.Listener onUpdateAmountOther;
    private Emitter.Listener onShowPoolGameData;
    private Emitter.Listener onShowGameData;
    private Emitter.Listener onPlayerReconnectedPool;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onOtherPlayerConnectedPool;
    private Emitter.Listener onRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_point_two_player_game, container, false);

        init(view);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;


        int units = (int) ((double) height / 1.5);
        int third_card_units = (int) ((double) height / 2.6);

        first_opp_card.setVisibility(View.GONE);
        first_user_card.setVisibility(View.GONE);
        user_one_layout.setVisibility(View.GONE);
        user_two_layout.setVisibility(View.GONE);

        joker_card.setRotation(-90);

        //GET IP ADDRESS FOR CONNECTING NODE SOCKET
        getIpAddress();

        initial_card_layout.setOnDragListener(new MyDragListener());
        card_back_layout.setOnDragListener(new MyDragListener());
        open_card.setOnDragListener(new MyDragListener());
        flip_card.setOnDragListener(new MyDragListener());
        finish_card.setOnDragListener(new MyDragListener());
        showCardRealtive.setOnDragListener(new MyDragListener());
        showAnimatedCard.setOnDragListener(new MyDragListener());

        return view;
    }

    /*Start Get IP Address Method*/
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
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);

                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray ipDetails = jsonObject.getJSONArray("ip_details");
                        if (ipDetails.length() != 0) {
                            ipAddress = ipDetails.getJSONObject(0).getString("ip");
                            port = ipDetails.getJSONObject(0).getString("port");
                            connectSocket();
                        } else {
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    /*End Get IP Address Method*/

    private void connectSocket() {
        //SOCKET CONNECTION//

        try {
            String url= "http://"+ipAddress+":"+port;
            Log.e("URL",url);
            mSocket = IO.socket(url);

        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on("game_no_enough", onGameNoEnough);
        mSocket.on("player_disconnected", onDisconnect);
        mSocket.emit("player_exist_in_table", mUsername, group_id);
        mSocket.on("player_connecting_to_table", onPlayerConnectTable);
        mSocket.on("player_not_connecting_to_table", onPlayerNotConnectTable);
        mSocket.on("user1_join_group_check", userJoinGroupCheck);
        mSocket.on("user1_join_group_check_pool", userJoinGroupCheckPool);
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

        mSocket.on("player_reconnected_pool", onPlayerReconnectedPool);
        mSocket.on("user1_pooljoin_group", userPoolJoinGroup);
        mSocket.on("update_poolamount", onUpdatePoolAmount);
        mSocket.on("dropped_pool_game", onDroppedPoolGame);
        mSocket.on("show_pool_game_data", onShowPoolGameData);
        mSocket.on("update_pool_amount_other", onUpdatePoolAmountOther);
        mSocket.on("other_player_reconnected_pool", onOtherPlayerConnectedPool);
        mSocket.on("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);
        mSocket.connect();


        pdnew = new ProgressDialog(getActivity());
        pdnew.setIcon(R.drawable.logo);
        pdnew.setTitle("Game Connecting Please Wait");
        pdnew.setMessage("Loading...");
        pdnew.setCancelable(false);
        pdnew.show();
        //Handler Socket Call Back Dialog

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    if (pdnew != null) {
                        pdnew.dismiss();
                    }


                    if (!is_sit_clicked) {

                        double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                        double min_balance = Double.parseDouble(min_table_value);
                        double max_balance = min_balance * 10;
                        double avl_balance = play_chips;
                        double bal = (min_balance * 10);
                        if (bal >= min_balance && bal <= max_balance) {
                            if (bal <= avl_balance) {
                                entered_amount = bal;
                            } else {
                                entered_amount = avl_balance;
                            }
                        }
                        if (play_chips > Double.parseDouble(min_table_value)) {
                            sit_value = 2;
                            is_sit_clicked = true;
                            mSocket.emit("player_connecting_to_table", mUsername, group_id, sit_value);
                            sitHere();
                        } else {
                            openPointNotAvailableDialog();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    pdnew.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pdnew.dismiss();
                }
            }
        }, 5000);
    }

    private void invokeUserLogin() {
        String username = preference.getString("USERNAME", "");
        String password = preference.getString("PASSWORD", "");

        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("password", password);

        SyncHttpClient client = new SyncHttpClient();
        client.get(Constants.BASE_URL + "user_details.php?", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String user_detail_response = new String(response);
                    JSONObject json_object_user_details = new JSONObject(user_detail_response);
                    if (json_object_user_details.optJSONObject("status").optString("user").equals("valid")) {
                        JSONObject json_user_account_detail = json_object_user_details.optJSONObject("accounts_details");
                        String play_chips = json_user_account_detail.optString("play_chips");
                        String real_chips = json_user_account_detail.optString("real_chips");

                        SharedPreferences.Editor editor = preference.edit();
                        editor.putString("PLAY_CHIPS", play_chips);
                        editor.putString("REAL_CHIPS", real_chips);
                        editor.apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    public void openPointNotAvailableDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_not_enough_point);
        dialog.setCancelable(false);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
