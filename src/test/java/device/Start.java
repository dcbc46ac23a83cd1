package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app in Robolectric, which stands for the device, against the stand-ins of
 * its two servers started on this machine. Arguments: an activity class name (default: the
 * manifest's launcher) and its extras as key=value, key:int=1, key:long=1 or key:bool=true.
 * Session prints the screen and reads commands on standard input.
 */
public final class Start {
    public static void main(String[] args) {
        Servers.start();
        System.setProperty("device.start", String.join("\n", args));
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
