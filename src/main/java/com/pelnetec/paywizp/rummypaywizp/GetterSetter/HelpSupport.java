/*
 * Record of ten public String fields; counts such as unreadMessageCount are kept as text for a
 * caller to parse, and all start null.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class HelpSupport {

    public String id;
    public String subject;
    public String message;
    public String created_date;
    public String status;
    public String name;
    public String user_id;
    public String statuss;
    public String lastreply;
    public String unreadMessageCount;
    public HelpSupport() {
    }
}
