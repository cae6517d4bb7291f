/*
 * Displays one image whose path arrives in the "imagePath" extra, loading it with Picasso once in
 * onCreate.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.squareup.picasso.Picasso;

public class ShowImageActivity extends AppCompatActivity {
    ImageView imgReply;
    String imagePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);

        imgReply=(ImageView)findViewById(R.id.imgReply);
        Intent intent = getIntent();
        if (intent.getExtras()!=null){
            imagePath=intent.getExtras().getString("imagePath","");
        }
        // A null or empty path loads nothing, so the image view stays as laid out.
        if(imagePath!=null&&!imagePath.equalsIgnoreCase("")){
            // Every ".." in the path is replaced with the image base URL, so
            // "../uploads/reply.jpg" becomes the base URL followed by "/uploads/reply.jpg".
            String filePath = imagePath.replace("..", Constants.BASE_IMAGE_URL);
            Picasso.with(getApplicationContext())
                    .load(filePath)
                    .into(imgReply);
        }
    }
}
