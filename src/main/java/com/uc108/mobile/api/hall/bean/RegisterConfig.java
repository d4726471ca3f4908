/*
 * Holds a register type and a game abbreviation as a plain bean, set and read through accessors
 * that check nothing.
 */
package com.uc108.mobile.api.hall.bean;

public class RegisterConfig {
    /**
     * Any int is stored and returned unchanged; a new object starts at 0.
     */
    private int registerType;
    private String gameAbbreviation;

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    /**
     * Never returns null; an unset abbreviation reads as an empty string.
     */
    public String getGameAbbreviation() {
        return gameAbbreviation != null ? gameAbbreviation : "";
    }

    public void setGameAbbreviation(String gameAbbreviation) {
        this.gameAbbreviation = gameAbbreviation;
    }
}
