/*
 * Wraps a base adapter and inserts header rows between its rows. A map from each header's row in
 * the combined list to its Section lets every call tell in one lookup whether a row is a header or
 * which base row it shows. setSections computes those rows. An observer on the base adapter
 * recomputes them and refreshes everything after any base change.
 */
package com.velrivel.android.consumer.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Puts section headers (a title row inflated from sectionResourceId, its text in textResourceId)
 * between the rows of another adapter, which keeps its own view types and positions. A section
 * starts before the base row at its firstPosition; LocationsFragment uses it for "Current store"
 * before row 0 and "Other locations" before row 1.
 */
public class SectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Base view types are shifted by one so that 0 stays the header type. */
    private static final int SECTION_TYPE = 0;

    private final Context context;
    private final int sectionResourceId;
    private final int textResourceId;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter baseAdapter;
    /** Sections by their position in this adapter (headers included). */
    private final SparseArray<Section> sections = new SparseArray<>();
    /** False while the base adapter is empty: then the headers are not shown either. */
    private boolean valid;
    /** The headers sorted by firstPosition, as last given to setSections. */
    private Section[] sortedSections = new Section[0];

    /** A header: the base row it comes before, and its title. */
    public static class Section {
        /**
         * firstPosition is set by the caller. sectionedPosition is overwritten by every
         * setSections call and is the header's own row in this adapter.
         */
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    @SuppressWarnings("rawtypes")
    public SectionsAdapter(Context context, int sectionResourceId, int textResourceId, RecyclerView.Adapter baseAdapter) {
        this.context = context;
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;
        // Without this, an adapter built over an already filled base would report zero rows until
        // the base's first change.
        this.valid = baseAdapter.getItemCount() > 0;

        // Changes in the base adapter change this one; positions are remapped at once.
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // valid is updated first because setSections ends in notifyDataSetChanged, which
                // reads getItemCount.
                valid = SectionsAdapter.this.baseAdapter.getItemCount() > 0;
                setSections(sortedSections);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                valid = SectionsAdapter.this.baseAdapter.getItemCount() > 0;
                setSections(sortedSections);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                valid = SectionsAdapter.this.baseAdapter.getItemCount() > 0;
                setSections(sortedSections);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                valid = SectionsAdapter.this.baseAdapter.getItemCount() > 0;
                setSections(sortedSections);
            }
        });
    }

    /**
     * Replaces the headers. They are sorted by firstPosition; a header whose first row is past the
     * end of the base list is still shown, at the end.
     */
    public void setSections(Section[] newSections) {
        sections.clear();
        // The array is cloned so sorting leaves the caller's array order alone. The Section
        // objects are shared, and their sectionedPosition is overwritten.
        Section[] sorted = newSections != null ? newSections.clone() : new Section[0];
        // Arrays.sort on objects is stable, so sections with the same firstPosition keep their
        // given order and land on consecutive rows.
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.firstPosition, b.firstPosition));
        sortedSections = sorted;

        int offset = 0;
        for (Section section : sorted) {
            // Each earlier header pushes the later ones down one row. With 5 base rows and
            // firstPositions 0, 1 and 9, the headers land at 0, 2 and 7. The 9 is clamped to 5,
            // and adding offset 2 gives the last row.
            section.sectionedPosition = Math.min(section.firstPosition, baseAdapter.getItemCount()) + offset;
            sections.append(section.sectionedPosition, section);
            ++offset;
        }
        notifyDataSetChanged();
    }

    /** The base row at sectionedPosition, or RecyclerView.NO_POSITION for a header. */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }
        // SparseArray walks its keys in ascending order, so the loop counts the headers at or
        // before this row and subtracts them. With headers at 0 and 2, row 4 passes both, offset
        // is -2, and it maps to base row 2.
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(context).inflate(sectionResourceId, parent, false);
            return new SectionViewHolder(view, textResourceId);
        }
        // Shifting back by one restores the base adapter's own type. A base type of -1 would
        // collide with SECTION_TYPE after the shift.
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because getItemViewType used this same header test to return
        // SECTION_TYPE.
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) holder).title.setText(sections.get(position).title);
        } else {
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by the header's index: 2147483647 for the
        // first, 2147483646 for the second. This keeps them apart from small base ids.
        return isSectionHeaderPosition(position)
                ? Integer.MAX_VALUE - sections.indexOfKey(position)
                : baseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getItemCount() {
        // While the base is empty the headers are hidden too, so two sections over zero base rows
        // give 0 rows, not 2.
        return valid ? baseAdapter.getItemCount() + sections.size() : 0;
    }
}
