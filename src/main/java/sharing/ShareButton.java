package sharing;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Button that opens the share dialog for its content. A listener set on it runs first
 * (ClickHandler kind 0), then the dialog opens.
 */
public class ShareButton extends Button {
    public View.OnClickListener clickListener;
    public Object shareContent;
    public int requestCode;

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new ClickHandler(this, 0));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public Object getShareContent() {
        return shareContent;
    }

    public ShareDialog getDialog() {
        return new ShareDialog((Activity) getContext(), requestCode);
    }
}
