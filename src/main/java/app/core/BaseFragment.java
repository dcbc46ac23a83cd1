package app.core;

/** The provider of a session's billing part. */
public interface BaseFragment extends FortuneTellerController {
}
