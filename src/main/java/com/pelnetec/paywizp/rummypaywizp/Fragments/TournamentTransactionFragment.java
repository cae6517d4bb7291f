/*
 * Shows the user's tournament transactions. The user id saved in "RummyStoreLogin" is sent to the
 * transactions endpoint behind a blocking progress dialog. Each returned row becomes a
 * TournamentsItem that carries position and score along with the tournament fields. Rows are not
 * filtered; they are collected in tournamentsData and bound through a new
 * TournamentTransactionListAdapter. onCreateView must bind the views and read the id before
 * getTournamentDetails runs, since its callbacks use both.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.TournamentTransactionListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.TournamentsItem;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read-only list. Unlike the tournament list, it registers no click listeners and passes the
 * adapter no fragment reference.
 */
public class TournamentTransactionFragment extends Fragment {

    ProgressDialog pd;
    SharedPreferences preference;
    String userId;
    RecyclerView tournamentTransactionRecyclerView;
    TournamentTransactionListAdapter tAdapter;
    /**
     * Cleared on a non-empty success reply or a non-success status. An empty success array leaves
     * it unchanged.
     */
    List<TournamentsItem> tournamentsData = new ArrayList<>();
    TournamentsItem tournamentsItem;
    TextView txtNoRecordFound;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_tournament_transaction, container,false);

        // Clears the shared Constants flag, as the tournament list does.
        Constants.is_main_page_visible=false;
        tournamentTransactionRecyclerView=(RecyclerView)view.findViewById(R.id.tournamentTransactionRecyclerView);
        txtNoRecordFound=(TextView)view.findViewById(R.id.txtNoRecordFound);

        preference = getActivity().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        // Empty string when no id is stored; it is sent unchanged.
        userId=preference.getString("USERID","");
        getTournamentDetails();
        return view;
    }

    public  void getTournamentDetails() {
        // Not cancelable, so the screen stays blocked until one of the two callbacks dismisses it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("user_id",userId);
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_tournament_transactions.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Dismissed before the attach check, so the dialog closes even when the fragment
                // is gone.
                pd.dismiss();
                if (getActivity() == null) {
                    return;
                }

                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // A missing status reads as "" and falls to the not-success branch.
                    String status = jsonObject.optString("status");
                    if(status.equals("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("tournament_details");
                        if(jsonArray.length() != 0){

                            tournamentsData.clear();
                            txtNoRecordFound.setVisibility(View.GONE);
                            for(int i=0; i<jsonArray.length(); i++){

                                // All 19 keys are read with getString. One missing key throws
                                // JSONException, which is caught outside the loop, so no adapter
                                // is set for that reply. This mapping reads position and score but
                                // not user_id.
                                tournamentsItem = new TournamentsItem();
                                tournamentsItem.setTournamentId(jsonArray.getJSONObject(i).getString("tournament_id"));
                                tournamentsItem.setPrice(jsonArray.getJSONObject(i).getString("price"));
                                tournamentsItem.setTitle(jsonArray.getJSONObject(i).getString("title"));
                                tournamentsItem.setStartDate(jsonArray.getJSONObject(i).getString("start_date"));
                                tournamentsItem.setStartTime(jsonArray.getJSONObject(i).getString("start_time"));
                                tournamentsItem.setRegStartDate(jsonArray.getJSONObject(i).getString("reg_start_date"));
                                tournamentsItem.setRegStartTime(jsonArray.getJSONObject(i).getString("reg_start_time"));
                                tournamentsItem.setRegEndDate(jsonArray.getJSONObject(i).getString("reg_end_date"));
                                tournamentsItem.setRegEndTime(jsonArray.getJSONObject(i).getString("reg_end_time"));
                                tournamentsItem.setEntryFee(jsonArray.getJSONObject(i).getString("entry_fee"));
                                tournamentsItem.setNoOfPlayer(jsonArray.getJSONObject(i).getString("no_of_player"));
                                tournamentsItem.setDescription(jsonArray.getJSONObject(i).getString("description"));
                                tournamentsItem.setFile(jsonArray.getJSONObject(i).getString("file"));
                                tournamentsItem.setCreatedDate(jsonArray.getJSONObject(i).getString("created_date"));
                                tournamentsItem.setUpdatedDate(jsonArray.getJSONObject(i).getString("updated_date"));
                                tournamentsItem.setStatus(jsonArray.getJSONObject(i).getString("status"));
                                tournamentsItem.setPlayerCount(jsonArray.getJSONObject(i).getString("player_count"));
                                tournamentsItem.setPosition(jsonArray.getJSONObject(i).getString("position"));
                                tournamentsItem.setScore(jsonArray.getJSONObject(i).getString("score"));

                                tournamentsData.add(tournamentsItem);

                            }

                        }
                        else
                        {
                            // Shown with the empty-state text; earlier items in tournamentsData
                            // are kept.
                            txtNoRecordFound.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        // Any status other than exactly "success" (case-sensitive) clears the
                        // list.
                        txtNoRecordFound.setVisibility(View.VISIBLE);
                        tournamentsData.clear();
                    }


                    // refreshing recycler view
                    tAdapter = new TournamentTransactionListAdapter(getActivity(), tournamentsData);
                    LinearLayoutManager mLayoutManager
                            = new LinearLayoutManager(getActivity());
                    // A fresh layout manager and adapter are installed on every reply.
                    tournamentTransactionRecyclerView.setLayoutManager(mLayoutManager);
                    tournamentTransactionRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    tournamentTransactionRecyclerView.setAdapter(tAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Closed first, for the same reason as in onSuccess, so the blocking dialog never
                // outlives the request.
                pd.dismiss();
                if (getActivity() == null) {
                    return;
                }
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });

    }
}
