/*
 * Shows a fixed grid of six promotion tiles, each pairing a name from tour_names with a drawable
 * from imagess, through TournmentViewAdapter.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.Adapters.TournmentViewAdapter;

public class PromotionActivity extends AppCompatActivity{
    /**
     * Six entries, matched by index to tour_names. Both arrays are passed to the adapter together,
     * and every entry here uses the same drawable.
     */
    private int[] imagess={ R.drawable.select_rummy,R.drawable.select_rummy,
            R.drawable.select_rummy,R.drawable.select_rummy,R.drawable.select_rummy,R.drawable.select_rummy,};
    private String[] tour_names={"Club","Special","Jackpots"
            ,"Cash","Depositors Delight","Weekend Loot"};
    private GestureDetector mGestureDetector;
    private ViewFlipper mViewFlipper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_promotion);

        GridView gridView=(GridView)findViewById(R.id.gridview);
        // Built with the two fixed arrays, so the grid's content never changes while the screen
        // runs.
        TournmentViewAdapter adapter = new TournmentViewAdapter(PromotionActivity.this, tour_names,imagess);
        gridView.setAdapter(adapter);
    }


}
