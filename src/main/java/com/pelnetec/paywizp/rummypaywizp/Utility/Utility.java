/*
 * Static UI helpers: callDialog shows a text dialog built from simple_dialog_layout that outside
 * touches cannot dismiss, and playSound plays a sound resource once and frees its player when
 * playback finishes.
 */
package com.pelnetec.paywizp.rummypaywizp.Utility;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.pelnetec.paywizp.rummypaywizp.R;

public class Utility {


    public static void callDialog(String text,Context context){

         final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        // Touching outside the dialog does nothing; the OK view or the back key closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

         // Both ids must exist in simple_dialog_layout; a missing one gives null, and the next
         // call then throws NullPointerException.
         TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(text);
        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // dialog is final, so this anonymous listener can capture it.
                dialog.dismiss();
            }
        });
    }

    /**
     * Plays a sound once and releases its player when it has finished; a player that can't be
     * created plays nothing.
     */
    public static void playSound(Context context, int resId) {
        MediaPlayer mp = MediaPlayer.create(context, resId);
        if (mp == null) {
            return;
        }
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // mp exists only as a local variable, so this callback is the only place the
                // player is released.
                player.release();
            }
        });
        mp.start();
    }
}
