/*
 * Runs the lobby screen of the rummy app. The user picks cash or practice play, a variant (point,
 * pool, deal or papplu), a player count and a point value, and the screen then searches the server
 * for a table and opens the matching game activity; a third tab lists tournaments instead. The
 * selections live in fields that the click handlers share. Each change to a selection calls
 * getPointMinEntryValue, which reloads the allowed values into pointValueArray and resets all four
 * seek bars; their listeners then turn a progress index into the selected value. Play Now checks
 * play_chips against that value, and a check*TableExist method then finds a table, records it in
 * the shared Constants.number_of_table_joined list and starts the player activity with its
 * position. Three background jobs run: a 5-second Timer refreshes balances into SharedPreferences,
 * a Handler re-polls tournaments every 5 seconds, and a swipe timer advances the slider;
 * onDestroyView stops all three.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.pelnetec.paywizp.rummypaywizp.Adapters.SlidingImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.Adapters.TournamentListAdapter;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashDealRummyGameSelectActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPappluRummyGameSelectActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPointRummyGameSelectActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPoolRummyGameSelectActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePappluRummyGameSelectActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePointRummyGameSelectActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePoolRummyGameSelectActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreemDealRummyGameSelectActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.ImageModel;
import com.pelnetec.paywizp.rummypaywizp.model.SliderItem;
import com.pelnetec.paywizp.rummypaywizp.model.TournamentsItem;
import com.viewpagerindicator.CirclePageIndicator;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LobyFragment extends Fragment {
    /**
     * Default selections for each variant, sent as request parameters. The 2/6 player buttons, the
     * 101/201 pool buttons and the seek bar listeners overwrite them. Counts and values are kept
     * as strings because they go straight into RequestParams, and they are parsed with
     * Double.parseDouble only for the balance checks.
     */
    String pointNoOfPlayer = "2",pointValue = "0.05",poolNoOfPlayer="2",poolPointValue="10",poolValue="101 Pools";
    String dealNoOfPlayer = "2",dealPointValue="10",pappluNoOfPlayer="2",pappluPointValue="10";
    /**
     * game is either "CashGame" or "FreeGame" and is turned into "Cash Game" or "Free Game" in
     * every request. gameType picks which variant's player count getPointMinEntryValue sends and
     * which seek bar gets a new max. tournamentType is the filter sent by getTournamentDetails and
     * is changed by the All/Cash/Free labels.
     */
    String game = "CashGame",gameType="Point Rummy",tournamentType="All";
    Button btnShowTable,btnTwoPlayer,btnSixPlayer,btnPointPlayNow,btn100Pool,btn200Pool,btnPoolShowTable,btnPoolTwoPlayer,btnPoolSixPlayer,btnPoolPlayNow,btnDealShowTable;
    Button btnDealTwoPlayer, btnDealSixPlayer,btnDeal1,btnDeal2,btnDealPlayNow,btnMyJoinTable,btnMyJoinTablePool,btnMyJoinTableDeal;
    LinearLayout cashLinear,practiceLinear,tournamentLinear,pointLinear,poolLinear,dealLinear,plusRangeLinear,minusRangeLinear,plusPoolRangeLinear,minusPoolRangeLinear;
    LinearLayout plusDealRangeLinear,minusDealRangeLinear,cashFreeLinear,redeemPointsLinear,pappluLinear,plusPappluRangeLinear,minusPappluRangeLinear;
    TextView practice_pts,real_cash_text,txtPoint,txtPool,txtDeal,txtMinEntry,txtPointValue,txtPoolValue,txtDealValue,txtPapplu,txtPappluValue,txtNoRecordFound;
    Button btnPappluShowTable, btnPappluTwoPlayer,btnPappluSixPlayer,btnPappluPlayNow,btnMyJoinTablePapplu;
    SeekBar pointSeekBar, poolSeekBar, dealSeekBar,pappluSeekBar;
    /**
     * play_chips is the balance that the four Play Now buttons compare against. It holds realChips
     * in cash mode and playChips in practice mode, and the refresh task resets it from preferences
     * every 5 seconds to match the current game.
     */
    double play_chips = 0.00, playChips = 0.00, realChips = 0.00;
    /**
     * Current seek bar index for each variant. The plus/minus buttons step it, the seek bar
     * listeners keep it equal to the progress, and every reply from getPointMinEntryValue resets
     * all four to 0.
     */
    int pointRange = 0, poolRange = 0, dealRange = 0, pappluRange = 0;
    RecyclerView tournamentRecyclerView;
    TournamentListAdapter tAdapter;
    String rewardPoints = "";
    TextView txtRewardPoints;
    ImageView addRewardBonus;

    SharedPreferences preference;
    String userId;

    /**
     * Scratch list that each table search clears, fills with the first table the server returned,
     * and then reads back at index 0.
     */
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<FreePointRummyTableDetail>();

    LinearLayoutManager mLayoutManager;
    /**
     * These three are static, so every instance of this fragment class shares the slider pager and
     * its page counters. currentPage is written by the indicator listener and by the auto-swipe
     * runnable, and NUM_PAGES is set once the slider items arrive.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    TournamentsItem tournamentsItem;
    SliderItem sliderItem;
    Button add_cash_button;
    ProgressDialog pd;

    TextView txtAll,txtCash,txtFree;
    CirclePageIndicator indicator;
    private ArrayList<ImageModel> imageModelArrayList;
    /**
     * Drawable ids that populateList wraps into ImageModel items, one per entry, so three entries
     * give a list of three models.
     */
    private int[] myImageList = new int[]{R.drawable.play_rummy, R.drawable.play_rummy,
            R.drawable.play_rummy
    };

    private int[] images = {R.drawable.promo_a, R.drawable.promo_b, R.drawable.promo_c, R.drawable.promo_d,
            R.drawable.promo_b, R.drawable.promo_c};
    private String[] tour_names = {"Club", "Special", "Jackpots", "Cash", "Depositors Delight", "Weekend Loot"};

    /**
     * tournamentsData backs the tournament RecyclerView and is refilled on each successful poll.
     * pointValueArray holds the value strings for the current mode, variant, player count and
     * pool, and all four seek bars index into this one list. sliderData backs the slider adapter.
     */
    List<TournamentsItem> tournamentsData = new ArrayList<TournamentsItem>();
    List<String> pointValueArray = new ArrayList<>();
    List<SliderItem> sliderData = new ArrayList<SliderItem>();
    LinearLayout linearTournament;
    /**
     * timer drives the balance refresh and swipeTimer drives the slider's auto-advance. Both are
     * cancelled in onDestroyView, and a cancelled Timer can't be scheduled again, so each view
     * creation makes fresh ones.
     */
    Timer timer, swipeTimer;
    /**
     * Main-thread handler that carries the delayed tournament re-poll. One handler per fragment
     * lets callFunction and onDestroyView drop every pending poll with a single
     * removeCallbacksAndMessages(null).
     */
    private final Handler tournamentHandler = new Handler();

    /**
     * Builds the lobby. It inflates the layout, binds every view, reads the stored balances, wires
     * all listeners, starts the 5-second balance refresh and fires the first tournament, slider
     * and point value requests. The listeners talk to each other only through the shared selection
     * fields, so the next request always carries the latest choices.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loby, container, false);
        // Sets a global flag in Constants while this screen's view exists; other screens can read
        // it, but nothing in this class reads it back.
        Constants.is_main_page_visible=true;
        cashLinear=(LinearLayout)view.findViewById(R.id.cashLinear);
        practiceLinear=(LinearLayout)view.findViewById(R.id.practiceLinear);
        tournamentLinear=(LinearLayout)view.findViewById(R.id.tournamentLinear);
        pointLinear=(LinearLayout)view.findViewById(R.id.pointLinear);
        poolLinear=(LinearLayout)view.findViewById(R.id.poolLinear);
        dealLinear=(LinearLayout)view.findViewById(R.id.dealLinear);
        minusRangeLinear=(LinearLayout)view.findViewById(R.id.minusRangeLinear);
        plusRangeLinear=(LinearLayout)view.findViewById(R.id.plusRangeLinear);
        minusPoolRangeLinear=(LinearLayout)view.findViewById(R.id.minusPoolRangeLinear);
        plusPoolRangeLinear=(LinearLayout)view.findViewById(R.id.plusPoolRangeLinear);
        minusDealRangeLinear=(LinearLayout)view.findViewById(R.id.minusDealRangeLinear);
        plusDealRangeLinear=(LinearLayout)view.findViewById(R.id.plusDealRangeLinear);
        cashFreeLinear=(LinearLayout)view.findViewById(R.id.cashFreeLinear);
        linearTournament=(LinearLayout)view.findViewById(R.id.linearTournament);
        redeemPointsLinear=(LinearLayout)view.findViewById(R.id.redeemPointsLinear);
        pappluLinear=(LinearLayout)view.findViewById(R.id.pappluLinear);
        minusPappluRangeLinear=(LinearLayout)view.findViewById(R.id.minusPappluRangeLinear);
        plusPappluRangeLinear=(LinearLayout)view.findViewById(R.id.plusPappluRangeLinear);
        txtPapplu=(TextView)view.findViewById(R.id.txtPapplu);
        txtPoint=(TextView)view.findViewById(R.id.txtPoint);
        txtPool=(TextView)view.findViewById(R.id.txtPool);
        txtDeal=(TextView)view.findViewById(R.id.txtDeal);
        txtMinEntry=(TextView)view.findViewById(R.id.txtMinEntry);
        txtPointValue=(TextView)view.findViewById(R.id.txtPointValue);
        txtPoolValue=(TextView)view.findViewById(R.id.txtPoolValue);
        txtDealValue=(TextView)view.findViewById(R.id.txtDealValue);
        practice_pts = (TextView) view.findViewById(R.id.practice_pts);
        real_cash_text = (TextView) view.findViewById(R.id.real_cash_text);
        txtAll=(TextView)view.findViewById(R.id.txtAll);
        txtCash=(TextView)view.findViewById(R.id.txtCash);
        txtFree=(TextView)view.findViewById(R.id.txtFree);
        txtPappluValue = (TextView)view.findViewById(R.id.txtPappluValue);
        add_cash_button = (Button) view.findViewById(R.id.add_cash_button);
        btnShowTable=(Button)view.findViewById(R.id.btnShowTable);
        btnTwoPlayer=(Button)view.findViewById(R.id.btnTwoPlayer);
        btnSixPlayer=(Button)view.findViewById(R.id.btnSixPlayer);
        btnPointPlayNow=(Button)view.findViewById(R.id.btnPlayNow);
        btnPoolShowTable=(Button)view.findViewById(R.id.btnPoolShowTable);
        btnPoolTwoPlayer=(Button)view.findViewById(R.id.btnPoolTwoPlayer);
        btnPoolSixPlayer=(Button)view.findViewById(R.id.btnPoolSixPlayer);
        btn100Pool=(Button)view.findViewById(R.id.btn100Pool);
        btn200Pool=(Button)view.findViewById(R.id.btn200Pool);
        btnPoolPlayNow=(Button)view.findViewById(R.id.btnPoolPlayNow);
        btnDealShowTable=(Button)view.findViewById(R.id.btnDealShowTable);
        btnDealTwoPlayer=(Button)view.findViewById(R.id.btnDealTwoPlayer);
        btnDealSixPlayer=(Button)view.findViewById(R.id.btnDealSixPlayer);
        btnDeal1=(Button)view.findViewById(R.id.btnDeal1);
        btnDeal2=(Button)view.findViewById(R.id.btnDeal2);
        btnDealPlayNow=(Button)view.findViewById(R.id.btnDealPlayNow);
        btnMyJoinTable=(Button)view.findViewById(R.id.btnMyJoinTable);
        btnMyJoinTablePool=(Button)view.findViewById(R.id.btnMyJoinTablePool);
        btnMyJoinTableDeal=(Button)view.findViewById(R.id.btnMyJoinTableDeal);
        btnPappluShowTable = (Button)view.findViewById(R.id.btnPappluShowTable);
        btnPappluTwoPlayer = (Button)view.findViewById(R.id.btnPappluTwoPlayer);
        btnPappluSixPlayer = (Button)view.findViewById(R.id.btnPappluSixPlayer);
        btnPappluPlayNow = (Button)view.findViewById(R.id.btnPappluPlayNow);
        btnMyJoinTablePapplu = (Button) view.findViewById(R.id.btnMyJoinTablePapplu);
        pointSeekBar=(SeekBar)view.findViewById(R.id.pointSeekBar);
        poolSeekBar=(SeekBar)view.findViewById(R.id.poolSeekBar);
        dealSeekBar=(SeekBar)view.findViewById(R.id.dealSeekBar);
        pappluSeekBar = (SeekBar)view.findViewById(R.id.pappluSeekBar);
        tournamentRecyclerView = (RecyclerView) view.findViewById(R.id.tournamentRecyclerView);
        txtRewardPoints=(TextView)view.findViewById(R.id.txtRewardPoints);
        txtNoRecordFound=(TextView)view.findViewById(R.id.txtNoRecordFound);
        addRewardBonus=(ImageView) view.findViewById(R.id.addRewardBonus);

        // The empty list made here is replaced at once by the list populateList returns.
        imageModelArrayList = new ArrayList<ImageModel>();
        imageModelArrayList = populateList();

        mPager = (ViewPager)view. findViewById(R.id.pager);
        indicator = (CirclePageIndicator)view. findViewById(R.id.indicator);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

        // Balances, user id and reward points come from the "RummyStoreLogin" preferences, where
        // they are stored as strings. A missing balance key falls back to "0", so parseDouble gets
        // 0.0 before the first account refresh has written anything.
        preference=getActivity().getSharedPreferences("RummyStoreLogin",getActivity().MODE_PRIVATE);
        String play_chip=preference.getString("PLAY_CHIPS", "0");
        playChips = Double.parseDouble(play_chip);
        String real_chip=preference.getString("REAL_CHIPS", "0");
        realChips = Double.parseDouble(real_chip);
        userId=preference.getString("USERID", "");
        rewardPoints = preference.getString("REWARD_POINTS", "0");
        // The screen starts in cash mode, matching game = "CashGame", so the real balance is the
        // one the Play Now checks use until the practice tab is tapped.
        play_chips = realChips;

        // Replaces the content of content_frame with AddCashFragment and pushes the change on the
        // back stack under the class name, so Back returns to this lobby.
        add_cash_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new AddCashFragment();
                String backStateName = fragment.getClass().getName();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
            }
        });

        // Cash tab: turns its own background red and the other two black, shows the cash/practice
        // panel, hides the tournament panel, switches the checked balance to realChips, and
        // reloads point values because the "game" parameter has changed.
        cashLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashLinear.setBackgroundResource(R.drawable.red_left_rounded_bck);
                practiceLinear.setBackgroundResource(R.drawable.black_background);
                tournamentLinear.setBackgroundResource(R.drawable.black_right_rounded_background);
                cashFreeLinear.setVisibility(View.VISIBLE);
                linearTournament.setVisibility(View.GONE);
                play_chips = realChips;
                game = "CashGame";
                getPointMinEntryValue();
            }
        });

        // Practice tab: the same steps as the cash tab, but with playChips as the checked balance
        // and "FreeGame" as the mode, so the next value list and table search ask for free games.
        practiceLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashLinear.setBackgroundResource(R.drawable.black_left_rounded_background);
                practiceLinear.setBackgroundResource(R.drawable.red_background);
                tournamentLinear.setBackgroundResource(R.drawable.black_right_rounded_background);
                cashFreeLinear.setVisibility(View.VISIBLE);
                linearTournament.setVisibility(View.GONE);
                play_chips = playChips;
                game = "FreeGame";
                getPointMinEntryValue();
            }
        });

        // Tournament tab: only swaps the visible panels and backgrounds. It leaves game and
        // play_chips as they were and sends no request, because the tournament list is already
        // being polled.
        tournamentLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashLinear.setBackgroundResource(R.drawable.black_left_rounded_background);
                practiceLinear.setBackgroundResource(R.drawable.black_background);
                tournamentLinear.setBackgroundResource(R.drawable.red_right_rounded_background);
                cashFreeLinear.setVisibility(View.GONE);
                linearTournament.setVisibility(View.VISIBLE);
            }
        });

        // This and the three variant tabs below each highlight their own label, grey out the rest,
        // show only their panel, set gameType and reload values. The reload is needed because the
        // server returns values per variant and only the selected variant's seek bar gets a new
        // max.
        txtPapplu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtPapplu.setBackgroundResource(R.drawable.white_rounded_background);
                txtPapplu.setTextColor(getActivity().getResources().getColor(R.color.firebrick));

                txtPoint.setBackgroundResource(R.drawable.gray_rounded_background);
                txtPoint.setTextColor(getActivity().getResources().getColor(R.color.black));

                txtPool.setBackgroundResource(R.drawable.gray_rounded_background);
                txtPool.setTextColor(getActivity().getResources().getColor(R.color.black));

                txtDeal.setBackgroundResource(R.drawable.gray_rounded_background);
                txtDeal.setTextColor(getActivity().getResources().getColor(R.color.black));

                pappluLinear.setVisibility(View.VISIBLE);
                pointLinear.setVisibility(View.GONE);
                poolLinear.setVisibility(View.GONE);
                dealLinear.setVisibility(View.GONE);
                gameType = "Papplu Rummy";
                getPointMinEntryValue();
            }
        });

        txtPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtPapplu.setBackgroundResource(R.drawable.gray_rounded_background);
                txtPapplu.setTextColor(getActivity().getResources().getColor(R.color.black));

                txtPoint.setBackgroundResource(R.drawable.white_rounded_background);
                txtPoint.setTextColor(getActivity().getResources().getColor(R.color.firebrick));

                txtPool.setBackgroundResource(R.drawable.gray_rounded_background);
                txtPool.setTextColor(getActivity().getResources().getColor(R.color.black));

                txtDeal.setBackgroundResource(R.drawable.gray_rounded_background);
                txtDeal.setTextColor(getActivity().getResources().getColor(R.color.black));

                pappluLinear.setVisibility(View.GONE);
                pointLinear.setVisibility(View.VISIBLE);
                poolLinear.setVisibility(View.GONE);
                dealLinear.setVisibility(View.GONE);
                gameType = "Point Rummy";
                getPointMinEntryValue();
            }
        });

        txtPool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtPapplu.setBackgroundResource(R.drawable.gray_rounded_background);
                txtPapplu.setTextColor(getActivity().getResources().getColor(R.color.black));

                txtPoint.setBackgroundResource(R.drawable.gray_rounded_background);
                txtPoint.setTextColor(getActivity().getResources().getColor(R.color.black));

                txtPool.setBackgroundResource(R.drawable.white_rounded_background);
                txtPool.setTextColor(getActivity().getResources().getColor(R.color.firebrick));

                txtDeal.setBackgroundResource(R.drawable.gray_rounded_background);
                txtDeal.setTextColor(getActivity().getResources().getColor(R.color.black));

                pappluLinear.setVisibility(View.GONE);
                pointLinear.setVisibility(View.GONE);
                poolLinear.setVisibility(View.VISIBLE);
                dealLinear.setVisibility(View.GONE);
                gameType = "Pool Rummy";
                getPointMinEntryValue();
            }
        });

        txtDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtPapplu.setBackgroundResource(R.drawable.gray_rounded_background);
                txtPapplu.setTextColor(getActivity().getResources().getColor(R.color.black));

                txtPoint.setBackgroundResource(R.drawable.gray_rounded_background);
                txtPoint.setTextColor(getActivity().getResources().getColor(R.color.black));

                txtPool.setBackgroundResource(R.drawable.gray_rounded_background);
                txtPool.setTextColor(getActivity().getResources().getColor(R.color.black));

                txtDeal.setBackgroundResource(R.drawable.white_rounded_background);
                txtDeal.setTextColor(getActivity().getResources().getColor(R.color.firebrick));

                pappluLinear.setVisibility(View.GONE);
                pointLinear.setVisibility(View.GONE);
                poolLinear.setVisibility(View.GONE);
                dealLinear.setVisibility(View.VISIBLE);
                gameType = "Deal Rummy";
                getPointMinEntryValue();
            }
        });

        txtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtAll.setBackgroundResource(R.drawable.white_rounded_background);
                txtAll.setTextColor(getActivity().getResources().getColor(R.color.firebrick));
                txtCash.setBackgroundResource(R.drawable.gray_rounded_background);
                txtCash.setTextColor(getActivity().getResources().getColor(R.color.black));
                txtFree.setBackgroundResource(R.drawable.gray_rounded_background);
                txtFree.setTextColor(getActivity().getResources().getColor(R.color.black));
                tournamentType="All";
                getTournamentDetails();
            }
        });

        txtCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtAll.setBackgroundResource(R.drawable.gray_rounded_background);
                txtAll.setTextColor(getActivity().getResources().getColor(R.color.black));
                txtCash.setBackgroundResource(R.drawable.white_rounded_background);
                txtCash.setTextColor(getActivity().getResources().getColor(R.color.firebrick));
                txtFree.setBackgroundResource(R.drawable.gray_rounded_background);
                txtFree.setTextColor(getActivity().getResources().getColor(R.color.black));
                tournamentType="Cash";
                getTournamentDetails();
            }
        });

        txtFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtAll.setBackgroundResource(R.drawable.gray_rounded_background);
                txtAll.setTextColor(getActivity().getResources().getColor(R.color.black));
                txtCash.setBackgroundResource(R.drawable.gray_rounded_background);
                txtCash.setTextColor(getActivity().getResources().getColor(R.color.black));
                txtFree.setBackgroundResource(R.drawable.white_rounded_background);
                txtFree.setTextColor(getActivity().getResources().getColor(R.color.firebrick));
                tournamentType="Free";
                getTournamentDetails();
            }
        });

        // Opens the point rummy table list for the current mode. A game value other than the two
        // known strings starts nothing.
        btnShowTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(game.equals("FreeGame"))
                {
                    Intent intent=new Intent(getActivity(), FreePointRummyGameSelectActivity.class);
                    startActivity(intent);
                }
                else if(game.equals("CashGame"))
                {
                    Intent intent=new Intent(getActivity(), CashPointRummyGameSelectActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Player count toggle: stores "2" or "6" for the point variant, reds the chosen half of
        // the button pair and greys the other, then reloads values because the value list depends
        // on the player count.
        btnTwoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointNoOfPlayer="2";
                btnTwoPlayer.setBackgroundResource(R.drawable.left_red_bck);
                btnTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnSixPlayer.setBackgroundResource(R.drawable.right_gray_bck);
                getPointMinEntryValue();
            }
        });
        btnSixPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointNoOfPlayer="6";
                btnSixPlayer.setBackgroundResource(R.drawable.right_red_bck);
                btnSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnTwoPlayer.setBackgroundResource(R.drawable.left_gray_bck);
                getPointMinEntryValue();
            }
        });
        // Steps the point index up and moves the seek bar; the seek bar listener then updates
        // pointValue and the labels. SeekBar.setProgress clamps to the bar's max, which the reply
        // handler sets to size - 1.
        plusRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pointRange != pointValueArray.size()) {
                    pointRange++;
                    pointSeekBar.setProgress(pointRange);

                }
            }
        });
        // Steps the point index down and stops at 0, so the seek bar never gets a negative
        // progress from this button.
        minusRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pointRange != 0) {
                    pointRange--;
                    pointSeekBar.setProgress(pointRange);

                }
            }
        });
        // Turns the progress index into a value string. The progress < size guard skips the update
        // while pointValueArray is shorter than the bar, for example before the first reply. The
        // minimum entry shown is value × 80, so "0.05" displays 4.00 and "1" displays 80.00.
        pointSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress  < pointValueArray.size() ) {
                    pointRange = progress;
                    pointValue = pointValueArray.get(progress);
                    double minEntry = Double.parseDouble(pointValue) * 80;
                    // %.2f formats with the device's default locale, so the text always has two
                    // decimals, e.g. 4.0 becomes "4.00".
                    String minentry = String.format("%.2f",minEntry);
                    txtPointValue.setText(pointValue);
                    txtMinEntry.setText(minentry);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Point Play Now requires a balance strictly above value × 80. With value 0.05 the balance
        // must exceed 4.00, so a balance of exactly 4.00 gets the insufficient-balance dialog
        // instead of a table search.
        btnPointPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double minEntry = Double.parseDouble(pointValue) * 80;
                if (play_chips > minEntry) {
                    checkPointTableExist();
                } else {
                    callSimpledialog("You don't have sufficient balance");
                }
            }
        });
        // Opens the papplu table list for the current mode. Like the other Show Table buttons it
        // only branches on the two known mode strings.
        btnPappluShowTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(game.equals("FreeGame"))
                {
                    Intent intent=new Intent(getActivity(), FreePappluRummyGameSelectActivity.class);
                    startActivity(intent);
                }
                else if(game.equals("CashGame"))
                {
                    Intent intent=new Intent(getActivity(), CashPappluRummyGameSelectActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Papplu player count toggle: the same red/grey swap as the point pair, stored in
        // pappluNoOfPlayer, which the reload sends only while gameType is "Papplu Rummy".
        btnPappluTwoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pappluNoOfPlayer="2";
                btnPappluTwoPlayer.setBackgroundResource(R.drawable.left_red_bck);
                btnPappluTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnPappluSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnPappluSixPlayer.setBackgroundResource(R.drawable.right_gray_bck);
                getPointMinEntryValue();
            }
        });
        btnPappluSixPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pappluNoOfPlayer="6";
                btnPappluSixPlayer.setBackgroundResource(R.drawable.right_red_bck);
                btnPappluSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnPappluTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnPappluTwoPlayer.setBackgroundResource(R.drawable.left_gray_bck);
                getPointMinEntryValue();
            }
        });
        // Papplu plus button: steps pappluRange up to at most pointValueArray.size() and moves the
        // papplu seek bar; the seek bar listener then picks the value.
        plusPappluRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pappluRange != pointValueArray.size()) {
                    pappluRange++;
                    pappluSeekBar.setProgress(pappluRange);
                }
            }
        });
        // Papplu minus button: steps pappluRange down and stops at 0.
        minusPappluRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pappluRange != 0) {
                    pappluRange--;
                    pappluSeekBar.setProgress(pappluRange);
                }
            }
        });
        // The papplu label shows the value parsed as a double, so "10" is displayed as "10.0". The
        // point, pool and deal labels show the raw string instead.
        pappluSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < pointValueArray.size()) {
                    pappluRange = progress;
                    pappluPointValue = pointValueArray.get(progress);
                    double pappluMinEntry = Double.parseDouble(pappluPointValue);
                    txtPappluValue.setText("" + pappluMinEntry);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Papplu Play Now compares the balance with the raw point value, with no ×80 multiplier:
        // value 10 needs a balance above 10. The pool and deal buttons use the same rule.
        btnPappluPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (play_chips > Double.parseDouble(pappluPointValue)) {
                    checkPappluTableExist();
                } else {
                    callSimpledialog("You don't have sufficient balance");
                }
            }
        });

        // Opens the pool table list for the current mode.
        btnPoolShowTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(game.equals("FreeGame"))
                {
                    Intent intent=new Intent(getActivity(), FreePoolRummyGameSelectActivity.class);
                    startActivity(intent);
                }
                else if(game.equals("CashGame"))
                {
                    Intent intent=new Intent(getActivity(), CashPoolRummyGameSelectActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Pool player count toggle, stored in poolNoOfPlayer and sent by the value reload and by
        // checkPoolTableExist.
        btnPoolTwoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poolNoOfPlayer="2";
                btnPoolTwoPlayer.setBackgroundResource(R.drawable.left_red_bck);
                btnPoolTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnPoolSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnPoolSixPlayer.setBackgroundResource(R.drawable.right_gray_bck);
                getPointMinEntryValue();
            }
        });
        btnPoolSixPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poolNoOfPlayer="6";
                btnPoolSixPlayer.setBackgroundResource(R.drawable.right_red_bck);
                btnPoolSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnPoolTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnPoolTwoPlayer.setBackgroundResource(R.drawable.left_gray_bck);
                getPointMinEntryValue();
            }

        });
        // Pool size toggle: sets poolValue to "101 Pools" or "201 Pools" and reloads values.
        // getPointMinEntryValue sends poolValue as "pool" for every variant, and
        // checkPoolTableExist sends it again when searching.
        btn100Pool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poolValue="101 Pools";
                btn100Pool.setBackgroundResource(R.drawable.left_red_bck);
                btn100Pool.setTextColor(getActivity().getResources().getColor(R.color.white));
                btn200Pool.setTextColor(getActivity().getResources().getColor(R.color.black));
                btn200Pool.setBackgroundResource(R.drawable.right_gray_bck);
                getPointMinEntryValue();
            }
        });
        btn200Pool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poolValue="201 Pools";
                btn200Pool.setBackgroundResource(R.drawable.right_red_bck);
                btn200Pool.setTextColor(getActivity().getResources().getColor(R.color.white));
                btn100Pool.setTextColor(getActivity().getResources().getColor(R.color.black));
                btn100Pool.setBackgroundResource(R.drawable.left_gray_bck);
                getPointMinEntryValue();
            }
        });
        // Pool plus/minus buttons behave like the point pair, bounded by 0 and
        // pointValueArray.size() and applied through poolSeekBar's listener.
        plusPoolRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poolRange != pointValueArray.size()) {
                    poolRange++;
                    poolSeekBar.setProgress(poolRange);
                }
            }
        });
        minusPoolRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poolRange != 0) {
                    poolRange--;
                    poolSeekBar.setProgress(poolRange);
                }
            }
        });
        // Sets poolPointValue from the shared list and shows it as received. No minimum-entry text
        // is computed for pools.
        poolSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < pointValueArray.size()) {
                    poolRange = progress;
                    poolPointValue = pointValueArray.get(progress);
                    txtPoolValue.setText(poolPointValue);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Pool Play Now checks the balance against poolPointValue, then searches for a pool table.
        btnPoolPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (play_chips > Double.parseDouble(poolPointValue)) {
                    checkPoolTableExist();
                } else {
                    callSimpledialog("You don't have sufficient balance");
                }
            }
        });

        // Deal player count toggle, stored in dealNoOfPlayer.
        btnDealTwoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealNoOfPlayer="2";
                btnDealTwoPlayer.setBackgroundResource(R.drawable.left_red_bck);
                btnDealTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnDealSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnDealSixPlayer.setBackgroundResource(R.drawable.right_gray_bck);
                getPointMinEntryValue();
            }
        });
        btnDealSixPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealNoOfPlayer="6";
                btnDealSixPlayer.setBackgroundResource(R.drawable.right_red_bck);
                btnDealSixPlayer.setTextColor(getActivity().getResources().getColor(R.color.white));
                btnDealTwoPlayer.setTextColor(getActivity().getResources().getColor(R.color.black));
                btnDealTwoPlayer.setBackgroundResource(R.drawable.left_gray_bck);
                getPointMinEntryValue();
            }
        });
        // Deal plus/minus buttons: the same bounded stepping as the other variants, applied
        // through dealSeekBar.
        plusDealRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealRange != pointValueArray.size()) {
                    dealRange++;
                    dealSeekBar.setProgress(dealRange);
                }
            }
        });
        minusDealRangeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dealRange != 0) {
                    dealRange--;
                    dealSeekBar.setProgress(dealRange);
                }
            }
        });
        // Sets dealPointValue from the shared list and shows the raw string.
        dealSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < pointValueArray.size()) {
                    dealRange = progress;
                    dealPointValue = pointValueArray.get(progress);
                    txtDealValue.setText(dealPointValue);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Opens the deal table list for the current mode; the free-game target is
        // FreemDealRummyGameSelectActivity.
        btnDealShowTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(game.equals("FreeGame"))
                {
                    Intent intent=new Intent(getActivity(), FreemDealRummyGameSelectActivity.class);
                    startActivity(intent);
                }
                else if(game.equals("CashGame"))
                {
                    Intent intent=new Intent(getActivity(), CashDealRummyGameSelectActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Deal Play Now: a balance strictly above dealPointValue starts the deal table search;
        // otherwise the insufficient-balance dialog appears.
        btnDealPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (play_chips > Double.parseDouble(dealPointValue)) {
                    checkDealTableExist();
                } else {
                    callSimpledialog("You don't have sufficient balance");
                }
            }
        });
        // Opens RedeemChipsFragment in content_frame on the back stack, so Back returns to the
        // lobby.
        redeemPointsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new RedeemChipsFragment();
                String backStateName = fragment.getClass().getName();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
            }
        });

        // This and the three buttons below all open MyGameFragment in the same way, whatever the
        // variant.
        btnMyJoinTablePapplu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new MyGameFragment();
                String backStateName = fragment.getClass().getName();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
            }
        });

        btnMyJoinTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new MyGameFragment();
                String backStateName = fragment.getClass().getName();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
            }
        });

        btnMyJoinTableDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new MyGameFragment();
                String backStateName = fragment.getClass().getName();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
            }
        });
        btnMyJoinTablePool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new MyGameFragment();
                String backStateName = fragment.getClass().getName();

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(backStateName).commit();
            }
        });

        // Refreshes the account balances every 5 seconds while logged in
        timer = new Timer();
        // The task runs on the Timer's own background thread, not the main thread. That is why the
        // view updates below are posted through runOnUiThread.
        TimerTask refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Credentials and the login flag are read on every tick, so clearing ISLOGIN stops
                // the refresh requests without cancelling the timer.
                String username=preference.getString("USERNAME", "");
                String password=preference.getString("PASSWORD", "");

                Boolean islogin= preference.getBoolean("ISLOGIN",false);
                if(islogin){
                    RequestParams requestParams=new RequestParams();
                    requestParams.put("username",username);
                    requestParams.put("password",password);
                    // invokeUserLogin uses SyncHttpClient, which blocks this timer thread until
                    // the response is handled. Its editor.apply() updates the in-memory
                    // preferences at once, so the reads below see the new values; after a failed
                    // request they still see the previous ones.
                    invokeUserLogin(requestParams);
                    final String play_chipss=preference.getString("PLAY_CHIPS","0");
                    final String real_chips=preference.getString("REAL_CHIPS","0");
                    preference.getString("REDEEM_BAL","0");
                    preference.getString("OnlinePlayer","0");
                    // These fields are assigned on the timer thread while click handlers read them
                    // on the main thread; play_chips itself is only reassigned inside the
                    // main-thread runnable below.
                    rewardPoints = preference.getString("REWARD_POINTS", "0");
                    playChips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    realChips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    // getActivity() is null once the fragment is detached, and the check skips the
                    // view update in that case. Views may only be touched on the main thread,
                    // hence the posted runnable.
                    if(getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                double plChips = Double.parseDouble(play_chipss);
                                double reChips = Double.parseDouble(real_chips);
                                // Both balances are shown with two decimals, e.g. "12.5" becomes
                                // "12.50".
                                final String playChipss = String.format("%.2f", plChips);
                                final String realChip = String.format("%.2f", reChips);
                                // Re-selects the checked balance for the current mode on every
                                // tick, so a top-up reaches the Play Now checks within about 5
                                // seconds.
                                if (game.equalsIgnoreCase("FreeGame")) {
                                    play_chips = plChips;
                                } else {
                                    play_chips = reChips;
                                }
                                practice_pts.setText("" + playChipss);
                                real_cash_text.setText("" + realChip);
                                txtRewardPoints.setText(rewardPoints);
                            }
                        });
                    }
                }
            }
        };

        // The first run is immediate (delay 0), then the task repeats every 5000 ms until
        // onDestroyView cancels the timer.
        timer.schedule(refreshTask, 0, 5000);

        // These are the first loads. getTournamentDetails goes on to reschedule itself through
        // callFunction, while the slider and value requests run once and again only on user
        // changes.
        getTournamentDetails();
        getSliderDetails();
        getPointMinEntryValue();

        return view;
    }

    /**
     * Stops the balance timer, the slider timer and any queued tournament poll, so none of them
     * touches the views after they are destroyed. The null checks cover a view destroyed before
     * the slider reply created swipeTimer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        tournamentHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches account details with the stored credentials and stores every field in
     * SharedPreferences as a string. Because it uses the blocking SyncHttpClient, it must run off
     * the main thread; only the timer task calls it. A failure is ignored, which leaves the
     * previously stored values in place.
     */
    private void invokeUserLogin(RequestParams requestParams) {
        SyncHttpClient client=new SyncHttpClient();
        client.get(Constants.BASE_URL + "user_details.php?", requestParams ,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    //JSON Object
                    String user_detail_response=new String(response);
                    JSONObject json_object_user_details=new JSONObject(user_detail_response);
                    // Writes happen only when the nested status object reports user "valid"; any
                    // other value leaves the stored account data untouched.
                    if (json_object_user_details.optJSONObject("status").optString("user").equals("valid")) {

                        JSONObject json_user_account_detail=json_object_user_details.optJSONObject("accounts_details");
                        String account_id=json_user_account_detail.optString("account_id");
                        String play_chips=json_user_account_detail.optString("play_chips");
                        String real_chips=json_user_account_detail.optString("real_chips");

                        String redeemable_balance=json_user_account_detail.optString("redeemable_balance");
                        String bonus=json_user_account_detail.optString("bonus");
                        String player_club=json_user_account_detail.optString("player_club");
                        String player_status=json_user_account_detail.optString("player_status");
                        String account_updated_date=json_user_account_detail.optString("updated_date");
                        // This local rewardPoints hides the field of the same name, so the field
                        // changes only when the timer task later reads REWARD_POINTS back.
                        String rewardPoints=json_user_account_detail.optString("rewardPoints");


                        //Storing Account Detail into shared preference
                        SharedPreferences.Editor editor=preference.edit();
                        editor.putString("ACCOUNT_ID", account_id);
                        editor.putString("PLAY_CHIPS", play_chips);
                        editor.putString("REAL_CHIPS", real_chips);
                        editor.putString("REDEEM_BAL", redeemable_balance);
                        editor.putString("BONUS", bonus);
                        editor.putString("PLAYER_CLUB", player_club);
                        editor.putString("PLAYER_STATUS", player_status);
                        editor.putString("ACCOUNT_UPDATED_DATE", account_updated_date);
                        editor.putString("REWARD_POINTS", rewardPoints);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background. That is enough for the timer task, which reads the
                        // values right after this handler returns.
                        editor.apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
            }
        });
    }

    /**
     * Loads the promo slider items, gives them to a new SlidingImageAdapter, binds the indicator
     * and starts the 3-second auto-swipe. An empty list shows a toast, and a network failure shows
     * the connection dialog.
     */
    public void getSliderDetails(){


        AsyncHttpClient client=new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_mobile_slider_details.php?", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    //JSON Object
                    String bank_details_response=new String(response);
                    Log.e("Response",bank_details_response);
                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    if(jsonObject.optString("status").equals("success"))
                    {
                        JSONArray jsonArray=jsonObject.getJSONArray("slider_details");
                        if(jsonArray.length()!=0)
                        {
                            // sliderData is cleared only when the new array has items, so an empty
                            // reply keeps the previous list.
                            sliderData.clear();
                            for(int i=0;i<jsonArray.length();i++)
                            {
                                sliderItem  = new SliderItem();


                                sliderItem.setId(jsonArray.getJSONObject(i).getString("id"));
                                sliderItem.setTitle(jsonArray.getJSONObject(i).getString("title"));
                                sliderItem.setSimage(jsonArray.getJSONObject(i).getString("simage"));
                                sliderItem.setRank(jsonArray.getJSONObject(i).getString("rank"));
                                sliderData.add(sliderItem);

                            }
                            mPager.setAdapter(new SlidingImageAdapter(getActivity(),sliderData));

                            indicator.setViewPager(mPager);

                            // The indicator radius grows with the item count: 4 items at a density
                            // of 2.0 give 8 pixels.
                            final float density = getResources().getDisplayMetrics().density;

                            //Set circle indicator radius
                            indicator.setRadius(sliderData.size() * density);


                            // NUM_PAGES is the wrap point for the auto-swipe runnable below.
                            NUM_PAGES = sliderData.size();


                            // Auto start of viewpager

                            final Handler handler = new Handler();
                            // Shows currentPage and then increments it, wrapping to 0 when it
                            // reaches NUM_PAGES. With 3 pages the pager shows 0, 1, 2, then 0
                            // again.
                            final Runnable Update = new Runnable() {
                                public void run() {
                                    if (currentPage == NUM_PAGES) {
                                        currentPage = 0;
                                    }
                                    mPager.setCurrentItem(currentPage++, true);
                                }
                            };
                            // The TimerTask runs on the timer's thread and only posts Update to
                            // the handler, which runs it on the thread that created the handler,
                            // where the pager can be changed. The first swipe comes after 3
                            // seconds, then one every 3 seconds.
                            swipeTimer = new Timer();
                            swipeTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(Update);
                                }
                            }, 3000, 3000);

                        }
                        else{
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
                // On a network failure the slider stays as it was and no swipe timer is started.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });
    }

    /**
     * Reloads the allowed point values for the current mode, variant, player count and pool,
     * behind a progress dialog the user can't cancel. Every tab, player count and pool button
     * calls this method, and each call replaces pd; the reply handlers dismiss whichever dialog pd
     * holds at that moment.
     */
    private void getPointMinEntryValue(){
        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params=new RequestParams();
        // The player count sent depends on gameType. "Papplu Rummy", and any other unmatched type,
        // falls into the last branch.
        if(gameType.equalsIgnoreCase("Point Rummy")){
            params.put("no_of_player", pointNoOfPlayer);
        }else if(gameType.equalsIgnoreCase("Pool Rummy")){
            params.put("no_of_player", poolNoOfPlayer);
        }else if(gameType.equalsIgnoreCase("Deal Rummy")){
            params.put("no_of_player", dealNoOfPlayer);
        }else{
            params.put("no_of_player",pappluNoOfPlayer);
        }

        // The "game" parameter is left out when game matches neither mode string.
        if(game.equals("FreeGame")){
            params.put("game", "Free Game");
        }else if(game.equals("CashGame")){
            params.put("game", "Cash Game");
        }
        params.put("game_type", gameType);
        // "pool" is sent for every variant, not only pool rummy.
        params.put("pool",poolValue);

        AsyncHttpClient client=new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_table_point_minentry_value.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    //JSON Object
                    String bank_details_response=new String(response);
                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    if(jsonObject.optString("status").equals("success"))
                    {
                        // On success the list is cleared first; a reply with an empty value_array
                        // leaves it empty.
                        pointValueArray.clear();
                        JSONArray jsonArray=jsonObject.getJSONArray("value_array");
                        if(jsonArray.length()!=0)
                        {
                            for(int i=0;i<jsonArray.length();i++)
                            {
                                pointValueArray.add(jsonArray.getJSONObject(i).getString("value"));
                            }
                        }
                        // Only the selected variant's bar gets a new max of size - 1; with 5
                        // values the index runs 0 to 4. The other bars keep their previous max.
                        if(gameType.equalsIgnoreCase("Point Rummy")){
                            pointSeekBar.setMax(pointValueArray.size() - 1);
                        }else if(gameType.equalsIgnoreCase("Pool Rummy")){
                            poolSeekBar.setMax(pointValueArray.size()-1);
                        }else if(gameType.equalsIgnoreCase("Deal Rummy")){
                            dealSeekBar.setMax(pointValueArray.size() - 1);
                        }else if(gameType.equalsIgnoreCase("Papplu Rummy")){
                            pappluSeekBar.setMax(pointValueArray.size()-1);
                        }
                        // All four indexes and bars go back to 0. The max is set before this, so
                        // progress 0 is in range. Where a bar's progress actually changes, its
                        // listener re-reads entry 0 of the new list.
                        poolRange = 0;
                        pointRange = 0;
                        dealRange = 0;
                        pappluRange = 0;
                        pointSeekBar.setProgress(0);
                        poolSeekBar.setProgress(0);
                        dealSeekBar.setProgress(0);
                        pappluSeekBar.setProgress(0);
                    }
                    else
                    {
                        // For a non-success status, every bar is set to max 0 and progress 0 and a
                        // toast is shown. pointValueArray keeps its previous contents on this
                        // path.
                        poolRange = 0;
                        pointRange = 0;
                        dealRange = 0;
                        pappluRange = 0;
                        pointSeekBar.setProgress(0);
                        poolSeekBar.setProgress(0);
                        dealSeekBar.setProgress(0);
                        pappluSeekBar.setProgress(0);
                        pointSeekBar.setMax(0);
                        poolSeekBar.setMax(0);
                        dealSeekBar.setMax(0);
                        pappluSeekBar.setMax(0);
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
                // Hide Progress Dialog
                pd.dismiss();
                // The dialog is dismissed before the error is shown, so the screen doesn't stay
                // blocked.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });
    }
    /**
     * Wraps each drawable id from myImageList in an ImageModel, keeping the same order.
     */
    private ArrayList<ImageModel> populateList(){

        ArrayList<ImageModel> list = new ArrayList<ImageModel>();

        for(int i = 0; i < myImageList.length; i++){
            ImageModel imageModel = new ImageModel();
            imageModel.setImage_drawable(myImageList[i]);
            list.add(imageModel);
        }

        return list;
    }
    /**
     * Fetches tournaments for this user and the current filter, rebuilds the list, and then asks
     * callFunction for the next poll in 5 seconds. A network failure shows a dialog and doesn't
     * call callFunction, so polling stops until a filter label starts a new request.
     */
    public void getTournamentDetails(){

        RequestParams params=new RequestParams();
        params.put("user_id", userId);
        params.put("tournamentType",tournamentType);


        AsyncHttpClient client=new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_tournaments_details.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    //JSON Object
                    String bank_details_response=new String(response);
                    Log.e("Response",bank_details_response);
                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if(status.equals("success"))
                    {
                        JSONArray jsonArray=jsonObject.getJSONArray("tournament_details");
                        if(jsonArray.length()!=0)
                        {
                            // The old items are cleared only when the new array has entries. An
                            // empty array shows the no-record label and a toast but keeps
                            // tournamentsData as it was.
                            tournamentsData.clear();

                            txtNoRecordFound.setVisibility(View.GONE);
                            for(int i=0;i<jsonArray.length();i++)
                            {
                                // Tournaments with status "end" (any case) are listed only if
                                // their end date is yesterday or later. Every other status is
                                // always listed.
                                if(jsonArray.getJSONObject(i).getString("status").equalsIgnoreCase("end"))
                                {
                                    // Ended tournaments are listed only if they ended yesterday or later
                                    if ( jsonArray.getJSONObject(i).getString("tournament_end_date") != null && !jsonArray.getJSONObject(i).getString("tournament_end_date").equals("")) {
                                        Calendar c = Calendar.getInstance();
                                        // Yesterday is formatted with yyyy-MM-dd and parsed back,
                                        // so both dates fall at midnight and equals/after compare
                                        // whole days. If today is the 10th, tournaments that ended
                                        // on the 9th or 10th stay and one that ended on the 8th is
                                        // dropped.
                                        c.add(Calendar.DATE, -1);
                                        System.out.println("Current time =&gt; " + c.getTime());

                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                        String yesterdayDate = df.format(c.getTime());
                                        // Only the part before the first space is compared, so a
                                        // date-time string such as "yyyy-MM-dd HH:mm:ss" keeps
                                        // just its day.
                                        String[] tournamentEndDate = jsonArray.getJSONObject(i).getString("tournament_end_date").split(" ");
                                        String tourEndDate = tournamentEndDate[0];
                                        try {
                                            Date ystDate = df.parse(yesterdayDate);
                                            Date endDate = df.parse(tourEndDate);
                                            if(ystDate.equals(endDate) || endDate.after(ystDate)) {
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
                                }
                                else
                                    {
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
                        else{

                            txtNoRecordFound.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "No record found", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        txtNoRecordFound.setVisibility(View.VISIBLE);
                        tournamentsData.clear();
                    }
                    // Each poll creates a new adapter and layout manager from tournamentsData and
                    // passes this fragment to the adapter. The list therefore shows whatever the
                    // branches above left in tournamentsData, including the empty list after a
                    // failed status.
                    tAdapter = new TournamentListAdapter(getActivity(),tournamentsData,LobyFragment.this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    tournamentRecyclerView.setLayoutManager(mLayoutManager);
                    tournamentRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    tournamentRecyclerView.setAdapter(tAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try block, so the next poll is scheduled even when
                // the JSON fails to parse.
                callFunction();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());

            }
        });
    }
    /**
     * Schedules one tournament refresh 5 seconds ahead. It returns early when the view is gone, so
     * a reply that arrives after onDestroyView can't restart polling. Pending callbacks are
     * removed first, so a filter-tab request and the regular poll never leave two refreshes
     * queued.
     */
    public void callFunction() {

        if (getView() == null) {
            return;
        }
        tournamentHandler.removeCallbacksAndMessages(null);
        tournamentHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTournamentDetails();

            }

        }, 5000);

    }
    /**
     * Searches for a papplu table matching the selected player count, point value and mode. The
     * search uses the same search_deal_player_table.php endpoint as checkDealTableExist, with
     * game_type "Papplu Rummy". The server's answer then leads either straight into the game or to
     * a confirmation dialog.
     */
    private void checkPappluTableExist(){
        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params=new RequestParams();
        params.put("no_of_player",pappluNoOfPlayer);
        params.put("point",pappluPointValue);
        if(game.equals("FreeGame")){
            params.put("game", "Free Game");
        }else if(game.equals("CashGame")){
            params.put("game", "Cash Game");
        }
        params.put("game_type", "Papplu Rummy");
        Log.e("noOfPlayer", pappluNoOfPlayer);
        Log.e("point", pappluPointValue);

        AsyncHttpClient client=new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_deal_player_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    //JSON Object
                    String bank_details_response=new String(response);

                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if(status.equals("success"))
                    {
                        JSONArray jsonArray=jsonObject.getJSONArray("table_details");
                        // An empty table_details array ends the handler with no message; the
                        // progress dialog is already dismissed.
                        if(jsonArray.length()==0)
                        {
                            return;
                        }

                        freePointRummyTableList.clear();

                        // Only the first table in the array is used; any further tables are
                        // ignored.
                        FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                        JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);
                        freePointRummyTableDetail.table_id =  jsonObject_table_details.optString("table_id");;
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
                        freePointRummyTableList.add(freePointRummyTableDetail);

                        FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                        String min_entry_str=gametable.min_entry;
                        String table_capacity=gametable.player_capacity;
                        String table_id=gametable.table_id;
                        String game_type=gametable.game_type;
                        // This local game hides the mode field and holds the server's mode string,
                        // "Free Game" or "Cash Game", which later picks the activity to start.
                        String game=gametable.game;
                        String table_name=gametable.table_name;
                        String pool_amount = gametable.pool;
                        String pointvalue = gametable.point_value;
                        Log.e("PoolAmount",pool_amount);


                        // The MultiTable is the entry stored in the joined-table list that this
                        // class shares with the rest of the app through Constants.
                        MultiTable multiTable = new MultiTable();
                        multiTable.table_id = table_id;
                        multiTable.game_type = game_type;
                        multiTable.table_min_entry = min_entry_str;
                        multiTable.table_type = game;
                        multiTable.table_capacity = table_capacity;
                        multiTable.table_name = table_name;
                        multiTable.poolamount = pool_amount;
                        multiTable.pointvalue = pointvalue;



                        // The top-level table_status, not the table's own field, decides the flow.
                        // "Join" (any case) joins straight away; any other value, an empty one
                        // included, asks the user first.
                        String tableStatus = jsonObject.optString("table_status");

                        if(!tableStatus.equalsIgnoreCase("Join")){

                            // Final copies let the anonymous click listener below capture these
                            // values.
                            final MultiTable multiTable1 = multiTable;

                            final FragmentActivity activity = getActivity();
                            final Dialog d = new Dialog(activity);
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            // Uses the join-confirmation layout in a title-less dialog with a
                            // transparent window background; "No" only closes it.
                            d.setContentView(R.layout.dialog_join_new_table);
                            Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                            Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                            btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    d.dismiss();

                                }
                            });

                            final String game1 = game;
                            final String table_name1 = table_name;
                            final String table_id1 = table_id;
                            final String pool_amount1 = pool_amount;
                            final String pointvalue1 = pointvalue;

                            btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    d.dismiss();
                                    // Looks the table up by table_id in
                                    // Constants.number_of_table_joined. An existing entry is
                                    // reused and its index becomes Position; otherwise the new
                                    // entry is appended at size - 1. With ids [A, B], joining B
                                    // gives 1 and joining C appends it and gives 2.
                                    Boolean contains_in_list = false;
                                    int position=0;
                                    if(Constants.number_of_table_joined.size()>0)
                                    {
                                        for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                        {
                                            MultiTable table = Constants.number_of_table_joined.get(i);

                                            if(table.table_id.equals(multiTable1.table_id))
                                            {
                                                contains_in_list = true;
                                                position = i;
                                                break;
                                            }
                                        }

                                        if(!contains_in_list)
                                        {
                                            Constants.number_of_table_joined.add(multiTable1);
                                            position = Constants.number_of_table_joined.size()-1;
                                        }
                                    }
                                    else
                                    {
                                        Constants.number_of_table_joined.add(multiTable1);
                                        position = Constants.number_of_table_joined.size()-1;
                                    }

                                    // The activity is picked by the server's mode string. If it
                                    // matches neither value, the table is still recorded in the
                                    // list but no game starts.
                                    if(game1.equalsIgnoreCase("Free Game")) {
                                        Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount1);
                                        intent.putExtra("pointValue", pointvalue1);
                                        intent.putExtra("gameType", "Free");
                                        // The extras carry the table's minimum entry, id, list
                                        // position, name, pool amount and point value, plus "Free"
                                        // or "Cash". Request code 1 is used for every table start
                                        // in this class.
                                        startActivityForResult(intent, 1);
                                    }
                                    else if(game1.equalsIgnoreCase("Cash Game"))
                                    {
                                        Intent intent=new Intent(getActivity(), CashPlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount1);
                                        intent.putExtra("pointValue", pointvalue1);
                                        intent.putExtra("gameType", "Cash");
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            });
                            d.show();

                        }
                        else{

                            // The direct-join path: the same lookup and launch as the dialog's Yes
                            // button, with no confirmation.
                            Boolean contains_in_list = false;
                            int position=0;
                            if(Constants.number_of_table_joined.size()>0)
                            {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                {
                                    MultiTable table = Constants.number_of_table_joined.get(i);
                                    if(table.table_id.equals(multiTable.table_id))
                                    {
                                        contains_in_list = true;
                                        position = i;
                                        break;
                                    }
                                }

                                if(!contains_in_list)
                                {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size()-1;
                                }
                            }
                            else
                            {
                                Constants.number_of_table_joined.add(multiTable);
                                position = Constants.number_of_table_joined.size()-1;
                            }

                            if(game.equalsIgnoreCase("Free Game")) {
                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                intent.putExtra("gameType", "Free");
                                startActivityForResult(intent, 1);
                            }
                            else if(game.equalsIgnoreCase("Cash Game"))
                            {
                                Intent intent=new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                intent.putExtra("gameType", "Cash");
                                startActivityForResult(intent, 1);
                            }

                        }

                    }
                    else
                    {
                        // A non-success status means no matching table; the user is asked to pick
                        // another value.
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
                // Hide Progress Dialog
                pd.dismiss();
                // On a network failure the dialog is dismissed and no table is recorded.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });
    }

    /**
     * Searches search_player_table.php for a point rummy table with the selected player count,
     * point value and mode. Apart from the endpoint and parameters, it follows the same flow as
     * checkPappluTableExist: first table only, then join at once or confirm, then record and
     * launch.
     */
    private void checkPointTableExist(){
        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params=new RequestParams();
        params.put("no_of_player",pointNoOfPlayer);
        params.put("point",pointValue);
        if(game.equals("FreeGame")){
            params.put("game", "Free Game");
        }else if(game.equals("CashGame")){
            params.put("game", "Cash Game");
        }
        params.put("game_type", "Point Rummy");
        Log.e("noOfPlayer", pointNoOfPlayer);
        Log.e("point", pointValue);

        AsyncHttpClient client=new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_player_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    //JSON Object
                    String bank_details_response=new String(response);

                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if(status.equals("success"))
                    {
                        JSONArray jsonArray=jsonObject.getJSONArray("table_details");
                        // An empty result returns quietly; the balance check already passed, but
                        // no table is joined.
                        if(jsonArray.length()==0)
                        {
                            return;
                        }

                        freePointRummyTableList.clear();

                        FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                        // optJSONObject(0) is safe here because the length check above guarantees
                        // at least one element.
                        JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);
                        freePointRummyTableDetail.table_id =  jsonObject_table_details.optString("table_id");;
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
                        freePointRummyTableList.add(freePointRummyTableDetail);

                        FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                        String min_entry_str=gametable.min_entry;
                        String table_capacity=gametable.player_capacity;
                        String table_id=gametable.table_id;
                        String game_type=gametable.game_type;
                        // The server's mode string hides the mode field from here on and decides
                        // between FreePlayerBaseActivity and CashPlayerBaseActivity.
                        String game=gametable.game;
                        String table_name=gametable.table_name;
                        String pool_amount = gametable.pool;
                        String pointvalue = gametable.point_value;
                        Log.e("PoolAmount",pool_amount);


                        MultiTable multiTable = new MultiTable();
                        multiTable.table_id = table_id;
                        multiTable.game_type = game_type;
                        multiTable.table_min_entry = min_entry_str;
                        multiTable.table_type = game;
                        multiTable.table_capacity = table_capacity;
                        multiTable.table_name = table_name;
                        multiTable.poolamount = pool_amount;
                        multiTable.pointvalue = pointvalue;



                        // Only a top-level table_status of "Join" skips the confirmation dialog.
                        String tableStatus = jsonObject.optString("table_status");

                        if(!tableStatus.equalsIgnoreCase("Join")){

                            final MultiTable multiTable1 = multiTable;

                            final FragmentActivity activity = getActivity();
                            final Dialog d = new Dialog(activity);
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            d.setContentView(R.layout.dialog_join_new_table);
                            Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                            Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                            btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    d.dismiss();

                                }
                            });

                            final String game1 = game;
                            final String table_name1 = table_name;
                            final String table_id1 = table_id;
                            final String pool_amount1 = pool_amount;
                            final String pointvalue1 = pointvalue;

                            btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    d.dismiss();
                                    // Find-or-append by table_id, so confirming the same table
                                    // twice reuses its position instead of adding a duplicate
                                    // entry.
                                    Boolean contains_in_list = false;
                                    int position=0;
                                    if(Constants.number_of_table_joined.size()>0)
                                    {
                                        for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                        {
                                            MultiTable table = Constants.number_of_table_joined.get(i);

                                            if(table.table_id.equals(multiTable1.table_id))
                                            {
                                                contains_in_list = true;
                                                position = i;
                                                break;
                                            }
                                        }

                                        if(!contains_in_list)
                                        {
                                            Constants.number_of_table_joined.add(multiTable1);
                                            position = Constants.number_of_table_joined.size()-1;
                                        }
                                    }
                                    else
                                    {
                                        Constants.number_of_table_joined.add(multiTable1);
                                        position = Constants.number_of_table_joined.size()-1;
                                    }

                                    // Free and cash launches differ only in the target activity
                                    // and the "gameType" extra.
                                    if(game1.equalsIgnoreCase("Free Game")) {
                                        Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount1);
                                        intent.putExtra("pointValue", pointvalue1);
                                        intent.putExtra("gameType", "Free");
                                        startActivityForResult(intent, 1);
                                    }
                                    else if(game1.equalsIgnoreCase("Cash Game"))
                                    {
                                        Intent intent=new Intent(getActivity(), CashPlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount1);
                                        intent.putExtra("pointValue", pointvalue1);
                                        intent.putExtra("gameType", "Cash");
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            });
                            d.show();

                        }
                        else{

                            // Direct join for point rummy: the same list bookkeeping as the Yes
                            // button, using the locals directly instead of final copies.
                            Boolean contains_in_list = false;
                            int position=0;
                            if(Constants.number_of_table_joined.size()>0)
                            {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                {
                                    MultiTable table = Constants.number_of_table_joined.get(i);
                                    if(table.table_id.equals(multiTable.table_id))
                                    {
                                        contains_in_list = true;
                                        position = i;
                                        break;
                                    }
                                }

                                if(!contains_in_list)
                                {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size()-1;
                                }
                            }
                            else
                            {
                                Constants.number_of_table_joined.add(multiTable);
                                position = Constants.number_of_table_joined.size()-1;
                            }

                            if(game.equalsIgnoreCase("Free Game")) {
                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                intent.putExtra("gameType", "Free");
                                startActivityForResult(intent, 1);
                            }
                            else if(game.equalsIgnoreCase("Cash Game"))
                            {
                                Intent intent=new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                intent.putExtra("gameType", "Cash");
                                startActivityForResult(intent, 1);
                            }

                        }

                    }
                    else
                    {
                        // Shown when the search status isn't "success".
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
                // Hide Progress Dialog
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });
    }
    /**
     * Searches search_pool_player_table.php for a pool table. It is the only search that also
     * sends poolValue as "pool", so 101 and 201 pools lead to different tables. Otherwise it
     * follows the shared flow: first table, confirm or direct join, record and launch.
     */
    private void checkPoolTableExist(){

        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params=new RequestParams();
        params.put("no_of_player",poolNoOfPlayer);
        params.put("point",poolPointValue);
        if(game.equals("FreeGame")){
            params.put("game", "Free Game");
        }else if(game.equals("CashGame")){
            params.put("game", "Cash Game");
        }
        params.put("game_type", "Pool Rummy");
        params.put("pool", poolValue);
        Log.e("noOfPlayer",poolNoOfPlayer);

        AsyncHttpClient client=new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_pool_player_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    //JSON Object
                    String bank_details_response=new String(response);

                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if(status.equals("success"))
                    {
                        JSONArray jsonArray=jsonObject.getJSONArray("table_details");
                        // Ends quietly when the array is empty.
                        if(jsonArray.length()==0)
                        {
                            return;
                        }

                        freePointRummyTableList.clear();

                        FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                        JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);
                        freePointRummyTableDetail.table_id =  jsonObject_table_details.optString("table_id");;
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
                        freePointRummyTableList.add(freePointRummyTableDetail);

                        FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                        String min_entry_str=gametable.min_entry;
                        String table_capacity=gametable.player_capacity;
                        String table_id=gametable.table_id;
                        String game_type=gametable.game_type;
                        String game=gametable.game;
                        String table_name=gametable.table_name;
                        // For pool tables the server's pool field goes on as Pool_Amount,
                        // alongside the point value.
                        String pool_amount = gametable.pool;
                        String pointvalue = gametable.point_value;
                        Log.e("PoolAmount",pool_amount);


                        MultiTable multiTable = new MultiTable();
                        multiTable.table_id = table_id;
                        multiTable.game_type = game_type;
                        multiTable.table_min_entry = min_entry_str;
                        multiTable.table_type = game;
                        multiTable.table_capacity = table_capacity;
                        multiTable.table_name = table_name;
                        multiTable.poolamount = pool_amount;
                        multiTable.pointvalue = pointvalue;



                        String tableStatus = jsonObject.optString("table_status");

                        // The pool search uses the same "Join" rule for skipping the confirmation
                        // dialog.
                        if(!tableStatus.equalsIgnoreCase("Join")){

                            final MultiTable multiTable1 = multiTable;

                            final FragmentActivity activity = getActivity();
                            final Dialog d = new Dialog(activity);
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            d.setContentView(R.layout.dialog_join_new_table);
                            Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                            Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                            btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    d.dismiss();

                                }
                            });

                            final String game1 = game;
                            final String table_name1 = table_name;
                            final String table_id1 = table_id;
                            final String pool_amount1 = pool_amount;
                            final String pointvalue1 = pointvalue;

                            btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    d.dismiss();
                                    // Position is the table's index in the shared joined list,
                                    // found or appended by table_id.
                                    Boolean contains_in_list = false;
                                    int position=0;
                                    if(Constants.number_of_table_joined.size()>0)
                                    {
                                        for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                        {
                                            MultiTable table = Constants.number_of_table_joined.get(i);

                                            if(table.table_id.equals(multiTable1.table_id))
                                            {
                                                contains_in_list = true;
                                                position = i;
                                                break;
                                            }
                                        }

                                        if(!contains_in_list)
                                        {
                                            Constants.number_of_table_joined.add(multiTable1);
                                            position = Constants.number_of_table_joined.size()-1;
                                        }
                                    }
                                    else
                                    {
                                        Constants.number_of_table_joined.add(multiTable1);
                                        position = Constants.number_of_table_joined.size()-1;
                                    }

                                    if(game1.equalsIgnoreCase("Free Game")) {
                                        Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount1);
                                        intent.putExtra("pointValue", pointvalue1);
                                        intent.putExtra("gameType", "Free");
                                        startActivityForResult(intent, 1);
                                    }
                                    else if(game1.equalsIgnoreCase("Cash Game"))
                                    {
                                        Intent intent=new Intent(getActivity(), CashPlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount1);
                                        intent.putExtra("pointValue", pointvalue1);
                                        intent.putExtra("gameType", "Cash");
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            });
                            d.show();

                        }
                        else{

                            // Direct pool join: the lookup and launch without a dialog.
                            Boolean contains_in_list = false;
                            int position=0;
                            if(Constants.number_of_table_joined.size()>0)
                            {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                {
                                    MultiTable table = Constants.number_of_table_joined.get(i);
                                    if(table.table_id.equals(multiTable.table_id))
                                    {
                                        contains_in_list = true;
                                        position = i;
                                        break;
                                    }
                                }

                                if(!contains_in_list)
                                {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size()-1;
                                }
                            }
                            else
                            {
                                Constants.number_of_table_joined.add(multiTable);
                                position = Constants.number_of_table_joined.size()-1;
                            }

                            if(game.equalsIgnoreCase("Free Game")) {
                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                intent.putExtra("gameType", "Free");
                                startActivityForResult(intent, 1);
                            }
                            else if(game.equalsIgnoreCase("Cash Game"))
                            {
                                Intent intent=new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                intent.putExtra("gameType", "Cash");
                                startActivityForResult(intent, 1);
                            }

                        }

                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
                // Hide Progress Dialog
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });
    }

    /**
     * Searches search_deal_player_table.php for a deal rummy table with the selected player count,
     * point value and mode. It follows the same join-or-confirm, record and launch flow as the
     * other searches.
     */
    private void checkDealTableExist(){

        pd = new ProgressDialog(getActivity());
        pd.setIcon(R.drawable.logo);
        pd.setTitle("Please wait");
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params=new RequestParams();
        params.put("no_of_player",dealNoOfPlayer);
        params.put("point",dealPointValue);
        if(game.equals("FreeGame")){
            params.put("game", "Free Game");
        }else if(game.equals("CashGame")){
            params.put("game", "Cash Game");
        }
        params.put("game_type", "Deal Rummy");
        Log.e("noOfPlayer", dealNoOfPlayer);

        AsyncHttpClient client=new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_deal_player_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    //JSON Object
                    String bank_details_response=new String(response);

                    JSONObject jsonObject=new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    if(status.equals("success"))
                    {
                        JSONArray jsonArray=jsonObject.getJSONArray("table_details");
                        // Returns without a message when the array is empty.
                        if(jsonArray.length()==0)
                        {
                            return;
                        }

                        freePointRummyTableList.clear();

                        FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                        JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);
                        freePointRummyTableDetail.table_id =  jsonObject_table_details.optString("table_id");;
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
                        freePointRummyTableList.add(freePointRummyTableDetail);

                        FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                        String min_entry_str=gametable.min_entry;
                        String table_capacity=gametable.player_capacity;
                        String table_id=gametable.table_id;
                        String game_type=gametable.game_type;
                        String game=gametable.game;
                        String table_name=gametable.table_name;
                        String pool_amount = gametable.pool;
                        String pointvalue = gametable.point_value;
                        Log.e("PoolAmount",pool_amount);


                        MultiTable multiTable = new MultiTable();
                        multiTable.table_id = table_id;
                        multiTable.game_type = game_type;
                        multiTable.table_min_entry = min_entry_str;
                        multiTable.table_type = game;
                        multiTable.table_capacity = table_capacity;
                        multiTable.table_name = table_name;
                        multiTable.poolamount = pool_amount;
                        multiTable.pointvalue = pointvalue;



                        // Confirmation is asked for unless the server's top-level status says
                        // "Join".
                        String tableStatus = jsonObject.optString("table_status");

                        if(!tableStatus.equalsIgnoreCase("Join")){

                            final MultiTable multiTable1 = multiTable;

                            final FragmentActivity activity = getActivity();
                            final Dialog d = new Dialog(activity);
                            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            d.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            d.setContentView(R.layout.dialog_join_new_table);
                            Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                            Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                            btnNotJoinTable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    d.dismiss();

                                }
                            });

                            final String game1 = game;
                            final String table_name1 = table_name;
                            final String table_id1 = table_id;
                            final String pool_amount1 = pool_amount;
                            final String pointvalue1 = pointvalue;

                            btnYesJoinTable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    d.dismiss();
                                    // The table is recorded before the activity starts, so the
                                    // Position extra always points at a valid index in
                                    // Constants.number_of_table_joined.
                                    Boolean contains_in_list = false;
                                    int position=0;
                                    if(Constants.number_of_table_joined.size()>0)
                                    {
                                        for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                        {
                                            MultiTable table = Constants.number_of_table_joined.get(i);

                                            if(table.table_id.equals(multiTable1.table_id))
                                            {
                                                contains_in_list = true;
                                                position = i;
                                                break;
                                            }
                                        }

                                        if(!contains_in_list)
                                        {
                                            Constants.number_of_table_joined.add(multiTable1);
                                            position = Constants.number_of_table_joined.size()-1;
                                        }
                                    }
                                    else
                                    {
                                        Constants.number_of_table_joined.add(multiTable1);
                                        position = Constants.number_of_table_joined.size()-1;
                                    }

                                    if(game1.equalsIgnoreCase("Free Game")) {
                                        Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount1);
                                        intent.putExtra("pointValue", pointvalue1);
                                        intent.putExtra("gameType", "Free");
                                        startActivityForResult(intent, 1);
                                    }
                                    else if(game1.equalsIgnoreCase("Cash Game"))
                                    {
                                        Intent intent=new Intent(getActivity(), CashPlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount1);
                                        intent.putExtra("pointValue", pointvalue1);
                                        intent.putExtra("gameType", "Cash");
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            });
                            d.show();

                        }
                        else{

                            // Direct deal join, with the same find-or-append by table_id.
                            Boolean contains_in_list = false;
                            int position=0;
                            if(Constants.number_of_table_joined.size()>0)
                            {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                {
                                    MultiTable table = Constants.number_of_table_joined.get(i);
                                    if(table.table_id.equals(multiTable.table_id))
                                    {
                                        contains_in_list = true;
                                        position = i;
                                        break;
                                    }
                                }

                                if(!contains_in_list)
                                {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size()-1;
                                }
                            }
                            else
                            {
                                Constants.number_of_table_joined.add(multiTable);
                                position = Constants.number_of_table_joined.size()-1;
                            }

                            if(game.equalsIgnoreCase("Free Game")) {
                                Intent intent = new Intent(getActivity(), FreePlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                intent.putExtra("gameType", "Free");
                                startActivityForResult(intent, 1);
                            }
                            else if(game.equalsIgnoreCase("Cash Game"))
                            {
                                Intent intent=new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                intent.putExtra("gameType", "Cash");
                                startActivityForResult(intent, 1);
                            }

                        }

                    }
                    else
                    {
                        // Shown when the server reports anything but success.
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
                // Hide Progress Dialog
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",getActivity());
            }
        });
    }

    /**
     * Shows a modal message using simple_dialog_layout. Outside taps don't close it; only OK does,
     * through its dismiss listener. The balance checks use it for their insufficient-balance
     * message.
     */
    private void callSimpledialog(String message) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);

        // The text is set after show(), which is allowed because setContentView already created
        // the dialog's views.
        dialog_text.setText(message);

        final TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);

        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
