/*
 * Builds a table-selection screen from four spinners and two join buttons. Each spinner is filled
 * from a fixed string array. Both buttons are wired to onClick, whose switch has only a default
 * branch, so a tap returns without any action.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.pelnetec.paywizp.rummypaywizp.Adapters.CustomSpinnerAdaper;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;

public class GameSelectOptionFragment extends Fragment implements View.OnClickListener  {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The first entry of each of these three arrays is the label shown at index 0, before a choice
     * is made, so a real choice has index 1 or more; hide has no such label.
     */
    String[] game_type = {"GAME TYPE","JOKER","NO JOKER"};
    String[] players = {"PLAYERS","2","6"};
    String[] bet_value = {"BET VALUE","LOW","MEDIUM","HIGH"};
    String[] hide = {"Complete Table","Two Table"};
    /**
     * Reassigned once per spinner in onCreateView, so afterwards it holds only the adapter of the
     * hide spinner.
     */
    CustomSpinnerAdaper customSipnnerAdapter;


    private String mParam1;
    private String mParam2;

    public GameSelectOptionFragment() {
        // Required empty public constructor
    }

    public static GameSelectOptionFragment newInstance(String param1, String param2) {
        GameSelectOptionFragment fragment = new GameSelectOptionFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_game_select_option, container, false);

        // Sets the shared static flag to false each time this view is built.
        Constants.is_main_page_visible = false;

        Button two_player = (Button) view.findViewById(R.id.btn_two_player_join);
        Button six_player = (Button) view.findViewById(R.id.btn_six_player_join);

        Spinner spinner_game_type = (Spinner) view.findViewById(R.id.spinner_game_type);
        Spinner spinner_player = (Spinner) view.findViewById(R.id.spinner_players);
        Spinner spinner_bet = (Spinner) view.findViewById(R.id.spinner_bet);
        Spinner spinner_hide = (Spinner) view.findViewById(R.id.spinner_hide);

        // Each spinner gets its own adapter over its own array; the field assignment inside the
        // call is only a side effect.
        spinner_game_type.setAdapter(customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), game_type));
        spinner_player.setAdapter(customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), players));
        spinner_bet.setAdapter(customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), bet_value));
        spinner_hide.setAdapter(customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), hide));

        two_player.setOnClickListener(this);
        six_player.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        // Receives clicks from both join buttons registered in onCreateView.
        switch (v.getId()) {


            default:
                break;
        }

    }
}
