/*
 * Models one day of a login bonus. The server JSON supplies the current login day and the point
 * amounts, while id and active are set locally by the constructor and setters and decide how this
 * day relates to the login day.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class LoginBonus {
    private int id;
    private boolean active;
    @JsonName("has_history")
    @Exposed
    private boolean hasHistory;
    @JsonName("login_day")
    @Exposed
    private int loginDay;

    @JsonName("today_point")
    @Exposed
    private int todayPoint;
    @JsonName("tomorrow_point")
    @Exposed
    private int tomorrowPoint;
    @JsonName("ok")
    @Exposed
    private boolean ok;

    public LoginBonus(int id) {
        this.id = id;
    }

    public int getLoginDay() {
        return loginDay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTodayPoint() {
        return todayPoint;
    }

    public int getTomorrowPoint() {
        return tomorrowPoint;
    }

    public boolean hasHistory() {
        return hasHistory;
    }

    public boolean isActiveDay() {
        // For example, id 3 with loginDay 3 is active even after setActive(false), but id 2 with
        // loginDay 3 is active only after setActive(true).
        return active || id == loginDay;
    }

    public boolean hasTodayPoint() {
        // Zero or negative points count as no point today.
        return todayPoint > 0;
    }

    public boolean isCurrentLoginDay() {

        return id == loginDay;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
