/*
 * Builds one game-screen fragment per joined table for a tabbed pager. getItem reads the table at
 * the tab's position from the shared Constants.number_of_table_joined list. It picks one of eight
 * fragment classes by table type (free or cash), seat count (2 or 6) and game type (Papplu or
 * other), and hands each the same set of arguments in a Bundle. The tab count and a pool-amount
 * label are fixed at construction, and only the first space-separated word of that label is passed
 * on. A table that matches none of the branches gets a blank Fragment.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashPappluSixPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashPappluTwoPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashPointSixPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments.CashPointTwoPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePappluSixPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePappluTwoPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePointSixPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments.FreePointTwoPlayerGameFragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;

public class PagerAdapter extends FragmentPagerAdapter {
    /**
     * Number of tabs reported to the pager. It is not checked against the size of the shared table
     * list, so getItem needs at least this many entries there.
     */
    int mNumOfTabs;
    /**
     * Label given at construction. Every branch of getItem splits it and keeps only its first
     * word, so it must not be null.
     */
    String poolAmount = "";

    public PagerAdapter(FragmentManager fm, int NumOfTabs, String poolamount) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        poolAmount = poolamount;
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment yet for a position. The
     * arguments are therefore fixed when the tab is first created, and later changes to the shared
     * list do not reach an existing tab.
     */
    @Override
    public Fragment getItem(int position) {

        MultiTable multiTable;
        // The tab position is used directly as an index into the shared list, so an index past its
        // end throws IndexOutOfBoundsException.
        multiTable = Constants.number_of_table_joined.get(position);
        // Fallback with no arguments, returned when table_type matches neither string or
        // table_capacity is neither "2" nor "6".
        Fragment tab1 = new Fragment();
        // table_type and table_capacity are matched case-sensitively, while game_type below
        // ignores case. A null in any of these fields throws before a fragment is built.
        if (multiTable.table_type.equals("Free Game")) {
            if (multiTable.table_capacity.equals("2")) {
                // Every game type other than "Papplu Rummy" goes to the point-rummy fragment, so
                // an unknown game type still gets a point screen.
                if (multiTable.game_type.equalsIgnoreCase("Papplu Rummy")) {
                    FreePappluTwoPlayerGameFragment freePappluTwoPlayerGameFragment = new FreePappluTwoPlayerGameFragment();
                    Bundle bundle = new Bundle();
                    // All eight branches put the same six keys. A key renamed here must be renamed
                    // in every branch and wherever it is read.
                    bundle.putString("Group_Id", multiTable.table_id);
                    bundle.putString("Min_Table_Value", multiTable.table_min_entry);
                    bundle.putString("Game_Type", multiTable.game_type);
                    // With "500 Chips", split gives ["500", "Chips"] and "500" is sent. An empty
                    // label gives [""], so an empty string is sent rather than an index error. A
                    // leading space, as in " 500", also sends an empty string.
                    String[] stringArray = poolAmount.split(" ");
                    String pool_amount = stringArray[0];
                    bundle.putString("POOL_AMOUNT", pool_amount);
                    bundle.putString("Table_Name", multiTable.table_name);
                    bundle.putString("pointValue", multiTable.pointvalue);
                    // The arguments are attached before the fragment is handed to the pager, so
                    // they are in place when the fragment is added.
                    freePappluTwoPlayerGameFragment.setArguments(bundle);
                    return freePappluTwoPlayerGameFragment;
                } else {
                    FreePointTwoPlayerGameFragment freePointTwoPlayerGameFragment = new FreePointTwoPlayerGameFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Group_Id", multiTable.table_id);
                    bundle.putString("Min_Table_Value", multiTable.table_min_entry);
                    bundle.putString("Game_Type", multiTable.game_type);
                    String[] stringArray = poolAmount.split(" ");
                    String pool_amount = stringArray[0];
                    bundle.putString("POOL_AMOUNT", pool_amount);
                    bundle.putString("Table_Name", multiTable.table_name);
                    bundle.putString("pointValue", multiTable.pointvalue);

                    freePointTwoPlayerGameFragment.setArguments(bundle);
                    return freePointTwoPlayerGameFragment;
                }
            } else if (multiTable.table_capacity.equals("6")) {
                if (multiTable.game_type.equalsIgnoreCase("Papplu Rummy")) {
                    FreePappluSixPlayerGameFragment freePappluSixPlayerGameFragment = new FreePappluSixPlayerGameFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Group_Id", multiTable.table_id);
                    bundle.putString("Min_Table_Value", multiTable.table_min_entry);
                    bundle.putString("Game_Type", multiTable.game_type);
                    String[] stringArray = poolAmount.split(" ");
                    String pool_amount = stringArray[0];
                    bundle.putString("POOL_AMOUNT", pool_amount);
                    bundle.putString("Table_Name", multiTable.table_name);
                    bundle.putString("pointValue", multiTable.pointvalue);
                    freePappluSixPlayerGameFragment.setArguments(bundle);
                    return freePappluSixPlayerGameFragment;
                } else {
                    FreePointSixPlayerGameFragment freePointSixPlayerGameFragment = new FreePointSixPlayerGameFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Group_Id", multiTable.table_id);
                    bundle.putString("Min_Table_Value", multiTable.table_min_entry);
                    bundle.putString("Game_Type", multiTable.game_type);
                    String[] stringArray = poolAmount.split(" ");
                    String pool_amount = stringArray[0];
                    bundle.putString("POOL_AMOUNT", pool_amount);
                    bundle.putString("Table_Name", multiTable.table_name);
                    bundle.putString("pointValue", multiTable.pointvalue);
                    freePointSixPlayerGameFragment.setArguments(bundle);
                    return freePointSixPlayerGameFragment;
                }
            }
        } else if (multiTable.table_type.equals("Cash Game")) {
            if (multiTable.table_capacity.equals("2")) {
                if (multiTable.game_type.equalsIgnoreCase("Papplu Rummy")) {
                    CashPappluTwoPlayerGameFragment cashPappluTwoPlayerGameFragment = new CashPappluTwoPlayerGameFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("Group_Id", multiTable.table_id);
                    bundle.putString("Min_Table_Value", multiTable.table_min_entry);
                    bundle.putString("Game_Type", multiTable.game_type);
                    String[] stringArray = poolAmount.split(" ");
                    String pool_amount = stringArray[0];
                    bundle.putString("POOL_AMOUNT", pool_amount);
                    bundle.putString("Table_Name", multiTable.table_name);
                    bundle.putString("pointValue", multiTable.pointvalue);
                    cashPappluTwoPlayerGameFragment.setArguments(bundle);

                    return cashPappluTwoPlayerGameFragment;
                } else {

                    CashPointTwoPlayerGameFragment cashPointTwoPlayerGameFragment = new CashPointTwoPlayerGameFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("Group_Id", multiTable.table_id);
                    bundle.putString("Min_Table_Value", multiTable.table_min_entry);
                    bundle.putString("Game_Type", multiTable.game_type);
                    String[] stringArray = poolAmount.split(" ");
                    String pool_amount = stringArray[0];
                    bundle.putString("POOL_AMOUNT", pool_amount);
                    bundle.putString("Table_Name", multiTable.table_name);
                    bundle.putString("pointValue", multiTable.pointvalue);
                    cashPointTwoPlayerGameFragment.setArguments(bundle);

                    return cashPointTwoPlayerGameFragment;
                }

            } else if (multiTable.table_capacity.equals("6")) {
                if (multiTable.game_type.equalsIgnoreCase("Papplu Rummy")) {

                    CashPappluSixPlayerGameFragment cashPappluSixPlayerGameFragment = new CashPappluSixPlayerGameFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Group_Id", multiTable.table_id);
                    bundle.putString("Min_Table_Value", multiTable.table_min_entry);
                    bundle.putString("Game_Type", multiTable.game_type);
                    String[] stringArray = poolAmount.split(" ");
                    String pool_amount = stringArray[0];
                    bundle.putString("POOL_AMOUNT", pool_amount);
                    bundle.putString("Table_Name", multiTable.table_name);
                    bundle.putString("pointValue", multiTable.pointvalue);

                    cashPappluSixPlayerGameFragment.setArguments(bundle);
                    return cashPappluSixPlayerGameFragment;
                } else {

                    CashPointSixPlayerGameFragment cashPointSixPlayerGameFragment = new CashPointSixPlayerGameFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Group_Id", multiTable.table_id);
                    bundle.putString("Min_Table_Value", multiTable.table_min_entry);
                    bundle.putString("Game_Type", multiTable.game_type);
                    String[] stringArray = poolAmount.split(" ");
                    String pool_amount = stringArray[0];
                    bundle.putString("POOL_AMOUNT", pool_amount);
                    bundle.putString("Table_Name", multiTable.table_name);
                    bundle.putString("pointValue", multiTable.pointvalue);
                    cashPointSixPlayerGameFragment.setArguments(bundle);

                    return cashPointSixPlayerGameFragment;
                }

            }

        }
        // Reached only for an unmatched type or capacity, which leaves that tab blank.
        return tab1;
    }


    /**
     * Returns the constructor value, not the size of the shared list, so the caller must keep the
     * two in step.
     */
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
