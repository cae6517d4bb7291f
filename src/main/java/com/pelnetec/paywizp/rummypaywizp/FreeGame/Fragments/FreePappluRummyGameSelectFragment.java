/*
 * Shows a list of free-game tables fetched from the server, with spinners that narrow the list,
 * and refreshes it every five seconds while the view exists. Choosing players, minimum entry or
 * maximum entry stores a filter string and starts invokeTableDetails, which sends those filters as
 * query parameters. It rebuilds freePointRummyTableList as a label row followed by the server
 * rows, attaches a new adapter, reapplies the local game-type filter, then calls callFunction to
 * schedule the next fetch. The game-type spinner never sends a request; filterList only narrows
 * the fetched rows on the client. The isLoading flag, the filter strings, the shared list and the
 * handler tie these paths together, and onDestroyView stops the polling.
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

/**
 * Implements View.OnClickListener, but the spinners and the RecyclerView created in onCreateView
 * do all the work.
 */
public class FreePappluRummyGameSelectFragment extends Fragment implements View.OnClickListener {

    /**
     * The players, bet and hide spinners feed server query parameters; spinner_game_type is read
     * only by filterList.
     */
    Spinner spinner_game_type, spinner_player, spinner_bet, spinner_hide;
    RecyclerView recyclerView;
    SharedPreferences myPreferences;
    String user_id;

    /**
     * Index 0 of each array is a placeholder label, which the listeners turn into an empty filter.
     * The same arrays back the spinner adapters, so a listener's position indexes them directly,
     * for example position 3 of bet_value gives "20".
     */
    String[] game_type = new String[]{"GAME TYPE", "JOKER", "NO JOKER"};
    String[] players = new String[]{"PLAYERS", "2", "6"};
    String[] bet_value = new String[]{"MIN ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    String[] hide = new String[]{"MAX ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};

    public FreePappluRummyGameSelectFragment() {
    }

    /**
     * Holds the label row at index 0, then the rows from the latest response. Each successful
     * response clears and refills it, and filterList only reads it.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();
    CustomSpinnerAdaper customSipnnerAdapter;
    GameTableAdapter mAdapter;
    Context context;
    /**
     * An empty string means that filter is not applied, so the request sends an empty value for
     * it.
     */
    String playerCapacity = "", fromPoints = "", toPoints = "";


    /**
     * Set to true only by the spinner listeners before they start a fetch, and cleared in both
     * response callbacks. It keeps several quick spinner changes from each starting a request
     * while one is still pending.
     */
    boolean isLoading = false;
    /**
     * Bound to the main looper, so a delayed fetch runs on the UI thread, where it can safely
     * touch the spinners and the RecyclerView.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sends the current filter strings together with fixed game, game-type and empty pool values,
     * so each call reads the filters as they are at that moment, including on polled calls.
     */
    private void invokeTableDetails() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", user_id);
        requestParams.put("gameType", "Papplu Rummy");
        requestParams.put("fromPoints", fromPoints);
        requestParams.put("toPoints", toPoints);
        requestParams.put("playerCapacity", playerCapacity);
        requestParams.put("poolType", "");
        requestParams.put("game", "Free Game");
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_player_table_details.php", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                isLoading = false;
                try {
                    // Decodes the body with the platform's default charset before JSON parsing. An
                    // invalid body throws JSONException, which is handled at the end of this
                    // block.
                    String user_detail_response = new String(responseBody);
                    // -----set all the json objects response to varaibles------
                    JSONObject object = new JSONObject(user_detail_response);
                    JSONArray jsonArray_table_details = object.optJSONArray("table_details");
                    // A row whose fields hold the column-label strings is added before any server
                    // rows, so index 0 of the list is this label row and not a table.
                    FreePointRummyTableDetail freePointRummyTableDetail_ = new FreePointRummyTableDetail();
                    // Clearing before refilling makes each poll replace the old rows instead of
                    // adding to them.
                    freePointRummyTableList.clear();
                    freePointRummyTableDetail_.table_id = "table_id";
                    freePointRummyTableDetail_.table_name = "Table Name";
                    freePointRummyTableDetail_.game_type = "Papplu Rummy";
                    freePointRummyTableDetail_.point_value = "Point Value";
                    freePointRummyTableDetail_.min_entry = "Min Entry";
                    freePointRummyTableDetail_.status = "Status";
                    freePointRummyTableDetail_.player_capacity = "Player Capacity";
                    freePointRummyTableDetail_.game = "game";
                    freePointRummyTableDetail_.table_type = "table_type";
                    freePointRummyTableDetail_.pool = "pool";
                    freePointRummyTableDetail_.table_no = "table_no";
                    freePointRummyTableDetail_.creared_on = "creared_on";
                    freePointRummyTableDetail_.joker_type = "joker_type";
                    freePointRummyTableDetail_.table_status = "table_status";
                    freePointRummyTableDetail_.updated_on = "updated_on";
                    freePointRummyTableList.add(freePointRummyTableDetail_);
                    // optJSONArray returns null when "table_details" is missing or not an array,
                    // which is treated as an empty list of tables.
                    for (int i = 0; jsonArray_table_details != null && i < jsonArray_table_details.length(); i++) {
                        FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                        // optJSONObject returns null for an element that is not an object; such an
                        // element is skipped.
                        JSONObject jsonObject_table_details = jsonArray_table_details.optJSONObject(i);
                        if (jsonObject_table_details == null)
                            continue;
                        // optString yields an empty string for a missing key. Unlike the label
                        // row, server rows also get join_player_count and user_id.
                        freePointRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                        freePointRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                        freePointRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
                        freePointRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                        freePointRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");
                        freePointRummyTableDetail.status = jsonObject_table_details.optString("status");
                        freePointRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                        freePointRummyTableDetail.game = jsonObject_table_details.optString("game");
                        freePointRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                        freePointRummyTableDetail.pool = jsonObject_table_details.optString("pool");
                        freePointRummyTableDetail.table_no = jsonObject_table_details.optString("table_no");
                        freePointRummyTableDetail.creared_on = jsonObject_table_details.optString("creared_on");
                        freePointRummyTableDetail.joker_type = jsonObject_table_details.optString("joker_type");
                        freePointRummyTableDetail.table_status = jsonObject_table_details.optString("table_status");
                        freePointRummyTableDetail.updated_on = jsonObject_table_details.optString("updated_on");
                        freePointRummyTableDetail.join_player_count = jsonObject_table_details.optString("join_player_count");
                        freePointRummyTableDetail.user_id = jsonObject_table_details.optString("user_id");
                        freePointRummyTableList.add(freePointRummyTableDetail);
                    }
                    // A new adapter and layout manager are attached on every response. mAdapter is
                    // replaced too, so a later filterList updates the adapter that is on screen.
                    mAdapter = new GameTableAdapter(context, freePointRummyTableList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(mAdapter);
                    // The fresh list is unfiltered, so a chosen game type is applied again. For
                    // example, with "JOKER" selected only rows whose joker_type is "Joker" remain,
                    // plus a new label row.
                    if (!spinner_game_type.getSelectedItem().toString().equals("GAME TYPE"))
                        filterList("GAME TYPE");
                    // Each successful response schedules the next fetch five seconds later, so
                    // polling continues until the view is destroyed. A failure does not schedule
                    // one, so polling stops after the first failed request.
                    callFunction();
                } catch (JSONException e) {
                    // A parse failure is only logged. callFunction is not reached, so no further
                    // poll is scheduled, although isLoading was already cleared.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable arg3) {
                isLoading = false;
                // The dialog is shown only while the fragment is attached. No retry is scheduled
                // here.
                if (getActivity() != null)
                    Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
            }
        });
    }

    /**
     * The Handler uses the main looper, so the delayed fetch runs on the main thread. Only one
     * fetch is pending at a time, and none once the view is gone.
     */
    public void callFunction() {
        // Clearing every pending callback first keeps at most one delayed fetch queued, even when
        // a spinner-started response and a polled response both arrive.
        handler.removeCallbacksAndMessages(null);
        // A null view means onDestroyView has run, so a response that arrives late does not
        // restart polling.
        if (getView() == null)
            return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                invokeTableDetails();
            }
        }, 5000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_papplu_rummy_game_select, container, false);
        context = view.getContext();
        // An adapter is created before any response so that filterList, which the game-type
        // spinner triggers on its first layout, has an adapter to update. The RecyclerView gets an
        // adapter only after the first successful response.
        mAdapter = new GameTableAdapter(context, freePointRummyTableList);

        spinner_game_type = (Spinner) view.findViewById(R.id.spinner_free_point_rummy_game_type);
        spinner_player = (Spinner) view.findViewById(R.id.spinner_free_point_rummy_players);
        spinner_bet = (Spinner) view.findViewById(R.id.spinner_free_point_rummy_bet);
        spinner_hide = (Spinner) view.findViewById(R.id.spinner_free_point_rummy_hide);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        // Falls back to an empty user id when no login value is stored. The request is still sent
        // with that empty value.
        user_id = myPreferences.getString("USERID", "");

        /*Spinners*/
        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), game_type);
        spinner_game_type.setAdapter(customSipnnerAdapter);
        spinner_game_type.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // The spinner reports its initial selection once it is laid out, so this runs with the
        // placeholder at start-up. It only reshapes the fetched list and never sends a request.
        spinner_game_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String search_text = "GAME TYPE";
                filterList(search_text);
                ((TextView) view.findViewById(R.id.spinner_textView)).setBackground(null);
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
                // Like the bet and max-entry listeners, this also fires once for the initial
                // placeholder. Only the first of these start-up calls starts a request; the rest
                // find isLoading set and only store their value.
                playerCapacity = players[position];
                if (playerCapacity.equalsIgnoreCase("PLAYERS"))
                    playerCapacity = "";
                // A change made while a request is pending is not lost. It is stored in the field,
                // and the five-second poll sends it on the next fetch.
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }
                ((TextView) view.findViewById(R.id.spinner_textView)).setBackground(null);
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
                // The placeholder "MIN ENTRY" becomes an empty string; any other label is sent as
                // is, for example "50".
                fromPoints = bet_value[position];
                if (fromPoints.equalsIgnoreCase("MIN ENTRY"))
                    fromPoints = "";
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }
                ((TextView) view.findViewById(R.id.spinner_textView)).setBackground(null);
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
                // Uses the hide array, whose entries are maximum-entry values, to set the upper
                // bound of the point range.
                toPoints = hide[position];
                if (toPoints.equalsIgnoreCase("MAX ENTRY"))
                    toPoints = "";
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }
                ((TextView) view.findViewById(R.id.spinner_textView)).setBackground(null);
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
        // Clears the shared static lobby flag every time this fragment becomes visible.
        Constants.onGameLoby = false;
    }

    @Override
    public void onDestroyView() {
        // Removes the pending delayed fetch. Combined with the getView check in callFunction, no
        // new poll starts after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Has no cases, so a click routed here does nothing.
        switch (view.getId()) {

        }
    }

    /**
     * Builds a new display list from the fetched rows and the current spinner selections and hands
     * it to the adapter. freePointRummyTableList stays untouched, so every call filters from the
     * full fetched data.
     */
    private void filterList(String filtertype_) {
        String spiner_gametype = spinner_game_type.getSelectedItem().toString();
        String spinner_player_count = spinner_player.getSelectedItem().toString();
        List<FreePointRummyTableDetail> updatedGameList = new ArrayList<>();
        updatedGameList.clear();
        FreePointRummyTableDetail freePointRummyTableDetail_ = new FreePointRummyTableDetail();

        // Maps spinner labels to the joker_type values the server rows are compared against; any
        // other label falls back to the placeholder.
        if (spiner_gametype.equals("JOKER"))
            spiner_gametype = "Joker";
        else if (spiner_gametype.equals("NO JOKER"))
            spiner_gametype = "No Joker";
        else
            spiner_gametype = "GAME TYPE";

        // A fresh label row is added unless both game type and players are placeholders. In that
        // case the stored label row at index 0 is kept through addAll below.
        if (!(spiner_gametype.equals("GAME TYPE") && spinner_player_count.equals("PLAYERS"))) {

            freePointRummyTableDetail_.table_id = "table_id";
            freePointRummyTableDetail_.table_name = "Table Name";
            freePointRummyTableDetail_.game_type = "Game Type";
            freePointRummyTableDetail_.point_value = "Point Value";
            freePointRummyTableDetail_.min_entry = "Min Entry";
            freePointRummyTableDetail_.status = "Status";
            freePointRummyTableDetail_.player_capacity = "Player Capacity";
            freePointRummyTableDetail_.game = "game";
            freePointRummyTableDetail_.table_type = "table_type";
            freePointRummyTableDetail_.pool = "pool";
            freePointRummyTableDetail_.table_no = "table_no";
            freePointRummyTableDetail_.creared_on = "creared_on";
            freePointRummyTableDetail_.joker_type = "joker_type";
            freePointRummyTableDetail_.table_status = "table_status";
            freePointRummyTableDetail_.updated_on = "updated_on";
            updatedGameList.add(freePointRummyTableDetail_);
        }

        if (freePointRummyTableList.size() > 0) {
            // When the game type is still the placeholder and "GAME TYPE" is passed, the selection
            // equals the filter name, so every fetched row is copied, including the stored label
            // row.
            if (spiner_gametype.equals(filtertype_) || spinner_player_count.equals(filtertype_))
            {
                updatedGameList.addAll(freePointRummyTableList);

            } else {
                // Matching is exact and case sensitive. The stored label row has joker_type
                // "joker_type", so it never passes, and only the fresh label row heads the result.
                if (filtertype_.equals("GAME TYPE")) {
                    for (int i = 0; i < freePointRummyTableList.size(); i++) {
                        FreePointRummyTableDetail freePointRummyTableDetail = freePointRummyTableList.get(i);
                        if (freePointRummyTableDetail.joker_type.equals(spiner_gametype))
                            updatedGameList.add(freePointRummyTableDetail);
                    }
                } else if (filtertype_.equals("PLAYERS")) {
                    for (int i = 0; i < freePointRummyTableList.size(); i++) {
                        FreePointRummyTableDetail freePointRummyTableDetail = freePointRummyTableList.get(i);
                        if (freePointRummyTableDetail.player_capacity.equals(spinner_player_count))
                            updatedGameList.add(freePointRummyTableDetail);
                    }
                } else if (filtertype_.equals("BET VALUE")) {

                }
            }
        }
        // If the fetched list is empty, only the label row (or nothing) reaches the adapter.
        mAdapter.updateList(updatedGameList);
    }

}
