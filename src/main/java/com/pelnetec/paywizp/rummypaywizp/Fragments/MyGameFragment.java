/*
 * Lists the tables the logged-in player has joined, fetched from the server every time the
 * fragment resumes. onCreateView stores the context, reads the user id and name from the
 * "RummyStoreLogin" preferences, and binds the RecyclerView and the empty-state layout. onResume
 * then calls callHelpSupport, which wraps the user id and hands it to invokeHelpSupport. That
 * method sends an asynchronous GET to my_joined_table.php, turns each entry of table_details into
 * a FreePointRummyTableDetail, keeps those whose round_id is not "0", and installs a new
 * MyGameFragmentAdapter over them.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.CustomSpinnerAdaper;
import com.pelnetec.paywizp.rummypaywizp.Adapters.MyGameFragmentAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.Myjoingame;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGameFragment extends Fragment {
    RecyclerView recycleview;
    Context context;
    /**
     * Empty-state layout, toggled by the response handler according to what the parse keeps.
     */
    RelativeLayout LidatanotFound;
    private Socket mSocket;
    String[] game_type = {"GAME TYPE", "JOKER", "NO JOKER"};
    String[] players = {"PLAYERS", "2", "6"};
    String[] bet_value = {"BET VALUE", "LOW", "MEDIUM", "HIGH"};
    String[] hide = {"Complete Table", "Two Table"};
    String user_id;
    String user_name;
    MyGameFragmentAdapter mAdapter;
    List<Myjoingame> MyjoingameList= new ArrayList<>();
    /**
     * One list reused across requests: it is cleared before each parse and handed to every new
     * adapter by reference.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList= new ArrayList<>();

    SharedPreferences myPreferences;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    CustomSpinnerAdaper customSipnnerAdapter;


    public MyGameFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyGameFragment.
     */
    public static MyGameFragment newInstance(String param1, String param2) {
        MyGameFragment fragment = new MyGameFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_game1, container, false);
        Constants.is_main_page_visible = false;

        // Kept in a field because the network callbacks need it for the adapter, the layout
        // manager and the error dialog.
        context = view.getContext();
        myPreferences = context.getSharedPreferences("RummyStoreLogin", 0);

        // Empty when no login is stored; the request is still sent with that value.
        user_id = myPreferences.getString("USERID", "");
        user_name = myPreferences.getString("USERNAME", "");

        Log.e("User_id", "USERID:" + user_id);
        Log.e("user_name", "USERNAME::" + user_name);

        recycleview = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView joingametable = (TextView) view.findViewById(R.id.txt_action_join);
        LidatanotFound = (RelativeLayout) view.findViewById(R.id.LidatanotFound);


        return view;
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_player_hide1
                    :
                break;


        }

    }

    /**
     * Sends only user_id; it is called from onResume, so the list is refetched whenever the screen
     * comes back into view.
     */
    private void callHelpSupport() {

        RequestParams params = new RequestParams();
        params.put("user_id",user_id);
        Log.e("user_id","userid:::"+user_id);
        invokeHelpSupport(params);
    }

    private void invokeHelpSupport(RequestParams params) {

        AsyncHttpClient client = new AsyncHttpClient();


        // No progress dialog is shown for this request, so the previous list stays visible until
        // the response is handled.
        client.get(Constants.BASE_URL+"my_joined_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {


                try {
                    String help_support_response = new String(response);
                    JSONObject jsonObject = new JSONObject(help_support_response);
                    // optJSONArray yields null when the key is absent or not an array; that case
                    // is handled in the else branch below.
                    JSONArray jsonArray_table_details = jsonObject.optJSONArray("table_details");

                    // Clearing first keeps repeated onResume refreshes from appending duplicate
                    // rows.
                    freePointRummyTableList.clear();
                    if (jsonArray_table_details != null) {
                        for (int i = 0; i < jsonArray_table_details.length(); i++) {

                            // getJSONObject throws if an element is not an object, which ends the
                            // loop and skips adapter setup; entries already added stay in the
                            // list.
                            JSONObject jsonObject_table_details = jsonArray_table_details.getJSONObject(i);
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();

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
                            freePointRummyTableDetail.round_id = jsonObject_table_details.optString("round_id");


                            /*Tables with round_id "0" are not listed*/
                            if (!freePointRummyTableDetail.round_id.equals("0")) {
                                // optString gives "" for a missing round_id, and "" is not "0", so
                                // such an entry is kept.
                                freePointRummyTableList.add(freePointRummyTableDetail);
                            } else {
                                // Set for each skipped entry; it is undone below if any other
                                // entry was kept.
                                LidatanotFound.setVisibility(View.VISIBLE);
                            }
                        }
                        // Example: round_ids "0" then "5" first show the empty state, then add one
                        // row, so it is hidden again here. An empty array changes neither branch
                        // and keeps the earlier visibility.
                        if (!freePointRummyTableList.isEmpty()) {
                            LidatanotFound.setVisibility(View.GONE);
                        }
                    } else {
                        LidatanotFound.setVisibility(View.VISIBLE);
                    }

                    // A new adapter is built on every response over the same list object.
                    mAdapter = new MyGameFragmentAdapter(context, freePointRummyTableList);

                    new LinearLayoutManager(getContext());
                    // The layout manager and animator are reinstalled on each response, together
                    // with the adapter.
                    recycleview.setLayoutManager(new LinearLayoutManager(context));
                    recycleview.setItemAnimator(new DefaultItemAnimator());
                    recycleview.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }




            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // On failure the list and adapter keep whatever the last successful response left.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",context);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so user_id, context and the views are already set when the
        // request starts.
        callHelpSupport();
    }
}
