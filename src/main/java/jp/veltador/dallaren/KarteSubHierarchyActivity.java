/*
 * Android screen that hosts a pager of pages through a controller kept in presenter, and guards
 * leaving it while any page has unsaved edits. A page counts as unsaved when the save button
 * inside its view is enabled. The back key and the toolbar home button both check this, then
 * finish, move the task back, or show a yes/no confirmation dialog. Creation, activity results and
 * state saving are forwarded to the controller, which onCreate must build before the other methods
 * use presenter.
 */
package jp.veltador.dallaren;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import app.billing.KarteController;
import app.billing.KartePagerAdapter;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.SelectionListener;
import jp.veltador.dallaren.pager.FtBaseViewPager;

public class KarteSubHierarchyActivity extends SubHierarchyActivity implements SelectionListener
{
	/**
	 * Set in onCreate; the other methods read it without a null check.
	 */
	public KarteController presenter;

	// Presses the enabled save button of every page except the current one.
	public final void saveOtherFragments()
	{
		int i;
		KartePagerAdapter kartePagerAdapter = this.presenter.pagerAdapter;
		FtBaseViewPager pager = this.presenter.getPager();
		for (i = 0; i < kartePagerAdapter.getCount(); i++)
		{
			// The current page is skipped, so only pages off screen get their save clicked.
			if (i != pager.getCurrentItem())
			{
				Fragment fragment1 = kartePagerAdapter.getFragment(pager, i);
				// Pages the adapter has not created, or whose view is gone, are passed over.
				if (fragment1 != null && fragment1.getView() != null)
				{
					View view;
					View findViewById = fragment1.getView();
					if (findViewById != null)
					{
						view = findViewById.findViewById(R.id.saveBtn);
					}
					else
					{
						view = null;
					}
					LinearLayout linearLayout = (LinearLayout) view;
					// Clicking only enabled buttons leaves pages without changes untouched.
					if (linearLayout != null && linearLayout.isEnabled())
					{
						linearLayout.performClick();
					}
				}
			}
		}
	}

	// True when any page still has unsaved changes; pages without a view are skipped.
	public final boolean hasEnabledSaveButton()
	{
		int i;
		KartePagerAdapter kartePagerAdapter = this.presenter.pagerAdapter;
		FtBaseViewPager pager = this.presenter.getPager();
		boolean flag = false;
		kartePagerAdapter.getFragment(pager, pager.getCurrentItem());
		// Stops at the first page with an enabled save button; with pages 0 to 2 and only page 1
		// enabled, pages 0 and 1 are checked and true is returned without reading page 2.
		for (i = 0; i < kartePagerAdapter.getCount(); i++)
		{
			Fragment fragment1 = kartePagerAdapter.getFragment(pager, i);
			// Null fragments and fragments without a view are skipped.
			if (fragment1 != null)
			{
				if (fragment1.getView() == null)
				{
					continue;
				}
				if (fragment1.getView().findViewById(R.id.saveBtn).isEnabled())
				{
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	/**
	 * Touching outside can't dismiss it; listener mode 0 handles the positive button and mode 1
	 * the negative one.
	 */
	public final void showUnsavedDialog()
	{
		KarteDialogClickListener2 positiveListener = new KarteDialogClickListener2(this, 0);
		KarteDialogClickListener2 negativeListener = new KarteDialogClickListener2(this, 1);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setMessage("カルテ情報が保存されていません。\nこの画面を離れてよろしいですか？");
		builder.setPositiveButton("はい", positiveListener);
		builder.setNegativeButton("いいえ", negativeListener);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		// No dialog is shown on an activity that is already finishing, since its window would
		// leak.
		if (!isFinishing())
		{
			dialog.show();
		}
	}

	@Override
	public final void onSelected(String s)
	{
		// Forwards the selected string to the controller's clearPartner.
		this.presenter.clearPartner(s);
	}

	@Override
	public final void onActivityResult(int i, int i1, Intent intent)
	{
		super.onActivityResult(i, i1, intent);
		// The controller sees each result after the superclass has handled it.
		this.presenter.onActivityResult(i, i1, intent);
	}

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// 0 is RESULT_CANCELED, the result the caller gets unless it is changed later.
		setResult(0);
		setContentView(R.layout.layout_karte);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		actionBarHelper.setToolbar(toolbar);
		actionBarHelper.setMode(2);
		// The bundle is null on a fresh start and holds what onSaveInstanceState stored on
		// re-creation; a missing list extra becomes null and a missing teller id becomes -1.
		KarteController karteController = new KarteController(this, bundle, getIntent().hasExtra("EXTRA_REQUIRED_LIST") ? (ArrayList) getIntent().getSerializableExtra("EXTRA_REQUIRED_LIST") : null, getIntent().getIntExtra("EXTRA_TELLER_ID", -1), 0);
		this.presenter = karteController;
		// Defaults to true when the intent lacks the extra.
		karteController.swipeEnabled = (getIntent().getBooleanExtra("should_close_screen_on_saved", true));
	}

	@Override
	public final boolean onKeyDown(int i, KeyEvent keyEvent)
	{
		// 4 is the back key
		if (i != 4)
		{
			// Keys other than back keep their default handling.
			return super.onKeyDown(i, keyEvent);
		}
		// When not moving the task back, a clean state finishes at once. Unsaved changes show the
		// dialog and consume the key.
		if (!isTaskRootLaunch)
		{
			if (!hasEnabledSaveButton())
			{
				finish();
				return true;
			}
			showUnsavedDialog();
			return true;
		}
		// With isTaskRootLaunch, unsaved changes show the dialog and consume the key.
		// Otherwise the task goes to the background and the activity stays alive.
		if (hasEnabledSaveButton())
		{
			showUnsavedDialog();
			return true;
		}
		moveTaskToBack(true);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem)
	{
		// The home button follows the back-key rule without the task-root case: finish when clean,
		// otherwise ask.
		if (menuItem.getItemId() == android.R.id.home)
		{
			if (!hasEnabledSaveButton())
			{
				finish();
				return true;
			}
			showUnsavedDialog();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		// Lets the controller add its state to the bundle that onCreate later passes back to it.
		this.presenter.onSaveState(bundle);
	}

	@Override
	public final String getScreenName()
	{
		return "UserProfile";
	}
}
