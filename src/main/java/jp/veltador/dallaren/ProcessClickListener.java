/*
 * Handles the chat-style history screen's buttons, with the action code fixed at construction
 * choosing what a click does: show or hide the add and stamp menus, or send a template, a stamp or
 * typed text. Each send follows one order: prepareSend, then a local Message numbered from the
 * activity's sequence counter is listed at once, then an AsyncLoader runs the request and passes
 * the outcome to a MultiModeApiCallback holding the same message and body plus mode 0, 1 or 2 for
 * template, stamp or text.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import app.net.stream.AbstractStream;
import app.api.AsyncLoader;
import jp.veltador.dallaren.couchdb.model.Message;
import jp.veltador.dallaren.couchdb.model.User;
import app.chat.model.HistoryFetcher;
import app.ixrerex.IxrerexRequest;

public final class ProcessClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 each have their own branch in onClick, and any other value only hides the add
     * menu.
     */
    public final int action;
    public final FortuneTellingHistoryProcessActivity processActivity;

    public ProcessClickListener(FortuneTellingHistoryProcessActivity processActivity, int action) {
        this.action = action;
        this.processActivity = processActivity;
    }

    @Override
    public void onClick(View v) {
        FortuneTellingHistoryProcessActivity act = processActivity;
        switch (action) {
            case 0:
                InputMethodManager inputMethodManager = (InputMethodManager)
                        act.getSystemService(Context.INPUT_METHOD_SERVICE);
                // A Handler made with no looper argument binds to the current thread, so the
                // receiver's result comes back on the thread that handled the click.
                Handler handler = new Handler();
                boolean update = inputMethodManager.hideSoftInputFromWindow(act.openTemplateButton.getWindowToken(), 0,
                        new FortuneTellingHistoryProcessActivity$8$1(this, handler));
                
                // When hiding reports false, the add menu is shown here at once. Otherwise the
                // result goes to FortuneTellingHistoryProcessActivity$8$1.
                if (!update){
                    act.setAddMenuVisible(true);
                }
                break;

            case 1:
                // Send it.
                if (act.selectedTemplate != null) {
                	final String body = act.selectedTemplate.getText();
                	final long templateId = act.selectedTemplate.getId();

                    // Disable menu.
                	act.setAddMenuVisible(false);

                    // An empty template body sends nothing, yet the add menu has already been
                    // hidden just above.
                    if (!body.equals("")) {
                        // Prepare valiable for send
                        act.prepareSend();

                        // Create message object for display.
                        User user = IxrerexApp.getLoggedInUser();
                        final Message msg = new Message(body, user);
                        // sequence++ uses the current value and then advances it, so if sequence
                        // is 3 this message gets local id 3 and the next send gets 4.
                        msg.setLocalId(act.sequence++);
                        ArrayList<Message> addMessages = new ArrayList<>();
                        addMessages.add(msg);
                        // The message is listed before the request starts, so it shows without
                        // waiting for the server.
                        act.addMessages(addMessages);

                        // Send to server.
                        HistoryFetcher request = new HistoryFetcher(
                                act.fortuneTelling.getId(), templateId, 5);

                        // The request pairs the fortune telling id with the template id and type
                        // 5, and mode 0 marks a template send for MultiModeApiCallback.
                        AsyncLoader loader = new AsyncLoader(request, new MultiModeApiCallback(this, msg, body, 0), act, false);
                        loader.execute();
                    }
                }

                break;

            case 2:
                act.setAddMenuVisible(true);
                break;

            case 3:
                act.setStampMenuVisible(false);

                break;

            case 4:
                // Send stamp
                if (act.stampMessage != null) {
                	long stampId = act.stampMessage.getId();
                	// The stamp's body is what gets displayed and handed to the callback, while
                	// the request carries only the stamp id, with type 4.
                	final String body = act.stampMessage.getBody();

                    // Disable menu.
                	act.setStampMenuVisible(false);

                    if (!body.equals("")) {
                        // Prepare valiable for send
                        act.prepareSend();

                        // Create message object for display.
                        User user = IxrerexApp.getLoggedInUser();
                        final Message msg = new Message(body, user, 0);
                        msg.setLocalId(act.sequence++);
                        ArrayList<Message> addMessages = new ArrayList<>();
                        addMessages.add(msg);
                        act.addMessages(addMessages);

                        // Send to server.
                        HistoryFetcher request = new HistoryFetcher(
                                act.fortuneTelling.getId(), stampId, 4);

                        AsyncLoader loader = new AsyncLoader(request, new MultiModeApiCallback(this, msg, body, 1), act, false);
                        loader.execute();
                   }
                }

                break;

            case 5:
                act.setStampMenuVisible(true);
                break;

            case 6:
                // Only an exactly empty string is skipped; whitespace-only text is still sent.
                final String body = act.messageEditText.getText().toString();
                if (!body.equals("")) {
                    act.prepareSend();
                    // The field is cleared only after its text has been captured in body.
                    act.messageEditText.setText("");
                    User user = IxrerexApp.getLoggedInUser();
                    final Message msg = new Message(body, user);
                    msg.setLocalId(act.sequence++);
                    ArrayList msgs = new ArrayList();
                    msgs.add(msg);
                    act.addMessages(msgs);
                    // Typed text is addressed by the teller's id, not by the fortune telling id
                    // used for templates and stamps, with type 2 and callback mode 2.
                    IxrerexRequest request = new IxrerexRequest(
                            act.fortuneTelling.getTellerShort().getId(), body, 2);

                    AsyncLoader loader = new AsyncLoader(request, new MultiModeApiCallback(this, msg, body, 2), act, false);
                    loader.execute();
                }
                // Logged on every click of this button, whether or not anything was sent.
                AbstractStream.trackAnalyticsEvent("送信(【画面】チャット鑑定)");

                break;

            default:
                act.setAddMenuVisible(false);

                break;
        }
    }
}
