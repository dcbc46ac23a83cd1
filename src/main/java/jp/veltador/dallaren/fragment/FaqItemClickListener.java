/*
 * Routes a list-row tap by kind: 0 ignores it, 1 opens the detail screen for an FAQ entry of an
 * AHFaqItemsActivity, and any other value opens the message screen for an issue of an
 * AHMainActivity. The owner must be the activity that matches kind, or the cast throws.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import data.FaqItem;
import data.Issue;
import jp.renrevex.apphelp.view.AHFaqItemDetailActivity;
import jp.renrevex.apphelp.view.AHFaqItemsActivity;
import jp.renrevex.apphelp.view.AHMainActivity;
import jp.renrevex.apphelp.view.AHMessagesActivity;
import app.net.stream.AbstractStream;

public final class FaqItemClickListener implements AdapterView.OnItemClickListener {
  public final int kind;
  public final Object owner;

  public FaqItemClickListener(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long index) {
    switch (kind) {
      case 0:
        break;

      case 1:
        // The tapped row must be a TextView. Position must index activity.faqItems, because the
        // entry is read from that list, not from the adapter.
        AHFaqItemsActivity activity = (AHFaqItemsActivity) owner;
        String faqs = (String) ((TextView) view).getText();
        Intent intent =
            new Intent(activity.getApplicationContext(), AHFaqItemDetailActivity.class);
        // The numeric id travels as a string extra; for example, id 42 becomes "42".
        intent.putExtra("faq_id", Integer.toString(((FaqItem) activity.faqItems.get(position)).id));
        intent.putExtra("question", ((FaqItem) activity.faqItems.get(position)).question);
        intent.putExtra("answer", ((FaqItem) activity.faqItems.get(position)).answer);
        activity.startActivity(intent);
        // The slide animations are looked up by resource name and apply to the activity just
        // started.
        activity.overridePendingTransition(
            AbstractStream.getResourceId(activity, "ah_next_activity_slide_right_in", "anim"),
            AbstractStream.getResourceId(activity, "ah_current_activity_slide_left_out", "anim"));
        break;

      default:
        // Here the issue comes from the list view's own item at the tapped position.
        Issue issue = (Issue) ((ListView) adapterView).getItemAtPosition(position);
        AHMainActivity act = (AHMainActivity) owner;
        Intent messagesIntent =
            new Intent(act.getApplicationContext(), AHMessagesActivity.class);
        messagesIntent.putExtra("issue_id", issue.id);
        act.startActivity(messagesIntent);
        break;
    }
  }
}
