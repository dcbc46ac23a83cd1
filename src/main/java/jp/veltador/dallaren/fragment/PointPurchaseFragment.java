/*
 * Shows the point purchase screen. onAttach requires the host activity to implement
 * ProductActionListener, and that listener is handed to the click handlers of each product view
 * built by createProductView. Loading starts from onActivityCreated through refreshData.
 * refreshData, notifyUpdate and notifyRefresh post their work to the UI thread only while the
 * fragment is added and its activity is not destroyed. The banner's auto scroll follows resume and
 * pause.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.g_2;

import java.util.ArrayList;

import app.billing.TopScreenBannerView;
import app.click.ClickHandler;
import app.flow.DeferredTask;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.PointPurchaseCampaign;
import jp.veltador.dallaren.couchdb.model.PurchaseCampaignEntry;
import jp.veltador.dallaren.view.ProductPurchaseView;

public class PointPurchaseFragment extends BaseFragment {
	public boolean refreshing;
	public View contentView;
	public TextView statusText;
	
	public TopScreenBannerView purchaseHelper;
	
	public ProductActionListener listener;
	
	public ArrayList entries = null;
	public PointPurchaseCampaign campaign = null;
	public PurchaseCampaignEntry campaignEntry = null;
	public boolean isApplied = false;
	public boolean isRegistered = false;
	/** When true the offer-wall row stays hidden under the purchase list. */
	public boolean offerwallHidden = false;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshData(true);
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try{
			this.listener = (ProductActionListener)activity;
		}catch(ClassCastException e){
			// The original exception is replaced, so attaching to an activity without the
			// interface fails with this message.
			throw new ClassCastException("Don't implement PointPurchaseFragmentListener.");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.fragment_point_purchase, container, false);
	}


	public void refreshData(boolean enableCache) {
		if (isAdded() && getActivity() != null && ! getActivity().isDestroyed()) {
			// enableCache is passed unchanged into the posted task; it is true on first creation.
			getActivity().runOnUiThread(new DeferredTask(10, this, enableCache));
		}
	}
	
	public static void notifyUpdate(PointPurchaseFragment fragment) {
		// Same guard as refreshData, split into early returns.
		if (fragment.isAdded() == false || fragment.getActivity() == null) {
			return;
		}
		
		if (fragment.getActivity().isDestroyed() ) {
			return;
		}
		
		fragment.getActivity().runOnUiThread(new g_2(9, fragment, "\u66f4\u65b0"));
	}
	
	public static void notifyRefresh(PointPurchaseFragment fragment) {
		if (fragment.isAdded() && fragment.getActivity() != null && ! fragment.getActivity().isDestroyed()) {
			fragment.getActivity().runOnUiThread(new ViewUpdateTask(fragment, 14));
		}
	}
	
	
	public static LinearLayout createCampaignEntryView(PointPurchaseFragment fragment) {

		// Inflated without a parent, so root layout parameters from the XML are not applied until
		// the caller adds it to a container.
		LinearLayout layout = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.campaign_entry, null);
		TextView textView = (TextView) layout.findViewById(R.id.tvCampaignEntryPeriod);
		
		// Defaults to the not-applied label; with start text S and end text E it becomes 適用(S〜E).
		// campaignEntry must be set before this is called.
		String str = "未適用";
		if (fragment.campaignEntry.hasStartAtText()) {
			str = String.format("適用(%s〜%s)", fragment.campaignEntry.getStartAtText(), fragment.campaignEntry.getEndAtText());
		}
		
		textView.setText(str);
		return layout;
	}
	
	public static ProductPurchaseView createProductView(PointPurchaseFragment fragment, AndroidProduct product, int number) {
		
		ProductPurchaseView view = new ProductPurchaseView(fragment.getActivity(), product, number);
		
		// Card and button each get their own handler with the same product and listener, so a tap
		// on either reaches the same listener.
		view.getPurchasePointCard().setOnClickListener(new ClickHandler(fragment.getActivity(), product, fragment.listener));
		
		view.getButtonPurchase().setOnClickListener(new ClickHandler(fragment.getActivity(), product, fragment.listener));
		
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// purchaseHelper can still be null here, so both resume and pause check it before touching
		// the banner.
		if (purchaseHelper != null) {
			purchaseHelper.startAutoScroll();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		if (purchaseHelper != null) {
			purchaseHelper.stopAutoScroll();
		}
	}
}
