package adapter;

import android.content.SharedPreferences;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvotix.riyadhsalheen.R;

import entity.HadithEntity;

/**
 * One ViewPager2 page per hadith: its text, and its explanation after it when the "withExp"
 * preference is on, at the "size" preference's text size. Both are read at bind time, so
 * notifyDataSetChanged after Setting re-draws the pages. The search word is marked in red.
 */
public class HadithPagerAdapter extends RecyclerView.Adapter<HadithPagerAdapter.PageHolder> {
    private final HadithEntity[] hadiths;
    private final SharedPreferences prefs;
    private String search;

    public HadithPagerAdapter(HadithEntity[] hadiths, String search, SharedPreferences prefs) {
        this.hadiths = hadiths;
        this.search = search;
        this.prefs = prefs;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.hadith_page, parent, false);
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        HadithEntity hadith = hadiths[position];
        String html = hadith.hadethtext == null ? "" : hadith.hadethtext;
        if (prefs.getBoolean("withExp", false) && hadith.hadethsharh != null) {
            html = html + "<br/><br/>" + hadith.hadethsharh;
        }
        // Stored escaped line breaks become HTML breaks.
        html = html.replaceAll("(\\\\r\\\\n|\\\\n|\r\n|\n)", "<br/>");
        if (search != null && !search.equals("")) {
            html = html.replace(search, "<font color='#EE0000'>" + search + "</font>");
        }
        holder.text.setText(Html.fromHtml(html));
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("size", 14));
    }

    @Override
    public int getItemCount() {
        return hadiths.length;
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final TextView text;

        PageHolder(View page) {
            super(page);
            text = page.findViewById(R.id.hadith_text);
        }
    }
}
