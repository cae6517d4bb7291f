/*
 * Holds one tournament as unparsed strings, and every field can be reached both directly and
 * through a setter, most of them also through a getter. Nothing here validates, converts or
 * combines values: setters store what they are given, null included, and overwrite the field
 * outright, so a second call keeps only the last value.
 */
package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * One tournament row of get_tournaments_details.php / get_tournament.php / the tournament transactions.
 * Fields are public: the adapters read some of them directly, the screens fill them through the setters.
 */
public class TournamentsItem {

    /**
     * The id is text, so comparing ids as numbers means parsing them first.
     */
    public String tournamentId;
    public String title;
    public String price;
    /**
     * Dates and times come as separate strings for the start, the registration start and the
     * registration end; joining or parsing them into one moment is left to the caller.
     */
    public String startDate;
    public String startTime;
    public String regStartDate;
    public String regStartTime;
    public String regEndDate;
    public String regEndTime;
    /**
     * Money and count fields stay text, so a caller doing arithmetic must parse them and handle
     * empty or malformed values itself.
     */
    public String entryFee;
    public String noOfPlayer;
    public String description;
    public String file;
    public String createdDate;
    public String updatedDate;
    public String status;
    /**
     * A field the filling code never sets stays null, so readers of these last four should expect
     * null as well as text.
     */
    public String userId;
    public String playerCount;
    public String position;
    public String score;

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setRegStartDate(String regStartDate) {
        this.regStartDate = regStartDate;
    }

    public String getRegStartDate() {
        return regStartDate;
    }

    public void setRegStartTime(String regStartTime) {
        this.regStartTime = regStartTime;
    }

    public String getRegStartTime() {
        return regStartTime;
    }

    public void setRegEndDate(String regEndDate) {
        this.regEndDate = regEndDate;
    }

    public String getRegEndDate() {
        return regEndDate;
    }

    public void setRegEndTime(String regEndTime) {
        this.regEndTime = regEndTime;
    }

    public String getRegEndTime() {
        return regEndTime;
    }

    public void setEntryFee(String entryFee) {
        this.entryFee = entryFee;
    }

    public String getEntryFee() {
        return entryFee;
    }

    public void setNoOfPlayer(String noOfPlayer) {
        this.noOfPlayer = noOfPlayer;
    }

    public String getNoOfPlayer() {
        return noOfPlayer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * file, createdDate and updatedDate have setters but no getters, so they are read through the
     * public fields.
     */
    public void setFile(String file) {
        this.file = file;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status is a raw string; any meaning given to its values lies with the caller.
     */
    public String getStatus() {
        return status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPlayerCount(String playerCount) {
        this.playerCount = playerCount;
    }

    public String getPlayerCount() {
        return playerCount;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }
}
