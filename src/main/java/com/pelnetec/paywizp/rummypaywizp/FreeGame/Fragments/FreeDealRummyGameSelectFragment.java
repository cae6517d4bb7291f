/*
 * Shows a list of free Deal Rummy tables fetched from the server and keeps refreshing it. The
 * players, min-entry and max-entry spinners set request fields that invokeTableDetails sends as
 * query parameters. The game-type spinner only filters the rows already received, through
 * filterList. Each successful response rebuilds freeDealRummyTableList with a label row first,
 * installs a fresh GameTableAdapter, reapplies the joker filter when one is chosen, and schedules
 * the next fetch five seconds later on the main-thread handler. The isLoading flag stops spinner
 * selections from starting a request while a spinner-started one is pending.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.CustomSpinnerAdaper;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Adapter.GameTableAdapter;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeDealRummyGameSelectFragment extends Fragment {

    /**
     * Each spinner's first entry is a label shown as the unselected state, and the listeners treat
     * it as no filter; filterList also uses the GAME TYPE label as its filterType value.
     */
    String[] game_type = {"GAME TYPE", "JOKER", "NO JOKER"};
    String[] players = {"PLAYERS", "2", "6"};
    /**
     * Selections are sent as text, so picking 50 here sets fromPoints to "50".
     */
    String[] bet_value = {"MIN ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    String[] hide = {"MAX ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    Context context;
    /**
     * Holds the last server response, with a label row at index 0 followed by one entry per table.
     * It is passed to each GameTableAdapter built here and read by filterList as the unfiltered
     * source.
     */
    List<FreePointRummyTableDetail> freeDealRummyTableList = new ArrayList<>();
    CustomSpinnerAdaper customSipnnerAdapter;
    SharedPreferences myPreferences;
    String user_id;
    GameTableAdapter mAdapter;
    RecyclerView recyclerView;
    Spinner spinner_game_type;
    Spinner spinner_player;
    Spinner spinner_bet;
    Spinner spinner_hide;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Bound to the main looper, so the delayed poll posted by callFunction runs on the UI thread,
     * where it may touch views.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Request filters set by the spinners and read by invokeTableDetails each time it runs, so a
     * later poll picks up a selection made while a request was pending. Each is empty while its
     * spinner shows its label.
     */
    String playerCapacity = "";
    String fromPoints = "";
    String toPoints = "";

    public FreeDealRummyGameSelectFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FreeDealRummyGameSelectFragment.
     */
    public static FreeDealRummyGameSelectFragment newInstance(String param1, String param2) {
        FreeDealRummyGameSelectFragment fragment = new FreeDealRummyGameSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Set by a spinner before it starts a request and cleared in that request's success or failure
     * callback. Polls started by callFunction do not set it, so while only polling runs, a spinner
     * change still sends its own request.
     */
    boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragmen
        View view = inflater.inflate(R.layout.fragment_free_deal_rummy_game_select, container, false);

        // The adapter is created over the still-empty list so filterList, which the game-type
        // spinner can call before any response arrives, has an adapter to update.
        context = view.getContext();
        mAdapter = new GameTableAdapter(context, freeDealRummyTableList);

        recyclerView = view.findViewById(R.id.recyclerView);
        spinner_game_type = view.findViewById(R.id.spinner_free_deal_rummy_game_type);
        spinner_player = view.findViewById(R.id.spinner_free_deal_rummy_players);
        spinner_bet = view.findViewById(R.id.spinner_free_deal_rummy_bet);
        spinner_hide = view.findViewById(R.id.spinner_free_deal_rummy_hide);

        // Reads the user ID saved in the login preferences; if none is stored, an empty user_id is
        // sent.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        user_id = myPreferences.getString("USERID", "");

        //---------------------------------Spinner Adapter--------------------------------
        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), game_type);
        spinner_game_type.setAdapter(customSipnnerAdapter);
        spinner_game_type.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Game type is never sent to the server; selecting one only filters the rows already
        // loaded.
        spinner_game_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // filterList compares the GAME TYPE label with the current selections to choose
                // between showing every row and matching on joker_type.
                filterList(game_type[0]);
                // Clears the background of the text view inside the view shown for the selected
                // entry.
                TextView tv = view.findViewById(R.id.spinner_textView);
                tv.setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), players);
        spinner_player.setAdapter(customSipnnerAdapter);
        spinner_player.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position indexes the same array the adapter was built from, so position 0 is the
                // PLAYERS label and becomes an empty filter.
                playerCapacity = players[position];
                if (playerCapacity.equalsIgnoreCase("PLAYERS")) {
                    playerCapacity = "";
                }
                // A selection made while a spinner-started request is pending only updates
                // playerCapacity, and the next poll sends it. A Spinner also reports its initial
                // selection once laid out, which can start the first load.
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }
                TextView tv = view.findViewById(R.id.spinner_textView);
                tv.setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), bet_value);
        spinner_bet.setAdapter(customSipnnerAdapter);
        spinner_bet.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_bet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Example: picking 100 sends fromPoints "100", and picking MIN ENTRY sends an
                // empty fromPoints.
                fromPoints = bet_value[position];
                if (fromPoints.equalsIgnoreCase("MIN ENTRY")) {
                    fromPoints = "";
                }
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }

                TextView tv = view.findViewById(R.id.spinner_textView);
                tv.setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), hide);
        spinner_hide.setAdapter(customSipnnerAdapter);
        spinner_hide.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_hide.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same pattern as the min entry spinner, filling toPoints from the MAX ENTRY list.
                toPoints = hide[position];
                if (toPoints.equalsIgnoreCase("MAX ENTRY")) {
                    toPoints = "";
                }
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }
                TextView tv = view.findViewById(R.id.spinner_textView);
                tv.setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared static flag each time this fragment resumes.
        Constants.onGameLoby = false;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending poll before the view goes away; otherwise the queued call would still
        // send a request and its response would update views that are no longer shown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /*
    Invoke table details using user ID
    */
    private void invokeTableDetails() {

        // Every field is read at call time, so the request reflects the selections current when it
        // is sent, not when it was scheduled. gameType, game and the empty poolType are fixed for
        // this screen.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("gameType", "Deal Rummy");
        params.put("fromPoints", fromPoints);
        params.put("toPoints", toPoints);
        params.put("playerCapacity", playerCapacity);
        params.put("poolType", "");
        params.put("game","Free Game");

        AsyncHttpClient client = new AsyncHttpClient();
        // Only a success schedules the next poll. After a failure or an unparsable body,
        // refreshing stops until a spinner selection starts a new request.
        client.get(Constants.BASE_URL + "get_player_table_details.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Cleared before parsing so that a parse error cannot leave spinner requests
                // blocked.
                isLoading = false;
                try {
                    JSONArray jsonArray_table_details;
                    JSONObject jsonObject_table_details;

                    String user_detail_response = new String(response);
                    // This is the only step here that throws JSONException, and it runs before the
                    // list is cleared, so bad JSON leaves the previous rows on screen.
                    JSONObject jsonObject = new JSONObject(user_detail_response);
                    jsonArray_table_details = jsonObject.optJSONArray("table_details");

                    // The list is rebuilt from scratch on each response, so tables the server no
                    // longer returns disappear.
                    freeDealRummyTableList.clear();

                    // Index 0 is a label row whose fields hold column names instead of table data.
                    // When no filter is chosen, filterList relies on the list already starting
                    // with it.
                    FreePointRummyTableDetail freeDealRummyTableDetail_ = new FreePointRummyTableDetail();
                    freeDealRummyTableDetail_.table_id = "table_id";
                    freeDealRummyTableDetail_.table_name = "Table Name";
                    freeDealRummyTableDetail_.game_type = "Deal Rummy";
                    freeDealRummyTableDetail_.point_value = "Point Value";
                    freeDealRummyTableDetail_.min_entry = "Min Entry";
                    freeDealRummyTableDetail_.status = "Status";
                    freeDealRummyTableDetail_.player_capacity = "Player Capacity";
                    freeDealRummyTableDetail_.game = "game";
                    freeDealRummyTableDetail_.table_type = "table_type";
                    freeDealRummyTableDetail_.pool = "pool";
                    freeDealRummyTableDetail_.table_no = "table_no";
                    freeDealRummyTableDetail_.creared_on = "creared_on";
                    freeDealRummyTableDetail_.joker_type = "joker_type";
                    freeDealRummyTableDetail_.table_status = "table_status";
                    freeDealRummyTableDetail_.updated_on = "updated_on";

                    freeDealRummyTableList.add(freeDealRummyTableDetail_);

                    // If the response has no "table_details" array, optJSONArray returns null and
                    // only the header row is kept.
                    for (int i = 0; jsonArray_table_details != null && i < jsonArray_table_details.length(); i++) {

                        FreePointRummyTableDetail freeDealRummyTableDetail = new FreePointRummyTableDetail();

                        jsonObject_table_details = jsonArray_table_details.optJSONObject(i);

                        // optString yields an empty string for a missing key, so an absent field
                        // becomes empty instead of failing.
                        freeDealRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                        freeDealRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                        freeDealRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
                        freeDealRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                        freeDealRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");
                        freeDealRummyTableDetail.status = jsonObject_table_details.optString("status");
                        freeDealRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                        freeDealRummyTableDetail.game = jsonObject_table_details.optString("game");
                        freeDealRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                        freeDealRummyTableDetail.pool = jsonObject_table_details.optString("pool");
                        freeDealRummyTableDetail.table_no = jsonObject_table_details.optString("table_no");
                        freeDealRummyTableDetail.creared_on = jsonObject_table_details.optString("creared_on");
                        freeDealRummyTableDetail.joker_type = jsonObject_table_details.optString("joker_type");
                        freeDealRummyTableDetail.table_status = jsonObject_table_details.optString("table_status");
                        freeDealRummyTableDetail.updated_on = jsonObject_table_details.optString("updated_on");
                        // join_player_count and user_id are filled only for real rows; the label
                        // row leaves them unset.
                        freeDealRummyTableDetail.join_player_count = jsonObject_table_details.optString("join_player_count");
                        freeDealRummyTableDetail.user_id = jsonObject_table_details.optString("user_id");

                        freeDealRummyTableList.add(freeDealRummyTableDetail);
                    }

                    // A fresh adapter shows the whole list, so the game-type filter has to be
                    // applied again afterwards.
                    mAdapter = new GameTableAdapter(context, freeDealRummyTableList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(mAdapter);
                    // Example: with NO JOKER selected, filterList keeps only rows whose joker_type
                    // is exactly "No Joker". With GAME TYPE selected, the full list is already
                    // shown and this step is skipped.
                    if (!spinner_game_type.getSelectedItem().toString().equals(game_type[0])) {
                        filterList(game_type[0]);
                    }
                    // Called last, so the five-second wait is counted from when this response was
                    // shown.
                    callFunction();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Also cleared on failure so the spinners can request again.
                isLoading = false;
                // The dialog needs an attached activity; once detached, the failure is not shown.
                if (getActivity() != null) {
                    Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                }
            }
        });
    }

    /**
     * Posts one call to invokeTableDetails after 5000 ms, in place of one still pending, so a
     * spinner-triggered request that succeeds starts no second chain. Nothing is posted once the
     * view is gone, and onDestroyView removes a pending call.
     */
    public void callFunction() {
        handler.removeCallbacksAndMessages(null);
        if (getView() == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                invokeTableDetails();
            }
        }, 5000);
    }

    /**
     * Builds the list the adapter shows from freeDealRummyTableList and the current spinner texts.
     * filterType is compared with those texts to choose between keeping every row and matching one
     * field.
     */
    private void filterList(String filterType) {

        String spinner_gametype;

        String spinner_game_type_ = spinner_game_type.getSelectedItem().toString();
        String spinner_player = this.spinner_player.getSelectedItem().toString();

        List<FreePointRummyTableDetail> updatedGameList = new ArrayList<>();
        updatedGameList.clear();

        FreePointRummyTableDetail freeDealRummyTableDetail_ = new FreePointRummyTableDetail();

        // Maps the spinner label to the joker_type text the rows are matched against,
        // case-sensitively, so JOKER becomes "Joker".
        if (spinner_game_type_.equals("JOKER")) {
            spinner_gametype = "Joker";
        } else if (spinner_game_type_.equals("NO JOKER")) {
            spinner_gametype = "No Joker";
        } else {
            spinner_gametype = "GAME TYPE";
        }

        // With both spinners on their labels no label row is added here, because the full list
        // copied below already starts with one.
        if (spinner_game_type_.equals("GAME TYPE") && spinner_player.equals("PLAYERS")) {
        } else {
            freeDealRummyTableDetail_.table_id = "table_id";
            freeDealRummyTableDetail_.table_name = "Table Name";
            freeDealRummyTableDetail_.game_type = "Game Type";
            freeDealRummyTableDetail_.point_value = "Point Value";
            freeDealRummyTableDetail_.min_entry = "Min Entry";
            freeDealRummyTableDetail_.status = "Status";
            freeDealRummyTableDetail_.player_capacity = "Player Capacity";
            freeDealRummyTableDetail_.game = "game";
            freeDealRummyTableDetail_.table_type = "table_type";
            freeDealRummyTableDetail_.pool = "pool";
            freeDealRummyTableDetail_.table_no = "table_no";
            freeDealRummyTableDetail_.creared_on = "creared_on";
            freeDealRummyTableDetail_.joker_type = "joker_type";
            freeDealRummyTableDetail_.table_status = "table_status";
            freeDealRummyTableDetail_.updated_on = "updated_on";

            updatedGameList.add(freeDealRummyTableDetail_);
        }

        // Before the first response the list is empty, and the result holds at most the label row.
        if (freeDealRummyTableList.size() > 0) {

            // Selecting GAME TYPE makes this comparison match filterType, and the whole list is
            // shown unchanged, its label row included.
            if (spinner_game_type_.equals(filterType) || spinner_player.equals(filterType)) {

                updatedGameList.addAll(freeDealRummyTableList);

            } else if (filterType.equals("GAME TYPE")) {

                // Example: with JOKER selected, rows with joker_type "Joker" are kept. The list's
                // own label row has joker_type "joker_type" and is dropped, so the label row added
                // above takes its place.
                for (int i = 0; i < freeDealRummyTableList.size(); i++) {
                    FreePointRummyTableDetail freeDealRummyTableDetail = freeDealRummyTableList.get(i);
                    if (freeDealRummyTableDetail.joker_type.equals(spinner_gametype)) {
                        updatedGameList.add(freeDealRummyTableDetail);
                    }
                }

            } else if (filterType.equals("PLAYERS")) {

                for (int i = 0; i < freeDealRummyTableList.size(); i++) {
                    FreePointRummyTableDetail freeDealRummyTableDetail = freeDealRummyTableList.get(i);
                    if (freeDealRummyTableDetail.player_capacity.equals(spinner_player)) {
                        updatedGameList.add(freeDealRummyTableDetail);
                    }
                }

            } else if (filterType.equals("BET VALUE")) {


            }

        }

        // Only the adapter's contents change; freeDealRummyTableList is untouched. The next poll
        // response replaces the adapter and applies the game type filter again.
        mAdapter.updateList(updatedGameList);

    }

}
