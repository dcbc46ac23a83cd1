/*
 * Lists recommend message templates taken from a remote string. That string is parsed as JSON, and
 * each entry of its "messages" array is turned into an UralaRecommendMessageTemplate through the
 * shared serializer's Gson instance. The list goes to a MultiModeListAdapter whose callback
 * receives this activity and the input flag from the starting intent.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.api.SerializerProvider;
import app.chat.ui.MultiModeListAdapter;
import app.support.AppHelpers;
import com.android.billingclient.api.i0_2;
import com.google.gson.j_2;
import jp.veltador.dallaren.couchdb.model.UralaRecommendMessageTemplate;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import app.logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UralaRecommendMessageTemplateActivity extends SubHierarchyActivity {

    public ListView messageTemplateList;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_urala_recommend_message_template);
        actionBarHelper.setMode(2);

        Intent intent = getIntent();
        // False when the extra is absent; it is only handed on to the adapter callback.
        boolean isKeyboardHidden = intent.getBooleanExtra("URALA_RECOMMEND_MESSAGE_IS_INPUTTED", false);

        messageTemplateList = (ListView) findViewById(R.id.lvMessageTemplate);

        ArrayList<UralaRecommendMessageTemplate> messages = new ArrayList<>();
        // Each array element is turned back into a JSON string and passed, with the template
        // class, to the serializer. So the remote text must be an object with a "messages" array
        // of objects.
        try {
            j_2 messageGson = SerializerProvider.getInstance().getGson();
            JSONObject messageJSON = new JSONObject(AppHelpers.getRemoteString("urala_recommend_message_template"));
            JSONArray messageArray = messageJSON.getJSONArray("messages");
            for(int i = 0; i < messageArray.length(); i++) {
                messages.add((UralaRecommendMessageTemplate) messageGson.b(UralaRecommendMessageTemplate.class, messageArray.getJSONObject(i).toString()));
            }
        } catch (JSONException e) {
            Logger2.getInstance().record(e);
            e.printStackTrace();
        }
        // The adapter is created even when no template was parsed, and the screen then shows an
        // empty list.
        MultiModeListAdapter adapter = new MultiModeListAdapter(this, messages);
        adapter.callback = new i0_2(9, this, isKeyboardHidden);
        messageTemplateList.setAdapter(adapter);
    }
}
