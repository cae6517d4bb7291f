/*
 * Renders a help-support chat thread as a RecyclerView list, choosing a right-hand or left-hand
 * bubble layout by who sent each message. Binding picks which views to show from the message type
 * and file type, and Picasso loads image attachments from a URL built by putting the base image
 * URL in place of ".." in the stored path. Tapping an image opens ShowImageActivity, while the
 * download controls start a DownloadFile task that streams the file into a folder on external
 * storage behind a progress dialog. The constructor records today's day of month in a static field
 * that getTimeStamp reads to decide between time-only and day-plus-time labels.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.ShowImageActivity;
import com.pelnetec.paywizp.rummypaywizp.model.HelpSupportDetailItem;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HelpSupportDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static String TAG = HelpSupportDetailsListAdapter.class.getSimpleName();
    private Context mContext;
    private List<HelpSupportDetailItem> helpSupportDetailData;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates the other-sender
     * layout for any value that is not SELF.
     */
    private int SELF = 100;
    private int OTHER = 200;
    /**
     * Static, so it is shared by every instance and holds whichever day the most recently built
     * adapter recorded; getTimeStamp pads it to two digits in place.
     */
    private static String today;

    public HelpSupportDetailsListAdapter(Context mContext, List<HelpSupportDetailItem> helpSupportDetailData) {
        this.mContext = mContext;
        this.helpSupportDetailData = helpSupportDetailData;
        // Day of month without a leading zero, e.g. the 7th gives "7", which getTimeStamp later
        // pads to "07" to match its "dd" output.
        today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // view type is to identify where to render the chat message
        // left or right
        if (viewType == SELF) {
            // self message
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_self, parent, false);
        } else {
            // others message
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_other, parent, false);
        }
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {

        HelpSupportDetailItem helpSupportDetailItem = helpSupportDetailData.get(position);

        // A msgBy of "0" marks the user's own message; any other value, including empty, gives
        // OTHER, and msgBy must not be null.
        if (helpSupportDetailItem.getMsgBy().equals("0")) {
            // self message
            return SELF;
        } else {
            // others message
            return OTHER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // User Chat Msg Data List
        final HelpSupportDetailItem helpSupportDetailItem = helpSupportDetailData.get(position);


        // Every branch sets the visibility of each view it relies on, because recycled holders
        // keep whatever state the previous row left; type "0" is plain text and anything else is
        // an attachment.
        if (helpSupportDetailItem.type.equalsIgnoreCase("0")) {
            // Text Message
            ((ViewHolder) holder).message.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).replyImage.setVisibility(View.GONE);
            ((ViewHolder) holder).downloadLinear.setVisibility(View.GONE);
        } else {

            // An attachment with an empty caption hides the text view so no empty bubble shows.
            if (helpSupportDetailItem.msg.equalsIgnoreCase("")) {
                // Image or Document Message
                ((ViewHolder) holder).message.setVisibility(View.GONE);
            } else {
                // Image or Document Message
                ((ViewHolder) holder).message.setVisibility(View.VISIBLE);
            }

            // Only fileType "doc" shows the download row; every other file type is treated as an
            // image.
            if (helpSupportDetailItem.fileType.equalsIgnoreCase("doc")) {
                ((ViewHolder) holder).replyImage.setVisibility(View.GONE);
                ((ViewHolder) holder).downloadLinear.setVisibility(View.VISIBLE);
            }//file type
            else {
                ((ViewHolder) holder).replyImage.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).downloadLinear.setVisibility(View.GONE);

                // Preparing Base Image Url with image name for display image
                if (helpSupportDetailItem.imagePath != null) {
                    if (!helpSupportDetailItem.imagePath.equalsIgnoreCase("")) {
                        // Every ".." in the stored path is replaced, e.g. "../uploads/a.png"
                        // becomes BASE_IMAGE_URL followed by "/uploads/a.png".
                        String filePath = helpSupportDetailItem.imagePath.replace("..", Constants.BASE_IMAGE_URL);
                        Picasso.with(mContext)
                                .load(filePath)
                                .into(((ViewHolder) holder).replyImage);
                    }
                }//imagePath not null
            }//type else end
        }//type else end

        // Set Message here
        ((ViewHolder) holder).message.setText(helpSupportDetailItem.getMsg());

        // Custom Date Formate here
        String timestamp = getTimeStamp(helpSupportDetailItem.getCreatedDate());
        ((ViewHolder) holder).timestamp.setText(timestamp);

        // open ShowImageActivity when user click on ImageView
        ((ViewHolder) holder).replyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open ShowImageActivity with the imagePath of this message
                Intent intent = new Intent(mContext, ShowImageActivity.class);
                // The raw stored path is passed, not the URL built above, so the receiving screen
                // must resolve it itself.
                intent.putExtra("imagePath", helpSupportDetailItem.imagePath);
                mContext.startActivity(intent);
            }//onclick
        });

        // on Image Download when user click on download
        ((ViewHolder) holder).downloadLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null and empty paths get the same "File not available" toast; only a non-empty
                // path is turned into a URL for download.
                if (helpSupportDetailItem.imagePath != null) {
                    if (!helpSupportDetailItem.imagePath.equalsIgnoreCase("")) {
                        // Preparing Base Image Url with image name for display image
                        String filePath = helpSupportDetailItem.imagePath.replace("..", Constants.BASE_IMAGE_URL);
                        // Each tap starts a fresh task with its own progress dialog, so repeated
                        // taps download the file again.
                        new DownloadFile().execute(filePath);
                    } else {
                        Toast.makeText(mContext, "File not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "File not available", Toast.LENGTH_SHORT).show();
                }
            }//onclick
        });

        // on Image Download when user click on download
        ((ViewHolder) holder).txtDownloadTxt.setOnClickListener(new View.OnClickListener() {
            // Same check and download as the download row, so a tap on the caption text behaves
            // like a tap on the row.
            @Override
            public void onClick(View view) {
                if (helpSupportDetailItem.imagePath != null) {
                    if (!helpSupportDetailItem.imagePath.equalsIgnoreCase("")) {
                        // Preparing Base Image Url with image name for display image
                        String filePath = helpSupportDetailItem.imagePath.replace("..", Constants.BASE_IMAGE_URL);
                        new DownloadFile().execute(filePath);
                    } else {
                        Toast.makeText(mContext, "File not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "File not available", Toast.LENGTH_SHORT).show();
                }
            }//onclick
        });

        // on Image Download when user click on download
        ((ViewHolder) holder).downloadImage.setOnClickListener(new View.OnClickListener() {
            // Third copy of the download handler, for the icon, so any of the three targets starts
            // the same download.
            @Override
            public void onClick(View view) {
                if (helpSupportDetailItem.imagePath != null) {
                    if (!helpSupportDetailItem.imagePath.equalsIgnoreCase("")) {
                        // Preparing Base Image Url with image name for display image
                        String filePath = helpSupportDetailItem.imagePath.replace("..", Constants.BASE_IMAGE_URL);
                        new DownloadFile().execute(filePath);
                    } else {
                        Toast.makeText(mContext, "File not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "File not available", Toast.LENGTH_SHORT).show();
                }
            }//onclick
        });

    }//onBindViewHolder

    @Override
    public int getItemCount() {
        return helpSupportDetailData.size();
    }//getItemCount

    // formats the message date: only the time for today's messages, day and time otherwise
    public static String getTimeStamp(String dateStr) {

        // Stays empty when the date cannot be parsed, so the row shows no time.
        String timestamp = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Padding mutates the shared field; after the first call it already has two digits and is
        // left unchanged.
        today = today.length() < 2 ? "0" + today : today;


        try {
            Date date = format.parse(dateStr);

            SimpleDateFormat todayFormat = new SimpleDateFormat("dd");
            String dateToday = todayFormat.format(date);
            // Only the day of month is compared, so month and year play no part in the choice; a
            // same-day value like "14:05:00" gives "02:05 PM", otherwise "LLL" adds the short
            // month name after the day.
            format = dateToday.equals(today) ? new SimpleDateFormat("hh:mm a") : new SimpleDateFormat("dd LLL, hh:mm a");
            String date1 = format.format(date);
            timestamp = date1.toString();
        } catch (ParseException e) {
            // A ParseException is only printed; a null dateStr is not a ParseException and is not
            // caught here.
            e.printStackTrace();
        }
        return timestamp;
    }//getTimeStamp

    // Views of a single chat row
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set; both chat
         * layouts must contain every one of these ids or the binder's calls on them fail.
         */
        LinearLayout downloadLinear = itemView.findViewById(R.id.downloadLinear);
        TextView message = itemView.findViewById(R.id.message);
        TextView timestamp = itemView.findViewById(R.id.timestamp);
        TextView txtDownloadTxt = itemView.findViewById(R.id.txtDownloadTxt);
        ImageView replyImage = itemView.findViewById(R.id.replyImage);
        ImageView downloadImage = itemView.findViewById(R.id.downloadImage);

        public ViewHolder(View itemView) {
            super(itemView);
        }//ViewHolder
    }//ViewHolder

    /**
     * Takes the URL as its one parameter, reports percentage progress as strings, and returns the
     * message shown in the final toast.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("\tDownloading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so the dialog stays until onPostExecute dismisses it on success or
            // failure.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            int count;

            try {
                // Only the first argument is used; execute is always called with exactly one URL.
                URL url = new URL(strings[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // getting file length
                int lengthOfFile = connection.getContentLength();


                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // The timestamp prefix gives each download its own file name, so fetching the same
                // attachment twice does not overwrite the first copy.
                java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
                java.util.Date date = new java.util.Date();
                String timestemp = formatter.format(date);

                //Extract file name from URL
                fileName = strings[0].substring(strings[0].lastIndexOf('/') + 1, strings[0].length());
                //Append timestamp to file name
                fileName = timestemp + "_" + fileName;

                //External directory path to save file
                folder = Environment.getExternalStorageDirectory() + File.separator + "RummySahara/";

                //Create RummySahara folder if it does not exist
                File directory = new File(folder);

                // Creates any missing parent directories before the output stream is opened in
                // that folder.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Output stream to write file
                OutputStream output = new FileOutputStream(folder + fileName);

                // Copies in 1 KB chunks from the 8 KB buffered stream until read returns -1 at end
                // of stream.
                byte data[] = new byte[1024];

                long total = 0;

                // The percentage uses long arithmetic so total*100 does not overflow, e.g. 512000
                // of 2048000 bytes gives 25; when the server reports no length, getContentLength
                // gives -1 and the value comes out negative.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    Log.d("Affsfs", "Progress: " + (int) ((total * 100) / lengthOfFile));


                    // writing data to file
                    output.write(data, 0, count);

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // The full path is returned so onPostExecute can show the user where the file
                // went.
                return "Downloaded at: " + folder + fileName;

            } catch (Exception e) {
                // Any failure, including a bad URL or a write error, ends up here and the task
                // returns the generic message below.
                Log.e("Error: ", e.getMessage());
            }

            return "Something went wrong";
        }

        /**
         * Runs on the UI thread and turns the string back into the integer the dialog expects.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * Runs on the UI thread after doInBackground returns, whether it gave the saved path or
         * the failure text.
         */
        @Override
        protected void onPostExecute(String message) {
            // dismiss the dialog after the download finished
            progressDialog.dismiss();
            // Display File path after downloading
            Toast.makeText(mContext, message,
                    Toast.LENGTH_LONG).show();
        }
    }


}//HelpSupportDetailsListAdapter
