package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

/**
 * An ImageButton that the code shows and hides: its word, the TextView beside it whose
 * labelFor names it, shows and hides with it.
 */
public class LabelledImageButton extends ImageButton {
    public LabelledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getLabelFor() == getId()) {
                parent.getChildAt(i).setVisibility(visibility);
            }
        }
    }
}
