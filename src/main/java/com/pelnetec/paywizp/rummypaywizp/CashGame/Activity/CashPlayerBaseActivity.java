/*
 * Shows the cash-game tables the player has joined as swipeable pages, with one tab for each entry
 * in the shared Constants.number_of_table_joined list. onCreate takes the starting page from the
 * "Position" extra and the pool amount from "Pool_Amount". It then builds one tab and one
 * PagerAdapter page per joined table and keeps currentPage in step with the pager. The add-game
 * button hands control back to the caller through setResult. The back button asks for confirmation
 * and, on yes, drops the current page's table from the shared list before finishing, so that list
 * and the tabs must stay in the same order.
 */
package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnetec.paywizp.rummypaywizp.Adapters.PagerAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;

public class CashPlayerBaseActivity extends AppCompatActivity implements View.OnClickListener {

    TabLayout tabLayout;
    ViewPager simpleViewPager;
    ImageView add_game;
    /**
     * Stays empty only when the launching intent carries no extras at all.
     */
    String poolAmount = "";
    /**
     * Index of the page on screen. The exit dialog uses it to pick which joined table to drop.
     */
    int currentPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cash_two_player_base);

        simpleViewPager = (ViewPager) findViewById(R.id.simpleViewPager);
        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout); // Tabs
        add_game = (ImageView) findViewById(R.id.img_add_game);

        Intent intent = getIntent();
        // Index into the joined-table list chosen by the launcher. It is 0 when the extra is
        // absent, as after refreshActivity.
        int tabPosition = intent.getIntExtra("Position", 0);

        Intent intentPoolAmount = getIntent();
        if (intentPoolAmount.getExtras() != null) {
            // When extras are present but have no "Pool_Amount" key, the value falls back to "10".
            poolAmount = intentPoolAmount.getExtras().getString("Pool_Amount", "10");
            Log.e("PoolAmount", poolAmount);
        }

        // With no joined tables, no tabs or adapter are made, and the screen only offers the
        // add-game button.
        if (Constants.number_of_table_joined.size() > 0) {
            //Adding the tabs using addTab() method
            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                tabLayout.newTab();
                View tab = getLayoutInflater().inflate(R.layout.custom_tab, null);
                tab.findViewById(R.id.tab).setBackgroundResource(R.drawable.multi_table);
                tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
            }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    simpleViewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            // The page count comes from the tab count, so pages and tabs line up one to one with
            // the joined-table list.
            final PagerAdapter adapter = new PagerAdapter
                    (getSupportFragmentManager(), tabLayout.getTabCount(), poolAmount);

            simpleViewPager.setAdapter(adapter);
            simpleViewPager.setCurrentItem(tabPosition);
            // Seeded here so the exit dialog removes the right table even if the user never
            // swipes.
            currentPage = tabPosition;

            // Remember which table page is showing
            simpleViewPager.addOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            currentPage = i;
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
        }
        add_game.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_add_game) {
            Intent data1 = new Intent();
            data1.putExtra("GAME_TYPE", "Cash Game");
            // Returns result code 1 and GAME_TYPE "Cash Game" to the caller and leaves the
            // joined-table list untouched.
            this.setResult(1, data1);
            finish();
        }
    }

    /**
     * Relaunches this screen with the same pool amount. "Position" is not carried, so the new
     * screen opens on the first tab.
     */
    public void refreshActivity() {
        Intent intent = new Intent(CashPlayerBaseActivity.this, CashPlayerBaseActivity.class);
        intent.putExtra("Pool_Amount", poolAmount);
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        OpenCloseAppConfirmationDialog();
    }

    //Open App Close Confirm Dialog
    public void OpenCloseAppConfirmationDialog() {
        // Custom dialog on a transparent window. No only dismisses it, while Yes also leaves the
        // table being viewed.
        final Dialog dialog = new Dialog(CashPlayerBaseActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmation);
        final TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        final TextView txtDialogMessage = (TextView) dialog.findViewById(R.id.txtDialogMessage);
        final Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) dialog.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Are you sure you want to exit?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The size check avoids remove() on an empty list. Otherwise currentPage indexes
                // the list in the order the tabs were built, so viewing the second tab removes
                // entry 1.
                if (Constants.number_of_table_joined.size() != 0) {
                    Constants.number_of_table_joined.remove(currentPage);
                }
                finish();
            }
        });
        dialog.show();
    }

}
