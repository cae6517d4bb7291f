/*
 * Shows one promotion handed over by the launching screen: its title, its HTML body text and an
 * optional banner image, all read from intent extras. It also shows the app logo, fetched fresh
 * from the network. Everything runs once in onCreate, and nothing is refreshed afterwards.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class PromotionDetailsActivity extends AppCompatActivity {
    TextView txtPromotionTitle, txtPromotionsDescription;
    ImageView promotionImage,img_logo;
    String title, description, imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);
        txtPromotionTitle = (TextView) findViewById(R.id.txtPromotionTitle);
        txtPromotionsDescription = (TextView) findViewById(R.id.txtPromotionsDescription);
        promotionImage = (ImageView) findViewById(R.id.promotionImage);
        img_logo = (ImageView) findViewById(R.id.img_logo);

        // Both cache policies are off, so the logo is downloaded again each time this screen opens
        // instead of being reused from disk or memory.
        Picasso.with(getApplicationContext()).load(Constants.LOGO_URL)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img_logo);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            title = intent.getExtras().getString("title", "");
            description = intent.getExtras().getString("description", "");
            imageName = intent.getExtras().getString("imageName", "");
        }
        txtPromotionTitle.setText(title);
        // The description is treated as HTML. API 24 and later use the overload that takes a flags
        // argument, and older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            txtPromotionsDescription.setText(Html.fromHtml(description, 63));
        } else {
            txtPromotionsDescription.setText(Html.fromHtml(description));
        }
        // An empty image name means the promotion has no banner, so the image view is left as laid
        // out. Otherwise spaces are percent-encoded for the URL under the promotions upload
        // folder, so "big offer.png" becomes "big%20offer.png".
        if (!imageName.equalsIgnoreCase("")) {
            imageName = imageName.replace(" ", "%20");
            Picasso.with(getApplicationContext()).load(Constants.BASE_IMAGE_URL + "uploads/promotions/" + imageName).into(promotionImage);
        }
    }
}
