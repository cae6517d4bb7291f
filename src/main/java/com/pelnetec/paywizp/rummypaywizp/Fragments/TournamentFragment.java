/*
 * Loads the tournaments for the user id saved in the "RummyStoreLogin" preferences and shows them
 * in a RecyclerView. onCreateView binds the views and reads the id first. Then
 * getTournamentDetails sends a GET to the tournament endpoint. Its callback turns each JSON row
 * into a TournamentsItem, collects the rows in the shared tournamentsData list and installs a
 * fresh TournamentAdapter. Rows whose status is "end" are kept only when their end date is
 * yesterday or later; every other row is kept as it arrives.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.TournamentAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.TournamentsItem;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing tournaments for the stored user. Both the back button and the game-type row
 * return to LobbyFragment.
 */
public class TournamentFragment extends Fragment implements View.OnClickListener{

    TextView txtGameTypeText,txtNoRecordFound;
    LinearLayout gameTypeLinear;
    ProgressDialog pd;
    SharedPreferences preference;
    String userId;
    private int[] images = {
            R.drawable.promo_a,
            R.drawable.promo_b,
            R.drawable.promo_c,
            R.drawable.promo_d,
            R.drawable.promo_b,
            R.drawable.promo_c,
    };
    private String[] tour_names = {
            "Club","Special","Jackpots","Cash","Depositors Delight","Weekend Loot",

    };
    RecyclerView tournamentRecyclerView;
    TournamentAdapter tAdapter;
    /**
     * Backing list handed to each new adapter. It is cleared before a non-empty success reply
     * refills it, and when the status is not "success". A success reply with an empty array leaves
     * earlier items in place.
     */
    List<TournamentsItem> tournamentsData = new ArrayList<>();
    /**
     * Reassigned for every kept row. A new object is made each time, so list entries never share
     * state.
     */
    TournamentsItem tournamentsItem;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_tournament, container,false);

        // Clears the shared flag in Constants whenever this view is created.
        Constants.is_main_page_visible=false;
        tournamentRecyclerView=(RecyclerView)view.findViewById(R.id.tournamentRecyclerView);
        txtNoRecordFound=(TextView)view.findViewById(R.id.txtNoRecordFound);

        ImageView back=(ImageView)view.findViewById(R.id.btn_back);
        txtGameTypeText=(TextView)view.findViewById(R.id.txtGameTypeText);
        gameTypeLinear=(LinearLayout) view.findViewById(R.id.gameTypeLinear);
        preference = getActivity().getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        // A missing id yields the empty string, which is still sent as user_id.
        userId=preference.getString("USERID","");
        back.setOnClickListener(this);
        gameTypeLinear.setOnClickListener(this);

        // Runs last so the callbacks find txtNoRecordFound and the RecyclerView already bound.
        getTournamentDetails();
        return view;
    }

    @Override
    public void onClick(View v) {

        // Both cases replace whatever is in content_frame with a new LobbyFragment. Neither calls
        // addToBackStack, so the transaction is not recorded on the back stack.
        switch 
                (v.getId())

        {
            case R.id.btn_back :
                Fragment fragment = new LobbyFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment)
                        .commit();

                break;

            case R.id.gameTypeLinear :
                Fragment game_lobby = new LobbyFragment();
                FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction1=fragmentManager_game_select_option.beginTransaction();
                // Only this path slides the lobby in; the back button swaps with no animation.
                transaction1.setCustomAnimations(  R.anim.slide_in_left, R.anim.slide_out_right);
                transaction1.replace(R.id.content_frame, game_lobby).commit();
                break;



        }

    }

    /**
     * Starts a GET whose only parameter is user_id and returns at once. The list and views change
     * only inside the callbacks, so the data is not ready when this method returns.
     */
    public  void getTournamentDetails() {

        RequestParams params = new RequestParams();
        params.put("user_id",userId);
        final AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_tournaments_details.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The fragment may have been detached while the request was pending. Without this
                // check, the getActivity() calls below would get null.
                if (getActivity() == null) {
                    return;
                }

                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    // optString gives "" for a missing key, so a reply without a status goes to
                    // the not-success branch.
                    String status = jsonObject.optString("status");
                    if(status.equals("success")){
                        // getJSONArray throws if the key is absent. The outer catch then skips the
                        // adapter refresh, so the previous list stays on screen.
                        JSONArray jsonArray = jsonObject.getJSONArray("tournament_details");
                        if(jsonArray.length() != 0){

                            tournamentsData.clear();
                            txtNoRecordFound.setVisibility(View.GONE);
                            for(int i=0; i<jsonArray.length(); i++){

                                // The match on "end" ignores case. Any other status, including an
                                // empty one, is listed without the date filter.
                                if(jsonArray.getJSONObject(i).getString("status").equalsIgnoreCase("end"))
                                {
                                    // ended tournaments are listed only if they ended yesterday or later
                                    if(jsonArray.getJSONObject(i).getString("tournament_end_date") != null && !jsonArray.getJSONObject(i).getString("tournament_end_date").equals("")) {
                                        String tourEndDate;
                                        Calendar c = Calendar.getInstance();
                                        // The cutoff is yesterday. Calendar.add rolls over month
                                        // and year boundaries, so the first day of a month minus
                                        // one gives the last day of the month before.
                                        c.add(Calendar.DATE, -1);
                                        System.out.println("Current time =&gt; " + c.getTime());
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                        // Formatting and then parsing back through the same
                                        // pattern drops the time of day, so both sides compare as
                                        // midnight of their day.
                                        String formattedDate = df.format(c.getTime());

                                        // Only the text before the first space is kept, so a value
                                        // holding a date followed by a time reduces to the date. A
                                        // value with no space is used whole.
                                        String[] tournamentEndDate = jsonArray.getJSONObject(i).getString("tournament_end_date").split(" ");
                                        tourEndDate = tournamentEndDate[0];
                                        try {
                                            // A date part that does not match yyyy-MM-dd throws
                                            // ParseException. That exception is caught just below,
                                            // so the row is dropped and the loop goes on.
                                            Date date2 = df.parse(formattedDate);
                                            Date date1 = df.parse(tourEndDate);
                                            // Keeps the row when it ended on yesterday's date or
                                            // any later day. For example, if today is day D, an
                                            // end date of D-1 or D passes, and D-2 is skipped.
                                            if (date2.equals(date1) || date1.after(date2)) {

                                                // Copies 18 keys with getString, which throws
                                                // JSONException if any key is missing. That
                                                // exception is caught outside the loop, so one
                                                // incomplete row stops the whole reply from reaching
                                                // the screen.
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
                                                tournamentsItem.setUserId(jsonArray.getJSONObject(i).getString("user_id"));
                                                tournamentsItem.setPlayerCount(jsonArray.getJSONObject(i).getString("player_count"));

                                                tournamentsData.add(tournamentsItem);
                                            }
                                        } catch (ParseException e1) {
                                            e1.printStackTrace();
                                        }

                                    }

                                }else{
                                    // Same mapping as the ended-tournament branch. A key added to
                                    // one block must also be added to the other to keep items
                                    // uniform.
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
                                    tournamentsItem.setUserId(jsonArray.getJSONObject(i).getString("user_id"));
                                    tournamentsItem.setPlayerCount(jsonArray.getJSONObject(i).getString("player_count"));

                                    tournamentsData.add(tournamentsItem);
                                }



                            }

                        }
                        else
                        {
                            // Shown alongside the empty-state text; tournamentsData is not cleared
                            // here.
                            txtNoRecordFound.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        // Any status other than exactly "success" (case-sensitive) empties the
                        // list.
                        txtNoRecordFound.setVisibility(View.VISIBLE);
                        tournamentsData.clear();
                    }


                    // refreshing recycler view
                    tAdapter = new TournamentAdapter(getActivity(), tournamentsData, TournamentFragment.this);
                    LinearLayoutManager mLayoutManager
                            = new LinearLayoutManager(getActivity());
                    // A new layout manager, animator and adapter are set on every reply, rather
                    // than the old adapter being updated. The fragment itself is passed to
                    // TournamentAdapter as its third argument.
                    tournamentRecyclerView.setLayoutManager(mLayoutManager);
                    tournamentRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    tournamentRecyclerView.setAdapter(tAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                if (getActivity() == null) {
                    return;
                }
                // Shown only while the fragment is still attached; the list is left as it was.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });

    }
}
