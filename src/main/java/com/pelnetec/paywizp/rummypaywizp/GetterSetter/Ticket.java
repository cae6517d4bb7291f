/*
 * Holds four private String values that the constructor sets together and that paired setters and
 * getters then change or read one at a time; nothing is validated, so a null argument is stored
 * and later returned as is.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class Ticket {

    private String _date_time;
    private String _ticket_name;
    private String _exp_date;
    private String _description;

 // constructor
   public Ticket(String date_time, String ticket_name, String exp_date, String discription){
        // Arguments are stored in order: date_time, ticket_name, exp_date, then the description
        // passed as discription.
        this._date_time = date_time;
        this._ticket_name = ticket_name;
        this._exp_date = exp_date;
        this._description = discription;
    }



    public void setDateTime(String _date_time){
        this._date_time = _date_time;
    }



    public void setTicketName(String _ticket_name){
        this._ticket_name = _ticket_name;
    }


    public void setExpireDate(String _exp_date){
        this._exp_date = _exp_date;
    }



    public void setDiscription(String _description){
        this._description = _description;
    }


    public String getDateTime(){
        return this._date_time;
   }



    // getting name
    public String getTicketName(){
        return this._ticket_name;
    }


    /**
     * Returns the value from setExpireDate, or the constructor's third argument if that setter was
     * never called.
     */
    public String getTicketExpireDate(){
        return this._exp_date;
    }



    public String getDiscription(){
        return this._description;
    }

}
