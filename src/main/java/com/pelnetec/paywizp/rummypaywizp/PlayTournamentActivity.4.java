package com.pelnetec.paywizp.rummypaywizp;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    int[] themeImageArray = {R.drawable.theme1, R.drawable.theme2};
    ImageView flip_card, open_card, side_discard;
    View touchView;
    Button sort, finish, discard, group, drop;
    FrameLayout freeSixGameBackgroundFrame;


    private Socket mSocket;
    private String mUserId;
    String ipAddress, port;
    ProgressDialog pd;
    private boolean is_joker_card;
    Boolean mUserDropped, mUserWrongDeclared;

    private Emitter.Listener onConnect;
    private Emitter.Listener onDisconnect;
    private Emitter.Listener userJoinGroupCheck;
    private Emitter.Listener showSixGameData;
    private Emitter.Listener onPlayerLeftSixPlayerGame;
    private Emitter.Listener onSixplayerTurnCard;
    private Emitter.Listener gameTurn;
    private Emitter.Listener onSixPlayerTimer;
    private Emitter.Listener onUpdateHandCards;
    private Emitter.Listener onUpdatePlayerGroupSort;
    private Emitter.Listener onOpenCloseClickCount;
    private Emitter.Listener onPickOpenOrCloseCard;
    private Emitter.Listener onFinishCard;
    private Emitter.Listener openCardOnDiscard;
    private Emitter.Listener onPickMultiCard;
    private Emitter.Listener onPlayerDroppedGame;
    private Emitter.Listener onDroppedGame;
    private Emitter.Listener onGameFinished;
    private Emitter.Listener onUpdateAmount;
    private Emitter.Listener onDeclareGame;
    private Emitter.Listener onPlayerDeclareGame;
    private Emitter.Listener onPlayerDeclareData;
    private Emitter.Listener onDeclare;
    private Emitter.Listener onPlayerReconnected;
    private Emitter.Listener onOtherPlayerConnected;
    private Emitter.Listener onRefresh;
    private Emitter.Listener endTournamentGame;
    private Emitter.Listener tournamentPosition;
    private Emitter.Listener onTournamentTime;
    private Emitter.Listener onTournamentGameStart;
    private Emitter.Listener onShowGameCount;

    /**
     * Hides every action button and the side discard pile; anything that shows one of them again
     * must do so explicitly.
     */
    private void set_visibility() {
        finish.setVisibility(View.GONE);
        drop.setVisibility(View.GONE);
        discard.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        sort.setVisibility(View.GONE);
        side_discard.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserTheme();
    }

    /**
     * This runs on every onResume, so the theme is fetched again each time the screen returns to
     * the foreground.
     */
    public void getUserTheme() {
        RequestParams params = new RequestParams();
        params.put("user_id", mUserId);
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_theme.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        // The server sends selected_theme as a string that is 1-based, with -1
                        // meaning no choice; -1 maps to index 0 and any other value n maps to n-1,
                        // so "2" picks themeImageArray[1]. A value of 0, or one above the array
                        // length, throws ArrayIndexOutOfBoundsException, and a non-numeric string
                        // throws NumberFormatException; neither is caught by the JSONException
                        // handler.
                        int selectedTheme = Integer.parseInt(jsonObject.optString("selected_theme"));
                        if (selectedTheme == -1) {
                            selectedTheme = 0;
                        } else {
                            selectedTheme = selectedTheme - 1;
                        }
                        freeSixGameBackgroundFrame.setBackgroundResource(themeImageArray[selectedTheme]);
                        freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // The background frame is shown even when the theme cannot be read, so a bad
                    // response still shows the table, just without a theme.
                    freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // A failed request takes the same path as a bad response: the frame becomes
                // visible with whatever background it already has.
                freeSixGameBackgroundFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    public void getUserProfile(final ImageView profileImageView, String username) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_user_avatar.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        String userAvatar = jsonObject.optString("user_avatar");
                        if (!userAvatar.equalsIgnoreCase("")) {
                            // The avatar path comes back relative, with a leading "..", and that
                            // prefix is swapped for the image host. A path that repeats ".."
                            // elsewhere has every occurrence replaced.
                            String filePath = userAvatar.replace("..", Constants.BASE_IMAGE_URL);
                            // Picasso shows the default avatar while loading and again if loading
                            // fails, so the view always ends up with an image.
                            Picasso.with(getApplicationContext()).load(filePath).placeholder(R.drawable.man).error(R.drawable.man).into(profileImageView);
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
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                profileImageView.setImageResource(R.drawable.man);
            }
        });
    }

    public void getIpAddress() {
        pd = new ProgressDialog(this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client;
        client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_ip_address.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The dialog is dismissed before parsing, so it closes even when the response is
                // unusable.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("ip_details");
                        // Only the first entry of ip_details is used; an empty array shows a toast
                        // and never connects the socket.
                        if (jsonArray.length() != 0) {
                            ipAddress = jsonArray.getJSONObject(0).getString("tip");
                            port = jsonArray.getJSONObject(0).getString("tport");
                            connectSocket();
                        } else {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", PlayTournamentActivity.this);
            }
        });
    }

    private void connectSocket() {
        try {
            // Plain http with the address and port returned by the server; no scheme or path comes
            // from the response.
            String url = "http://" + ipAddress + ":" + port;
            Log.e("URL", url);
            mSocket = IO.socket(url);
            // Every handler is registered before connect() so that no event sent right after the
            // connection is made can arrive unhandled. Each listener field must already be
            // assigned at this point, because registering null is not checked here.
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.on("player_disconnected_six", onDisconnect);
            mSocket.on("check_if_joined_player", userJoinGroupCheck);
            mSocket.on("show_sixgame_data", showSixGameData);
            mSocket.on("player_left_six_pl_game", onPlayerLeftSixPlayerGame);
            mSocket.on("six_pl_turn_card", onSixplayerTurnCard);
            mSocket.on("turn", gameTurn);
            mSocket.on("timer_six", onSixPlayerTimer);
            mSocket.on("update_hand_cards_six", onUpdateHandCards);
            mSocket.on("update_player_groups_six", onUpdatePlayerGroupSort);
            mSocket.on("open_close_click_count_six", onOpenCloseClickCount);
            mSocket.on("pick_close_card_six", onPickOpenOrCloseCard);
            mSocket.on("finish_card_six", onFinishCard);
            mSocket.on("open_card_six", openCardOnDiscard);
            mSocket.on("disallow_pick_card_six", onPickMultiCard);
            mSocket.on("player_dropped_game", onPlayerDroppedGame);
            mSocket.on("dropped_game_six", onDroppedGame);
            mSocket.on("game_finished_six", onGameFinished);
            mSocket.on("update_amount_six", onUpdateAmount);
            mSocket.on("declared_final_six", onDeclareGame);
            mSocket.on("player_declared_game", onPlayerDeclareGame);
            mSocket.on("declared_data_six", onPlayerDeclareData);
            mSocket.on("declared_six", onDeclare);
            mSocket.on("player_reconnected_six", onPlayerReconnected);
            mSocket.on("other_player_reconnected_six", onOtherPlayerConnected);
            mSocket.on("refresh_six", onRefresh);
            // The event name is spelt as the server sends it, so correcting the spelling here
            // would stop this handler from firing.
            mSocket.on("touranment_game_end", endTournamentGame);
            mSocket.on("tournament_position", tournamentPosition);
            mSocket.on("tournament_time", onTournamentTime);
            mSocket.on("tournament_gamestart", onTournamentGameStart);
            mSocket.on("show_game_count", onShowGameCount);
            mSocket.connect();
        } catch (URISyntaxException e) {
            // A malformed address from the server ends up as an unchecked exception on the HTTP
            // callback thread rather than a user message.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                // The view itself is passed as local state so a drop target can tell which card
                // was dragged; the clip data is empty because nothing reads it.
                v.startDrag(data, shadowBuilder, v, 0);
                touchView = v;
                break;
            case MotionEvent.ACTION_UP:
                // mUserWrongDeclared and mUserDropped are Boolean objects, so unboxing them here
                // throws NullPointerException if either is still null when a touch ends.
                if (!mUserWrongDeclared && !mUserDropped) {
                    // The ACTION_UP branch depends on touchView having been set by an earlier
                    // ACTION_DOWN; an UP without a prior DOWN on this listener leaves touchView
                    // null.
                    if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                        // Both pick sources are disabled before the pick is sent, so a second tap
                        // cannot pick twice during one turn. Whatever re-enables them has to do so
                        // for both views.
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    } else if (touchView.getId() == R.id.img_flip_card) {
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        close_card_select();
                    }
                }
                break;
        }
        // Returning true consumes every event, so the view's own click handling never runs for
        // these views.
        return true;
    }
}
