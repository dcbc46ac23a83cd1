package app.firebase.bridge;

/**
 * The listeners the app registers for in-app message events.
 */
public interface FortuneTellerController {
}
