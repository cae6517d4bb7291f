/*
 * Lets the user pick a display theme. It fetches the theme list and the user's current choice from
 * the server, shows them as a single-column list with one ticked checkbox, and sends the chosen
 * theme id back. The user id comes from the "RummyStoreLogin" preferences. Selection state lives
 * in two activity fields that the inner adapter shares: selectedPosition is the zero-based row
 * that is ticked, and selectedTheme is the server id to submit. On a confirmed update the screen
 * closes.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.ThemeItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectThemeActivity extends AppCompatActivity {

    TextView txtToolbar;
    Button btnSelectTheme;
    RecyclerView themeRecyclerView;
    ThemeListAdapter tAdapter;
    List<ThemeItem> themeData = new ArrayList<>();
    ThemeItem themeItem;
    ProgressDialog pd;
    SharedPreferences preference;
    String userId;
    LinearLayoutManager mLayoutManager;
    ImageView img_logo;
    /**
     * Zero-based index of the ticked row, where -1 means none yet. The adapter constructor turns
     * -1 into 0, so the first row starts ticked.
     */
    int selectedPosition=-1;
    /**
     * Theme id sent to the server. It stays -1 until the user taps a row, and in that case the
     * button falls back to the id of the row at selectedPosition.
     */
    int selectedTheme=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_theme);

        txtToolbar =  findViewById(R.id.txtToolbar);
        themeRecyclerView = (RecyclerView) findViewById(R.id.themeRecyclerView);
        btnSelectTheme = findViewById(R.id.btnSelectTheme);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        txtToolbar.setText("Select Theme");

        Picasso.with(getApplicationContext()).load(Constants.LOGO_URL)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img_logo);

        preference = getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        // A missing USERID gives an empty string, which is still sent with both requests.
        userId = preference.getString("USERID","");

        btnSelectTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row was tapped, the preselected row supplies the id: with selectedPosition
                // 1 and row ids "3" and "7", themeId becomes 7. An out-of-range position, as
                // before the list has loaded, makes the tap do nothing.
                if(selectedTheme==-1){
                    if(selectedPosition<0 || selectedPosition>=themeData.size()){
                        return;
                    }
                    selectedTheme =Integer.parseInt(themeData.get(selectedPosition).id);
                }
                updateUserTheme();
            }
        });
        getThemesDetails();
    }

    /**
     * Requests the themes for this user behind a progress dialog that cannot be cancelled. pd is a
     * single field that each request replaces and both callbacks dismiss.
     */
    private void getThemesDetails() {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        pd = new ProgressDialog(SelectThemeActivity.this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        AsyncHttpClient client = new AsyncHttpClient();
          client.get(Constants.BASE_URL +
                "get_theme_details.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {
                        pd.dismiss();
                        try {
                            String user_detail_response = new String(response);

                            Log.e("RESPONSE", user_detail_response);
                            JSONObject jsonObject = new JSONObject(user_detail_response);
                            // Only the exact string "success" counts. Any other status shows a
                            // toast, yet an adapter is still installed over whatever list is held.
                            if (jsonObject.optString("status").equals("success")) {
                                 // The server's selected_theme is one-based, with -1 meaning none.
                                 // "2" becomes row 1, while "-1" is kept so the adapter can
                                 // default it to row 0.
                                 selectedPosition=Integer.parseInt(jsonObject.optString("selected_theme"));
                                 if(selectedPosition!=-1){
                                     selectedPosition=selectedPosition-1;
                                 }
                                // Each theme is appended to themeData, which is never cleared
                                // here. The order from the server therefore fixes row positions
                                // and which preview drawable each row shows.
                                JSONArray jsonArray_transaction_details = jsonObject.getJSONArray("theme_details");
                                for (int i = 0; i < jsonArray_transaction_details.length(); i++) {
                                    themeItem=new ThemeItem();
                                    JSONObject jsonObject_transaction_details = jsonArray_transaction_details.optJSONObject(i);
                                    themeItem.id = jsonObject_transaction_details.optString("id");
                                    themeItem.themeName = jsonObject_transaction_details.optString("theme_name");
                                    themeItem.themeImage = jsonObject_transaction_details.optString("theme_image");
                                    themeData.add(themeItem);
                                }
                            } else {
                                Toast.makeText(SelectThemeActivity.this, "No records found", Toast.LENGTH_SHORT).show();
                            }
                            // The adapter is built only after the selected position is parsed,
                            // because its constructor reads and may reset selectedPosition. A span
                            // count of 1 gives one theme per row.
                            tAdapter = new ThemeListAdapter(SelectThemeActivity.this,themeData);
                            themeRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
                            themeRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            themeRecyclerView.setAdapter(tAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] errorResponse, Throwable e) {
                        pd.dismiss();
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",SelectThemeActivity.this);

                    }
                });
    }

    /**
     * Sends the chosen theme. The server must answer status "True", compared case-sensitively and
     * unlike the "success" used when loading, before the screen reports the change and closes. Any
     * other answer only dismisses the dialog and leaves the user on this screen.
     */
    private void updateUserTheme() {
        pd = new ProgressDialog(SelectThemeActivity.this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();
        params.put("userId", userId);
        // selectedTheme is a server id, not a row index, so it must already be set from
        // ThemeItem.id before this method is called.
        params.put("themeId", selectedTheme);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL +
                "update_user_theme.php?", params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {
                        pd.dismiss();
                        try {
                            String bank_details_response = new String(response);
                            Log.e("Response", bank_details_response);
                            JSONObject jsonObject = new JSONObject(bank_details_response);
                            if (jsonObject.optString("status").equals("True")) {
                                Toast.makeText(getApplicationContext(), "Theme change successfully", Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] errorResponse, Throwable e) {
                        pd.dismiss();
                        Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.",SelectThemeActivity.this);

                    }
                });
    }

    /**
     * The adapter is an inner, non-static class, so it reads and writes the activity's
     * selectedPosition and selectedTheme directly. Its themeData is the same list object the
     * activity fills.
     */
    public class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ThemeItem> themeData = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
         /**
          * Only two local preview drawables exist, and they are matched to rows by position, not
          * by theme id.
          */
         int[] themeImageArray=new int[]{R.drawable.theme1,R.drawable.theme2};

        public ThemeListAdapter(Context context,List<ThemeItem> themeData) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.themeData = themeData;
            if (selectedPosition == -1) {
                selectedPosition = 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.lsv_item_theme, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                final MyHolder myHolder = (MyHolder) holder;
                final ThemeItem themeItem = themeData.get(position);
                // Rows beyond the array get resource id 0 instead of indexing past its end.
                myHolder.themeImg.setImageResource(position < themeImageArray.length ? themeImageArray[position] : 0);
                // Every bind recomputes the tick from selectedPosition, so a recycled holder never
                // keeps a stale check.
                myHolder.selectedThemeCheckBox.setChecked(selectedPosition == position ? true : false);
                myHolder.selectThemeRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap records both the server id and the row, then rebinds all rows so
                        // the previous tick clears and only this row stays checked.
                        selectedTheme=Integer.parseInt(themeItem.id);
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                });
        }

        @Override
        public int getItemCount() {
            return themeData.size();
        }

        private class MyHolder extends RecyclerView.ViewHolder {
            RelativeLayout selectThemeRelative;
            ImageView themeImg;
            CheckBox selectedThemeCheckBox;

            public MyHolder(View itemView) {
                super(itemView);
                selectThemeRelative = (RelativeLayout) itemView.findViewById(R.id.selectThemeRelative);
                themeImg = (ImageView) itemView.findViewById(R.id.themeImg);
                selectedThemeCheckBox = (CheckBox) itemView.findViewById(R.id.selectedThemeCheckBox);
            }
        }
    }


    /**
     * Runs after a successful theme update as well as for the back key, and either way the
     * activity is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
