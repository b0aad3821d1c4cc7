/*
 * Holds one list row: the generated binding supplies the row's views, its root becomes the
 * holder's item view, and the owning adapter stays reachable during binding.
 */
package app.pdf.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.ImageTitleBinding;

/**
 * Keeps its adapter so binding can hand it to MultiClickListener.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final ImageTitleBinding binding;

    public ImageViewHolder(ItemAdapter itemAdapter, ImageTitleBinding binding) {
        super(binding.getRoot());
        this.adapter = itemAdapter;
        this.binding = binding;
    }
}
