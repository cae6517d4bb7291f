/*
 * Shows free point-rummy tables and keeps the list refreshed from the server. The players,
 * min-entry and max-entry spinners set the playerCapacity, fromPoints and toPoints filters and
 * start a GET to get_player_table_details.php. The game-type spinner only filters the list already
 * loaded on the device. Each successful response rebuilds freePointRummyTableList with a label row
 * first, attaches a new adapter, reapplies the game-type filter and schedules the next fetch five
 * seconds later on the main-thread handler. The isLoading flag keeps a spinner change from
 * starting a request while a spinner-started one is pending, and onDestroyView cancels any
 * scheduled fetch.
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

public class FreePointRummyGameSelectFragment extends Fragment implements View.OnClickListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    Context context;
    Spinner spinner_game_type,spinner_player,spinner_bet,spinner_hide;
    CustomSpinnerAdaper customSipnnerAdapter;
    RecyclerView recyclerView;
    GameTableAdapter mAdapter;
    SharedPreferences myPreferences;
    /**
     * Only the three server-bound spinner listeners set this true, and either response callback
     * clears it. A fetch started by the five-second poll leaves it untouched, so a spinner change
     * during a polled request can still start a second one.
     */
    boolean isLoading;
    /**
     * Posted work runs on the UI thread, so invokeTableDetails and the views it updates are
     * reached from the main thread when polling.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Index 0 of each array is the label the spinner shows before the user picks anything. The
     * listeners turn that label into an empty filter value, and filterList compares against these
     * exact label strings.
     */
    String [] game_type = {"GAME TYPE","JOKER","NO JOKER"};
    String [] players = {"PLAYERS","2","6"};
    String [] bet_value = {"MIN ENTRY","4","10","20","50","100","200","500","1000","2000","3000","5000"};
    String [] hide = {"MAX ENTRY","4","10","20","50","100","200","500","1000","2000","3000","5000"};
    List<FreePointRummyTableDetail> freePointRummyTableList =new ArrayList<>();
    /**
     * An empty string means no filter. It is still sent as a request parameter with an empty value
     * rather than being left out.
     */
    String user_id,playerCapacity="",fromPoints="",toPoints="";

    public FreePointRummyGameSelectFragment() {
        isLoading=false;
    }

    public static FreePointRummyGameSelectFragment newInstance(String param1, String param2) {
        FreePointRummyGameSelectFragment fragment = new FreePointRummyGameSelectFragment();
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
    private void invokeTableDetails() {
        // All seven parameters go out on every call. The user id and the three filter fields are
        // read at send time, so the request uses whatever the spinners last stored.
        RequestParams params = new RequestParams();
        params.put("user_id",user_id);
        params.put("gameType","Point Rummy");
        params.put("fromPoints",fromPoints);
        params.put("toPoints",toPoints);
        params.put("playerCapacity",playerCapacity);
        params.put("poolType","");
        params.put("game","Free Game");
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL +"get_player_table_details.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                isLoading=false;
                try {
                    // Decodes the body with the platform default charset before parsing it as a
                    // JSON object.
                    String user_detail_response = new String(response);
                    JSONObject jsonObject = new JSONObject(user_detail_response);
                    // optJSONArray returns null when the "table_details" key is missing. The loop
                    // below then adds no rows.
                    JSONArray jsonArray_table_details = jsonObject.optJSONArray("table_details");
                    freePointRummyTableList.clear();
                    // This first row holds column label strings instead of table data, so index 0
                    // of the rebuilt list is always a label row. Its join_player_count and user_id
                    // are left unset.
                    FreePointRummyTableDetail freePointRummyTableDetail_ = new FreePointRummyTableDetail();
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
                    freePointRummyTableList.add(freePointRummyTableDetail_);

                    // Each entry's fields are read with optString, so a missing key becomes an
                    // empty string instead of an exception. An entry that is not an object makes
                    // optJSONObject return null and the next line throws.
                    for (int i=0;jsonArray_table_details != null && i<jsonArray_table_details.length();i++) {
                        FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                        JSONObject jsonObject_table_details = jsonArray_table_details.optJSONObject(i);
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
                    // A new adapter is built on each response, and the game type filter is then
                    // applied to it again.
                    mAdapter = new GameTableAdapter(context, freePointRummyTableList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(mAdapter);
                    // When the game-type spinner is still on its label, the full list is shown as
                    // is. Otherwise, for example with "JOKER" selected, filterList keeps only rows
                    // whose joker_type is "Joker" on the new adapter.
                    if (!spinner_game_type.getSelectedItem().toString().equals("GAME TYPE")) {
                        filterList("GAME TYPE");
                    }
                    // Polling continues only through this call. A JSONException skips it and
                    // onFailure never reaches it, so after either one no refresh is scheduled
                    // until a spinner change starts a fetch again.
                    callFunction();

                } catch (JSONException e) {
                    // The parse error is only logged, and isLoading was already cleared, so the
                    // next spinner change can start a fetch.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                isLoading=false;
                // The dialog appears only while the fragment is attached to an activity, so a
                // response that arrives after detaching shows nothing.
                if (getActivity() != null) {
                    Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                }
            }
        });
    }
    /**
     * Schedules one more fetch after 5000 ms. Every successful response calls this again. Any
     * fetch already pending is replaced, none is scheduled once the view is gone, and a pending
     * one is removed when the view is destroyed.
     */
    public void callFunction() {
        // The Handler is bound to the main looper.
        handler.removeCallbacksAndMessages(null);
        // The removal above runs first, so even when the view is gone any fetch already queued is
        // dropped.
        if (getView() == null) {
            return;
        }
        Runnable r = new Runnable() {
            public void run() {
                invokeTableDetails();
            }
        };

        handler.postDelayed(r, 5000);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_free_point_rummy_game_select, container, false);
        context = view.getContext();
        // An adapter exists before any response arrives, so filterList has a target when the
        // game-type listener fires before the first fetch returns.
        mAdapter = new GameTableAdapter(context, freePointRummyTableList);
        spinner_game_type = (Spinner)view.findViewById(R.id.spinner_free_point_rummy_game_type);
        spinner_player=(Spinner)view.findViewById(R.id.spinner_free_point_rummy_players);
        spinner_bet=(Spinner)view.findViewById(R.id.spinner_free_point_rummy_bet);
        spinner_hide=(Spinner)view.findViewById(R.id.spinner_free_point_rummy_hide);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Mode 0 is private mode. If no USERID is stored, user_id is an empty string and is sent
        // that way.
        myPreferences=context.getSharedPreferences("RummyStoreLogin",0);
        user_id=myPreferences.getString("USERID","");


        customSipnnerAdapter = new  CustomSpinnerAdaper(getContext(), game_type);
        spinner_game_type.setAdapter(customSipnnerAdapter);
        // Tints the spinner's background drawable white. The same tint is applied to each of the
        // four spinners.
        spinner_game_type.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_game_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,int position, long id) {
                // A game-type change never contacts the server. It only refilters the list already
                // held, and the filter is reapplied after each later response.
                filterList("GAME TYPE");
                TextView spinner_textView = (TextView)selectedItemView.findViewById(R.id.spinner_textView);
                spinner_textView.setBackground(null);
            }
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        customSipnnerAdapter = new  CustomSpinnerAdaper(getContext(), players);
        spinner_player.setAdapter(customSipnnerAdapter);
        spinner_player.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // The position indexes the same array that was given to the adapter. Position 2
                // gives "6" and sends playerCapacity=6, while position 0 gives the "PLAYERS" label
                // and clears the filter.
                playerCapacity = players[position];
                if(playerCapacity.equalsIgnoreCase("PLAYERS"))
                {
                    playerCapacity="";
                }
                // Android spinners also report their initial selection once laid out. Through this
                // guard, the first of those callbacks starts the initial fetch and the others are
                // skipped while it is pending.
                if(!isLoading) {
                    isLoading=true;
                    invokeTableDetails();
                }
                TextView spinner_textView = (TextView)selectedItemView.findViewById(R.id.spinner_textView);
                spinner_textView.setBackground(null);
            }
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        customSipnnerAdapter = new  CustomSpinnerAdaper(getContext(), bet_value);
        spinner_bet.setAdapter(customSipnnerAdapter);
        spinner_bet.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_bet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // For example, position 3 gives "20", which is sent as fromPoints. Position 0 is
                // the "MIN ENTRY" label and is turned into an empty value.
                fromPoints = bet_value[position];

                if(fromPoints.equalsIgnoreCase("MIN ENTRY"))
                {
                    fromPoints="";
                }
                if(!isLoading) {
                    isLoading=true;
                    invokeTableDetails();
                }
                TextView spinner_textView = (TextView)selectedItemView.findViewById(R.id.spinner_textView);
                spinner_textView.setBackground(null);
            }
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        customSipnnerAdapter = new  CustomSpinnerAdaper(getContext(), hide);
        spinner_hide.setAdapter(customSipnnerAdapter);
        spinner_hide.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_hide.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Same scheme as the min-entry spinner, with the same numeric values, but the
                // result is stored in toPoints, and the "MAX ENTRY" label becomes an empty value.
                toPoints = hide[position];
                if(toPoints.equalsIgnoreCase("MAX ENTRY"))
                {
                    toPoints="";
                }
                if(!isLoading) {
                    isLoading=true;
                    invokeTableDetails();
                }
                TextView spinner_textView = (TextView)selectedItemView.findViewById(R.id.spinner_textView);
                spinner_textView.setBackground(null);
            }
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears this shared static flag in Constants every time the fragment resumes.
        Constants.onGameLoby=false;
    }

    @Override
    public void onDestroyView() {
        // Removing the pending runnable before the view is torn down stops a scheduled fetch from
        // firing afterwards. A response already in flight ends at callFunction's getView check.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

        }
    }

    /*     Filters the loaded table list locally by the selected game type or player count and updates the adapter      */
    private void filterList(String filterType) {
        // Builds a new list each call and passes it to the adapter, so freePointRummyTableList
        // itself is never narrowed and later filters start from the full data.
        String spinner_gametype="";
        String spinner_game_type_ = spinner_game_type.getSelectedItem().toString();
        String spinnerUser = spinner_player.getSelectedItem().toString();
        List<FreePointRummyTableDetail> updatedGameList = new ArrayList<>();
        updatedGameList.clear();
        FreePointRummyTableDetail freePointRummyTableDetail_ = new FreePointRummyTableDetail();
        // Maps the spinner labels to the joker_type spellings in the server data. "NO JOKER"
        // becomes "No Joker", and the default label is kept unchanged.
        if (spinner_game_type_.equals("JOKER")) {
            spinner_gametype = "Joker";
        } else if (spinner_game_type_.equals("NO JOKER")) {
            spinner_gametype = "No Joker";
        } else {
            spinner_gametype = "GAME TYPE";
        }
        // A fresh label row is added only when at least one of the game-type or player spinners
        // has left its label. The stored list's own label row has joker_type "joker_type", so the
        // game-type loop never copies it.
        if (!spinner_game_type_.equals("GAME TYPE") || !spinnerUser.equals("PLAYERS")) {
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
        // With an empty list, the adapter receives only the label row added above, or nothing when
        // both spinners show their labels.
        if(freePointRummyTableList.size()>0) {
            // Filtering is skipped when the spinner named by filterType still shows its label. For
            // example, filterType "GAME TYPE" with the game-type spinner on "GAME TYPE" copies
            // every stored row, including the stored label row.
            if (spinner_game_type_.equals(filterType) || (spinnerUser.equals(filterType))) {
                updatedGameList.addAll(freePointRummyTableList);
            } else {
                if (filterType.equals("GAME TYPE")) {
                    for (int i = 0; i < freePointRummyTableList.size(); i++) {
                        FreePointRummyTableDetail freePointRummyTableDetail = freePointRummyTableList.get(i);
                        if (freePointRummyTableDetail.joker_type.equals(spinner_gametype)) {
                            updatedGameList.add(freePointRummyTableDetail);
                        }
                    }
                } else if (filterType.equals("PLAYERS")) {
                    for (int i = 0; i < freePointRummyTableList.size(); i++) {
                        FreePointRummyTableDetail freePointRummyTableDetail = freePointRummyTableList.get(i);
                        if (freePointRummyTableDetail.player_capacity.equals(spinnerUser)) {
                            updatedGameList.add(freePointRummyTableDetail);
                        }
                    }
                } else if (filterType.equals("BET VALUE")) {

                }
            }
        }
        // The result always goes to the adapter currently in mAdapter, which is the one built by
        // the latest successful response or the initial one from onCreateView.
        mAdapter.updateList(updatedGameList);
    }
}
