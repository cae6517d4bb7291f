/*
 * Holds app-wide static state (lobby flags, joined tables) together with payment settings and
 * server URLs. Each URL is built once, when the class is first loaded, from DOMAIN_URL;
 * reassigning DOMAIN_URL later does not update the others.
 */
package com.pelnetec.paywizp.rummypaywizp.Constants;

import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.PaytmPayment.Paytm;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    /**
     * is_main_page_visible has no initializer, so it stays null until it is assigned.
     */
    public static Boolean onGameLoby = false, player_left = false,is_main_page_visible;
    public static List<MultiTable> number_of_table_joined=new ArrayList<>();
    public static String M_ID = "";
    /**
     * Paytm.ord_id is read only once, when this class is loaded, so later order ids are never
     * reflected here.
     */
    public static final String CALLBACK_URL = "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=" + Paytm.ord_id;
    public static String APPID = "";
    public static String SECREATEKEY = "";

       /**
        * The system property "rummy.domain.url" overrides the default domain when it is set.
        */
       public static String DOMAIN_URL = System.getProperty("rummy.domain.url", "https://www.cardgame.example/");
    public static String IMAGE_URL = DOMAIN_URL + "public/static/cards/";
    public static String BASE_IMAGE_URL = DOMAIN_URL;
    public static String BASE_URL = DOMAIN_URL + "rummy_webservices/";
    public static String LOGO_URL = DOMAIN_URL + "images/logo.png";
    public static String BASE_WEBSITE_URL = "";
    // Paytm Parameters
    public static final String INDUSTRY_TYPE_ID = "Retail", CHANNEL_ID = "WAP", WEBSITE = "WEBSTAGING";
}
