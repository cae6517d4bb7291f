/*
 * Holds one notification's fields, including its read status and image, as strings.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

public class NotificationItem {

   public String id;
   public String createdDate;
   public String description;
   public String image;
   public String readStatus;
   public String title;
}
