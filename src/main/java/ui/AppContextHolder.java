/*
 * Binds ringtone rows for a RecyclerView, where each row shows the title and a favourite button
 * labelled by the ringtone's current state. A row tap passes its position to the owning
 * RingtoneListFragment, which runs the ad round and opens the player. The favourite button toggles
 * the ringtone through that fragment's activity-scoped view model, and the share button is given a
 * ShareRingtoneListener for that ringtone. Whenever the view model's data changes, the fragment
 * swaps in a whole new list through setRingtones.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melbetor.ringtoneforiphone16.R;
import com.melbetor.ringtoneforiphone16.model.RingtoneModel;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ShareRingtoneListener;

/**
 * The rows of a ringtone list: tap to play, a favourite toggle and a share button.
 */
public class AppContextHolder extends RecyclerView.Adapter<AppContextHolder.RowHolder> {
    public final Context context;
    private final RingtoneListFragment list;
    private List<RingtoneModel> ringtones = new ArrayList<>();

    public AppContextHolder(Context context, RingtoneListFragment list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row, because no per-item
     * changes are worked out.
     */
    public void setRingtones(List<RingtoneModel> ringtones) {
        this.ringtones = ringtones;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        RingtoneModel ringtone = ringtones.get(position);
        holder.name.setText(ringtone.getName());
        holder.favourite.setText(ringtone.isFavorite() ? R.string.unfavourite : R.string.favourite);
        // The position is read when the click happens, not captured at binding, so it stays
        // correct if rows have moved since this row was bound.
        holder.itemView.setOnClickListener(v -> list.openRingtone(holder.getBindingAdapterPosition()));
        // The toggle goes to the shared view model, so the observer in each tab rebuilds its list
        // and this row is rebound with the new label.
        holder.favourite.setOnClickListener(v -> list.viewModel.toggleFavorite(ringtone));
        holder.share.setOnClickListener(new ShareRingtoneListener(this, ringtone, 1));
    }

    @Override
    public int getItemCount() {
        return ringtones.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final Button favourite;
        final Button share;

        RowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ringtone_row_name);
            favourite = itemView.findViewById(R.id.ringtone_row_favourite);
            share = itemView.findViewById(R.id.ringtone_row_share);
        }
    }
}
