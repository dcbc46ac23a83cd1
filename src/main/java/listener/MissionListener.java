package listener;

/** A screen that shows the user's missions and can load them again, as after a mission changed. */
public interface MissionListener {
    void loadMissions();
}
