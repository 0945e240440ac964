package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvotix.riyadhsalheen.R;

import model.ListItem;

/**
 * Rows of ListItems: the title as HTML (search results carry a font mark), preceded by the
 * number when it is above 0. The short lists of Trajem centre and embolden their rows.
 */
public class ItemAdapter extends ArrayAdapter<ListItem> {
    private final boolean centered;
    private final boolean bold;

    public ItemAdapter(Context context) {
        this(context, false, false);
    }

    public ItemAdapter(Context context, boolean centered, boolean bold) {
        super(context, R.layout.list_item);
        this.centered = centered;
        this.bold = bold;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false));
        ListItem item = getItem(position);
        String title = item.title == null ? "" : item.title;
        row.setText(Html.fromHtml(item.number > 0 ? item.number + " " + title : title));
        if (centered) {
            row.setGravity(Gravity.CENTER);
        }
        if (bold) {
            row.setTypeface(null, Typeface.BOLD);
        }
        return row;
    }
}
