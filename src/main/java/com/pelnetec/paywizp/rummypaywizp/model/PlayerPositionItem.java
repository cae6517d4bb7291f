/*
 * Holds one ranking row: position, player name, score and two dates.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

public class PlayerPositionItem {

   public String position;
   public String playername;
   public String score;
   
   public String taken_date;
   public String entry_date;

}
