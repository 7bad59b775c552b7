package com.valnovel.library.bean;

/**
 * One option of the player's settings: its label (e.g. "1.25x") and its value (e.g. "1.25").
 */
public class Speedes {
    private String speedtext;
    private String speed;

    public Speedes(String speedtext, String speed) {
        this.speedtext = speedtext;
        this.speed = speed;
    }

    public String getSpeedtext() {
        return speedtext;
    }
}
