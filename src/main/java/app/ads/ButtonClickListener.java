package app.ads;

import android.app.AlertDialog;

/**
 * A step of the ad debug menu once the device is known to be linked: 1 tells that the in-app
 * preview is on, 5 that troubleshooting is on. The menu's dialog is replaced by the message.
 */
public final class ButtonClickListener implements Runnable {
    public final ReceiptCallback client;
    public final int step;

    public ButtonClickListener(ReceiptCallback client, int step) {
        this.client = client;
        this.step = step;
    }

    @Override
    public final void run() {
        client.close();
        String message = step == 1 ? "In-app preview is on for this device." : "Troubleshooting is on for this device.";
        client.dialog = new AlertDialog.Builder(client.context).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogClickListener2(client, 1)).show();
    }
}
