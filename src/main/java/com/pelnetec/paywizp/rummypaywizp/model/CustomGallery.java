/*
 * Holds one gallery image's location, as a Uri and a path, plus a selection flag that starts
 * false.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

import android.net.Uri;

public class CustomGallery {

  public Uri sdCardUri;
  public String sdcardPath;
    
  public boolean isSeleted = false;

}
