package app.holder;

import androidx.fragment.app.Fragment;

/**
 * Keeps the fragment that shows a flow's progress, so the flow can close it when it ends.
 */
public final class FragmentHolder {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
