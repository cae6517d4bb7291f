/*
 * Holds one prize tier of a tournament, with its position, prize amount and number of players,
 * keyed by a price id and a tournament id. The fields are public and can also be reached through
 * matching getters and setters. These store and return values unchanged and do no checks.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

public class PriceDistributionItem {

    public String priceId;
    public String tournamentId;

    public String position;
    public String price;
    public String noPlayers;


    public void setPriceId(String id)
    {
        priceId = id;
    }

    public String getPriceId()
    {
        return priceId;
    }

    public void setTournamentId(String tournamentId1)
    {
        tournamentId = tournamentId1;
    }

    public String getTournamentId()
    {
        return tournamentId;
    }

    public void setPosition(String position1)
    {
        position = position1;
    }

    public String getPosition()
    {
        return position;
    }

    public void setPrice(String price1)
    {
        price = price1;
    }

    public String getPrice()
    {
        return price;
    }

    public void setNoPlayers(String no)
    {
        noPlayers = no;
    }

    public String getNoPlayers()
    {
        return noPlayers;
    }

}
