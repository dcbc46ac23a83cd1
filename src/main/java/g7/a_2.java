package g7;

/** An in-app message of a campaign, as the in-app messaging display shows it. */
public final class a_2 {
}
