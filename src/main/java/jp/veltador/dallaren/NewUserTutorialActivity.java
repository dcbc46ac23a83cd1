/*
 * Shows the tutorial for newly registered users as pages in a ViewPager under a toolbar, and keeps
 * the user on it: the Home button is consumed without navigating, and Back sends the whole task to
 * the background instead of closing the screen.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ui.ActionBarHelper;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

/**
 * 登録直後のユーザー向けのチュートリアルのActivity
 *
 */
public class NewUserTutorialActivity extends SubHierarchyActivity
{
    /**
     * ActionBar操作系まとめて
     */
    public ActionBarHelper toolbarHelper;
    public EnumTabPagerAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_user_tutorial);

        toolbarHelper = new ActionBarHelper(this);

        // ツールバー
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbarHelper.setToolbar(toolbar);
        }

        toolbarHelper.setMode(13);

        // メイン画面のFragmentPagerAdapter
        pagerAdapter = new EnumTabPagerAdapter(this, getSupportFragmentManager(), 1);
        // メインPager
        ViewPager viewPager = (ViewPager) findViewById(R.id.tutorialPager);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Returning true consumes Home, so the parent class does not handle it and the user
            // stays on the tutorial.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Moves the task behind other apps instead of finishing this activity, so the tutorial
            // is still on top when the app is reopened.
            moveTaskToBack(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
