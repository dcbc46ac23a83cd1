/*
 * Fragment that has no view of its own; it registers a broadcast receiver on the application
 * context and can open a campaign detail page. onCreateView replaces any earlier receiver with a
 * fresh CampaignReceiver for two app-specific actions. onDestroy unregisters it. openCampaign
 * launches CampaignActivity with a fixed URL and extra parameters.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import app.util.ImageLoader;
import jp.veltador.dallaren.CampaignActivity;
import jp.veltador.dallaren.IxrerexApp;

public class CampaignFragment extends BaseFragment {
    public void reload() {
    }

    public void clearContent() {
    }

    public final void openCampaign() {
        // キャンペーンを開く
        HashMap params = ImageLoader.buildAdditionalParams();
        Intent intent = new Intent(getActivity(), CampaignActivity.class);
        intent.putExtra("open_url", "https://campaigns.example/service/api/webview/campaigns/detail");
        intent.putExtra("additional_params", params);
        // Started from the host activity with request code 100, so the result reaches the
        // activity's onActivityResult rather than this fragment's.
        this.getActivity().startActivityForResult(intent, 100);
    }

    public CampaignReceiver receiver;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Unregisters a receiver left from an earlier view creation, so each pass leaves exactly
        // one registered on the application context.
        if (this.receiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(this.receiver);
        }
        this.receiver = new CampaignReceiver(this, 0);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jp.veltador.dallaren.action.BROADCAST_BLOCK_TELLER_ACTION");
        intentFilter.addAction("jp.veltador.dallaren.action.BROADCAST_AUTO_SCROLL_ACTION");

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(IxrerexApp.currentApp, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Returning null gives the fragment no view, so getView stays null.
        return null;
    }

    @Override
    public void onDestroy() {
        // Registered on the application context, so it outlives the view and must be removed here.
        if (this.receiver != null) {
            IxrerexApp.currentApp.unregisterReceiver(this.receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
