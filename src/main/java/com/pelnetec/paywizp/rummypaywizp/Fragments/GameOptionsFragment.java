/*
 * Shows the screen where the player picks point, pool or deal rummy for a free or cash mode, and
 * sends each tap on to the next fragment. The mode arrives as the "ParentFragment" argument.
 * onCreateView reads it once into the parentFragment field, where it picks the header text and
 * image. onClick later reads the same field and copies it into the next fragment's arguments.
 * Every tap handled here replaces the view in R.id.content_frame and adds the transaction to the
 * back stack, so back returns to this screen. onCreateView must run before onClick, since the
 * field starts empty and the listeners are attached there.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;

public class GameOptionsFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the "param1" and "param2" arguments in onCreate; no other code in this class
     * reads them.
     */
    private String mParam1;
    private String mParam2;
    ImageView gameTypeImage;
    LinearLayout gameTypeLinear;
    TextView txtGameTypeText;
    /**
     * Mode read from the "ParentFragment" argument. Only "FreeGame" and "CashGame" are acted on;
     * any other value, including the "" default, keeps the header as laid out and makes the three
     * game taps open nothing.
     */
    String parentFragment = "";

    public GameOptionsFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the two strings into the arguments bundle, which the system keeps when it recreates the
     * fragment. It sets no "ParentFragment", so a fragment made this way keeps the default header
     * and ignores game taps.
     */
    public static GameOptionsFragment newInstance(String param1, String param2) {
        GameOptionsFragment fragment = new GameOptionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional at this point; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_game_options, container, false);
        // Sets the shared static flag to false each time this view is built, as the other
        // fragments in this package do.
        Constants.is_main_page_visible = false;
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.main_layout);
        ImageView point_rummy = (ImageView) view.findViewById(R.id.img_point_rumy);
        ImageView pool_rummy = (ImageView) view.findViewById(R.id.img_pool_rummy);
        ImageView deal_rummy = (ImageView) view.findViewById(R.id.img_deal_rummy);

        txtGameTypeText = (TextView) view.findViewById(R.id.txtGameTypeText);
        gameTypeImage = (ImageView) view.findViewById(R.id.gameTypeImage);
        gameTypeLinear = (LinearLayout) view.findViewById(R.id.gameTypeLinear);

        // Needs an arguments bundle set before the view is built; a missing key yields "", which
        // matches neither branch below.
        parentFragment = getArguments().getString("ParentFragment", "");
        if(parentFragment.equals("FreeGame")){
            txtGameTypeText.setText("Free Game");
            gameTypeImage.setImageResource(R.drawable.free_game);
        }else if(parentFragment.equals("CashGame")){
            txtGameTypeText.setText("Cash Game");
            gameTypeImage.setImageResource(R.drawable.cash_game);
        }

        TextView textView_my_join_games = (TextView) view.findViewById(R.id.my_join_games);

        TextView txtPlayerClub = (TextView) view.findViewById(R.id.txtPlayerClub);

        // set height and width of imageview
        // start code for set height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the display size in pixels. Only the height is used below, so the tiles scale with
        // screen height and not with width.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        int height_level_two = (int) (height / 1.5);
        // One LayoutParams object is shared by all three tiles, so they always get the same size:
        // width a third of the display height, height half of it. Weight 1 gives each an equal
        // share of spare space in their LinearLayout parent. For a display 1080 pixels tall: 360
        // by 540 before weighting.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height / 3, height / 2, 1);
        point_rummy.setLayoutParams(layoutParams);
        pool_rummy.setLayoutParams(layoutParams);
        deal_rummy.setLayoutParams(layoutParams);
        // end code for set height


        SharedPreferences prefs = getActivity().getSharedPreferences(
                "RummyStoreLogin", Context.MODE_PRIVATE);
        // Player club saved under "PLAYER_CLUB" in the same preferences file the help screen reads
        // login data from; the text is empty if nothing was stored.
        String playerClub = prefs.getString("PLAYER_CLUB", "");

        txtPlayerClub.setText(playerClub);

        // All five views share this fragment as listener; onClick tells them apart by view id.
        point_rummy.setOnClickListener(this);
        textView_my_join_games.setOnClickListener(this);
        pool_rummy.setOnClickListener(this);
        deal_rummy.setOnClickListener(this);
        gameTypeLinear.setOnClickListener(this);

        return view;

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Point rummy opens PointGameOptionFragment and passes the current mode on as its
            // "ParentFragment" argument.
            case R.id.img_point_rumy:

                GameOptionsFragment mGameSelectOption = new GameOptionsFragment();

                // With a mode other than the two checked below, this case falls through to the
                // outer break and opens nothing.
                if(parentFragment != null){

                    if(parentFragment.equals("FreeGame")){

                        Fragment fragment_game_select_point_option = new PointGameOptionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ParentFragment","FreeGame");
                        fragment_game_select_point_option.setArguments(bundle);
                        FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager_game_select_option.beginTransaction();
                        // Four animations: enter and exit for this change, then the pair used when
                        // back pops it, so returning slides the other way.
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.replace(R.id.content_frame, fragment_game_select_point_option);
                        // Adding to the back stack lets back restore this screen; commit schedules
                        // the change rather than running it at once.
                        transaction.addToBackStack("Fragment").commit();


                        // This break leaves the whole switch; the CashGame branch reaches the
                        // break after the if block instead.
                        break;

                    }else if(parentFragment.equals("CashGame")){

                        Fragment fragment_game_select_point_option = new PointGameOptionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ParentFragment","CashGame");
                        fragment_game_select_point_option.setArguments(bundle);
                        FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager_game_select_option.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.replace(R.id.content_frame, fragment_game_select_point_option);
                        transaction.addToBackStack("Fragment").commit();


                    }


                }

                break;


            // Deal rummy follows the same pattern and opens DealGameOptionFragment with the mode.
            case R.id.img_deal_rummy:

                if(parentFragment != null){

                    if(parentFragment.equals("FreeGame")){
                        Fragment fragment_game_select_deal_option = new DealGameOptionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ParentFragment","FreeGame");
                        fragment_game_select_deal_option.setArguments(bundle);
                        FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager_game_select_option.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.replace(R.id.content_frame, fragment_game_select_deal_option);
                        transaction.addToBackStack("Fragment").commit();
                        break;


                    }else if(parentFragment.equals("CashGame")){
                        Fragment fragment_game_select_deal_option = new DealGameOptionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ParentFragment","CashGame");
                        fragment_game_select_deal_option.setArguments(bundle);
                        FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager_game_select_option.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.replace(R.id.content_frame, fragment_game_select_deal_option);
                        transaction.addToBackStack("Fragment").commit();
                        break;
                    }
                }

                break;


            // Pool rummy follows the same pattern and opens PoolGameOptionFragment with the mode.
            case R.id.img_pool_rummy:

                if(parentFragment != null){

                    if(parentFragment.equals("FreeGame")){

                        Fragment mGameSelectPoolOption = new PoolGameOptionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ParentFragment","FreeGame");
                        mGameSelectPoolOption.setArguments(bundle);
                        FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager_game_select_option.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.replace(R.id.content_frame, mGameSelectPoolOption);
                        transaction.addToBackStack("Fragment").commit();
                        break;


                    }else if(parentFragment.equals("CashGame")){

                        Fragment mGameSelectPoolOption = new PoolGameOptionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("ParentFragment","CashGame");
                        mGameSelectPoolOption.setArguments(bundle);
                        FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager_game_select_option.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.replace(R.id.content_frame, mGameSelectPoolOption);
                        transaction.addToBackStack("Fragment").commit();
                        break;
                    }


                }

                break;


            // Opens MyGameFragment with no arguments, whichever mode is set.
            case R.id.my_join_games:

                MyGameFragment fragment_my_game = new MyGameFragment();
                FragmentManager fragmentManager_my_game = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager_my_game.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_left, R.anim.slide_out_right);
                transaction.replace(R.id.content_frame, fragment_my_game);
                transaction.addToBackStack("Fragment").commit();
                break;


            // Tapping the mode header opens LobbyFragment; it still joins the back stack, so back
            // returns here.
            case R.id.gameTypeLinear:
                LobbyFragment gameLobbyFragment = new LobbyFragment();
                FragmentManager fragmentManager_game_select_option = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction1 = fragmentManager_game_select_option.beginTransaction();
                // Only enter and exit animations are given, and this two-argument form sets no pop
                // animations, so going back from the lobby is not animated.
                transaction1.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                transaction1.replace(R.id.content_frame, gameLobbyFragment);
                transaction1.addToBackStack("Fragment").commit();
                break;


            // Ids other than the five registered above are ignored.
            default:

                break;

        }

    }

}
