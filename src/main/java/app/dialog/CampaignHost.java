package app.dialog;

/**
 * The screen that hosts a campaign's web dialog; the dialog's buttons act on it.
 */
public interface CampaignHost {
}
