/*
 * Shows the saved favorites as a list, and lets the user open one or delete one or all of them.
 * Each time the activity resumes, and after each delete, refreshData reads the favorites and then
 * the content rows for their hIds. The adapter is then refilled from the favorites. Database calls
 * block on their futures with get(), so both lists are ready before the adapter changes. A row tap
 * opens RiadAlsalheen at that favorite's hId. The per-row delete and the delete-all button each
 * ask for confirmation in a dialog first.
 */
package com.ixvotix.riyadhsalheen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.db.dao.ContentDao;
import app.db.dao.ItemDao;

import entity.FavoriteEntity;
import entity.HadithEntity;

import util.ScreenHelper;

import com.ixvotix.riyadhsalheen.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Activity listing saved favorites. Each row is titled from the content entry whose id equals the
 * favorite's hId, so both lists must be loaded before rows are drawn.
 */
public class Fav extends Activity {
    /**
     * Holds items in the same order as favorites, because it is always filled from that list;
     * onItemClick relies on this.
     */
    FavAdapter adapter;
    ListView listView;
    /**
     * Content rows whose ids appear among the favorites' hIds. getView reads this list on every
     * row draw, so it must be set before the adapter holds any items.
     */
    List<HadithEntity> contents;
    List<FavoriteEntity> favorites;
    ImageButton deleteAllButton;

    /**
     * Blocks on the DAO's future with get(), so the caller gets the list at once. An interrupt or
     * a failed query is rethrown as an unchecked exception.
     */
    private List<FavoriteEntity> loadFavorites() {
        ItemDao itemDao = AppDatabase.getDatabase(this).favDao();
        try {
            return itemDao.getAll().get();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Fetches only the content rows for the given ids, blocking the same way as loadFavorites.
     */
    private List<HadithEntity> loadContents(List<Integer> ids) {
        ContentDao contentDao = AppDatabase.getDatabase(this).contentDao();
        try {
            return contentDao.getContentByIds(ids).get();
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Favorites must load first, because their hIds select which content rows are fetched.
     * getView then searches contents for each favorite.
     */
    final void refreshData() {
        favorites = loadFavorites();
        // Example: favorites with hIds 3 and 7 give hids [3, 7], so only those two content rows
        // are loaded.
        List<Integer> hids = new ArrayList<>();
        for (FavoriteEntity favorite : favorites) {
            hids.add(favorite.hId);
        }
        contents = loadContents(hids);
    }

    private void onBackClick(View view) {
        finish();
    }
    /**
     * The dialog is not cancelable, so back and outside touches do nothing and one of its two
     * buttons must be chosen.
     */
    private void onDeleteAllClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.attention));
        builder.setMessage("هل تريد بالتأكيد حذف كل العناصر ؟")
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.attention3),new FavDeleteAllListener(this))
                .setNegativeButton(getResources().getString(R.string.attention4),new FavCancelDialogListener(this));
        builder.create().show();
    }
    /**
     * position indexes favorites directly. This matches the adapter because onResume and every
     * delete fill the adapter from that same list in the same order.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent n = new Intent(Fav.this, RiadAlsalheen.class);
        n.putExtra("id", favorites.get(position).hId);
        // If a RiadAlsalheen instance already runs in the task, it is moved to the front instead
        // of a new one being stacked, and this intent is delivered to it.
        n.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(n);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav);
        ScreenHelper.setupScreen(this);

        deleteAllButton = findViewById(R.id.deleteall);
        listView = findViewById(R.id.listView);

        ImageButton backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClick);

        deleteAllButton.setOnClickListener(this::onDeleteAllClick);
        listView.setOnItemClickListener(this::onItemClick);

        // The adapter starts empty. onResume loads the data and fills it, so the list is refreshed
        // each time the activity comes back to the foreground.
        adapter = new FavAdapter(this, R.layout.fav_item);
        listView.setAdapter(adapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The reload comes before clear and addAll, so the adapter is refilled from the current
        // database rows.
        refreshData();
        adapter.clear();
        adapter.addAll(favorites);
    }

    /**
     * Inflates layoutRes rows and caches each row's views in a FavViewHolder kept as the row's
     * tag.
     */
    class FavAdapter extends ArrayAdapter<FavoriteEntity> {
        int layoutRes;
        public FavAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
            this.layoutRes = layoutRes;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FavViewHolder holder;
            // Views are inflated and looked up only for a new row; a recycled row gets its holder
            // back from the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(this.layoutRes, parent, false);
                holder = new FavViewHolder();
                holder.title = convertView.findViewById(R.id.title);
                holder.deleteButton = convertView.findViewById(R.id.imageButton5);
                convertView.setTag(holder);
            } else {
                holder = (FavViewHolder) convertView.getTag();
            }
            FavoriteEntity item = getItem(position);
            HadithEntity hadith = null;
            // Linear search for the content whose id equals the favorite's hId; the cost grows
            // with the size of contents for each row drawn.
            for (HadithEntity hadithEntity : contents) {
                if(hadithEntity.id.equals(item.hId)) {
                    hadith = hadithEntity;
                    break;
                }
            }
            // The listener is set again on every bind, so a recycled row's button acts on the item
            // it now shows.
            holder.deleteButton.setOnClickListener(x->confirmDelete(item, x));
            // A favorite with no matching content row shows its own title alone, so a recycled
            // row keeps nothing of the item it showed before.
            if (hadith == null) {
                holder.title.setText(item.title);
                return convertView;
            }
            // Example: hadethno "12" and title "Patience" give the text "12 Patience".
            holder.title.setText(hadith.hadethno+" "+item.title);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return convertView;
        }

        /**
         * Non-cancelable confirmation dialog; only its positive button removes the item.
         */
        private void confirmDelete(FavoriteEntity item, View x) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Fav.this);
            builder.setTitle(Fav.this.getResources().getString(R.string.attention));
            builder.setMessage(Fav.this.getResources().getString(R.string.attention2))
                    .setCancelable(false)
                    .setPositiveButton(Fav.this.getResources().getString(R.string.attention3),new FavAdapterDeleteListener(this, item))
                    .setNegativeButton(Fav.this.getResources().getString(R.string.attention4),new FavAdapterCancelListener(this));
            builder.create().show();
        }

        class FavAdapterDeleteListener implements DialogInterface.OnClickListener {
            final FavoriteEntity item;
            final FavAdapter adapter;

            FavAdapterDeleteListener(FavAdapter adapter, FavoriteEntity item) {
                this.adapter = adapter;
                this.item = item;
            }

            /**
             * Deletes by the favorite's hId and waits with get(), so the reload that follows no
             * longer sees the removed row. The adapter is then refilled from the new favorites.
             */
            @Override
            public void onClick(DialogInterface dialog, int i) {
                int id = item.hId;
                ItemDao itemDao = AppDatabase.getDatabase(Fav.this).favDao();
                try {
                    itemDao.deleteById(id).get();
                } catch (ExecutionException | InterruptedException e) {
                    throw new RuntimeException(e);
                }
                refreshData();
                adapter.clear();
                adapter.addAll(favorites);
            }
        }

        class FavAdapterCancelListener implements DialogInterface.OnClickListener {
            final FavAdapter adapter;

            FavAdapterCancelListener(FavAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        }
    }
    /**
     * Positive button of the delete-all dialog. It clears the favorites table, waits for the clear
     * to finish, and then reloads and refills the adapter through the activity reference.
     */
    class FavDeleteAllListener implements DialogInterface.OnClickListener {
        final Fav activity;

        FavDeleteAllListener(Fav activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int i) {
            ItemDao itemDao = AppDatabase.getDatabase(activity).favDao();
            try {
                itemDao.clear().get();
            } catch (ExecutionException | InterruptedException e) {
                throw new RuntimeException(e);
            }
            activity.refreshData();
            activity.adapter.clear();
            activity.adapter.addAll(activity.favorites);
        }
    }
    /**
     * Negative button of the delete-all dialog; it closes the dialog and leaves the data as it is.
     */
    class FavCancelDialogListener implements DialogInterface.OnClickListener {
        final Fav activity;

        FavCancelDialogListener(Fav activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int id) {
            dialog.cancel();
        }
    }

    /**
     * Per-row cache of the looked-up views, stored as the row's tag so a recycled row skips
     * findViewById.
     */
    static class FavViewHolder {
        ImageButton deleteButton;
        TextView title;
    }
}
