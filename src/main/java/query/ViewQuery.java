package query;

import android.app.Activity;

/** The view query of one activity. */
public class ViewQuery extends AbstractViewQuery {
    public ViewQuery(Activity activity) {
        super(activity);
    }
}
