/*
 * Hosts one swipeable page per entry in the shared Constants.number_of_table_joined list, with a
 * matching tab strip, and opens on the page index passed as the Position extra. Tabs and pager
 * stay in step: selecting a tab moves the pager, and the page listener keeps currentPage equal to
 * the visible page. currentPage matters because confirming exit removes that index from the shared
 * list before finishing. The add button instead finishes with result code 1 and a GAME_TYPE extra,
 * handing control back to the activity that started this one for a result.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnetec.paywizp.rummypaywizp.Adapters.PagerAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;

public class FreePlayerBaseActivity extends AppCompatActivity implements View.OnClickListener{

    ViewPager simpleViewPager;
    TabLayout tabLayout;
    ImageView add_game;
    /**
     * Handed to the pager adapter and re-sent by refreshActivity; stays empty when the intent
     * carries no extras at all.
     */
    String poolAmount="";
    /**
     * Index of the visible page, kept current by the page listener; it decides which joined table
     * the exit dialog removes.
     */
    int currentPage=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_two_player_base);
        simpleViewPager = (ViewPager) findViewById(R.id.simpleViewPager); // initiate a view pager
        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout); // Initiate a TabLayout
        add_game = (ImageView) findViewById(R.id.img_add_game);
        // Defaults to 0 when absent, as in the intent built by refreshActivity, so the pager then
        // opens on the first table.
        int position = getIntent().getIntExtra("Position",0);

        Intent mIntent = getIntent();
        if (mIntent.getExtras() != null) {
            // The "10" default applies only when extras exist but lack Pool_Amount.
            poolAmount = mIntent.getExtras().getString("Pool_Amount","10");
            Log.e("PoolAmount",poolAmount);


        }

        // One tab per joined table
        if(Constants.number_of_table_joined.size()>0)
        {


            // The tab count equals the joined list size at creation time; later changes to the
            // list show up only when the activity is rebuilt, e.g. through refreshActivity.
            for (int i=0;i<Constants.number_of_table_joined.size();i++) {
                tabLayout.newTab();
                View v = getLayoutInflater().inflate(R.layout.custom_tab, null);
                View tab = v.findViewById(R.id.tab);
                tab.setBackgroundResource(R.drawable.multi_table);
                tabLayout.addTab(tabLayout.newTab().setCustomView(v));
            }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Toast.makeText(getApplicationContext(), "tabLayout =" + tab.getPosition(), Toast.LENGTH_SHORT).show();
                    simpleViewPager.setCurrentItem(tab.getPosition());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Page count is read from the tabs just added, so pages and tabs line up index for
            // index.
            PagerAdapter adapter = new PagerAdapter (getSupportFragmentManager(), tabLayout.getTabCount(),poolAmount);
            simpleViewPager.setAdapter(adapter);
            // Example: with tables A, B and C joined and Position 2, the pager opens on C and
            // currentPage becomes 2.
            simpleViewPager.setCurrentItem(position);
            currentPage = simpleViewPager.getCurrentItem();

            simpleViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


        add_game.setOnClickListener(this);

    }

    /**
     * Rebuilds the screen by finishing and relaunching with only Pool_Amount, so the new instance
     * rereads the shared list and opens on page 0.
     */
    public void refreshActivity(){
        Intent intent = new Intent(this, FreePlayerBaseActivity.class);
        intent.putExtra("Pool_Amount",poolAmount);
        finish();
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Hands control back with result code 1 and GAME_TYPE "Free Game"; unlike the exit dialog,
        // the joined list is left unchanged.
        if(v.getId() == R.id.img_add_game){
            Intent intent = new Intent();
            intent.putExtra("GAME_TYPE", "Free Game");
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the confirmation dialog.
        OpenCloseAppConfirmationDialog();
    }

    public void OpenCloseAppConfirmationDialog(){
        final Dialog d = new Dialog(FreePlayerBaseActivity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle=(TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage=(TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo=(Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes=(Button) d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Are you sure you want to exit?");


        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        // Only the Yes path changes state; No just dismisses and leaves the activity open.
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with [A, B, C] joined and page 1 showing, B is removed, leaving [A, C];
                // the size check skips removal when nothing is joined.
                d.dismiss();
                // Leave the table currently shown
                if(Constants.number_of_table_joined.size()!=0)
                    Constants.number_of_table_joined.remove(currentPage);

                finish();




            }
        });
        d.show();
    }

}
