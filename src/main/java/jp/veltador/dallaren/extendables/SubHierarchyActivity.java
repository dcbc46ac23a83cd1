package jp.veltador.dallaren.extendables;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Base of the screens below the main tabs: the toolbar's up button closes the screen, and share
 * sends the screen's title with the app's store page.
 */
public class SubHierarchyActivity extends IxrerexActivity {

    public void setupToolbar(Toolbar toolbar) {
        actionBarHelper.setToolbar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getTitle() + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, null));
    }
}
