package flow;

import android.os.Bundle;

/** Gives the arguments of a share dialog: for the older native dialog (bundle) and the current one (parameters). */
public interface ParameterProvider {
    Bundle getBundle();

    Bundle getParameters();
}
